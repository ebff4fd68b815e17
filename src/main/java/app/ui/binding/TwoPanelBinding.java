/*
 * Abstract holder for a two-panel layout: left and right LinearLayouts and a count TextView, each
 * stored once in a final field by the protected constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoPanelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final TextView countView;

    protected TwoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout leftPanel, LinearLayout rightPanel, TextView countView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.countView = countView;
    }

}
