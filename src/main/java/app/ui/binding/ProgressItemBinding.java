/*
 * Abstract holder for a progress row: a LinearLayout with an icon, a progress bar and a label,
 * each stored once in a final field by the protected constructor. No binding variables are
 * declared.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView labelView;

    protected ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout rootLayout, ImageView iconView, ProgressBar progressBar, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.labelView = labelView;
    }

}
