/*
 * Abstract holder for a layout with a content row, a horizontal scroll view, a RecyclerView and a
 * footer layout. The constructor forwards setup to ViewDataBinding and keeps the four views in
 * public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollRecyclerBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final RecyclerView segmentItemsRecycler2;
    /**
     * ScrollRecyclerBinding passes its root layout here, so in that subclass this field is the
     * root view.
     */
    @NonNull
    public final LinearLayout footerLayout;

    protected ScrollRecyclerBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount,
                                        @NonNull LinearLayout contentLayout,
                                        @NonNull HorizontalScrollView scrollView,
                                        @NonNull RecyclerView segmentItemsRecycler2,
                                        @NonNull LinearLayout footerLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.segmentItemsRecycler2 = segmentItemsRecycler2;
        this.footerLayout = footerLayout;
    }

}
