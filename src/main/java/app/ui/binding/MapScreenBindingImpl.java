/*
 * Concrete binding for the map screen. A static table gives thirty-eight view ids slots 1 to 38,
 * mapBindings fills a thirty-nine-slot array with the LinearLayout root at slot 0, and the private
 * constructor casts each slot into the fields of MapScreenBinding. No variables are accepted, so
 * the dirty flag is the only binding state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import easy.co.il.easy3.R;

public class MapScreenBindingImpl extends MapScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow this table's order, not the parent's field order. Changing a slot number means
     * updating the cast that reads it. Adding an id means raising the count of 39 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.map_view2, 1);
        sViewsWithIds.put(R.id.street_view_container, 2);
        sViewsWithIds.put(R.id.header_layout2, 3);
        // bottom_layout becomes routeInfoLayout, and route_info_text becomes routeInfoText.
        sViewsWithIds.put(R.id.bottom_layout, 4);
        sViewsWithIds.put(R.id.route_info_text, 5);
        sViewsWithIds.put(R.id.route_buttons_layout, 6);
        sViewsWithIds.put(R.id.button1, 7);
        sViewsWithIds.put(R.id.button2, 8);
        sViewsWithIds.put(R.id.button3, 9);
        sViewsWithIds.put(R.id.button4, 10);
        sViewsWithIds.put(R.id.filter_scroll, 11);
        sViewsWithIds.put(R.id.first_nav_app_button, 12);
        sViewsWithIds.put(R.id.fourth_nav_app_button, 13);
        sViewsWithIds.put(R.id.fifth_nav_app_button, 14);
        sViewsWithIds.put(R.id.second_nav_app_button, 15);
        sViewsWithIds.put(R.id.yango_button, 16);
        sViewsWithIds.put(R.id.map_overlay_layout, 17);
        sViewsWithIds.put(R.id.map_actions_layout, 18);
        sViewsWithIds.put(R.id.driving_mode_button, 19);
        sViewsWithIds.put(R.id.driving_mode_icon, 20);
        sViewsWithIds.put(R.id.transit_mode_button, 21);
        sViewsWithIds.put(R.id.transit_mode_icon, 22);
        sViewsWithIds.put(R.id.current_location_mode_button, 23);
        sViewsWithIds.put(R.id.current_location_mode_icon, 24);
        sViewsWithIds.put(R.id.bicycling_mode_button, 25);
        sViewsWithIds.put(R.id.bicycling_mode_icon, 26);
        sViewsWithIds.put(R.id.walking_mode_button, 27);
        sViewsWithIds.put(R.id.walking_mode_icon, 28);
        sViewsWithIds.put(R.id.street_view_toggle, 29);
        // The ids from here to slot 36 fill the header fields under other names:
        // belrodor_data_layout becomes contentLayout, rating_text becomes subtitleView, bizlogo
        // becomes logoView, actions_container becomes mapFooterLayout, bizname becomes statusView,
        // alt_group becomes navigationLayout and subtitle_text becomes titleView.
        sViewsWithIds.put(R.id.belrodor_data_layout, 30);
        sViewsWithIds.put(R.id.rating_text, 31);
        sViewsWithIds.put(R.id.bizlogo, 32);
        sViewsWithIds.put(R.id.actions_container, 33);
        sViewsWithIds.put(R.id.bizname, 34);
        sViewsWithIds.put(R.id.alt_group, 35);
        sViewsWithIds.put(R.id.subtitle_text, 36);
        // directions_progress (37) goes to directionsProgress, and button_layout (38) goes to
        // emptyStateLayout.
        sViewsWithIds.put(R.id.directions_progress, 37);
        sViewsWithIds.put(R.id.button_layout, 38);
    }

    private final LinearLayout mboundView0;
    /**
     * Initialised to -1 so the binding stays pending until executeBindings has run once.
     */
    private long mDirtyFlags = -1L;

    public MapScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 39 is the root plus the 38 ids in the table.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private MapScreenBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Arguments follow MapScreenBinding's parameter order, so the slot numbers jump around:
        // titleView reads slot 36 and headerLayout reads slot 3. A view whose class in the layout
        // differs from its cast throws ClassCastException when the binding is built.
        super(bindingComponent, root,
                0,
                (TextView) bindings[36],
                (LinearLayout) bindings[3],
                (TextView) bindings[31],
                (ImageView) bindings[32],
                (TextView) bindings[34],
                (LinearLayout) bindings[33],
                (ConstraintLayout) bindings[30],
                (MapView) bindings[1],
                (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[15],
                (AppCompatImageView) bindings[16],
                (ImageView) bindings[13],
                (ImageView) bindings[14],
                (HorizontalScrollView) bindings[11],
                (FrameLayout) bindings[23],
                (FrameLayout) bindings[27],
                (FrameLayout) bindings[25],
                (FrameLayout) bindings[19],
                (FrameLayout) bindings[21],
                (ImageView) bindings[24],
                (ImageView) bindings[28],
                (ImageView) bindings[26],
                (ImageView) bindings[20],
                (ImageView) bindings[22],
                (View) bindings[37],
                (RelativeLayout) bindings[4],
                (TextView) bindings[5],
                (LinearLayout) bindings[18],
                (FrameLayout) bindings[17],
                (LinearLayout) bindings[35],
                (LinearLayout) bindings[38],
                (Button) bindings[7],
                (Button) bindings[8],
                (Button) bindings[9],
                (Button) bindings[10],
                (LinearLayout) bindings[6],
                (FrameLayout) bindings[2],
                (AppCompatImageView) bindings[29]);
        // The outer root is kept privately. headerLayout, mapFooterLayout and the other LinearLayout
        // fields are nested views.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root, so the view's tag slot is free for the binding
        // reference set next.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Runs last, after every field is set, because it requests a rebind of this binding.
        invalidateAll();
    }

    /**
     * Returns false for every id: this binding takes no variables, and false tells the caller the
     * value was not used.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
