/*
 * Abstract holder for a card that contains a list. Subclasses locate the card and the RecyclerView
 * and pass them to this constructor, which stores them in public final fields for callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListSuggestionsBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final RecyclerView suggestionsList;

    protected CardListSuggestionsBinding(Object bindingComponent, @NonNull View root, int localFieldCount,
                                      @NonNull CardView cardView,
                                      @Nullable RecyclerView suggestionsList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.suggestionsList = suggestionsList;
    }

}
