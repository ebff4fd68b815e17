package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.views.Bubble;

/**
 * Holds fifteen views, all public final and set once in the constructor; subclasses decide which
 * mapped slot feeds each one.
 */
public abstract class SettingsScreenBaseBinding extends ViewDataBinding {

    public final Bubble bubble;

    public final RecyclerView bizreviewsRecycler;

    public final LinearLayout footer;

    public final LinearLayout panelTwo;

    public final LinearLayout panelOne;

    public final RelativeLayout noResults;

    public final RecyclerView secondList;

    public final LinearLayout leftPanel;

    public final ToggleButton toggleFirst;

    public final TextView label;

    public final ImageView image;

    public final HorizontalScrollView tagsHsv;

    public final ToggleButton toggleSecond;

    public final TextView noResults;

    public final ProgressBar progress;

    /**
     * Arguments arrive in an order unlike the field order: bizreviewsRecycler, toggleFirst, label, toggleSecond,
     * header, bubble, image, progress, leftPanel, secondList, footer, noResults, panelOne,
     * panelTwo, tagsHsv. Reordering parameters breaks every subclass call.
     */
    protected SettingsScreenBaseBinding(Object obj, View view, int i, RecyclerView recyclerView, ToggleButton toggleButton, TextView textView, ToggleButton toggleButton2, RelativeLayout relativeLayout, Bubble bubble2, ImageView imageView, ProgressBar progressBar, LinearLayout linearLayout, RecyclerView recyclerView2, LinearLayout linearLayout2, TextView textView2, LinearLayout linearLayout3, LinearLayout linearLayout4, HorizontalScrollView horizontalScrollView) {
        super(obj, view, i);
        this.bizreviewsRecycler = recyclerView;
        this.toggleFirst = toggleButton;
        this.label = textView;
        this.toggleSecond = toggleButton2;
        this.noResults = relativeLayout;
        this.bubble = bubble2;
        this.image = imageView;
        this.progress = progressBar;
        this.leftPanel = linearLayout;
        this.secondList = recyclerView2;
        this.footer = linearLayout2;
        this.noResults = textView2;
        this.panelOne = linearLayout3;
        this.panelTwo = linearLayout4;
        this.tagsHsv = horizontalScrollView;
    }

}
