package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the panel that image_item and belrodor_card_image include: its callers use the
 * root alone.
 */
public final class IncludePanelBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private IncludePanelBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludePanelBinding bind(@NonNull View rootView) {
        return new IncludePanelBinding(rootView);
    }
}
