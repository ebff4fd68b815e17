package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds four tab bindings of one shared type plus the row that contains them.
 */
public abstract class TopBarTabsBinding extends ViewDataBinding {
    @NonNull
    public final TitleDividerBindingBase topBarTabOne;
    @NonNull
    public final TitleDividerBindingBase topBarTabTwo;
    @NonNull
    public final TitleDividerBindingBase topBarTabFour;
    @NonNull
    public final TitleDividerBindingBase topBarTabThree;
    @NonNull
    public final LinearLayout tabsContainer;

    /**
     * Parameter order is One, Two, Four, Three, not numeric. All four share a type, so passing
     * them out of order compiles but swaps the tabs.
     */
    protected TopBarTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TitleDividerBindingBase topBarTabOne, TitleDividerBindingBase topBarTabTwo
            , TitleDividerBindingBase topBarTabFour, TitleDividerBindingBase topBarTabThree
            , LinearLayout tabsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topBarTabOne = topBarTabOne;
        this.topBarTabTwo = topBarTabTwo;
        this.topBarTabFour = topBarTabFour;
        this.topBarTabThree = topBarTabThree;
        this.tabsContainer = tabsContainer;
    }

}
