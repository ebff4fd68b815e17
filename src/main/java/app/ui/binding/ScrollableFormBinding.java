package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollableFormBinding extends ViewDataBinding {

    /**
     * A nested binding rather than a view; the subclass drives its pending state and execution.
     */
    public final BaseFrameBinding content;

    public final LinearLayout bottom;

    public final LinearLayout top;

    public final ScrollView scroll;

    /**
     * Order: content, top, bottom, scroll.
     */
    protected ScrollableFormBinding(Object obj, View view, int i, BaseFrameBinding baseFrameBinding, LinearLayout linearLayout, LinearLayout linearLayout2, ScrollView scrollView) {
        super(obj, view, i);
        this.content = baseFrameBinding;
        this.top = linearLayout;
        this.bottom = linearLayout2;
        this.scroll = scrollView;
    }

}
