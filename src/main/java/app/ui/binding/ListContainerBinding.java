/*
 * Abstract binding base holding two FrameLayouts and a RecyclerView. Static helpers attach an
 * existing view tree to the binding registered for R.layout.magazine and return it cast to this
 * type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import easy.co.il.easy3.R;

public abstract class ListContainerBinding extends ViewDataBinding {

    public final FrameLayout followUp;

    public final FrameLayout homeBannerLayout;

    public final RecyclerView recycler;

    /**
     * Arguments map to followUp, homeBannerLayout and recycler in that order.
     */
    protected ListContainerBinding(Object obj, View view, int i, FrameLayout frameLayout, FrameLayout frameLayout2, RecyclerView recyclerView) {
        super(obj, view, i);
        this.followUp = frameLayout;
        this.homeBannerLayout = frameLayout2;
        this.recycler = recyclerView;
    }

    public static ListContainerBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component object.
        return bind(view, null);
    }

    public static ListContainerBinding bind(View view, Object obj) {
        // Looks up the binding for the view and layout id. The cast throws ClassCastException if
        // that binding is of another type.
        return (ListContainerBinding) ViewDataBinding.bind(obj, view, R.layout.magazine);
    }

}
