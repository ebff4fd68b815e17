package app.ui.binding;

import androidx.annotation.Nullable;

import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * View binding for a layout whose root is the extended floating action button itself.
 */
public final class ExtendedFabBinding {
    public final ExtendedFloatingActionButton fab;
    private final ExtendedFloatingActionButton rootFab;

    private ExtendedFabBinding(ExtendedFloatingActionButton fab, ExtendedFloatingActionButton fabButton) {
        this.rootFab = fab;
        this.fab = fabButton;
    }

    public static ExtendedFabBinding bind(View view) {
        if (view == null) {
            // Fails fast with the parameter name instead of failing later on the cast.
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not an ExtendedFloatingActionButton.
        ExtendedFloatingActionButton loginButton = (ExtendedFloatingActionButton) view;
        // The same view serves as both the root and the fab field.
        return new ExtendedFabBinding(loginButton, loginButton);
    }

    public ExtendedFloatingActionButton getRootFab() {
        return this.rootFab;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
