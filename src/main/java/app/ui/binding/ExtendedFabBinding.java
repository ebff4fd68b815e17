/*
 * Wraps a view that must itself be an ExtendedFloatingActionButton and exposes it through both
 * getRoot and itemText; there is no data binding state.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabBinding {
    public final ExtendedFloatingActionButton itemText;
    private final ExtendedFloatingActionButton rootFab;

    private ExtendedFabBinding(ExtendedFloatingActionButton fab, ExtendedFloatingActionButton fabButton) {
        this.rootFab = fab;
        this.itemText = fabButton;
    }

    public static ExtendedFabBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is any other view type; a null view is rejected by
        // the check above.
        ExtendedFloatingActionButton loginButton = (ExtendedFloatingActionButton) view;
        // The same view serves as both the root and the itemText field.
        return new ExtendedFabBinding(loginButton, loginButton);
    }

    public ExtendedFloatingActionButton getRoot() {
        return this.rootFab;
    }
}
