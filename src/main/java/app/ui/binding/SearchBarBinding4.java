/*
 * Holds the views of a search row, an image, two texts and a content layout, along with a nested
 * BizTitleBinding, all as final fields set once by the constructor. The nested binding has its own
 * pending state, separate from the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * actionBtn is a nested binding. SearchListBinding3 registers it as contained and forwards
 * invalidate, pending checks and execution to it.
 */
public abstract class SearchBarBinding4 extends ViewDataBinding {
    public final ImageView img;
    public final LinearLayout contentLayout;
    public final BizTitleBinding actionBtn;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The nested binding comes first in this signature even though it is third among the fields;
     * subclasses must follow this order.
     */
    protected SearchBarBinding4(Object _bindingComponent, View _root, int _localFieldCount, BizTitleBinding actionBtn, ImageView img, TextView titleText, LinearLayout contentLayout, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBtn = actionBtn;
        this.img = img;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
    }
}
