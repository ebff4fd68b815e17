/*
 * Abstract binding base holding a nested BaseFrameBinding named content and three views. Each is
 * stored once from the constructor in a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollableFormBinding extends ViewDataBinding {

    /**
     * A nested binding, not a view. OrderTableBinding registers it as contained right after this
     * constructor returns.
     */
    public final BaseFrameBinding content;

    /**
     * OrderTableBinding passes its root LinearLayout here.
     */
    public final LinearLayout bottom;

    public final LinearLayout seatSelection;

    public final ScrollView seatSelectionScrollView;

    /**
     * Order: content, seatSelection, bottom, seatSelectionScrollView.
     */
    protected ScrollableFormBinding(Object obj, View view, int i, BaseFrameBinding baseFrameBinding, LinearLayout linearLayout, LinearLayout linearLayout2, ScrollView scrollView) {
        super(obj, view, i);
        this.content = baseFrameBinding;
        this.seatSelection = linearLayout;
        this.bottom = linearLayout2;
        this.seatSelectionScrollView = scrollView;
    }

}
