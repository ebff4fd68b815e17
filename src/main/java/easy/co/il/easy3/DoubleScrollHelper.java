/*
 * Snaps a scroll view holding two stacked header views and a list to one of three scroll offsets,
 * and lets the list drag the scroll view while the header is still below its top. The constructor
 * attaches a listener to the scroll view that passes each event to a gesture detector; a fling
 * moves one step through the states, and a release without a fling snaps by how far the headers
 * show. Both listeners share mPreviousY, the last raw Y, and scrollState, the last chosen snap
 * target, which setMainView's list and the scrolling methods read.
 */
package easy.co.il.easy3;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppTools;
import easy.co.il.easy3.utils.Trace;

public class DoubleScrollHelper implements View.OnTouchListener, GestureDetector.OnGestureListener
{
    private static final String LOG_TAG = DoubleScrollHelper.class.getSimpleName();
    /**
     * Gets every scroll-view event first; its callbacks are the methods of this class, so only
     * onFling acts.
     */
    private GestureDetectorCompat mDetector;

    /**
     * Each state maps to a scrollY: TOP_TRANSPARENT is 0, HEADER_TOP is the height of
     * headerTopTransparent, HEADER adds the height of headerTop.
     */
    public enum Scrollstate {HEADER, HEADER_TOP, TOP_TRANSPARENT}

    /**
     * Raw screen Y of the last event seen by either listener; it is reset to 0 when a gesture
     * ends.
     */
    float mPreviousY = 0;
    int paddPx = 0;

    /**
     * Records the last requested target, not the live offset; it starts as HEADER_TOP though the
     * constructor scrolls nothing.
     */
    Scrollstate scrollState = Scrollstate.HEADER_TOP;

    NestedScrollView parentScrollView;
    View header, headerTop, headerTopTransparent;
    private View mainView;

    public DoubleScrollHelper(Context context, NestedScrollView parentScrollView, View header, View headerTop, View headerTopTransparent)
    {
        this.mDetector = new GestureDetectorCompat(context, this);
        this.parentScrollView = parentScrollView;
        this.header = header;
        this.headerTop = headerTop;
        this.headerTopTransparent = headerTopTransparent;

        this.parentScrollView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                // The detector returns true only when onFling fired, so a fling's ACTION_UP is
                // consumed here and handleUp does not override the fling's snap.
                if (mDetector.onTouchEvent(event))
                {
                    return true;
                }
                Trace.i(LOG_TAG, "parentScrollView onTouch");
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    handleUp(event);
                }
                mPreviousY = event.getRawY();
                return false;
            }
        });

        // 50 dp in pixels, the distance headerTop must sit below the scroll view's top before
        // handleUp treats the release as showing the top area.
        paddPx = AppTools.dpToPx(context.getResources(), 50);
    }

    /**
     * Listener for a view that registers this helper; only ACTION_MOVE can return true and so
     * consume the event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            mPreviousY = event.getRawY();
        }
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // Release on this view snaps only between HEADER and HEADER_TOP, never to the top.
            handleUpInner(event);
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            return handleListScroll(event, view);
        }


        return false;
    }

    private boolean handleListScroll(MotionEvent event, View view)
    {
        if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            float currentY = event.getRawY();
            // Positive dy means the finger moved up since the last event, for example 400 to 370
            // gives dy = 30.
            float dy = mPreviousY - currentY;

            Trace.i("handleScroll", "mPreviousY=" + mPreviousY);
            Trace.i("handleScroll", "dy=" + dy);
            Trace.i("handleScroll", "isListScrollTop=" + isListScrollTop());

            mPreviousY = currentY;
            // Finger moving down or still: the list keeps the event unless it is already at its
            // first item.
            if (dy <= 0)
            {
                if (isListScrollTop())
                {
                    // the list is at its top: stop its own scrolling and consume the event
                    stopNestedScrolling(view);
                    return true;
                }
                else
                {
                    return false;
                }
            }

            // Header's offset below the scroll view's visible top; a positive value means the
            // headers above it still show.
            float top = getRelativeTop(header);
            if (top > 0 && dy > 0 && parentScrollView != null)
            {
                // The cast applies to the min before integer division, so top = 120 and dy = 31.7
                // give (int) 31.7 = 31, then 15 pixels.
                int scrollYto = (int) (Math.min(top, dy)) / 2;
                // Returning false afterwards lets the same move also scroll the list.
                parentScrollView.smoothScrollBy(0, scrollYto);
            }
        }
        return false;
    }

    private void stopNestedScrolling(View view)
    {
        // Stops the parent from taking over this gesture while the list stays still.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        if (view instanceof RecyclerView)
        {
            RecyclerView rv = (RecyclerView) view;
            rv.stopNestedScroll();
            rv.stopScroll();
        }
    }

    private float getRelativeTop(View myView)
    {
        return getRelativeTop(parentScrollView, myView);
    }

    public static float getRelativeTop(View view, View myView)
    {
        Rect myViewRect = new Rect();
        myView.getGlobalVisibleRect(myViewRect);
        float myViewTop = myViewRect.top;
        Rect viewRect = new Rect();
        view.getGlobalVisibleRect(viewRect);
        float viewTop = viewRect.top;
        // Measured on visible rectangles, so the result is the gap between visible tops in screen
        // coordinates.
        return myViewTop - viewTop;
    }

    public void handleUpInner(MotionEvent event)
    {
        // With headerTop 100 px high the threshold is 80: a header 90 px down snaps to HEADER_TOP,
        // 60 px down to HEADER.
        if (getRelativeTop(header) > headerTop.getHeight() * .8)
        {
            scrollToHeaderTop(true);
        }
        else
        {
            scrollToHeader(true);
        }
        mPreviousY = 0;
    }

    public void handleUp(MotionEvent event)
    {
        Trace.i(LOG_TAG, "handleUp,getRelativeTop(header)=" + getRelativeTop(header));
        Trace.i(LOG_TAG, "handleUp,parentScrollView.getHeight()=" + parentScrollView.getHeight());
        Trace.i(LOG_TAG, "handleUp,parentScrollView.getHeight()/2=" + parentScrollView.getHeight() / 2);
        Trace.i(LOG_TAG, "handleUp,getRelativeTop(headerTop)=" + getRelativeTop(headerTop));
        Trace.i(LOG_TAG, "handleUp,scrollState=" + scrollState);
        // With paddPx 100 and headerTop 150 px down, state HEADER_TOP goes to the top and any
        // other state goes to HEADER_TOP.
        if (getRelativeTop(headerTop) > paddPx)
        {
            if (scrollState == Scrollstate.HEADER_TOP)
            {
                scrollToTop(true);
            }
            else
            {
                scrollToHeaderTop(true);
            }
        }
        else
        {
            handleUpInner(event);
        }
        mPreviousY = 0;
    }

    public void scrollToTop(boolean anim)
    {
        Trace.i(LOG_TAG, "scrollToTop, anim=" + anim);
        if (anim)
        {
            smoothScrollY(parentScrollView, 0);
        }
        else
        {
            // Without animation the jump is posted, so it runs later on the UI thread.
            parentScrollView.post(new Runnable()
            {
                @Override
                public void run()
                {
                    parentScrollView.scrollTo(parentScrollView.getScrollX(), 0);
                }
            });
        }
        // State changes at once, before the animation or posted jump finishes.
        scrollState = Scrollstate.TOP_TRANSPARENT;
    }

    public void scrollToHeaderTop(boolean anim)
    {
        Trace.i(LOG_TAG, "scrollToHeaderTop, anim=" + anim);
        Trace.i(LOG_TAG, "scrollToHeaderTop, headerTopTransparent.getHeight()=" + headerTopTransparent.getHeight());
        if (anim)
        {
            smoothScrollY(parentScrollView, headerTopTransparent.getHeight());
        }
        else
        {
            parentScrollView.post(new Runnable()
            {
                @Override
                public void run()
                {
                    parentScrollView.scrollTo(parentScrollView.getScrollX(), headerTopTransparent.getHeight());
                }
            });
        }
        scrollState = Scrollstate.HEADER_TOP;
    }

    public void scrollToHeader(boolean anim)
    {
        Trace.i(LOG_TAG, "scrollToHeader, anim=" + anim);
        if (anim)
        {
            smoothScrollY(parentScrollView, headerTopTransparent.getHeight() + headerTop.getHeight());
        }
        else
        {
            parentScrollView.post(new Runnable()
            {
                @Override
                public void run()
                {
                    parentScrollView.scrollTo(parentScrollView.getScrollX(), headerTopTransparent.getHeight() + headerTop.getHeight());
                }
            });

        }
        scrollState = Scrollstate.HEADER;
    }

    // animate scrollY
    static void smoothScrollY(final View scroller, final int aim)
    {
        // Animates the View's scrollY property to the target over 200 ms.
        ObjectAnimator animator = ObjectAnimator.ofInt(scroller, "scrollY", aim);
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationEnd(Animator animator)
            {
                // Android calls onAnimationEnd after a cancel too, so the view ends exactly on aim
                // either way.
                scroller.scrollTo(scroller.getScrollX(), aim);
            }

            @Override
            public void onAnimationCancel(Animator animator)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {
            }

            @Override
            public void onAnimationStart(Animator animator)
            {
            }
        });
        animator.start();
    }

    @Override
    public boolean onDown(MotionEvent motionEvent)
    {
        // The detector still tracks the gesture when this returns false, so flings are still
        // reported.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent)
    {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent)
    {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1)
    {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent)
    {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX, float velocityY)
    {
        Trace.i(LOG_TAG, "onFling,velocityY=" + velocityY);
        handleFling(velocityY);
        // This true is what the scroll view's listener returns, consuming the event.
        return true;
    }

    private void handleFling(float velocityY)
    {
        Trace.i(LOG_TAG, "handleFling,velocityY=" + velocityY);
        Trace.i(LOG_TAG, "handleFling,scrollState=" + scrollState);
        // Negative velocity is an upward fling: HEADER_TOP or HEADER go to HEADER, TOP_TRANSPARENT
        // to HEADER_TOP; a downward fling goes from HEADER to HEADER_TOP and from the others to
        // the top.
        if (velocityY < 0)
        {
            if (scrollState == Scrollstate.HEADER_TOP || scrollState == Scrollstate.HEADER)
            {
                scrollToHeader(true);
            }
            else
            {
                scrollToHeaderTop(true);
            }
        }
        else
        {
            if (scrollState == Scrollstate.HEADER)
            {
                scrollToHeaderTop(true);
            }
            else
            {
                scrollToTop(true);
            }
        }
    }

    /**
     * Until a list is set, isListScrollTop always returns false, so downward moves are never
     * stopped.
     */
    public void setMainView(RecyclerView mainView)
    {
        this.mainView = mainView;
    }


    private boolean isListScrollTop()
    {
        View view = mainView;
        if (view == null || !(view instanceof RecyclerView))
        {
            return false;
        }
        // The list must use a LinearLayoutManager for this cast to hold.
        LinearLayoutManager llm = (LinearLayoutManager) ((RecyclerView) view).getLayoutManager();
        Trace.i(LOG_TAG, "isListScrollTop,findFirstVisibleItemPosition=" + llm.findFirstVisibleItemPosition());
        // No view found for the first visible position, for instance when the list has no laid-out
        // children, counts as being at the top.
        if (llm.findViewByPosition(llm.findFirstVisibleItemPosition()) == null)
            return true;

        // At the top only when item 0 is first visible and its top edge is exactly at 0.
        if (llm.findViewByPosition(llm.findFirstVisibleItemPosition()).getTop() == 0
                && llm.findFirstVisibleItemPosition() == 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Steps through the states with animation: HEADER to HEADER_TOP, HEADER_TOP to the top, and
     * the top back to HEADER_TOP.
     */
    public void changeState()
    {
        Trace.i(LOG_TAG, "changeState,current=" + scrollState);
        switch (scrollState)
        {
            case HEADER:
                scrollToHeaderTop(true);
                break;
            case HEADER_TOP:
                scrollToTop(true);
                break;
            case TOP_TRANSPARENT:
                scrollToHeaderTop(true);
                break;
        }
    }

    /**
     * Re-applies the offset of the current state without animation, for example after the layout
     * has changed.
     */
    public void resetState()
    {
        switch (scrollState)
        {
            case HEADER:
                scrollToHeader(false);
                break;
            case HEADER_TOP:
                scrollToHeaderTop(false);
                break;
            case TOP_TRANSPARENT:
                scrollToTop(false);
                break;
        }
    }
}
