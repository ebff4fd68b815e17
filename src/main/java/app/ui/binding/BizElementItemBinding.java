/*
 * Binds one business list row to a BizListModel.BizElement and a BizRowListener. Each setter
 * stores its value, raises its dirty bit and requests a rebind. executeBindings later takes and
 * clears the pending bits under the object lock, derives texts and visibilities, and writes only
 * to the view groups whose inputs changed. The element supplies the action titles, the action list
 * and the response time. The listener decides promoted, favorite, selectable and sponsored state
 * and the subtitle for that element. Clicks on the three action layouts come back through
 * handleClick, which passes the element and an action index of 0, 1 or 2 to the listener.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import easy.co.il.easy3.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bizlist2.BizRowListener;

import adapters.TextBindingAdapter;

import easy.co.il.easy3.generated.callback.BindingClickListener;

import easy.co.il.easy3.screens.bizlist.model.BizListModel;

import java.util.ArrayList;
import easy.co.il.easy3.R;

public class BizElementItemBinding extends BizItemBinding implements BindingClickListener.BindingClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final TextView actionsLabel;
    /**
     * Created once in the constructor and attached by executeBindings only on a full invalidation.
     */
    private final View.OnClickListener detailsClickListener;
    private final View.OnClickListener headerClickListener;
    private final View.OnClickListener priceClickListener;
    /**
     * Pending-change bits, read and written only inside synchronized(this) blocks. The setters and
     * invalidateAll set bits 1, 2 and 4, and executeBindings adds higher bits only to its local
     * copy.
     */
    private long dirtyFlags;
    private final TextView responseTimeText;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression, keyed to their slot in the array built
        // by mapBindings. The three action images fill slots 12 to 14 of the 15-slot array.
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.action1_img, 12);
        sparseintarray.put(R.id.action2_img, 13);
        sparseintarray.put(R.id.action3_img, 14);
    }

    @Override
    public void setBizElement(BizListModel.BizElement bizElement) {
        this.mBizElement = bizElement;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewState(BizRowListener viewState) {
        this.mViewState = viewState;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int id, View view) {
        if ((id == 1)) {
            BizListModel.BizElement bizElement = this.mBizElement;
            final BizRowListener viewState = this.mViewState;
            if (viewState != null) {
                viewState.onBizRowLongClick(bizElement, 0);
            }
        } else {
            if ((id == 2)) {
                BizListModel.BizElement bizElement = this.mBizElement;
                final BizRowListener viewState = this.mViewState;
                if (viewState != null) {
                    viewState.onBizRowLongClick(bizElement, 1);
                }
            } else {
                if ((id == 3)) {
                    BizListModel.BizElement bizElement = this.mBizElement;
                    final BizRowListener viewState = this.mViewState;
                    if (viewState != null) {
                        viewState.onBizRowLongClick(bizElement, 2);
                    }
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Takes and clears the bits in one locked step. A setter that runs during binding raises a
        // fresh bit and triggers another pass, so its change is not lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BizListModel.BizElement bizElement = this.mBizElement;
        BizRowListener viewState = this.mViewState;
        // Starts at 1 and is only ever cleared below, while the first and second flags are
        // assigned on every path.
        int showThirdAction = 1;
        ArrayList<BizListModel.Action> actions = null;
        int hasActions;
        int footerVisibility;
        String subtitle;
        String responseTime;
        String firstActionTitle;
        String secondActionTitle;
        String thirdActionTitle;
        int badgeVisibility;
        int tagsVisibility;
        int selectableVisibility;
        // dirty bits: 1 = element changed, 2 = view state changed, 4 = everything invalidated
        if ((dirty & 7L) != 0L) {
            // Element-derived values are recomputed only when bit 1 or 4 is set. Otherwise they
            // stay null and are never written, because the element write block below tests the
            // same two bits.
            long elementDirty = dirty & 5L;
            if (elementDirty != 0L) {
                BizListModel.ResponseTime responseTimeInfo;
                if (bizElement != null) {
                    responseTimeInfo = bizElement.getResponsetime();
                    actions = bizElement.getActions();
                    firstActionTitle = bizElement.getActionTitle(0);
                    secondActionTitle = bizElement.getActionTitle(1);
                    thirdActionTitle = bizElement.getActionTitle(2);
                } else {
                    responseTimeInfo = null;
                    actions = null;
                    firstActionTitle = null;
                    secondActionTitle = null;
                    thirdActionTitle = null;
                }
                responseTime = responseTimeInfo != null ? responseTimeInfo.getText() : null;
                if (actions != null) {
                    hasActions = 1;
                } else {
                    hasActions = 0;
                }
                if (elementDirty != 0L) {
                    if (hasActions != 0) {
                        // 0x104100 is the three bits 0x100, 0x100000 and 0x4000 that the row block
                        // below tests for the first, second and third action. 0x82080 holds none
                        // of them, so a null action list leaves all three rows hidden.
                        dirty |= 0x104100L;
                    } else {
                        dirty |= 0x82080L;
                    }
                }
            } else {
                responseTime = null;
                actions = null;
                firstActionTitle = null;
                secondActionTitle = null;
                thirdActionTitle = null;
                hasActions = 0;
            }
            boolean promoted;
            boolean favorite;
            boolean selectable;
            boolean sponsored;
            // The listener answers for each element, so these flags are recomputed on any of bits
            // 1, 2 or 4. With no listener, every flag is false and the matching views are hidden.
            if (viewState != null) {
                promoted = viewState.isPromoted(bizElement);
                favorite = viewState.isFavorite(bizElement);
                selectable = viewState.isSelectable(bizElement);
                sponsored = viewState.isSponsored(bizElement);
                subtitle = viewState.getSubtitle(bizElement);
            } else {
                subtitle = null;
                promoted = false;
                favorite = false;
                selectable = false;
                sponsored = false;
            }
            if ((dirty & 7L) != 0L) {
                dirty |= promoted ? 4096L : 2048L;
            }
            if ((dirty & 7L) != 0L) {
                dirty |= favorite ? 65536L : 32768L;
            }
            if ((dirty & 7L) != 0L) {
                dirty |= selectable ? 16L : 8L;
            }
            if ((dirty & 7L) != 0L) {
                dirty |= sponsored ? 1024L : 512L;
            }
            // Each flag becomes View.VISIBLE (0) when true and View.GONE (8) when false.
            footerVisibility = promoted ? 0 : 8;
            selectableVisibility = selectable ? 0 : 8;
            badgeVisibility = sponsored ? 0 : 8;
            tagsVisibility = favorite ? 0 : 8;
        } else {
            // No bits are pending: these values are placeholders only, and none of the write
            // blocks below runs.
            firstActionTitle = null;
            thirdActionTitle = null;
            secondActionTitle = null;
            responseTime = null;
            subtitle = null;
            footerVisibility = 0;
            tagsVisibility = 0;
            hasActions = 0;
            selectableVisibility = 0;
            badgeVisibility = 0;
        }
        int showFirstAction;
        int showSecondAction;
        // the action rows are shown only when the list holds enough actions
        if ((0x104100L & dirty) != 0L) {
            // Example: with three actions the size is 3, so the first (size > 0), second (size >
            // 1) and third (size > 2) rows all show. With two actions the third row is cleared.
            int size;
            if (actions != null) {
                size = actions.size();
            } else {
                size = 0;
            }
            if ((dirty & 0x100L) != 0L && size > 0) {
                showFirstAction = 1;
            } else {
                showFirstAction = 0;
            }
            if ((dirty & 0x100000L) != 0L && size > 1) {
                showSecondAction = 1;
            } else {
                showSecondAction = 0;
            }
            // showThirdAction keeps its initial 1 only when bit 0x4000 is set and the list holds
            // at least three actions.
            if ((dirty & 0x4000L) == 0L || size <= 2) {
                showThirdAction = 0;
            }
        } else {
            showThirdAction = 0;
            showFirstAction = 0;
            showSecondAction = 0;
        }
        long elementDirty = dirty & 5L;
        int headerVisibility;
        int priceVisibility;
        int detailsVisibility;
        // Row visibilities are derived and written only on bit 1 or 4. A listener-only change
        // leaves the rows as they were.
        if (elementDirty != 0L) {
            // A null action list hides all three rows, whatever the counts above.
            if (hasActions == 0) {
                showFirstAction = 0;
            }
            if (hasActions == 0) {
                showThirdAction = 0;
            }
            if (hasActions == 0) {
                showSecondAction = 0;
            }
            if (elementDirty != 0L) {
                dirty |= showFirstAction != 0 ? 4194304L : 2097152L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= showThirdAction != 0 ? 262144L : 131072L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= showSecondAction != 0 ? 64L : 32L;
            }
            // headerLayout, detailsLayout and priceLayout follow the first, second and third
            // action in turn.
            headerVisibility = showFirstAction != 0 ? 0 : 8;
            priceVisibility = showThirdAction != 0 ? 0 : 8;
            detailsVisibility = showSecondAction != 0 ? 0 : 8;
        } else {
            detailsVisibility = 0;
            headerVisibility = 0;
            priceVisibility = 0;
        }

        // Runs on the bit 4 that the constructor's invalidateAll sets. The listeners need no
        // rebinding after that, since handleClick reads the current variables itself.
        if ((dirty & 4L) != 0L) {
            this.headerLayout.setOnClickListener(this.headerClickListener);
            this.detailsLayout.setOnClickListener(this.detailsClickListener);
            this.priceLayout.setOnClickListener(this.priceClickListener);
        }

        if ((dirty & 5L) != 0L) {
            this.headerLayout.setVisibility(headerVisibility);
            // action1Txt, action2Txt and action3Txt take the first, second and third action
            // titles. They receive null when there is no element.
            TextBindingAdapter.setText(this.action1Txt, firstActionTitle);
            this.detailsLayout.setVisibility(detailsVisibility);
            TextBindingAdapter.setText(this.action2Txt, secondActionTitle);
            this.priceLayout.setVisibility(priceVisibility);
            TextBindingAdapter.setText(this.action3Txt, thirdActionTitle);
            TextBindingAdapter.setText(this.responseTimeText, responseTime);
        }

        // These views follow the listener, so they are written on any pending bit.
        // responseTimeText takes its text from the element above but its visibility from the
        // selectable flag here, so a null listener hides it even when a response time is set.
        if ((dirty & 7L) != 0L) {
            this.tagsLayout.setVisibility(tagsVisibility);
            TextBindingAdapter.setText(this.badgeText, subtitle);
            this.badgeText.setVisibility(badgeVisibility);
            this.actionsLabel.setVisibility(selectableVisibility);
            this.responseTimeText.setVisibility(selectableVisibility);
            this.footerLayout.setVisibility(footerVisibility);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until the first pass, because the constructor leaves bit 4
        // pending.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    public BizElementItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 15-slot array: the tagged views by their binding tag, and the ids in
        // sViewsWithIds at their listed slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private BizElementItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type the base constructor expects, in the order of its
        // parameters. Slots 2 and 3 are kept here as actionsLabel and responseTimeText.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[6],
                (ImageView) bindings[12],
                (TextView) bindings[7],
                (LinearLayout) bindings[8],
                (ImageView) bindings[13],
                (TextView) bindings[9],
                (LinearLayout) bindings[10],
                (ImageView) bindings[14],
                (TextView) bindings[11],
                (LinearLayout) bindings[5],
                (RelativeLayout) bindings[0],
                (TextView) bindings[4],
                (LinearLayout) bindings[1]
        );
        // invalidateAll at the end replaces the -1 and leaves only bit 4 pending for the first
        // pass.
        this.dirtyFlags = -1;
        this.headerLayout.setTag(null);
        this.action1Txt.setTag(null);
        this.detailsLayout.setTag(null);
        this.action2Txt.setTag(null);
        this.priceLayout.setTag(null);
        this.action3Txt.setTag(null);
        this.tagsLayout.setTag(null);
        this.badgeLayout.setTag(null);
        this.badgeText.setTag(null);
        this.actionsLabel = (TextView) bindings[2];
        this.actionsLabel.setTag(null);
        this.responseTimeText = (TextView) bindings[3];
        this.responseTimeText.setTag(null);
        this.footerLayout.setTag(null);
        this.setRootTag(root);
        // Each listener carries the id that handleClick switches on: header 1, details 2, price 3.
        this.detailsClickListener = new BindingClickListener(this, 2);
        this.priceClickListener = new BindingClickListener(this, 3);
        this.headerClickListener = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.element == variableId) {
            setBizElement((BizListModel.BizElement) variable);
        } else if (BR.viewModel == variableId) {
            setViewState((BizRowListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }
}
