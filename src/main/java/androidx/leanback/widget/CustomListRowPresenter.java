package androidx.leanback.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CustomListRowPresenter extends DefaultListRowPresenter {
    private boolean alignmentSet;
    private boolean alignWindowOffset = true;
    /**
     * -1 together with alignmentSet false is the cleared state.
     */
    private int childAlignOffset = -1;

    public CustomListRowPresenter() {
        this((byte)0);
    }

    private CustomListRowPresenter(byte unused) {
        this.alignWindowOffset = true;
    }

    public CustomListRowPresenter(int focusZoomFactor) {
        this(focusZoomFactor, true);
    }

    public CustomListRowPresenter(int focusZoomFactor, boolean alignWindowOffset) {
        super(focusZoomFactor, (byte)0);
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

    public final void attachFocusHandler(ListRowPresenter.ViewHolder holder) {
        // Wraps whatever focus highlight handler the holder has now. Calling this twice wraps the
        // wrapper again.
        FocusHandler.install(this, (ListRowPresenter.ViewHolder)d((Presenter.ViewHolder)holder));
    }

    public final void setAlignWindowOffset(boolean alignWindowOffset) {
        this.alignWindowOffset = alignWindowOffset;
    }

    @Override
    public final boolean a(Context context) {
        return false;
    }

    @Override
    protected RowPresenter.ViewHolder b(ViewGroup parent) {
        RowPresenter.ViewHolder holder = super.b(parent);
        // Only holders created while alignWindowOffset is false get this. Existing grids keep
        // their settings.
        if (!this.alignWindowOffset && holder instanceof ListRowPresenter.ViewHolder) {
            HorizontalGridView gridView = ((ListRowPresenter.ViewHolder)holder).b;
            gridView.setWindowAlignmentOffset(-1);
            gridView.setWindowAlignmentOffsetPercent(-1.0F);
        }

        return holder;
    }

    @Override
    protected final void b(RowPresenter.ViewHolder holder) {
        if (b != null) {
            ListRowPresenter.ViewHolder listHolder = (ListRowPresenter.ViewHolder)holder;
            listHolder.E.a(d(holder).D);
            int color = listHolder.E.a.getColor();
            int count = listHolder.b.getChildCount();

            for(int i = 0; i < count; ++i) {
                View view = listHolder.b.getChildAt(i);
                // Children for which HorizontalGridView.e returns childAlignOffset are left
                // untouched and keep their previous color.
                if (HorizontalGridView.e(view) != this.childAlignOffset) {
                    b.b(view, color);
                }
            }

            // Redraws so the fading edge picks up the new color.
            if (listHolder.b.getFadingLeftEdge()) {
                listHolder.b.invalidate();
            }
        }

    }

    // Wraps the row's focus highlight and ignores focus changes while an alignment is set.
    static class FocusHandler implements FocusHighlightHandler {
        private FocusHighlightHandler delegate;
        private CustomListRowPresenter presenter;

        private FocusHandler(FocusHighlightHandler delegate, CustomListRowPresenter presenter) {
            this.delegate = delegate;
            this.presenter = presenter;
        }

        static void install(CustomListRowPresenter presenter, ListRowPresenter.ViewHolder holder) {
            FocusHighlightHandler previous = holder.c.e;
            holder.c.e = new FocusHandler(previous, presenter);
        }

        @Override
        public final void a(View view) {
            this.delegate.a(view);
        }

        @Override
        public final void a(View view, boolean hasFocus) {
            // The flag is read on every call, so setChildAlignOffset and clearAlignment affect
            // handlers already installed. a(View) is always forwarded.
            if (!((CustomListRowPresenter)this.presenter).alignmentSet) {
                this.delegate.a(view, hasFocus);
            }

        }
    }
}
