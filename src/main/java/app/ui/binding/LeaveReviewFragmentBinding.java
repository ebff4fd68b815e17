/*
 * Binds the leave-review screen and passes everything to LeaveReviewBindingBase. Thirty-nine slots
 * hold the root, a card that hosts five included layouts with their own nested bindings, and many
 * mapped views. No variables are bound here, so this binding's own work is only a dirty flag.
 * Every pending check, invalidation and binding pass is forwarded to the five nested bindings in
 * the same fixed order. The nested bindings are registered as contained in the constructor before
 * invalidateAll marks them all dirty.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;
import easy.co.il.easy3.views.Bubble;

public class LeaveReviewFragmentBinding extends LeaveReviewBindingBase {
    public LeaveReviewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 39 slots: 0 is the root, 1 is the card, 2 to 6 are the included layouts and 7
        // to 38 are the views in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private LeaveReviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable fields passed to ViewDataBinding. Slots 2 to 6
        // arrive as nested binding objects; for example, slot 5 from leave_review_login_dialog_b
        // is cast to LoginPanelBinding.
        super(bindingComponent, root, 5, (TextView) bindings[32], (ConstraintLayout) bindings[0], (Barrier) bindings[18], (TextView) bindings[11], (TextView) bindings[35], (TextView) bindings[17], (LinearLayout) bindings[20], (LinearLayout) bindings[34], (FrameLayout) bindings[15], (LinearLayout) bindings[8], (HorizontalScrollView) bindings[29], (BubbleScrollBindingBase) bindings[4], (LinearLayout) bindings[19], (LoginBinding) bindings[6], (LoginPanelBinding) bindings[5], (TextView) bindings[26], (ImageView) bindings[10], (FrameLayout) bindings[9], (TextView) bindings[24], (ProgressBar) bindings[38], (Bubble) bindings[14], (ImageView) bindings[25], (TextView) bindings[37], (TextView) bindings[16], (EditText) bindings[27], (LinearLayout) bindings[13], (FormBaseBinding) bindings[2], (BubbleBinding) bindings[3], (ScrollView) bindings[7], (TextView) bindings[28], (TextView) bindings[33], (LinearLayout) bindings[31], (TextView) bindings[12], (TextView) bindings[36], (LinearLayout) bindings[30], (RelativeLayout) bindings[21], (TextView) bindings[23], (ImageView) bindings[22], (CardView) bindings[1]);
        this.titleText.setTag(null);
        // Marks each included binding as contained by this one, so a rebind requested by a child
        // is routed to this binding's request.
        setContainedBinding(this.staticContentLayout);
        setContainedBinding(this.loginLayout);
        setContainedBinding(this.loginDialogBBinding);
        setContainedBinding(this.removeReasons);
        setContainedBinding(this.actionLayout);
        // Clears the lookup tag left on this view, as was done for titleText above, before
        // setRootTag attaches this binding to the root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private static final IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_IDS;

    /**
     * Field initializers run after the superclass constructor, so invalidateAll at the end of the
     * constructor then overwrites this -1.
     */
    private long dirtyFlags = -1L;

    static {
        // One entry per slot; only slot 1 is given includes.
        IncludedLayouts includes = new IncludedLayouts(39);
        INCLUDED_LAYOUTS = includes;
        // Layouts included inside the view at binding index 1
        includes.setIncludes(1, new String[]{"leave_review_remove_reasons", "leave_review_success_dialog", "leave_negative_review_warnning", "leave_review_login_dialog_b", "login_dialog"}, new int[]{2, 3, 4, 5, 6}, new int[]{R.layout.leave_review_remove_reasons, R.layout.leave_review_success_dialog, R.layout.leave_negative_review_warnning, R.layout.leave_review_login_dialog_b, R.layout.login_dialog});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.branch_rating_bar_std, 7);
        VIEW_IDS.put(R.id.extra_comments_layout, 8);
        VIEW_IDS.put(R.id.feedback_text, 9);
        VIEW_IDS.put(R.id.feedback_reason_text, 10);
        VIEW_IDS.put(R.id.answers_scroll_view, 11);
        VIEW_IDS.put(R.id.negative_feedback_items_layout, 12);
        VIEW_IDS.put(R.id.complane_negetive_label_text_view, 13);
        VIEW_IDS.put(R.id.complane_positive_label_text_view, 14);
        VIEW_IDS.put(R.id.extra_description_text_view, 15);
        VIEW_IDS.put(R.id.product_title_text, 16);
        VIEW_IDS.put(R.id.answers_items_layout, 17);
        VIEW_IDS.put(R.id.answers_flow_layout, 18);
        VIEW_IDS.put(R.id.comment_title_text, 19);
        VIEW_IDS.put(R.id.date_warnning_text, 20);
        VIEW_IDS.put(R.id.delivery_incentive_label_text, 21);
        VIEW_IDS.put(R.id.delivery_incentive_value_text, 22);
        VIEW_IDS.put(R.id.report_line_holder, 23);
        VIEW_IDS.put(R.id.post_text_view, 24);
        VIEW_IDS.put(R.id.post_layout_holderb, 25);
        VIEW_IDS.put(R.id.post_filter_text_view, 26);
        VIEW_IDS.put(R.id.post_item_icon, 27);
        VIEW_IDS.put(R.id.post_input_ed_text, 28);
        VIEW_IDS.put(R.id.sub_title_text, 29);
        VIEW_IDS.put(R.id.quick_reviews_scroll_view, 30);
        VIEW_IDS.put(R.id.extra_info_title_text, 31);
        VIEW_IDS.put(R.id.feedback_title_text, 32);
        VIEW_IDS.put(R.id.quick_actions_layout, 33);
        VIEW_IDS.put(R.id.quick_actions_text, 34);
        VIEW_IDS.put(R.id.rating_title_text, 35);
        VIEW_IDS.put(R.id.rating_bar_layout, 36);
        VIEW_IDS.put(R.id.report_line_text_view, 37);
        VIEW_IDS.put(R.id.report_line_holder_layout, 38);
    }

    /**
     * Checks its own flag under the lock, then asks each nested binding outside the lock. It
     * returns true at the first one with pending work and false only when all five are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.removeReasons.hasPendingBindings()) {
            return true;
        }
        if (this.actionLayout.hasPendingBindings()) {
            return true;
        }
        if (this.staticContentLayout.hasPendingBindings()) {
            return true;
        }
        if (this.loginDialogBBinding.hasPendingBindings()) {
            return true;
        }
        return this.loginLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report pending work.
            this.dirtyFlags = 32;
        }
        // Each child is invalidated on its own, since its flags are separate from this one; a
        // single requestRebind follows once all five are done.
        this.removeReasons.invalidateAll();
        this.actionLayout.invalidateAll();
        this.staticContentLayout.invalidateAll();
        this.loginDialogBBinding.invalidateAll();
        this.loginLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // executeBindingsOn runs each nested binding's pending work right away, in the same order
        // used above.
        ViewDataBinding.executeBindingsOn(this.removeReasons);
        ViewDataBinding.executeBindingsOn(this.actionLayout);
        ViewDataBinding.executeBindingsOn(this.staticContentLayout);
        ViewDataBinding.executeBindingsOn(this.loginDialogBBinding);
        ViewDataBinding.executeBindingsOn(this.loginLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no field notification triggers a rebind.
        return false;
    }
}
