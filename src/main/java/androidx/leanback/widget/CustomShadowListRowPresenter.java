/*
 * A list-row presenter that draws no default shadow and removes the horizontal spacing between
 * items. When the select level changes, a selected row's items get full alpha. An unselected row
 * is fully dimmed and its items get half alpha, but only when the overlay helper needs an overlay.
 * When a row is collapsed its grid is hidden, and when expanded it is shown again. The alpha and
 * the overlay color are applied per child through setShadowAlpha and applyChildShadow.
 */
package androidx.leanback.widget;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class CustomShadowListRowPresenter extends DefaultListRowPresenter {
    public CustomShadowListRowPresenter() {
        super(0);
    }

    private void setShadowAlpha(ListRowPresenter.ViewHolder holder, float alpha) {
        // The color is read once from the row's dimmer and used for all visible children.
        int color = holder.mColorDimmer.getPaint().getColor();

        for(int index = 0; index < holder.mGridView.getChildCount(); ++index) {
            this.applyChildShadow(holder, alpha, color, index);
        }

    }

    /**
     * Only a child that is a ViewGroup with at least one child gets the overlay color; the alpha
     * goes to its first child, not to the child itself. Other children are left unchanged.
     */
    private void applyChildShadow(ListRowPresenter.ViewHolder holder, float alpha, int color, int index) {
        View child = holder.mGridView.getChildAt(index);
        if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)child;
            View content;
            if ((content = group.getChildAt(0)) != null) {
                mShadowOverlayHelper.setOverlayColor(child, color);
                content.setAlpha(alpha);
            }
        }

    }

    @Override
    public final boolean isUsingDefaultShadow() {
        return false;
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        // Items sit with zero horizontal spacing between them.
        ListRowPresenter.ViewHolder holder = (ListRowPresenter.ViewHolder)super.createRowViewHolder(parent);
        holder.mGridView.setHorizontalSpacing(0);
        return holder;
    }

    @Override
    protected final void onSelectLevelChanged(RowPresenter.ViewHolder holder) {
        // The superclass runs first, so the selected branch applies the dimmer color as it left
        // it.
        super.onSelectLevelChanged(holder);
        ListRowPresenter.ViewHolder listHolder = (ListRowPresenter.ViewHolder)holder;
        // A selected row gets full alpha. Otherwise items are dimmed to half alpha only when the
        // shadow overlay helper exists and needs an overlay.
        if (holder.isSelected()) {
            this.setShadowAlpha(listHolder, 1.0F);
        } else if (this.mShadowOverlayHelper != null && this.mShadowOverlayHelper.needsOverlay()) {
            // The dimmer is set to full level before setShadowAlpha reads its paint color, so
            // unselected items get the fully dimmed color.
            listHolder.mColorDimmer.setActiveLevel(1.0F);
            this.setShadowAlpha(listHolder, 0.5F);
            // A grid with a faded left edge is redrawn after the change.
            if (listHolder.mGridView.getFadingLeftEdge()) {
                listHolder.mGridView.invalidate();
            }
        }

    }

    @Override
    protected final void onRowViewExpanded(RowPresenter.ViewHolder holder, boolean expanded) {
        super.onRowViewExpanded(holder, expanded);
        ListRowPresenter.ViewHolder listHolder = (ListRowPresenter.ViewHolder)holder;
        if (!expanded) {
            if (listHolder.isSelected()) {
                // A collapsed row keeps a 10 dp minimum height when selected, and 0 otherwise: at
                // density 2.0 that is 20 px. The grid is hidden either way.
                listHolder.view.setMinimumHeight((int)(10.0F * Resources.getSystem().getDisplayMetrics().density));
            } else {
                listHolder.view.setMinimumHeight(0);
            }

            listHolder.mGridView.setVisibility(View.GONE);
        } else {
            // Expanding only shows the grid again; the minimum height set while collapsed is not
            // reset here.
            listHolder.mGridView.setVisibility(View.VISIBLE);
        }

    }
}
