/*
 * onMeasure measures every visible child with its margins, then runs arrange without placing
 * anything to learn the size the rows need. onLayout runs the same arrange with the final width
 * and places the children. Because both use one walk, the measured size and the placement follow
 * the same wrapping rule. GONE children are skipped in both passes.
 */
package com.allelio.shareem.customer.vn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when the next one does not fit.
 * Children's margins are honoured.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width means no limit, so all children end up on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Children are measured against this view's own specs with no width used yet, so
                // each child may take up to the full width.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        int[] size = arrange(maxWidth, false);
        // resolveSize keeps the content size under AT_MOST, up to the limit, and uses the given
        // size under EXACTLY.
        setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Walks with the width actually given, which can differ from the one measured.
        arrange(r - l, true);
    }

    /**
     * Walks the measured children row by row within maxWidth, placing them when layout is true;
     * returns the used width and height, padding included.
     */
    private int[] arrange(int maxWidth, boolean layout) {
        // The row limit is the inner right edge. MAX_VALUE is kept as it is and marks a row with
        // no limit.
        int right = maxWidth == Integer.MAX_VALUE ? maxWidth : maxWidth - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only when the row already holds a child, so a child wider than the row still
            // gets a row of its own. Example: width 300, no padding, children 120 wide. x goes 0,
            // then 120, then 240 + 120 > 300 moves the third to x 0 on the next row, and the width
            // used is 240.
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            if (layout) {
                // Margins shift the child inside its slot, whose width already includes them.
                int left = x + lp.leftMargin;
                int top = y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
            // x is the right edge of the row so far, left padding included, which is why only the
            // right padding is added on return.
            usedWidth = Math.max(usedWidth, x);
        }
        // With no visible child this is just the padding.
        return new int[]{usedWidth + getPaddingRight(), y + lineHeight + getPaddingBottom()};
    }

    /**
     * These overrides give every child MarginLayoutParams, which the cast in arrange needs.
     * checkLayoutParams rejects other types, and ViewGroup converts them through
     * generateLayoutParams(p).
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
