/*
 * Binds carousel_experts_item by finding its views once and keeping a dirty-flag word, even though
 * it holds no data variables. The constructor maps the view tree into a seven-slot array and gives
 * the slots to the abstract parent's fields. It then tags the root with this binding and calls
 * invalidateAll, whose requestRebind later runs executeBindings. That run only clears the flags,
 * so the views show whatever app code sets on the public fields.
 */
package easy.co.il.easy3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class CarouselExpertsItemBindingImpl extends CarouselExpertsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id names the array slot that mapBindings fills for it, and slot 0 is kept for the
        // root. For example, R.id.author gets slot 6, and the constructor passes bindings[6] as
        // the first view argument, author.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.show_type, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.biz_name, 4);
        sViewsWithIds.put(R.id.location, 5);
        sViewsWithIds.put(R.id.author, 6);
    }

    public CarouselExpertsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the six listed ids plus the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CarouselExpertsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is cast to CardView and becomes cardView; card_view has no entry in
        // the id table because the root needs none.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs after super() but before this line, so the flags start
        // all ones and invalidateAll narrows them to bit 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field is read and written only under this instance's lock, so invalidateAll,
                // hasPendingBindings and executeBindings see a consistent value.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
