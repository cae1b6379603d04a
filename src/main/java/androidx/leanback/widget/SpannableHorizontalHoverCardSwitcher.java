/*
 * Adds each hover card view from the PresenterSwitcher base to the parent group and positions it
 * by setting its left margin. The margin comes from startX, maxX and the parent's padding, so both
 * fields must be set before a view is selected.
 */
package androidx.leanback.widget;

import android.graphics.Rect;
import androidx.core.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

public class SpannableHorizontalHoverCardSwitcher extends PresenterSwitcher {
    Rect bounds = new Rect();
    int[] location = new int[2];
    int maxX;
    int startX;

    @Override
    protected final void insertView(View view) {
        getParentViewGroup().addView(view);
    }

    @Override
    protected final void onViewSelected(View view) {

        int rightEdge = getParentViewGroup().getWidth() - getParentViewGroup().getPaddingRight();
        int leftEdge = getParentViewGroup().getPaddingLeft();
        view.measure(0, 0);

        ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        boolean rtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;

        // Example in left-to-right layout: with parent width 1000 and right padding 40, the edge
        // is 960. A 300-wide card at startX 800 would overflow, so it is placed at 660.
        if (!rtl && this.startX + view.getMeasuredWidth() > rightEdge) {
            lp.leftMargin = rightEdge - view.getMeasuredWidth();
        }
        else if (rtl && this.startX < leftEdge) {
            lp.leftMargin = leftEdge;
        }
        else if (rtl) {
            lp.leftMargin = this.maxX - view.getMeasuredWidth();
        }
        else {
            lp.leftMargin = this.startX;
        }

        view.requestLayout();
    }
}
