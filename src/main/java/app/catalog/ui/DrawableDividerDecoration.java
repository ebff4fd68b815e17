/*
 * Draws a drawable divider between RecyclerView items. getItemOffsets reserves the divider's
 * height above each item except adapter position 0, and onDraw paints the drawable across the full
 * width below each visible child.
 */
package app.catalog.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DrawableDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public DrawableDividerDecoration(Drawable drawable) {
        divider = drawable;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // When the view is the first item, no space is reserved above it; every other item gets the
        // divider's intrinsic height on top.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }

        outRect.top = divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int x1 = 0;
        int x2 = parent.getWidth();

        int count = parent.getChildCount();

        // Stops before the last visible child, so no divider is drawn under it.
        for (int index = 0; index < count - 1; index++) {
            View view = parent.getChildAt(index);

            if (index != count - 1) {

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

                // The divider starts below the child's bottom margin and spans its intrinsic
                // height. For example, a bottom at 200px, a margin of 8px and a height of 2px give
                // bounds from 208 to 210.
                int bottom = view.getBottom() + params.bottomMargin;
                int top = bottom + divider.getIntrinsicHeight();

                divider.setBounds(x1, bottom, x2, top);
                divider.draw(c);
            }
        }
    }
}
