/*
 * Abstract binding for a tab bar: four TitleDividerBindingBase bindings, one per tab, inside a
 * LinearLayout, each kept in a final field. The tabs are nested bindings, not views, so each tab's
 * own views are reached through its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TopBarTabsBinding extends ViewDataBinding {
    @NonNull
    public final TitleDividerBindingBase bizMainTab;
    @NonNull
    public final TitleDividerBindingBase bizDetailsTab;
    @NonNull
    public final TitleDividerBindingBase topBarTabFour;
    @NonNull
    public final TitleDividerBindingBase reviewsTab;
    @NonNull
    public final LinearLayout tabsContainer;

    protected TopBarTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TitleDividerBindingBase bizMainTab, TitleDividerBindingBase bizDetailsTab
            , TitleDividerBindingBase topBarTabFour, TitleDividerBindingBase reviewsTab
            , LinearLayout tabsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bizMainTab = bizMainTab;
        this.bizDetailsTab = bizDetailsTab;
        this.topBarTabFour = topBarTabFour;
        this.reviewsTab = reviewsTab;
        this.tabsContainer = tabsContainer;
    }

}
