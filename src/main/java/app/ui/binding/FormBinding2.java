package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import easy.co.il.easy3.views.Bubble;

/**
 * Base for the contact form: a title, a checkbox, a bubble and four text fields, each an input
 * inside its own TextInputLayout.
 */
public abstract class FormBinding2 extends ViewDataBinding {

    public final ConstraintLayout root;
    public final ScrollView scrollView;
    public final TextView titleView;
    public final CheckBox checkBox;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final Bubble bubble;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final TextInputEditText addressInput;
    public final TextInputLayout addressLayout;

    /**
     * The subclass passes views in this parameter order, which differs from slot order. Swapping
     * two views of the same type still compiles but binds the wrong view.
     */
    protected FormBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout root, ScrollView scrollView, TextView titleView, CheckBox checkBox
            , TextInputEditText nameInput, TextInputLayout nameLayout, Bubble bubble, TextInputEditText emailInput, TextInputLayout emailLayout
            , TextInputEditText phoneInput, TextInputLayout phoneLayout
            , TextInputEditText addressInput, TextInputLayout addressLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.checkBox = checkBox;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.bubble = bubble;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.addressInput = addressInput;
        this.addressLayout = addressLayout;
    }

}
