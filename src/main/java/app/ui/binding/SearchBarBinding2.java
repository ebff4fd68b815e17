package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the search bar. closeButton and searchView are declared after the constructor but,
 * being final, must still be assigned in it.
 */
public abstract class SearchBarBinding2 extends ViewDataBinding {
    public final AppCompatImageView clearButton;
    public final Barrier barrier;
    public final ImageView iconView;

    protected SearchBarBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView clearButton, Barrier barrier, ImageView iconView, ImageView closeButton, EditText searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.barrier = barrier;
        this.iconView = iconView;
        this.closeButton = closeButton;
        this.searchView = searchView;
    }

    public final ImageView closeButton;
    public final EditText searchView;
}
