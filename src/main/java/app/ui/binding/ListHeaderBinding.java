/*
 * Holds a container and its title and subtitle text views for a subclass to supply; the
 * constructor takes them in container, title, subtitle order and binds nothing itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListHeaderBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final TextView subtitleText;

    public final TextView titleText;

    protected ListHeaderBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout container, TextView titleText, TextView subtitleText) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
