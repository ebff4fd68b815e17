/*
 * Abstract binding base for R.layout.discount_suggestion_fragment. It stores a header, a scroll
 * view, a title, an icon, a card and footer text, plus a nested SearchBarBaseBinding. Static
 * helpers attach an existing view tree and return its binding cast to this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class OrderCardBinding extends ViewDataBinding {

    public final CardView card;

    public final TextView footerText;

    public final LinearLayout header;

    public final ImageView icon;

    public final ScrollView scroll;

    /**
     * A nested binding, so its own views are reached through it.
     */
    public final SearchBarBaseBinding searchBar;

    public final TextView title;

    /**
     * Arguments arrive as header, scroll, searchBar, title, icon, card, footerText, which is not
     * the field order.
     */
    protected OrderCardBinding(Object obj, View view, int i, LinearLayout linearLayout, ScrollView scrollView, SearchBarBaseBinding searchBarBaseBinding, TextView textView, ImageView imageView, CardView cardView, TextView textView2) {
        super(obj, view, i);
        this.header = linearLayout;
        this.scroll = scrollView;
        this.searchBar = searchBarBaseBinding;
        this.title = textView;
        this.icon = imageView;
        this.card = cardView;
        this.footerText = textView2;
    }

    public static OrderCardBinding inflate(View view) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component and attaches to the given view; it does not inflate a new one.
        return bind(view, null);
    }

    public static OrderCardBinding bind(View view, Object obj) {
        // Returns the binding registered for this view and layout id. A binding of another type
        // makes the cast throw ClassCastException.
        return (OrderCardBinding) ViewDataBinding.bind(obj, view, R.layout.discount_suggestion_fragment);
    }

}
