/*
 * A list-row presenter that can single out one item by adapter position. While a child align
 * offset is set, the item at that position keeps its overlay color when the row's select level
 * changes. Rows whose focus handler was wrapped through attachFocusHandler also ignore focus
 * highlight changes during that time. setChildAlignOffset and clearAlignment update the flag and
 * the position together, and both the dimming loop and the installed FocusHandler read those
 * fields. The presenter can also turn off window alignment for rows it creates, and it reports
 * that it does not use Z ordering.
 */
package androidx.leanback.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CustomListRowPresenter extends DefaultListRowPresenter {
    /**
     * Set and cleared together with childAlignOffset; FocusHandler reads it on every focus change.
     */
    private boolean alignmentSet;
    private boolean alignWindowOffset = true;
    /**
     * Adapter position skipped by the dimming loop; -1 when no item is singled out.
     */
    private int childAlignOffset = -1;

    public CustomListRowPresenter() {
        // Goes through the private constructor, so the superclass is built by its no-argument
        // constructor rather than with a zoom factor.
        this((byte)0);
    }

    private CustomListRowPresenter(byte unused) {
        this.alignWindowOffset = true;
    }

    public CustomListRowPresenter(int focusZoomFactor) {
        this(focusZoomFactor, true);
    }

    public CustomListRowPresenter(int focusZoomFactor, boolean alignWindowOffset) {
        super(focusZoomFactor);
        this.alignWindowOffset = alignWindowOffset;
    }

    public final void setChildAlignOffset(int offset) {
        this.alignmentSet = true;
        this.childAlignOffset = offset;
    }

    public final void clearAlignment() {
        this.alignmentSet = false;
        this.childAlignOffset = -1;
    }

    /**
     * Replaces the row's focus highlight handler with a wrapper around the current one; calling it
     * again on the same row adds another layer of wrapping.
     */
    public final void attachFocusHandler(ListRowPresenter.ViewHolder holder) {
        FocusHandler.install(this, (ListRowPresenter.ViewHolder)getRowViewHolder((Presenter.ViewHolder)holder));
    }

    /**
     * Only read in createRowViewHolder, so a change affects rows created afterwards, not existing
     * ones.
     */
    public final void setAlignWindowOffset(boolean alignWindowOffset) {
        this.alignWindowOffset = alignWindowOffset;
    }

    @Override
    public final boolean isUsingZOrder(Context context) {
        return false;
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        RowPresenter.ViewHolder holder = super.createRowViewHolder(parent);
        // With window alignment turned off, both the pixel offset and the percentage on the row's
        // grid are set to -1.
        if (!this.alignWindowOffset && holder instanceof ListRowPresenter.ViewHolder) {
            HorizontalGridView gridView = ((ListRowPresenter.ViewHolder)holder).mGridView;
            gridView.setWindowAlignmentOffset(-1);
            gridView.setWindowAlignmentOffsetPercent(-1.0F);
        }

        return holder;
    }

    @Override
    protected final void onSelectLevelChanged(RowPresenter.ViewHolder holder) {
        // Without a shadow overlay helper, no child is recolored.
        if (mShadowOverlayHelper != null) {
            ListRowPresenter.ViewHolder listHolder = (ListRowPresenter.ViewHolder)holder;
            // The dimmer level follows the row's select level, and the resulting paint color is
            // then applied to each visible child.
            listHolder.mColorDimmer.setActiveLevel(getRowViewHolder(holder).getSelectLevel());
            int color = listHolder.mColorDimmer.getPaint().getColor();
            int count = listHolder.mGridView.getChildCount();

            for(int i = 0; i < count; ++i) {
                View view = listHolder.mGridView.getChildAt(i);
                // The child at adapter position childAlignOffset is left
                // untouched and keep their previous color.
                if (listHolder.mGridView.getChildAdapterPosition(view) != this.childAlignOffset) {
                    mShadowOverlayHelper.setOverlayColor(view, color);
                }
            }

            // A grid with a faded left edge is redrawn after its children are recolored.
            if (listHolder.mGridView.getFadingLeftEdge()) {
                listHolder.mGridView.invalidate();
            }
        }

    }

    // Wraps the row's focus highlight and ignores focus changes while an alignment is set.
    static class FocusHandler implements FocusHighlightHandler {
        /**
         * The handler that was installed before the wrap; every call to onInitializeView and
         * unsuppressed focus changes are forwarded to it.
         */
        private FocusHighlightHandler delegate;
        private CustomListRowPresenter presenter;

        private FocusHandler(FocusHighlightHandler delegate, CustomListRowPresenter presenter) {
            this.delegate = delegate;
            this.presenter = presenter;
        }

        /**
         * Takes the item bridge adapter's current handler as the delegate and installs the wrapper
         * in its place.
         */
        static void install(CustomListRowPresenter presenter, ListRowPresenter.ViewHolder holder) {
            FocusHighlightHandler previous = holder.mItemBridgeAdapter.mFocusHighlight;
            holder.mItemBridgeAdapter.mFocusHighlight = new FocusHandler(previous, presenter);
        }

        @Override
        public final void onInitializeView(View view) {
            this.delegate.onInitializeView(view);
        }

        @Override
        public final void onItemFocused(View view, boolean hasFocus) {
            // The flag is read on every call, so setChildAlignOffset and clearAlignment affect
            // handlers already installed. onInitializeView is always forwarded.
            if (!((CustomListRowPresenter)this.presenter).alignmentSet) {
                this.delegate.onItemFocused(view, hasFocus);
            }

        }
    }
}
