/*
 * Binding with no expressions for a button made of an image, a title and a description inside a
 * LinearLayout. executeBindings only clears the pending flag, and setVariable and onFieldChange
 * always return false, so the views change only through direct use.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class ImageButtonBinding extends IconTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root layout, slot 0, is kept here because the base constructor takes only the three
     * child views.
     */
    private final LinearLayout buttonLayout;
    private long dirtyFlags;

    static {
        sIncludes = null;
        SparseIntArray sparseintarray = new SparseIntArray();
        // img, title and description_text are found by id into slots 1 to 3 of a four-slot array.
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.img, 1);
        sparseintarray.put(R.id.title, 2);
        sparseintarray.put(R.id.description_text, 3);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public ImageButtonBinding(@NonNull DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3]
        );
        this.dirtyFlags = -1;
        this.buttonLayout = (android.widget.LinearLayout) bindings[0];
        // Sets the tag to the string "button" instead of clearing it, so getTag on the root
        // returns "button" after binding.
        this.buttonLayout.setTag("button");
        this.setRootTag(root);
        // Replaces the -1 with 1 and requests the first pass, which only clears the flag.
        this.invalidateAll();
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
