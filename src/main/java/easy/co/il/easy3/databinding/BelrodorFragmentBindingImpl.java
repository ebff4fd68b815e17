/*
 * Turns the belrodor_fragment view tree into one binding object and keeps it in step with its
 * three includes. A static block builds two tables, sIncludes and sViewsWithIds, that assign every
 * view or include binding a fixed slot from 0 to 78; the public constructor hands them to
 * mapBindings, and the private one casts each slot into the base constructor. Pending work is a
 * long bitmask guarded by synchronized(this): the onChange methods set bits 0 to 2, invalidateAll
 * sets bit 3, and executeBindings clears the mask and then runs each include. The constructor ends
 * with invalidateAll, so a first pass is always scheduled.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.BR;

/**
 * Concrete binding for belrodor_fragment. The layout declares no variables or expressions, so its
 * only work is forwarding invalidation, lifecycle owner and execution to the three included
 * bindings.
 */
public class BelrodorFragmentBindingImpl extends BelrodorFragmentBinding  {

    /**
     * Tells mapBindings which parent slot holds each include and which slot receives its binding;
     * three includes are registered, under parent slots 0, 2 and 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view id to slot, so each view with an id lands at a fixed index in the bindings array.
     * Slots 0 to 4 and the include slots 11 to 13 have no entry here, since those are found by tag
     * or built from includes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 79 is the slot count, indexes 0 to 78, the highest being order_strip_info at 78; it must
        // equal the count the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(79);
        // Parent slot 0 is the root view; its include biz_map_buttons gets its binding in slot 13,
        // which the constructor passes on as drateDorButtons.
        sIncludes.setIncludes(0, 
            new String[] {"biz_map_buttons"},
            new int[] {13},
            new int[] {easy.co.il.easy3.R.layout.biz_map_buttons});
        // The include under the LinearLayout in slot 2 fills slot 11, which becomes emptyGallery.
        sIncludes.setIncludes(2, 
            new String[] {"biz_gallery_without_pics"},
            new int[] {11},
            new int[] {easy.co.il.easy3.R.layout.biz_gallery_without_pics});
        // The include belrodor_review_summary sits under the view in slot 4, and its binding goes
        // to slot 12.
        sIncludes.setIncludes(4, 
            new String[] {"belrodor_review_summary"},
            new int[] {12},
            new int[] {easy.co.il.easy3.R.layout.belrodor_review_summary});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 5 for biz_map is what the constructor passes as the drateDor argument.
        sViewsWithIds.put(easy.co.il.easy3.R.id.biz_map, 5);
        sViewsWithIds.put(easy.co.il.easy3.R.id.map_overlay, 6);
        sViewsWithIds.put(easy.co.il.easy3.R.id.leave_review_layout, 7);
        sViewsWithIds.put(easy.co.il.easy3.R.id.bizlinks_row, 8);
        sViewsWithIds.put(easy.co.il.easy3.R.id.app_header, 9);
        sViewsWithIds.put(easy.co.il.easy3.R.id.biz_closed_overlay, 10);
        sViewsWithIds.put(easy.co.il.easy3.R.id.belrodor_attrs, 14);
        sViewsWithIds.put(easy.co.il.easy3.R.id.logo_address, 15);
        sViewsWithIds.put(easy.co.il.easy3.R.id.bizlogo, 16);
        sViewsWithIds.put(easy.co.il.easy3.R.id.bizname, 17);
        sViewsWithIds.put(easy.co.il.easy3.R.id.bestsubcat, 18);
        sViewsWithIds.put(easy.co.il.easy3.R.id.address_text, 19);
        sViewsWithIds.put(easy.co.il.easy3.R.id.biz_map_buttons_directions, 20);
        sViewsWithIds.put(easy.co.il.easy3.R.id.map_route_directions, 21);
        sViewsWithIds.put(easy.co.il.easy3.R.id.map_route_distance_time, 22);
        sViewsWithIds.put(easy.co.il.easy3.R.id.route_buttons_layout, 23);
        sViewsWithIds.put(easy.co.il.easy3.R.id.route_1, 24);
        sViewsWithIds.put(easy.co.il.easy3.R.id.route_2, 25);
        sViewsWithIds.put(easy.co.il.easy3.R.id.route_3, 26);
        sViewsWithIds.put(easy.co.il.easy3.R.id.route_4, 27);
        sViewsWithIds.put(easy.co.il.easy3.R.id.map_btn_current_location, 28);
        sViewsWithIds.put(easy.co.il.easy3.R.id.map_btn_walk, 29);
        sViewsWithIds.put(easy.co.il.easy3.R.id.map_bicycle, 30);
        sViewsWithIds.put(easy.co.il.easy3.R.id.map_btn_car, 31);
        sViewsWithIds.put(easy.co.il.easy3.R.id.map_btn_bus, 32);
        sViewsWithIds.put(easy.co.il.easy3.R.id.last_updated_layout_bgnd, 33);
        sViewsWithIds.put(easy.co.il.easy3.R.id.last_updated_layout, 34);
        sViewsWithIds.put(easy.co.il.easy3.R.id.last_updated, 35);
        sViewsWithIds.put(easy.co.il.easy3.R.id.edit_buttons, 36);
        sViewsWithIds.put(easy.co.il.easy3.R.id.update_biz, 37);
        sViewsWithIds.put(easy.co.il.easy3.R.id.close_biz, 38);
        sViewsWithIds.put(easy.co.il.easy3.R.id.images_shimmer_view_container, 39);
        sViewsWithIds.put(easy.co.il.easy3.R.id.belrodor_media_scroller, 40);
        sViewsWithIds.put(easy.co.il.easy3.R.id.belrodor_media, 41);
        sViewsWithIds.put(easy.co.il.easy3.R.id.promoted_text, 42);
        sViewsWithIds.put(easy.co.il.easy3.R.id.order_table_layout, 43);
        sViewsWithIds.put(easy.co.il.easy3.R.id.biz_openhours, 44);
        sViewsWithIds.put(easy.co.il.easy3.R.id.openhours_title_text, 45);
        sViewsWithIds.put(easy.co.il.easy3.R.id.openhours_arrow, 46);
        sViewsWithIds.put(easy.co.il.easy3.R.id.biz_openhours_estimated, 47);
        sViewsWithIds.put(easy.co.il.easy3.R.id.biz_openhours_details, 48);
        sViewsWithIds.put(easy.co.il.easy3.R.id.banner_layout, 49);
        sViewsWithIds.put(easy.co.il.easy3.R.id.banner_image, 50);
        sViewsWithIds.put(easy.co.il.easy3.R.id.features, 51);
        sViewsWithIds.put(easy.co.il.easy3.R.id.description_layout, 52);
        sViewsWithIds.put(easy.co.il.easy3.R.id.description_text, 53);
        sViewsWithIds.put(easy.co.il.easy3.R.id.read_more, 54);
        sViewsWithIds.put(easy.co.il.easy3.R.id.tags_hsv, 55);
        sViewsWithIds.put(easy.co.il.easy3.R.id.tags_ll, 56);
        sViewsWithIds.put(easy.co.il.easy3.R.id.bizreviews_recycler, 57);
        sViewsWithIds.put(easy.co.il.easy3.R.id.progress_peek, 58);
        sViewsWithIds.put(easy.co.il.easy3.R.id.more_reviews_layout, 59);
        sViewsWithIds.put(easy.co.il.easy3.R.id.more_reviews, 60);
        sViewsWithIds.put(easy.co.il.easy3.R.id.extra_details_layout, 61);
        sViewsWithIds.put(easy.co.il.easy3.R.id.extra_details_grid, 62);
        sViewsWithIds.put(easy.co.il.easy3.R.id.edit_enabled, 63);
        sViewsWithIds.put(easy.co.il.easy3.R.id.own_biz, 64);
        sViewsWithIds.put(easy.co.il.easy3.R.id.edit_biz, 65);
        sViewsWithIds.put(easy.co.il.easy3.R.id.answer_questions, 66);
        sViewsWithIds.put(easy.co.il.easy3.R.id.atms, 67);
        sViewsWithIds.put(easy.co.il.easy3.R.id.parking_spots, 68);
        sViewsWithIds.put(easy.co.il.easy3.R.id.search_around, 69);
        sViewsWithIds.put(easy.co.il.easy3.R.id.search_around_biz, 70);
        sViewsWithIds.put(easy.co.il.easy3.R.id.similiar_places_list, 71);
        sViewsWithIds.put(easy.co.il.easy3.R.id.similiar_bizim_recycler, 72);
        sViewsWithIds.put(easy.co.il.easy3.R.id.street_view_container, 73);
        sViewsWithIds.put(easy.co.il.easy3.R.id.progress_bar, 74);
        sViewsWithIds.put(easy.co.il.easy3.R.id.edit_bgnd, 75);
        sViewsWithIds.put(easy.co.il.easy3.R.id.order_strip, 76);
        sViewsWithIds.put(easy.co.il.easy3.R.id.order_strip_title, 77);
        sViewsWithIds.put(easy.co.il.easy3.R.id.order_strip_info, 78);
    }
    /**
     * Root RelativeLayout (slot 0); the shown code uses it only to clear its tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * RelativeLayout in slot 1, found by tag since no id entry exists for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Parent of the emptyGallery include (slot 2).
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Parent of the ratingsRow include (slot 4).
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    /**
     * mapBindings walks the view tree under root once and, using the two tables, fills a 79-entry
     * Object array that the private constructor reads.
     */
    public BelrodorFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
    }
    private BelrodorFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the three included bindings and the three cases in onFieldChange. Each cast
        // reads a fixed slot: for example the first argument, addressText, is slot 19 because
        // sViewsWithIds maps R.id.address_text to 19.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[66]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[5]
            , (easy.co.il.easy3.databinding.DrateDorButtonsBinding) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ScrollView) bindings[14]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.HorizontalScrollView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[57]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.TextView) bindings[65]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[63]
            , (easy.co.il.easy3.databinding.BizGalleryWithoutPicsBinding) bindings[11]
            , (easy.co.il.easy3.views.ExpandableHeightGridView) bindings[62]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.HorizontalScrollView) bindings[51]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[60]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[45]
            , (androidx.cardview.widget.CardView) bindings[76]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[77]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[64]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[74]
            , (android.widget.ProgressBar) bindings[58]
            , (easy.co.il.easy3.views.Bubble) bindings[42]
            , (easy.co.il.easy3.databinding.BelrodorReviewSummaryBinding) bindings[12]
            , (android.widget.TextView) bindings[54]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[70]
            , (androidx.recyclerview.widget.RecyclerView) bindings[72]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.FrameLayout) bindings[73]
            , (android.widget.HorizontalScrollView) bindings[55]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.TextView) bindings[37]
            );
        // Ties the included binding to this one, so its rebind requests are handled as part of
        // this binding's pass.
        setContainedBinding(this.drateDorButtons);
        setContainedBinding(this.emptyGallery);
        // Slot 3 was located by its tag rather than by id; resetting the tag to null leaves the
        // view tag free once mapping is done.
        this.imagesShimmerView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setContainedBinding(this.ratingsRow);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // Must come last: it calls into the three included bindings, so they have to be assigned
        // and registered first, and it schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending include bits (0x1 to 0x4) are dropped and
                // only 0x8 remains, since each include is invalidated in full just below. The mask
                // starts as all ones, so this call in the constructor replaces that value with
                // 0x8.
                mDirtyFlags = 0x8L;
        }
        emptyGallery.invalidateAll();
        ratingsRow.invalidateAll();
        drateDorButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own mask first under the lock, then asks each include in turn and
        // returns at the first one pending; with a mask of 0 and only ratingsRow pending, the
        // result is true after the second check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyGallery.hasPendingBindings()) {
            return true;
        }
        if (ratingsRow.hasPendingBindings()) {
            return true;
        }
        if (drateDorButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base call runs first, then the same owner goes to each include, so all four bindings
        // follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        emptyGallery.setLifecycleOwner(lifecycleOwner);
        ratingsRow.setLifecycleOwner(lifecycleOwner);
        drateDorButtons.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns true only when a change set a bit; an unknown localFieldId falls through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order of setContainedBinding registration: 0 is emptyGallery, 1
        // is ratingsRow, 2 is drateDorButtons. This matches the flag bits.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyGallery((easy.co.il.easy3.databinding.BizGalleryWithoutPicsBinding) object, fieldId);
            case 1 :
                return onChangeRatingsRow((easy.co.il.easy3.databinding.BelrodorReviewSummaryBinding) object, fieldId);
            case 2 :
                return onChangeDrateDorButtons((easy.co.il.easy3.databinding.DrateDorButtonsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, a change of the whole included binding, marks this binding dirty (bit 0x1 for
     * emptyGallery); a single-property fieldId returns false and triggers nothing here.
     */
    private boolean onChangeEmptyGallery(easy.co.il.easy3.databinding.BizGalleryWithoutPicsBinding EmptyGallery, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeEmptyGallery, using bit 0x2.
     */
    private boolean onChangeRatingsRow(easy.co.il.easy3.databinding.BelrodorReviewSummaryBinding RatingsRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeEmptyGallery, using bit 0x4.
     */
    private boolean onChangeDrateDorButtons(easy.co.il.easy3.databinding.DrateDorButtonsBinding DrateDorButtons, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is cleared before the includes run, so a change reported during their execution
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so execution means running each include's
        // pending bindings, in this order.
        executeBindingsOn(emptyGallery);
        executeBindingsOn(ratingsRow);
        executeBindingsOn(drateDorButtons);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyGallery
        flag 1 (0x2L): ratingsRow
        flag 2 (0x4L): drateDorButtons
        flag 3 (0x8L): null
    flag mapping end*/
}
