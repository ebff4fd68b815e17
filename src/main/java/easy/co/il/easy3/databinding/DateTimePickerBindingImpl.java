/*
 * Locates the views of the date_time_picker layout and fills the abstract binding's fields.
 * mapBindings walks the root once and places each view in a ten-slot array, using the id table for
 * slots 1 to 9 and slot 0 for the outer ConstraintLayout. The private constructor then passes the
 * slots to the superclass in its parameter order. With no observed fields or variables, binding
 * only sets and clears a dirty flag.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class DateTimePickerBindingImpl extends DateTimePickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings needs only the id table.
        sIncludes = null;
        // Each value is a slot index that the constructor reads back. For example,
        // R.id.date_picker maps to 2, and bindings[2] is the first argument, cast to CalendarView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.datePickerContainer, 1);
        sViewsWithIds.put(R.id.date_picker, 2);
        sViewsWithIds.put(R.id.switchToTimeTxt, 3);
        sViewsWithIds.put(R.id.timePickerContainer, 4);
        sViewsWithIds.put(R.id.time_picker, 5);
        sViewsWithIds.put(R.id.dateSwitcher, 6);
        sViewsWithIds.put(R.id.startArrow, 7);
        sViewsWithIds.put(R.id.endArrow, 8);
        sViewsWithIds.put(R.id.switchToDateTxt, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DateTimePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the nine id-mapped slots plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DateTimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.CalendarView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (easy.co.il.easy3.views.TimePickerView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        // The outer ConstraintLayout is kept in a private field because the superclass has no
        // field for it. Its tag is cleared once it is stored.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables. Any non-zero value means a
                // bind is pending until executeBindings zeroes it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The method only clears the flag, since there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted without being stored.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
