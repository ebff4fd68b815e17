/*
 * Builds the concrete binding for fragment_pic. A static table gives each view id a slot number,
 * and mapBindings walks the root tree once into a 17-slot array. The private constructor then
 * casts each slot to its view type and passes it to FragmentPicBinding. With no variables or
 * observable fields, the binding cycle reduces to a dirty flag: invalidateAll sets it and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package easy.co.il.easy3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class FragmentPicBindingImpl extends FragmentPicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each view id to its index in the bindings array. Slot 0 is kept for the root, so
        // the ids take 1 through 16; for example R.id.button is stored as 16, so bindings[16]
        // becomes the button field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_thumb, 1);
        sViewsWithIds.put(R.id.img_progress, 2);
        sViewsWithIds.put(R.id.img_main, 3);
        sViewsWithIds.put(R.id.title_price, 4);
        sViewsWithIds.put(easy.co.il.easy3.R.id.title, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.desc_container, 7);
        sViewsWithIds.put(R.id.reviewer_image, 8);
        sViewsWithIds.put(R.id.review_badge, 9);
        sViewsWithIds.put(R.id.reviewer_name, 10);
        sViewsWithIds.put(R.id.review_count, 11);
        sViewsWithIds.put(R.id.review_date, 12);
        sViewsWithIds.put(R.id.description, 13);
        sViewsWithIds.put(R.id.desc_scrollable_body, 14);
        sViewsWithIds.put(R.id.review_text, 15);
        sViewsWithIds.put(R.id.button, 16);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Public entry point; mapBindings runs inside the this(...) call because every argument must
     * be ready before the private constructor body runs.
     */
    public FragmentPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 equals the highest slot in sViewsWithIds plus one; a smaller count would
        // leave slot 16 outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the superclass's alphabetical parameter order, so the first argument,
        // button, comes from bindings[16]. Each cast must match the view class used for that id,
        // or building the binding throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Slot 0 is the root RelativeLayout; its tag is cleared once mapping is done.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root, so a later lookup from that view finds this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags locks on this instance, so a rebind request on one
        // thread and executeBindings on another see a consistent value.
        synchronized(this) {
                // Bit 0 is the only flag in use; assigning exactly 0x1 also replaces the all-ones
                // starting value.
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
        // Stores nothing and reports true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, so no observed change schedules a rebind; the
        // constructor registered 0 local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only clears the flag, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
