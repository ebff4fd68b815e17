/*
 * Makes a flow layout that limits its children to a number of rows. Once the limit is reached, it
 * appends a supplied expand view and hides every child in later rows. setUp must run first: it
 * creates the helper, registers it as a pre-draw listener and measures the button. Before each
 * draw, the helper reads child positions from the last layout to count rows. expandButtonExists
 * doubles as the collapsed state and stops any further counting. expand() undoes all of this.
 */
package easy.co.il.easy3.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import org.apmem.tools.layouts.FlowLayout;

public class ExpandableFlowLayout extends FlowLayout {

    private static String tag = ExpandableFlowLayout.class.getSimpleName();

    View expandButton;

    /**
     * 0 means no limit, and in that case the pre-draw pass does nothing.
     */
    private int max_lines = 0;
    /**
     * Used to decide whether the child just before the button must also be hidden.
     */
    private int expandButtonWidth;
    private FlowLayoutHelper layoutHelper;
    public static final int LINES_LIMIT = 2;
    boolean expandButtonExists = false;

    public ExpandableFlowLayout(Context context) {
        super(context);
    }

    public ExpandableFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUp(View expandButton) {
        this.expandButton = expandButton;
        layoutHelper = new FlowLayoutHelper();
        getViewTreeObserver().addOnPreDrawListener(layoutHelper);

        // UNSPECIFIED in both directions gives the button its natural size, whatever the parent
        // allows.
        this.expandButton.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        expandButtonWidth = this.expandButton.getMeasuredWidth();

        // Applies the limit at once. The registered listener applies it again before later draws,
        // until the button has been added.
        collapse(LINES_LIMIT);
    }

    private void collapse(int lines_limit) {
        max_lines = lines_limit;
        layoutHelper.onPreDraw();
    }

    /**
     * Precondition: setUp has run, since layoutHelper is created there. After an expand, the next
     * pre-draw pass hides rows again.
     */
    public void collapse() {
        collapse(LINES_LIMIT);
    }

    /**
     * Makes every child visible again, including those hidden by the pre-draw pass, and removes
     * the button. The listener stays registered but is idle while max_lines is 0.
     */
    public void expand() {
        max_lines = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            child.setVisibility(View.VISIBLE);
            child.requestLayout();
        }
        removeView(expandButton);
        expandButtonExists = false;
        requestLayout();
    }

    public boolean isExpanded() {
        return !isCollapsed();
    }

    /**
     * Collapsed means the expand button is currently a child of this layout.
     */
    public boolean isCollapsed() {
        return expandButtonExists;
    }

    class FlowLayoutHelper implements ViewTreeObserver.OnPreDrawListener, View.OnClickListener {
        @Override
        public boolean onPreDraw() {
            // Once the button is added, the whole pass is skipped, so hidden children stay hidden
            // until expand().
            if (max_lines > 0 && (!expandButtonExists)) {

                // right holds the previous child's right edge. It starts as the layout's own
                // right, and in LTR the i > 0 check stops the first child from counting as a wrap.
                int right = ExpandableFlowLayout.this.getRight();
                int row_count = 0;

                for (int i = 0; i < ExpandableFlowLayout.this.getChildCount(); i++) {
                    View child = ExpandableFlowLayout.this.getChildAt(i);
                    int child_right = child.getRight();

                    // a child that has wrapped to a new row: in RTL it reaches past the previous
                    // right edge, in LTR it starts left of it
                    if (ExpandableFlowLayout.this.getLayoutDirection() == LAYOUT_DIRECTION_RTL
                            ? child_right > right : i > 0 && child.getLeft() < right)
                        row_count++;

                    // Example with max_lines 2 and children A B | C D | E: C wraps (row 1), D
                    // stays on that row, and E wraps (row 2). The button is then appended after
                    // the last child and E is hidden. Because the child count grows, the loop also
                    // visits the button itself.
                    if (!expandButtonExists && (row_count == max_lines)) {
                        ExpandableFlowLayout.this.addView(expandButton);
                        expandButtonExists = true;

                        // Hides the child before the wrapping one when its left offset, minus both
                        // horizontal paddings, is less than the button width plus that child's
                        // horizontal margins. For example, 120-10-10 = 100 against 80+8+8 = 96
                        // keeps it visible. Every child must carry MarginLayoutParams.
                        if (i>1) {
                            View elderChild = ExpandableFlowLayout.this.getChildAt(i-1);
                            MarginLayoutParams elderChildDisplayParams = (MarginLayoutParams) elderChild.getLayoutParams();
                            if (elderChild.getLeft()
                                    -ExpandableFlowLayout.this.getPaddingLeft()
                                    -ExpandableFlowLayout.this.getPaddingRight()
                                    < expandButtonWidth
                                            +elderChildDisplayParams.leftMargin
                                            +elderChildDisplayParams.rightMargin) {
                                elderChild.setVisibility(GONE);
                            }

                        }
                    }

                    // Every visible child in the limit row or later is hidden, including the one
                    // that reached the limit. The button is the only exception.
                    if ((child != expandButton) &&
                            (child.getVisibility() == VISIBLE) &&
                            (row_count >= max_lines)) {
                        child.setVisibility(GONE);
                    }
                    // Moves the comparison edge forward to this child.
                    right = child_right;
                }
            }
            // Returning true lets the draw go ahead.
            return true;
        }

        @Override
        public void onClick(View v) {
            ExpandableFlowLayout.this.expand();
        }

    }


}
