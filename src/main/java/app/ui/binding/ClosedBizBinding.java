/*
 * Gives typed access to the container, message and close views of the belrodor_closed_biz layout
 * without data binding. inflate builds the layout and passes its root to bind, which finds each
 * view by id once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import easy.co.il.easy3.R;

/**
 * View binding for layout/belrodor_closed_biz: the closed-business notice.
 */
public final class ClosedBizBinding {
  @NonNull
  private final View root;

  @NonNull
  public final LinearLayout closedBizContainer;

  @NonNull
  public final TextView closedBizMessage;

  @NonNull
  public final TextView closeBiz;

  private ClosedBizBinding(@NonNull View root, @NonNull LinearLayout closedBizContainer, @NonNull TextView closedBizMessage, @NonNull TextView closeBiz) {
    this.root = root;
    this.closedBizContainer = closedBizContainer;
    this.closedBizMessage = closedBizMessage;
    this.closeBiz = closeBiz;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ClosedBizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true and parent is not null, inflate returns the parent, so bind then
    // searches from the parent's tree.
    return bind(inflater.inflate(R.layout.belrodor_closed_biz, parent, attachToParent));
  }

  @NonNull
  public static ClosedBizBinding bind(@NonNull View rootView) {
    // findViewById gives null for an id that is not in the tree, so the NonNull fields hold only
    // when all three ids are present.
    return new ClosedBizBinding(rootView,
        (LinearLayout) rootView.findViewById(R.id.closed_biz_container),
        (TextView) rootView.findViewById(R.id.closed_biz_message),
        (TextView) rootView.findViewById(R.id.close_biz));
  }
}
