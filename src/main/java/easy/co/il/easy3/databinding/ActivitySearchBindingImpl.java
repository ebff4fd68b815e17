/*
 * Concrete binding for activity_search. It walks the inflated hierarchy once, fills a 30-slot
 * array with the root and each view found by id, and hands those views to ActivitySearchBinding.
 * No variable or observable field is bound here, so the rebind cycle only tracks a dirty flag. The
 * constructor marks the binding dirty, requestRebind schedules executeBindings, and
 * executeBindings resets the flag without touching any view.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    /**
     * Null, so mapBindings has no included-layout slots to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root and the ids
     * take slots 1 to 29, which is why mapBindings is asked for 30 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(easy.co.il.easy3.R.id.search_route_map, 1);
        sViewsWithIds.put(easy.co.il.easy3.R.id.tabs, 2);
        sViewsWithIds.put(easy.co.il.easy3.R.id.close, 3);
        sViewsWithIds.put(easy.co.il.easy3.R.id.search_edit_container, 4);
        sViewsWithIds.put(easy.co.il.easy3.R.id.search_clear, 5);
        sViewsWithIds.put(easy.co.il.easy3.R.id.search_view, 6);
        sViewsWithIds.put(easy.co.il.easy3.R.id.glass_view, 7);
        sViewsWithIds.put(easy.co.il.easy3.R.id.mic_view, 8);
        sViewsWithIds.put(easy.co.il.easy3.R.id.location_box_layout, 9);
        sViewsWithIds.put(easy.co.il.easy3.R.id.search_location_edit_container, 10);
        sViewsWithIds.put(easy.co.il.easy3.R.id.static_clear, 11);
        sViewsWithIds.put(easy.co.il.easy3.R.id.search_location_edit, 12);
        sViewsWithIds.put(easy.co.il.easy3.R.id.search_route_box, 13);
        sViewsWithIds.put(easy.co.il.easy3.R.id.route_src, 14);
        sViewsWithIds.put(easy.co.il.easy3.R.id.edit_src, 15);
        sViewsWithIds.put(easy.co.il.easy3.R.id.src_img, 16);
        sViewsWithIds.put(easy.co.il.easy3.R.id.src_pin, 17);
        sViewsWithIds.put(easy.co.il.easy3.R.id.src_clear, 18);
        sViewsWithIds.put(easy.co.il.easy3.R.id.route_dst, 19);
        sViewsWithIds.put(easy.co.il.easy3.R.id.edit_dst, 20);
        sViewsWithIds.put(easy.co.il.easy3.R.id.dst_img, 21);
        sViewsWithIds.put(easy.co.il.easy3.R.id.dst_flag, 22);
        sViewsWithIds.put(easy.co.il.easy3.R.id.dst_clear, 23);
        sViewsWithIds.put(easy.co.il.easy3.R.id.list_search_container, 24);
        sViewsWithIds.put(easy.co.il.easy3.R.id.list_search_title, 25);
        sViewsWithIds.put(easy.co.il.easy3.R.id.listViewSearch, 26);
        sViewsWithIds.put(easy.co.il.easy3.R.id.list_location_container, 27);
        sViewsWithIds.put(easy.co.il.easy3.R.id.list_location_title, 28);
        sViewsWithIds.put(easy.co.il.easy3.R.id.listViewLocation, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings scans root, putting the root in slot 0 and each view whose id is in
     * sViewsWithIds into its mapped slot. The private constructor then unpacks that array.
     */
    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type and passes it in the parent constructor's parameter
        // order, which differs from slot order. For example, R.id.tabs maps to 2, so bindings[2]
        // becomes the last argument, tabs, and close comes from bindings[3]. The 0 is the local
        // field count, since no observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        // Slot 0 is the root LinearLayout, and its tag is cleared after mapping. setRootTag then
        // records this binding on root, so a later bind on the same view can find it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the flag word consistent with hasPendingBindings and executeBindings,
        // which take the same lock. 0x1 is the only bit this method sets.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is from construction or invalidateAll until
     * executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable is held, so the value is ignored and the result is true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The local field count is 0, so no observable is registered. Returning false means no rebind
     * is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flags. With no expressions to evaluate, the views keep whatever the
     * layout and callers set on them.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
