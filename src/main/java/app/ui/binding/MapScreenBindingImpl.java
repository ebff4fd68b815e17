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

/**
 * Binds the map screen layout. It has no expressions, so executeBindings only clears the dirty
 * flag.
 */
public class MapScreenBindingImpl extends MapScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Thirty-eight view ids map to slots 1 to 38; slot 0 is the LinearLayout root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362048, 1);
        sViewsWithIds.put(2131363168, 2);
        sViewsWithIds.put(2131362013, 3);
        sViewsWithIds.put(2131362685, 4);
        sViewsWithIds.put(2131362686, 5);
        sViewsWithIds.put(2131363013, 6);
        sViewsWithIds.put(2131363009, 7);
        sViewsWithIds.put(2131363010, 8);
        sViewsWithIds.put(2131363011, 9);
        sViewsWithIds.put(2131363012, 10);
        sViewsWithIds.put(2131362407, 11);
        sViewsWithIds.put(2131362401, 12);
        sViewsWithIds.put(2131362404, 13);
        sViewsWithIds.put(2131362405, 14);
        sViewsWithIds.put(2131362402, 15);
        sViewsWithIds.put(2131362403, 16);
        sViewsWithIds.put(2131362782, 17);
        sViewsWithIds.put(2131362781, 18);
        sViewsWithIds.put(2131362673, 19);
        sViewsWithIds.put(2131362681, 20);
        sViewsWithIds.put(2131362675, 21);
        sViewsWithIds.put(2131362682, 22);
        sViewsWithIds.put(2131362669, 23);
        sViewsWithIds.put(2131362678, 24);
        sViewsWithIds.put(2131362672, 25);
        sViewsWithIds.put(2131362680, 26);
        sViewsWithIds.put(2131362671, 27);
        sViewsWithIds.put(2131362679, 28);
        sViewsWithIds.put(2131363197, 29);
        sViewsWithIds.put(2131362046, 30);
        sViewsWithIds.put(2131362031, 31);
        sViewsWithIds.put(2131362038, 32);
        sViewsWithIds.put(2131362041, 33);
        sViewsWithIds.put(2131362040, 34);
        sViewsWithIds.put(2131362837, 35);
        sViewsWithIds.put(2131361905, 36);
        sViewsWithIds.put(2131362683, 37);
        sViewsWithIds.put(2131362904, 38);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MapScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirty-nine slots: the root plus the thirty-eight ids. A new id needs a new slot here
        // and a matching argument below.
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
        // Arguments follow MapScreenBinding's parameter order, not slot order. For example,
        // titleView comes from slot 36 and mapView from slot 1. A wrong index causes a
        // ClassCastException here, or a view assigned to the wrong field when the types match.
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
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
