/*
 * Draws a thin vertical line near the right edge beside each visible RecyclerView child except the
 * last, in the theme's colorSecondaryVariant or gray. getItemOffsets only defers to the base, so
 * no extra space is reserved.
 */
package app.catalog.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppTools;
import easy.co.il.easy3.R;
import com.google.android.material.color.MaterialColors;

public class LineDividerDecoration extends RecyclerView.ItemDecoration {

    private final Context context;

    public LineDividerDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // x1 and x2 are equal, which makes each line vertical, 31dp in from the parent's right
        // edge.
        int x1 = parent.getWidth() - AppTools.dpToPx(context.getResources(), 31);
        int x2 = parent.getWidth() - AppTools.dpToPx(context.getResources(), 31);
        int count = parent.getChildCount();

        for (int index = 0; index < count - 1; index++) {
            View view = parent.getChildAt(index);
            // Each line runs from 56dp below the child's top down to its bottom plus half its top
            // padding. A child spanning 0 to 300px with 20px top padding ends at 310px.
            int y1 = view.getTop() + AppTools.dpToPx(context.getResources(), 56);
            int y2 = view.getBottom() +view.getPaddingTop()/2;
            Paint paint = new Paint();

            paint.setColor(MaterialColors.getColor(context, R.attr.colorSecondaryVariant, Color.GRAY));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(AppTools.dpToPx(context.getResources(), 1));
            paint.setAntiAlias(true);

            c.drawLine(x1, y1, x2, y2, paint);
        }
    }
}
