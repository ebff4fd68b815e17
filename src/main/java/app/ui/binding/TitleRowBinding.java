/*
 * Abstract binding for the table_time_view layout, with a title, a subtitle and a time-slot
 * container. Its static bind helpers attach it to a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class TitleRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView areaTitle;
    @NonNull
    public final TextView areaSubtitle;
    @NonNull
    public final LinearLayout timeSlotsContainer;

    protected TitleRowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView areaTitle, TextView areaSubtitle, LinearLayout timeSlotsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.areaTitle = areaTitle;
        this.areaSubtitle = areaSubtitle;
        this.timeSlotsContainer = timeSlotsContainer;
    }

    /**
     * Passes DataBindingUtil's default component, which stays null unless the app has set one.
     */
    public static TitleRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding.bind with the table_time_view layout id; the cast assumes the
     * view was inflated from that layout.
     */
    public static TitleRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (TitleRowBinding)bind(bindingComponent, view, R.layout.table_time_view);
    }

}
