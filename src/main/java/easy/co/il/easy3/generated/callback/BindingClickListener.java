package easy.co.il.easy3.generated.callback;

import android.view.View;

/**
 * Click callback that the data-binding compiler would have generated, in the form the app.ui
 * bindings call it: each click goes to the handler with the id of the expression that set it.
 */
public final class BindingClickListener implements View.OnClickListener {
    private final BindingClickHandler handler;
    private final int sourceId;

    public BindingClickListener(BindingClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.handleClick(sourceId, view);
    }

    public interface BindingClickHandler {
        void handleClick(int sourceId, View view);
    }
}
