package androidx.leanback.widget;

import android.os.Bundle;
import android.view.ViewGroup;

/**
 * The row of a films-and-channels block: the channel video card first, then the films. The first
 * card spans the row's first spanCount items: with more than one the row is a two-row grid, and
 * the empty cards that follow the video card fill the second row under it. The configuration
 * (keys in CustomGridLayoutManager) gives the first card's size and the padding under the row.
 */
public class SpannableListRowPresenter extends ListRowPresenter {
    private Bundle configuration = new Bundle();

    public SpannableListRowPresenter(int focusZoomFactor) {
        super(focusZoomFactor);
    }

    public final void setSpanCount(int spanCount) {
        setNumRows(spanCount > 1 ? 2 : 1);
    }

    public final void setConfiguration(Bundle configuration) {
        this.configuration = configuration;
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        ListRowPresenter.ViewHolder rowViewHolder = (ListRowPresenter.ViewHolder) holder;
        HorizontalGridView gridView = rowViewHolder.getGridView();
        gridView.setPadding(gridView.getPaddingLeft(), gridView.getPaddingTop(), gridView.getPaddingRight(),
                configuration.getInt(CustomGridLayoutManager.KEY_BOTTOM_PADDING, gridView.getPaddingBottom()));
        rowViewHolder.getBridgeAdapter().setAdapterListener(new ItemBridgeAdapter.AdapterListener() {
            @Override
            public void onBind(ItemBridgeAdapter.ViewHolder viewHolder) {
                if (viewHolder.getAdapterPosition() == 0) {
                    ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
                    lp.width = configuration.getInt(CustomGridLayoutManager.KEY_ITEM_WIDTH, lp.width);
                    lp.height = configuration.getInt(CustomGridLayoutManager.KEY_CHANNEL_HEIGHT, lp.height);
                    viewHolder.itemView.setLayoutParams(lp);
                }
            }
        });
    }
}
