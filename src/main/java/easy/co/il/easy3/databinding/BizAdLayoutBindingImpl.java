/*
 * Generated data-binding implementation for an ad row layout that has no variables or expressions
 * and only exposes its views as typed fields. At construction, mapBindings walks the root view and
 * fills a 48-slot array. Slot 0 is the root LinearLayout, and slots 1 to 47 come from the
 * id-to-index table built in the static block. The private constructor casts each slot into the
 * matching superclass field. The dirty-flag cycle of invalidateAll, hasPendingBindings and
 * executeBindings only marks the binding as needing a pass and then clears that mark.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class BizAdLayoutBindingImpl extends BizAdLayoutBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its fixed slot in the bindings array; the casts in the private
        // constructor read these same indices, so the two must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bizrow_biz, 1);
        sViewsWithIds.put(R.id.separator_header, 2);
        sViewsWithIds.put(R.id.separator_header_text, 3);
        sViewsWithIds.put(R.id.bizrow_top, 4);
        sViewsWithIds.put(R.id.location_pin, 5);
        sViewsWithIds.put(R.id.bizdistance, 6);
        sViewsWithIds.put(R.id.ranking_txt, 7);
        sViewsWithIds.put(R.id.ranking_img, 8);
        sViewsWithIds.put(R.id.ad, 9);
        sViewsWithIds.put(R.id.ad_default, 10);
        sViewsWithIds.put(R.id.external_ad, 11);
        sViewsWithIds.put(R.id.bizrow_details, 12);
        sViewsWithIds.put(R.id.biz_logo_linear_layout, 13);
        sViewsWithIds.put(R.id.bizlogo, 14);
        sViewsWithIds.put(R.id.date, 15);
        sViewsWithIds.put(R.id.month_day, 16);
        sViewsWithIds.put(R.id.month, 17);
        sViewsWithIds.put(R.id.day_of_week, 18);
        sViewsWithIds.put(R.id.time, 19);
        sViewsWithIds.put(R.id.bizname_row_layout, 20);
        sViewsWithIds.put(R.id.bizname, 21);
        sViewsWithIds.put(R.id.address2, 22);
        sViewsWithIds.put(R.id.bestsubcat, 23);
        sViewsWithIds.put(R.id.price, 24);
        sViewsWithIds.put(R.id.addressview, 25);
        sViewsWithIds.put(R.id.bizaddress, 26);
        sViewsWithIds.put(R.id.openhours_icon, 27);
        sViewsWithIds.put(R.id.openhours_txt, 28);
        sViewsWithIds.put(R.id.actions_event, 29);
        sViewsWithIds.put(R.id.action1_event, 30);
        sViewsWithIds.put(R.id.action2_event, 31);
        sViewsWithIds.put(R.id.rating_and_props, 32);
        sViewsWithIds.put(R.id.prop_icon1, 33);
        sViewsWithIds.put(R.id.prop_text1, 34);
        sViewsWithIds.put(R.id.prop_icon2, 35);
        sViewsWithIds.put(R.id.prop_text2, 36);
        sViewsWithIds.put(R.id.prop_icon3, 37);
        sViewsWithIds.put(R.id.prop_text3, 38);
        sViewsWithIds.put(R.id.easy_rating, 39);
        sViewsWithIds.put(R.id.actions_layout, 40);
        sViewsWithIds.put(R.id.actions, 41);
        sViewsWithIds.put(R.id.action1, 42);
        sViewsWithIds.put(R.id.action2, 43);
        sViewsWithIds.put(R.id.promo_text_layout, 44);
        sViewsWithIds.put(R.id.promo_text, 45);
        sViewsWithIds.put(R.id.separator_footer, 46);
        sViewsWithIds.put(R.id.separator_footer_text, 47);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set until the constructor's invalidateAll narrows it to the single bit this binding
     * uses; every read and write goes through a synchronized block on this.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BizAdLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 48 is one root slot plus the 47 indexed views, so the highest index put
        // in sViewsWithIds must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private BizAdLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[45]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            );
        // Slot 0 is the layout root, which is never put in sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the view, so that app code sees a null tag.
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so the data binding library can find it from
        // the view later.
        setRootTag(root);
        // Runs last so a bind pass is requested only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit exists because the layout has no variables, so a full
                // invalidation sets just 0x1.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules a later executeBindings rather than running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial all-ones value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and the call returns true for any
        // variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions are evaluated, so a bind pass only resets the flags to 0 and
     * hasPendingBindings then returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
