/*
 * Base binding for a form with first name, last name, email and phone inputs, their
 * TextInputLayouts, an explanatory text, a disclaimer checkbox and a Bubble view, all held in a
 * ScrollView. The constructor stores each reference once in a final field. A subclass maps the
 * view tree and passes the views in this parameter order.
 */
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

public abstract class FormBinding2 extends ViewDataBinding {

    /**
     * root is a ConstraintLayout inside the form, not the binding's root view; in FormBindingImpl
     * the binding root is dinerDetails.
     */
    public final ConstraintLayout root;
    public final ScrollView dinerDetails;
    public final TextView explanatoryTxt;
    public final CheckBox disclaimerCheckbox;
    public final TextInputEditText firstNameEditText;
    public final TextInputLayout nameLayout;
    public final Bubble bubble;
    public final TextInputEditText emailEditText;
    public final TextInputLayout emailLayout;
    public final TextInputEditText phoneEditText;
    public final TextInputLayout phoneLayout;
    public final TextInputEditText lastNameEditText;
    public final TextInputLayout addressLayout;

    /**
     * Many parameters share a type, such as the four TextInputEditText and the four
     * TextInputLayout arguments, so a swapped argument in a subclass still compiles.
     */
    protected FormBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout root, ScrollView dinerDetails, TextView explanatoryTxt, CheckBox disclaimerCheckbox
            , TextInputEditText firstNameEditText, TextInputLayout nameLayout, Bubble bubble, TextInputEditText emailEditText, TextInputLayout emailLayout
            , TextInputEditText phoneEditText, TextInputLayout phoneLayout
            , TextInputEditText lastNameEditText, TextInputLayout addressLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.dinerDetails = dinerDetails;
        this.explanatoryTxt = explanatoryTxt;
        this.disclaimerCheckbox = disclaimerCheckbox;
        this.firstNameEditText = firstNameEditText;
        this.nameLayout = nameLayout;
        this.bubble = bubble;
        this.emailEditText = emailEditText;
        this.emailLayout = emailLayout;
        this.phoneEditText = phoneEditText;
        this.phoneLayout = phoneLayout;
        this.lastNameEditText = lastNameEditText;
        this.addressLayout = addressLayout;
    }

}
