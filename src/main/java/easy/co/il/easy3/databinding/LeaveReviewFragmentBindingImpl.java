/*
 * Concrete binding for the leave-review layout that locates its views by id, hands them to the
 * parent constructor and tracks pending work through one dirty-flag word. The public constructor
 * asks mapBindings to fill a 28-slot array, the private one casts each slot into a field, and
 * invalidateAll then marks the binding dirty and requests a rebind. No variables are stored and no
 * fields are observed, so executeBindings only clears the flag.
 */
package easy.co.il.easy3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

import easy.co.il.easy3.R;

public class LeaveReviewFragmentBindingImpl extends LeaveReviewFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, so ids
        // use 1 to 27 and the array needs 28 entries. For example R.id.biz_cat maps to 6, and
        // bindings[6] becomes the bizCat TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.scroll, 3);
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.biz_name, 5);
        sViewsWithIds.put(R.id.biz_cat, 6);
        sViewsWithIds.put(R.id.feedback_will_help_us, 7);
        sViewsWithIds.put(R.id.faces, 8);
        sViewsWithIds.put(R.id.img5, 9);
        sViewsWithIds.put(R.id.img4, 10);
        sViewsWithIds.put(R.id.img3, 11);
        sViewsWithIds.put(R.id.img2, 12);
        sViewsWithIds.put(R.id.img1, 13);
        sViewsWithIds.put(R.id.leave_review_layout, 14);
        sViewsWithIds.put(R.id.edit_container, 15);
        sViewsWithIds.put(R.id.user_details, 16);
        sViewsWithIds.put(R.id.user_pic, 17);
        sViewsWithIds.put(R.id.user_name, 18);
        sViewsWithIds.put(R.id.my_review_date, 19);
        sViewsWithIds.put(R.id.letters_counter, 20);
        sViewsWithIds.put(R.id.review_edit_text, 21);
        sViewsWithIds.put(R.id.upload_button, 22);
        sViewsWithIds.put(R.id.images_scroll_view, 23);
        sViewsWithIds.put(R.id.upload_pics_ll, 24);
        sViewsWithIds.put(R.id.submit_review, 25);
        sViewsWithIds.put(R.id.report_mistake, 26);
        sViewsWithIds.put(R.id.content_policy, 27);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public LeaveReviewFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array size: the root at index 0 plus the 27 mapped ids; sIncludes is null, so
        // no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private LeaveReviewFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of locally observed fields; each cast must match the view type in the
        // layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[27]
            , (LinearLayout) bindings[15]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (HorizontalScrollView) bindings[23]
            , (ImageView) bindings[13]
            , (ImageView) bindings[12]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[20]
            , (ImageView) bindings[4]
            , (TextView) bindings[19]
            , (TextView) bindings[26]
            , (EditText) bindings[21]
            , (ScrollView) bindings[3]
            , (TextView) bindings[25]
            , (Chip) bindings[22]
            , (LinearLayout) bindings[24]
            , (RelativeLayout) bindings[16]
            , (TextView) bindings[18]
            , (ImageView) bindings[17]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's tag removes the layout marker used while mapping, and setRootTag
        // then stores this binding on the root so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit this class uses; any nonzero value makes hasPendingBindings
                // report true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind: no view values are computed here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
