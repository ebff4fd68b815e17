package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the search bar. trailingIcon and searchInput are declared after the constructor but,
 * being final, must still be assigned in it.
 */
public abstract class SearchBarBinding2 extends ViewDataBinding {
    public final AppCompatImageView clearButton;
    public final Barrier barrier;
    public final ImageView leadingIcon;

    protected SearchBarBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView clearButton, Barrier barrier, ImageView leadingIcon, ImageView trailingIcon, EditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.barrier = barrier;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.searchInput = searchInput;
    }

    public final ImageView trailingIcon;
    public final EditText searchInput;
}
