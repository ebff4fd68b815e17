/*
 * Holds the views of a search form (an input, a list, a footer and several labels and images) that
 * a subclass supplies already bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchFormBinding extends ViewDataBinding {

    public final ImageView closeButton;

    public final TextView counterView;

    public final TextView emptyView;

    public final LinearLayout footerLayout;

    public final ImageView iconView;

    public final TextView labelView;

    public final RecyclerView imagesGallery;

    public final EditText searchInput;

    /**
     * Parameter order differs from field order: the first ImageView becomes iconView and the
     * second becomes closeButton, while the three TextViews fill labelView, emptyView and
     * counterView in turn.
     */
    protected SearchFormBinding(Object obj, View view, int i, ImageView imageView, EditText editText, TextView textView, RecyclerView recyclerView, TextView textView2, TextView textView3, ImageView imageView2, LinearLayout linearLayout) {
        super(obj, view, i);
        this.iconView = imageView;
        this.searchInput = editText;
        this.labelView = textView;
        this.imagesGallery = recyclerView;
        this.emptyView = textView2;
        this.counterView = textView3;
        this.closeButton = imageView2;
        this.footerLayout = linearLayout;
    }
}
