/*
 * Binds one business-list row: it fills three action slots and a response-time line from the bound
 * element, shows or hides two containers based on the row listener, and routes clicks on the three
 * action views back to the listener with the action's index. Views come from a 9-slot mapBindings
 * array, with slot 8 located by id. executeBindings reads the element and listener, works out text
 * and visibility, and writes to views only for the dirty bits that are set. The three click
 * listeners share handleClick and are told apart by the source id each was built with.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.bizlist2.BizRowListener;
import easy.co.il.easy3.generated.callback.BindingClickListener;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;

import java.util.ArrayList;
import easy.co.il.easy3.R;

public class BizListItemBinding4 extends BizElementItemBinding2 implements BindingClickListener.BindingClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Bit 0 marks the element, bit 1 the listener and bit 2 a full invalidation; higher bits are
   * only set on the local copy inside executeBindings. Starts all ones until the constructor's
   * invalidateAll sets it to 4.
   */
  private long mDirtyFlags = -1L;
  
  private final RelativeLayout rootLayout;
  
  private final TextView responseTimeView;
  
  /**
   * Built with source id 2 and set on subtitleView, so clicks there report action index 1.
   */
  private final View.OnClickListener mCallback3;
  
  /**
   * Built with source id 3 and set on timeView; clicks there report action index 2.
   */
  private final View.OnClickListener mCallback2;
  
  /**
   * Built with source id 1 and set on actionsLayout; clicks there report action index 0.
   */
  private final View.OnClickListener mCallback1;
  
  public BizListItemBinding4(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  
  static {
    sIncludes = null;
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.action1_img, 8);
  }
  
  private BizListItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order must follow the superclass parameters; slot 0, the RelativeLayout root, and slot
    // 2, the response-time text, are kept here instead of being passed up.
    super(bindingComponent, root, 0, (LinearLayout)bindings[4], (ImageView)bindings[8], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[7], (LinearLayout)bindings[3], (LinearLayout)bindings[1]);
    this.actionsLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.timeView.setTag(null);
    this.actionsContainer.setTag(null);
    this.rootLayout = (RelativeLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.responseTimeView = (TextView)bindings[2];
    this.responseTimeView.setTag(null);
    this.footerLayout.setTag(null);
    setRootTag(root);
    // The callbacks exist before invalidateAll requests the first pass, which attaches them
    // because bit 2 is set.
    this.mCallback3 = new BindingClickListener(this, 2);
    this.mCallback2 = new BindingClickListener(this, 3);
    this.mCallback1 = new BindingClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  public final void handleClick(int sourceId, View view) {
    BizListModel.BizElement element;
    BizRowListener listener;
    if (sourceId != 1) {
      if (sourceId != 2) {
        if (sourceId == 3) {
          element = this.bizElement;
          listener = this.actionListener;
          if (listener != null)
            listener.onBizRowLongClick(element, 2);
        } 
      } else {
        element = this.bizElement;
        listener = this.actionListener;
        if (listener != null)
          listener.onBizRowLongClick(element, 1);
      } 
    } else {
      element = this.bizElement;
      listener = this.actionListener;
      if (listener != null)
        listener.onBizRowLongClick(element, 0);
    } 
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear under the lock; later work uses only the local copy, so changes made
      // meanwhile start a new pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    BizListModel.BizElement element = this.bizElement;
    BizRowListener listener = this.actionListener;
    int showFirstAction = 1;
    String responseTimeText = null;
    ArrayList<BizListModel.Action> actions = null;
    int hasActions;
    int favoriteVisibility;
    int selectableVisibility;
    String thirdActionTitle;
    String secondActionTitle;
    String firstActionTitle;
    // bit 0: element, bit 1: listener, bit 2: full invalidation
    if ((dirtyFlags & 7L) != 0L) {
      // Only bit 0 or bit 2 refresh the element-derived values; a listener-only change leaves them
      // null here and skips writing them to views below.
      long elementChanged = dirtyFlags & 5L;
      if (elementChanged != 0L) {
        BizListModel.ResponseTime responseTime;
        if (element != null) {
          responseTime = element.getResponsetime();
          secondActionTitle = element.getActionTitle(1);
          thirdActionTitle = element.getActionTitle(2);
          actions = element.getActions();
          firstActionTitle = element.getActionTitle(0);
        } else {
          responseTime = null;
          secondActionTitle = null;
          thirdActionTitle = null;
          actions = null;
          firstActionTitle = null;
        }
        if (responseTime != null) {
          responseTimeText = responseTime.getText();
        }
        if (actions != null) {
          hasActions = 1;
        } else {
          hasActions = 0;
        }
        // Marks which size checks apply: with an action list, bits 0x40, 0x1000 and 0x10000 enable
        // the third, first and second checks; without one, bits 0x8820 are set instead, which none
        // of those checks test, so all three stay hidden.
        if (elementChanged != 0L) {
          if (hasActions != 0) {
            dirtyFlags |= 0x11040L;
          } else {
            dirtyFlags |= 0x8820L;
          }
        }
      } else {
        secondActionTitle = null;
        responseTimeText = null;
        thirdActionTitle = null;
        firstActionTitle = null;
        hasActions = 0;
      }
      boolean favorite;
      boolean selectable;
      if (listener != null) {
        // The element is passed as is, null included.
        favorite = listener.isFavorite(element);
        selectable = listener.isSelectable(element);
      } else {
        selectable = false;
        favorite = false;
      }
      if ((dirtyFlags & 7L) != 0L) {
        dirtyFlags |= favorite ? 1024L : 512L;
      }
      if ((dirtyFlags & 7L) != 0L) {
        dirtyFlags |= selectable ? 16L : 8L;
      }
      // 0 is View.VISIBLE and 8 is View.GONE: the favorite answer drives the actions container,
      // the selectable answer drives the footer.
      favoriteVisibility = favorite ? 0 : 8;
      selectableVisibility = selectable ? 0 : 8;
    } else {
      thirdActionTitle = null;
      firstActionTitle = null;
      secondActionTitle = null;
      responseTimeText = null;
      selectableVisibility = 0;
      favoriteVisibility = 0;
      hasActions = 0;
    }
    int showSecondAction;
    int showThirdAction;
    // Worked case: an element with two actions sets 0x11040 and size is 2, so first (size > 0) and
    // second (size > 1) show and third (size > 2) stays hidden; with an empty list all three hide.
    if ((0x11040L & dirtyFlags) != 0L) {
      int size;
      if (actions != null) {
        size = actions.size();
      } else {
        size = 0;
      }
      if ((dirtyFlags & 0x10000L) != 0L && size > 1) {
        showSecondAction = 1;
      } else {
        showSecondAction = 0;
      }
      if ((dirtyFlags & 0x40L) != 0L && size > 2) {
        showThirdAction = 1;
      } else {
        showThirdAction = 0;
      }
      // The first action starts at 1 and is cleared here when its bit is missing or the list is
      // empty.
      if ((dirtyFlags & 0x1000L) == 0L || size <= 0) {
        showFirstAction = 0;
      }
    } else {
      showSecondAction = 0;
      showThirdAction = 0;
      showFirstAction = 0;
    }
    long elementChanged = dirtyFlags & 5L;
    int thirdActionVisibility;
    int firstActionVisibility;
    int secondActionVisibility;
    // A null action list forces all three hidden again, whatever the size checks gave.
    if (elementChanged != 0L) {
      if (hasActions == 0) {
        showThirdAction = 0;
      }
      if (hasActions == 0) {
        showFirstAction = 0;
      }
      if (hasActions == 0) {
        showSecondAction = 0;
      }
      if (elementChanged != 0L) {
        dirtyFlags |= showThirdAction != 0 ? 16384L : 8192L;
      }
      if ((dirtyFlags & 5L) != 0L) {
        dirtyFlags |= showFirstAction != 0 ? 262144L : 131072L;
      }
      if ((dirtyFlags & 5L) != 0L) {
        dirtyFlags |= showSecondAction != 0 ? 256L : 128L;
      }
      thirdActionVisibility = showThirdAction != 0 ? 0 : 8;
      firstActionVisibility = showFirstAction != 0 ? 0 : 8;
      if (showSecondAction == 0) {
        secondActionVisibility = 8;
      } else {
        secondActionVisibility = 0;
      }
    } else {
      thirdActionVisibility = 0;
      firstActionVisibility = 0;
      secondActionVisibility = 0;
    }
    // Click listeners are attached only when bit 2 is set, as after invalidateAll; they read the
    // element and listener at click time, so they need no re-attaching when those change.
    if ((4L & dirtyFlags) != 0L) {
      this.actionsLayout.setOnClickListener(this.mCallback1);
      this.subtitleView.setOnClickListener(this.mCallback3);
      this.timeView.setOnClickListener(this.mCallback2);
    }
    // Element-derived text and visibility are written only when bit 0 or bit 2 is set, so a
    // listener-only pass leaves them as they were.
    if ((dirtyFlags & 5L) != 0L) {
      this.actionsLayout.setVisibility(firstActionVisibility);
      TextBindingAdapter.setText(this.titleView, firstActionTitle);
      TextBindingAdapter.setText(this.subtitleView, secondActionTitle);
      this.subtitleView.setVisibility(secondActionVisibility);
      TextBindingAdapter.setText(this.timeView, thirdActionTitle);
      this.timeView.setVisibility(thirdActionVisibility);
      TextBindingAdapter.setText(this.responseTimeView, responseTimeText);
    }
    // Container visibility depends on both the listener and the element, so any of the three bits
    // rewrites it.
    if ((dirtyFlags & 7L) != 0L) {
      this.actionsContainer.setVisibility(favoriteVisibility);
      this.footerLayout.setVisibility(selectableVisibility);
    }
  }
  
  @Override
  public boolean hasPendingBindings() {
    // Checks only this binding's own flags; it has no child bindings.
    synchronized (this) {
      if (this.mDirtyFlags == 0L)
        return false; 
      return true;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 alone triggers every branch of executeBindings, because each of its tests includes
      // that bit.
      this.mDirtyFlags = 4L;
    } 
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
