package easy.co.il.easy3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ProfileItemDecorator extends RecyclerView.ItemDecoration {
    private final String LOG_TAG = ProfileItemDecorator.class.getSimpleName();

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    private ProfileActivity activity;

    public ProfileItemDecorator(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        // left and right are equal, so each segment is vertical.
        int left = parent.getWidth() - AppTools.DpToPix(activity.getResources(), 31);


        int right = parent.getWidth() - AppTools.DpToPix(activity.getResources(), 31);
        // The loop stops before the last child, so the last visible item gets no line below it.
        // For example, three visible children give two segments.
        int count = parent.getChildCount();

        // Vertical connector line between consecutive items
        for (int i = 0; i < count - 1; i++) {
            View child = parent.getChildAt(i);
            // Each segment starts 56dp below the child's top and ends past its bottom by half the
            // child's top padding. For example, 10px padding ends the segment 5px below the child.
            int top = child.getTop() + AppTools.DpToPix(activity.getResources(), 56);

            int bottom = child.getBottom() + child.getPaddingTop() / 2;

            // A new Paint is built for each segment, with a 1dp anti-aliased stroke.
            Paint paint = new Paint();
            paint.setColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.show_chart_blue));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(AppTools.DpToPix(activity.getResources(), 1));
            paint.setAntiAlias(true);

            canvas.drawLine(left, top, right, bottom, paint);

        }
    }

}
