/*
 * Binds a twelve-slot map screen layout to MapFabBaseBinding. It covers a map view, top and bottom
 * layouts, a route text, two button rows, four buttons and an extended floating action button,
 * with the ConstraintLayout root held privately. mapBindings fills slot 0 with the root and slots
 * 1 to 11 by ID, and the private constructor passes them to the parent in its parameter order. The
 * binding has no variables, so invalidateAll() schedules a rebind and executeBindings() only
 * clears the flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import easy.co.il.easy3.R;

public class ConstraintMapBinding extends MapFabBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The eleven IDs take slots 1 to 11. For instance, route_info_text is slot 6 and reaches the
     * parent as titleText, and floating_button is slot 4 and is passed last as floatingButton.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.map_view3, 1);
        sViewsWithIds.put(R.id.button_layout, 2);
        sViewsWithIds.put(R.id.top_layout, 3);
        sViewsWithIds.put(R.id.floating_button, 4);
        sViewsWithIds.put(R.id.bottom_layout, 5);
        sViewsWithIds.put(R.id.route_info_text, 6);
        sViewsWithIds.put(R.id.route_buttons_layout, 7);
        sViewsWithIds.put(R.id.button1, 8);
        sViewsWithIds.put(R.id.button2, 9);
        sViewsWithIds.put(R.id.button3, 10);
        sViewsWithIds.put(R.id.button4, 11);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // enabled by default
    private long mDirtyFlags = -1L;

    public ConstraintMapBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: eleven IDs plus the root.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ConstraintMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8 to 11 are passed in order as button1 to button4, and map_view3 (slot 1) becomes
        // mapView.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[3]
                , (MapView) bindings[1]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[2]
                , (Button) bindings[8]
                , (Button) bindings[9]
                , (Button) bindings[10]
                , (Button) bindings[11]
                , (LinearLayout) bindings[7]
                , (ExtendedFloatingActionButton) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The slot-0 root has its plain tag cleared, and then setRootTag ties this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views are written during a rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // A non-zero flag means a rebind is still due.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses all variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed.
        return false;
    }
}
