package easy.co.il.easy3;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that scales its drawing by a pinch factor and tracks one pointer for dragging.
 */
public class ScalableImageView extends AppCompatImageView {

    /**
     * Pinch scale applied in onDraw; 1 means unscaled, and ScaleListener keeps it between 0.1 and
     * 5.0.
     */
    private float mScaleFactor = 1.f;

    private ScaleGestureDetector mScaleDetector;

    private Context mContext;
    private String source;

    public ScalableImageView(Context context) {
        super(context);
        mContext = context;
        source = "http://photos.example/wp-content/uploads/2015/04/dudephone3.jpg";

        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        source = "http://photos.example/wp-content/uploads/2015/04/dudephone3.jpg";

        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    /**
     * -1 means no pointer is tracked; set on ACTION_DOWN and reset on up or cancel.
     */
    private int mActivePointerId = -1;

    public final String LOG_TAG = ScalableImageView.class.getSimpleName();

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Let the ScaleGestureDetector inspect all events.
        mScaleDetector.onTouchEvent(ev);

        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                Trace.i(LOG_TAG,"onTouchEvent - ACTION_DOWN:");

                final int pointerIndex = ev.getActionIndex();
                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);

                // Remember where we started (for dragging)
                mLastTouchX = x;
                mLastTouchY = y;
                // Save the ID of this pointer (for dragging)
                mActivePointerId = ev.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                Trace.i(LOG_TAG,"onTouchEvent - ACTION_MOVE:");

                // Find the index of the active pointer and fetch its position
                final int pointerIndex = ev.findPointerIndex(mActivePointerId);

                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);


                    // Calculate the distance moved
                    final float dx = x - mLastTouchX;
                    final float dy = y - mLastTouchY;

                    mPosX += dx;
                    mPosY += dy;

                    // Request a redraw after the drag offset changes.
                    invalidate();

                // Remember this touch position for the next move event
                mLastTouchX = x;
                mLastTouchY = y;

                break;
            }

            case MotionEvent.ACTION_UP: {
                Trace.i(LOG_TAG,"onTouchEvent - ACTION_UP:");

                mActivePointerId = -1;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                Trace.i(LOG_TAG,"onTouchEvent - ACTION_CANCEL:");

                mActivePointerId = -1;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                Trace.i(LOG_TAG,"onTouchEvent - ACTION_POINTER_UP:");

                final int pointerIndex = ev.getActionIndex();
                final int pointerId = ev.getPointerId(pointerIndex);

                if (pointerId == mActivePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mLastTouchX = ev.getX(newPointerIndex);
                    mLastTouchY = ev.getY(newPointerIndex);
                    mActivePointerId = ev.getPointerId(newPointerIndex);
                }
                break;
            }
        }

        // Always true, so this view keeps receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    private float mPosX, mPosY, mLastTouchX, mLastTouchY;
    @Override
    public void onDraw(Canvas canvas) {
        // save and restore bracket the drag offset and the scale so they do not carry over into
        // later drawing on this canvas.
        canvas.save();

        canvas.translate(mPosX, mPosY);
        canvas.scale(mScaleFactor, mScaleFactor);

        super.onDraw(canvas);

        ImageUtils.getInstance(mContext).displayImage(source, this);

        canvas.restore();
    }

    private class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Factors multiply across events: 2.0 then 1.5 gives 3.0, and a product of 6.0 is
            // capped to 5.0 on the next line.
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 5.0f));

            // Redraw so onDraw applies the new factor.
            invalidate();
            return true;
        }
    }
}
