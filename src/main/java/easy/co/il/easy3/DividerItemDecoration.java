/*
 * Draws a drawable as a horizontal divider between RecyclerView rows and reserves matching space
 * above every row except the first.
 */
package easy.co.il.easy3;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    /**
     * Package-private constructor; the drawable's intrinsic height sets both the gap and the
     * divider thickness.
     */
    DividerItemDecoration(Drawable d){
        mDivider = d;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The first adapter position gets no offset, so no gap appears above the top row.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        // Each later row is pushed down by the divider height, which leaves room for the divider
        // drawn below the row before it.
        outRect.top = mDivider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        // draw divider between list items
        for (int i = 0; i < childCount - 1; i++) {
            if (i == childCount - 1) {
                // do not draw divider to the last item
                break;
            }
            View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // With bottom 200, margin 0 and height 2, the divider fills y 200 to 202 across the
            // full parent width, matching the next row's top offset.
            int top = child.getBottom() + params.bottomMargin;
            int bottomMargin = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(0, top, parent.getWidth(), bottomMargin);
            mDivider.draw(c);
        }
    }
}
