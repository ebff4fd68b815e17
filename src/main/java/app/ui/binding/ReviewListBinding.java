package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.R;
import easy.co.il.easy3.views.Bubble;

/**
 * Abstract view holder for the personal_home layout. Subclasses hand in the views already cast to
 * these types.
 */
public abstract class ReviewListBinding extends ViewDataBinding {

    public final RelativeLayout containerLayout;

    public final AppCompatImageView iconView;

    public final RecyclerView recyclerList;

    public final RelativeLayout mainLayout;

    public final LinearLayout optionsLayout;

    public final Bubble bubble;

    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * The argument order differs from the field order. Subclasses must pass title, container,
     * options, icon, bubble, subtitle, recycler list, then main layout.
     */
    protected ReviewListBinding(Object obj, View view, int i, TextView textView, RelativeLayout relativeLayout, LinearLayout linearLayout, AppCompatImageView appCompatImageView, Bubble bubble, TextView textView2, RecyclerView recyclerView, RelativeLayout relativeLayout2) {
        super(obj, view, i);
        this.titleView = textView;
        this.containerLayout = relativeLayout;
        this.optionsLayout = linearLayout;
        this.iconView = appCompatImageView;
        this.bubble = bubble;
        this.subtitleView = textView2;
        this.recyclerList = recyclerView;
        this.mainLayout = relativeLayout2;
    }

    public static ReviewListBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return bind(view, null);
    }

    public static ReviewListBinding bind(View view, Object obj) {
        // Expects a view inflated from personal_home or a layout the mapper binds as it; another
        // root will not map to this type.
        return (ReviewListBinding) ViewDataBinding.bind(obj, view, R.layout.personal_home);
    }
}
