/*
 * Draws a thin line in the theme's primary color over each visible row of a RecyclerView except
 * the last visible one, running down from just below the row's top to slightly past its bottom. It
 * adds no spacing between rows, so the lines are drawn over the existing layout.
 */
package easy.co.il.easy3.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.MaterialColors;

import easy.co.il.easy3.R;
import app.ui.AppTools;

public class ProfileItemDecorator extends RecyclerView.ItemDecoration {

	private final Context context;

	public ProfileItemDecorator(Context ctx) {
		this.context = ctx;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// No extra offsets are added, so the rows stay where the layout places them.
		super.getItemOffsets(outRect, view, parent, state);

	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);


		// Start and end x are the same, so each line is vertical, 31 dp in from the right edge.
		int startWidth = parent.getWidth() - AppTools.dpToPx( context.getResources(), 31 );
		int endWidth = parent.getWidth() - AppTools.dpToPx( context.getResources(), 31 );

		int childCount = parent.getChildCount();

		// Stopping at childCount - 1 skips the last visible child; with zero or one child nothing
		// is drawn.
		for (int i = 0; i < childCount - 1; i++ ) {


			View child = parent.getChildAt( i );

			// At density 2, a child with top 100 px, bottom 300 px and top padding 16 px gets a
			// line from y 212 to y 308.
			int startHeight = child.getTop() + AppTools.dpToPx( context.getResources(), 56 );
			int endHeight = child.getBottom() + ( child.getPaddingTop() / 2 );

			// Paint this thing
			Paint paint = new Paint();


			// Gray is used when the theme does not define colorPrimary.
			int color = MaterialColors.getColor( context, R.attr.colorPrimary, Color.GRAY );

			paint.setColor( color );
			paint.setStyle( Paint.Style.STROKE );
			paint.setStrokeWidth( AppTools.dpToPx(context.getResources(),1));

			paint.setAntiAlias(true);


			c.drawLine(startWidth, startHeight, endWidth, endHeight, paint);
		}

	}





}
