package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the four search-bar views; each is final and assigned once from the constructor.
 */
public abstract class SearchBarBaseBinding extends ViewDataBinding {

    public final ImageView icon;

    public final EditText searchInput;

    public final ConstraintLayout container;

    public final TextView title;

    /**
     * Parameter order differs from field order: icon, container, title, then searchInput.
     */
    protected SearchBarBaseBinding(Object obj, View view, int i, ImageView imageView,
            ConstraintLayout constraintLayout, TextView textView, EditText editText) {
        super(obj, view, i);
        this.icon = imageView;
        this.container = constraintLayout;
        this.title = textView;
        this.searchInput = editText;
    }

}
