package androidx.leanback.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CustomItemAlignmentFacetHelper {
    /**
     * Shared by every call. Only left or top is set before each use, so other fields keep values
     * from earlier calls.
     */
    private static Rect tmpRect = new Rect();

    // Orientation 0 aligns along the width, anything else along the height.
    static int computeItemAlignment(View itemView, ItemAlignmentFacet.ItemAlignmentDef alignDef, int orientation) {
        CustomGridLayoutManager.LayoutParams layoutParams = (CustomGridLayoutManager.LayoutParams)itemView.getLayoutParams();
        View alignView;
        // Falls back to the item itself when the id is 0 or no descendant has that id.
        if (alignDef.a == 0 || (alignView = itemView.findViewById(alignDef.a)) == null) {
            alignView = itemView;
        }

        int offset = alignDef.c;
        if (orientation == 0) {
            // A non-negative offset adds the leading padding, and a negative one subtracts the
            // trailing padding.
            if (alignDef.c >= 0) {
                if (alignDef.e) {
                    offset += alignView.getPaddingLeft();
                }
            } else if (alignDef.e) {
                offset -= alignView.getPaddingRight();
            }

            if (alignDef.d != -1.0F) {
                // The orientation parameter is reused here to hold the size. Insets are removed
                // only when aligning to the item itself: width 200 with insets 10 and 10 and d 50
                // adds 180 * 50 / 100 = 90.
                orientation = alignView == itemView ? alignView.getWidth() - layoutParams.leftInset - layoutParams.rightInset : alignView.getWidth();
                offset = (int)((float)offset + (float)orientation * alignDef.d / 100.0F);
            }

            if (itemView != alignView) {
                tmpRect.left = offset;
                ((ViewGroup)itemView).offsetDescendantRectToMyCoords(alignView, tmpRect);
                // Converts into item coordinates, then subtracts the left inset.
                offset = tmpRect.left - layoutParams.leftInset;
            }
        } else {
            if (alignDef.c >= 0) {
                if (alignDef.e) {
                    offset += alignView.getPaddingTop();
                }
            } else if (alignDef.e) {
                offset -= alignView.getPaddingBottom();
            }

            if (alignDef.d != -1.0F) {
                orientation = alignView == itemView ? alignView.getHeight() - layoutParams.topInset - layoutParams.bottomInset : alignView.getHeight();
                offset = (int)((float)offset + (float)orientation * alignDef.d / 100.0F);
            }

            if (itemView != alignView) {
                tmpRect.top = offset;
                ((ViewGroup)itemView).offsetDescendantRectToMyCoords(alignView, tmpRect);
                offset = tmpRect.top - layoutParams.topInset;
            }

            // Font metrics top is negative above the baseline, so negating it moves the offset
            // down. This only happens in the vertical branch.
            if (alignView instanceof TextView && alignDef.f) {
                offset += -((TextView)alignView).getPaint().getFontMetricsInt().top;
            }
        }

        return offset;
    }
}
