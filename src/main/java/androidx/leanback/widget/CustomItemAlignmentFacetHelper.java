/*
 * Works out the pixel offset at which an item view is aligned in a grid, from an alignment
 * definition and an axis. The target is the child with the definition's view id, or the item
 * itself when there is none. The fixed offset, any padding and any percentage of the target's size
 * are summed in the target's coordinates, then mapped into the item's coordinates minus the layout
 * insets. A single static Rect is shared by all calls, so calls have to come from one thread.
 */
package androidx.leanback.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CustomItemAlignmentFacetHelper {
    /**
     * Scratch rect for the coordinate mapping; only the active axis's field is set before each
     * mapping, and the other fields keep values from earlier calls.
     */
    private static Rect tmpRect = new Rect();

    // Orientation 0 aligns along the width, anything else along the height.
    static int computeItemAlignment(View itemView, ItemAlignmentFacet.ItemAlignmentDef alignDef, int orientation) {
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams)itemView.getLayoutParams();
        View alignView;
        // An id of 0, or an id that is not found under the item, falls back to the item view
        // itself.
        if (alignDef.mViewId == 0 || (alignView = itemView.findViewById(alignDef.mViewId)) == null) {
            alignView = itemView;
        }

        int offset = alignDef.mOffset;
        if (orientation == 0) {
            // A non-negative offset counts from the start edge, so the start padding is added; a
            // negative offset counts back from the end edge, so the end padding is subtracted.
            if (alignDef.mOffset >= 0) {
                if (alignDef.mOffsetWithPadding) {
                    offset += alignView.getPaddingLeft();
                }
            } else if (alignDef.mOffsetWithPadding) {
                offset -= alignView.getPaddingRight();
            }

            if (alignDef.mOffsetPercent != -1.0F) {
                // The axis argument is reused here to hold the size. For the item itself the
                // insets are excluded: width 200, insets 10 and 10, percent 50 and offset 18 give
                // 18 + 180 * 50 / 100 = 108.
                orientation = alignView == itemView ? alignView.getWidth() - layoutParams.mLeftInset - layoutParams.mRightInset : alignView.getWidth();
                offset = (int)((float)offset + (float)orientation * alignDef.mOffsetPercent / 100.0F);
            }

            if (itemView != alignView) {
                tmpRect.left = offset;
                ((ViewGroup)itemView).offsetDescendantRectToMyCoords(alignView, tmpRect);
                offset = tmpRect.left - layoutParams.mLeftInset;
            }
        } else {
            if (alignDef.mOffset >= 0) {
                if (alignDef.mOffsetWithPadding) {
                    offset += alignView.getPaddingTop();
                }
            } else if (alignDef.mOffsetWithPadding) {
                offset -= alignView.getPaddingBottom();
            }

            if (alignDef.mOffsetPercent != -1.0F) {
                orientation = alignView == itemView ? alignView.getHeight() - layoutParams.mTopInset - layoutParams.mBottomInset : alignView.getHeight();
                offset = (int)((float)offset + (float)orientation * alignDef.mOffsetPercent / 100.0F);
            }

            if (itemView != alignView) {
                tmpRect.top = offset;
                ((ViewGroup)itemView).offsetDescendantRectToMyCoords(alignView, tmpRect);
                offset = tmpRect.top - layoutParams.mTopInset;
            }

            // Baseline alignment is only applied on the vertical axis. The font's top metric is
            // negative, so negating it moves the offset down from the view's top to the text
            // baseline.
            if (alignView instanceof TextView && alignDef.isAlignedToTextViewBaseLine()) {
                offset += -((TextView)alignView).getPaint().getFontMetricsInt().top;
            }
        }

        return offset;
    }
}
