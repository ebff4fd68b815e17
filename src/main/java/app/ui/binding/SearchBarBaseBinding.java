/*
 * Abstract binding base for a search bar's clear button, edit text, container and counter text. A
 * static bind attaches an existing view tree laid out from R.layout.discount_suggestion_edittext.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class SearchBarBaseBinding extends ViewDataBinding {

    public final ImageView clearButton;

    public final EditText suggestionEditText;

    public final ConstraintLayout container;

    public final TextView counterText;

    /**
     * Parameter order is clearButton, container, counterText, suggestionEditText, which differs
     * from the field order.
     */
    protected SearchBarBaseBinding(Object obj, View view, int i, ImageView imageView,
            ConstraintLayout constraintLayout, TextView textView, EditText editText) {
        super(obj, view, i);
        this.clearButton = imageView;
        this.container = constraintLayout;
        this.counterText = textView;
        this.suggestionEditText = editText;
    }


    public static SearchBarBaseBinding bind(View view) {
        // Passes a null component. The result is cast, so a binding of another type throws
        // ClassCastException.
        return (SearchBarBaseBinding) ViewDataBinding.bind(null, view, R.layout.discount_suggestion_edittext);
    }
}
