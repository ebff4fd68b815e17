/*
 * Exposes, as final fields, a ViewPager2, a ChipGroup, a HorizontalScrollView and a nested legend
 * binding for one layout. A concrete subclass fills the fields from the mapped view tree, and the
 * static bind methods attach such a binding to a view already inflated from
 * R.layout.fragment_gallery_pager.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;
import easy.co.il.easy3.R;

public abstract class ChipsPagerBinding extends ViewDataBinding {

    /**
     * Can be null: ChipsPagerBindingImpl passes null when the legend view is absent from the tree.
     */
    public final ContentLayoutBinding legendBinding;
    public final ChipGroup chipGroup;
    public final ViewPager2 pager;
    public final HorizontalScrollView chipScroller;

    protected ChipsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ContentLayoutBinding legendBinding
            , ChipGroup chipGroup
            , ViewPager2 pager
            , HorizontalScrollView chipScroller) {
        super(_bindingComponent, _root, _localFieldCount);
        this.legendBinding = legendBinding;
        this.chipGroup = chipGroup;
        this.pager = pager;
        this.chipScroller = chipScroller;
    }

    public static ChipsPagerBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static ChipsPagerBinding bind(View view, Object bindingComponent) {
        // The cast requires that the binding mapped for this layout id is a ChipsPagerBinding, so
        // view must be the root of that layout.
        return (ChipsPagerBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_gallery_pager);
    }

}
