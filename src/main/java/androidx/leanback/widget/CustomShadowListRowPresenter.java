package androidx.leanback.widget;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class CustomShadowListRowPresenter extends DefaultListRowPresenter {
    public CustomShadowListRowPresenter() {
        super(0);
    }

    private void setShadowAlpha(ListRowPresenter.ViewHolder holder, float alpha) {
        int color = holder.E.a.getColor();

        for(int index = 0; index < holder.b.getChildCount(); ++index) {
            this.applyChildShadow(holder, alpha, color, index);
        }

    }

    /**
     * Only ViewGroup children with at least one child are shaded. The color goes to the child and
     * the alpha to its first child.
     */
    private void applyChildShadow(ListRowPresenter.ViewHolder holder, float alpha, int color, int index) {
        View child = holder.b.getChildAt(index);
        if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)child;
            View content;
            if ((content = group.getChildAt(0)) != null) {
                b.b(child, color);
                content.setAlpha(alpha);
            }
        }

    }

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    protected RowPresenter.ViewHolder b(ViewGroup parent) {
        ListRowPresenter.ViewHolder holder = (ListRowPresenter.ViewHolder)super.b(parent);
        // Items sit with no horizontal spacing.
        holder.b.setHorizontalSpacing(0);
        return holder;
    }

    @Override
    protected final void b(RowPresenter.ViewHolder holder) {
        super.b(holder);
        ListRowPresenter.ViewHolder listHolder = (ListRowPresenter.ViewHolder)holder;
        // When A is set, items get full alpha. Otherwise they are dimmed to half alpha only when b
        // is non-null and b.b is true.
        if (holder.A) {
            this.setShadowAlpha(listHolder, 1.0F);
        } else if (this.b != null && this.b.b) {
            listHolder.E.a(1.0F);
            this.setShadowAlpha(listHolder, 0.5F);
            // Redraws so the fading edge matches the new shading.
            if (listHolder.b.getFadingLeftEdge()) {
                listHolder.b.invalidate();
            }
        }

    }

    @Override
    protected final void b(RowPresenter.ViewHolder holder, boolean expanded) {
        super.b(holder, expanded);
        ListRowPresenter.ViewHolder listHolder = (ListRowPresenter.ViewHolder)holder;
        if (!expanded) {
            if (listHolder.A) {
                // A collapsed row keeps a 10 dp minimum height when A is set, and 0 otherwise: at
                // density 2.0 that is 20 px. The grid is hidden either way.
                listHolder.y.setMinimumHeight((int)(10.0F * Resources.getSystem().getDisplayMetrics().density));
            } else {
                listHolder.y.setMinimumHeight(0);
            }

            listHolder.b.setVisibility(View.GONE);
        } else {
            listHolder.b.setVisibility(View.VISIBLE);
        }

    }
}
