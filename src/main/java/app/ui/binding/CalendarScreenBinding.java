/*
 * Binds a date and time picker screen with no variables and no included layouts. The constructor
 * maps ten slots by view id and passes nine of them to CalendarPanelBaseBinding. It keeps slot 0
 * as the ConstraintLayout root, then schedules a first rebind. A rebind only clears the dirty
 * flag.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import easy.co.il.easy3.views.TimePickerView;
import easy.co.il.easy3.R;

public class CalendarScreenBinding extends CalendarPanelBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // A null table means the layout has no includes, so mapBindings fills slots from
        // viewsWithIds alone.
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 9 must match the indices read in the constructor; slot 0 is not listed
        // and is read as the ConstraintLayout.
        viewsWithIds.put(R.id.datePickerContainer, 1);
        viewsWithIds.put(R.id.date_picker, 2);
        viewsWithIds.put(R.id.switchToTimeTxt, 3);
        viewsWithIds.put(R.id.timePickerContainer, 4);
        viewsWithIds.put(R.id.time_picker, 5);
        viewsWithIds.put(R.id.dateSwitcher, 6);
        viewsWithIds.put(R.id.startArrow, 7);
        viewsWithIds.put(R.id.endArrow, 8);
        viewsWithIds.put(R.id.switchToDateTxt, 9);
    }
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private long dirtyFlags = -1;

    public CalendarScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }
    /**
     * Beyond the type-checked casts, the four TextView slots 9, 3, 7 and 8 feed dateButton,
     * timeButton, previousDayButton and nextDayButton in that order, and a mix-up among them
     * throws nothing.
     */
    private CalendarScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order: calendarView is
        // slot 2, dateLayout slot 1, datePager slot 6. Moving a view to another slot means
        // updating the matching cast, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (CalendarView) bindings[2], (LinearLayout) bindings[1], (ViewPager2) bindings[6], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[8], (TimePickerView) bindings[5], (LinearLayout) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no local fields (0 passed to super) the single bit is 0x1; any nonzero
                // value keeps hasPendingBindings true until executeBindings runs.
                dirtyFlags = 0x1L;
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
