package androidx.leanback.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.leanback.R;
import androidx.leanback.system.Settings;
import androidx.leanback.transition.TransitionHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tordaria.zabava.utils.CoreUtilsKt;

import java.util.HashMap;

public class GridRowPresenter extends RowPresenter {

    class GridRowPresenterItemBridgeAdapter extends ItemBridgeAdapter {

        GridRowPresenter.ViewHolder rowViewHolder;

        GridRowPresenterItemBridgeAdapter(GridRowPresenter.ViewHolder rowViewHolder) {
            this.rowViewHolder = rowViewHolder;
        }

        @Override
        public final void a(Presenter presenter, int viewType) {
            RecyclerView.RecycledViewPool pool = this.rowViewHolder.gridView.getRecycledViewPool();
            int maxRecycledViews;
            if(GridRowPresenter.this.recycledPoolSizes.containsKey(presenter)) {
                maxRecycledViews = ((Integer)GridRowPresenter.this.recycledPoolSizes.get(presenter)).intValue();
            } else {
                maxRecycledViews = 24;
            }

            pool.a(viewType, maxRecycledViews);
        }

        @Override
        public final void a(final ItemBridgeAdapter.ViewHolder itemHolder) {
            if(this.rowViewHolder.H != null) {
                itemHolder.b.y.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ItemBridgeAdapter.ViewHolder clickedHolder = (ItemBridgeAdapter.ViewHolder)
                                rowViewHolder.gridView.a(itemHolder.l);
                        if(rowViewHolder.H != null) {
                            rowViewHolder.H.a(
                                    itemHolder.b, clickedHolder.d, rowViewHolder, rowViewHolder.w);
                        }
                    }
                });
            }
        }

        @Override
        protected final void e(ItemBridgeAdapter.ViewHolder viewHolder) {
            if(viewHolder.l instanceof ViewGroup) {
                TransitionHelper.a((ViewGroup)viewHolder.l);
            }

            if(GridRowPresenter.this.shadowOverlayHelper != null) {
                GridRowPresenter.this.shadowOverlayHelper.a(viewHolder.l);
            }

        }

        @Override
        public final void b(androidx.leanback.widget.ItemBridgeAdapter.ViewHolder viewHolder) {
            if(rowViewHolder.H != null) {
                viewHolder.b.y.setOnClickListener(null);
            }
        }

        @Override
        public final void c(androidx.leanback.widget.ItemBridgeAdapter.ViewHolder viewHolder) {
            if(shadowOverlayHelper != null && shadowOverlayHelper.b) {
                int color = rowViewHolder.E.a.getColor();
                shadowOverlayHelper.b(viewHolder.l, color);
            }

            rowViewHolder.b(viewHolder.l);
        }
    }

    static final class GridRow extends LinearLayout {

        VerticalGridView verticalGridView;


        public GridRow(Context context) {
            this(context, (byte)0);
        }

        private GridRow(Context context, byte marker) {
            this(context, '\u0000');
        }

        private GridRow(Context context, char marker) {
            super(context, null, 0);

            this.verticalGridView = (VerticalGridView)LayoutInflater.from(this.getContext()).inflate(ru.rt.video.app.tv1503.R.layout.lb_vertical_grid, this).findViewById(ru.rt.video.app.tv1503.R.id.browse_grid);
            this.verticalGridView.setHasFixedSize(false);
            // FOCUS_AFTER_DESCENDANTS
            this.setDescendantFocusability(262144);
        }
    }

    public static class ViewHolder extends androidx.leanback.widget.RowPresenter.ViewHolder {

        ItemBridgeAdapter itemAdapter;
        final GridRowPresenter presenter;
        final HorizontalHoverCardSwitcher hoverCardSwitcher = new HorizontalHoverCardSwitcher();
        final VerticalGridView gridView;
        final int paddingTop;
        final int paddingBottom;
        final int paddingLeft;
        final int paddingRight;

        public ViewHolder(View view, VerticalGridView gridView, GridRowPresenter presenter) {
            super(view);
            this.gridView = gridView;
            this.presenter = presenter;
            this.paddingTop = this.gridView.getPaddingTop();
            this.paddingBottom = this.gridView.getPaddingBottom();
            this.paddingLeft = this.gridView.getPaddingLeft();
            this.paddingRight = this.gridView.getPaddingRight();
        }
    }

    private static void applyPaddings(ViewHolder rowViewHolder) {
        rowViewHolder.gridView.setPadding(rowViewHolder.paddingLeft, (int)CoreUtilsKt.dpToPx(16), rowViewHolder.paddingRight,
                (int)CoreUtilsKt.dpToPx(16));
    }

    private void bindSelection(ViewHolder rowViewHolder) {
        if(rowViewHolder.B && rowViewHolder.A) {
            View v = null;
            if(this.hoverCardPresenterSelector != null) {
                HorizontalHoverCardSwitcher switcher = rowViewHolder.hoverCardSwitcher;
                ViewGroup parent = (ViewGroup) rowViewHolder.y;
                PresenterSelector selector = this.hoverCardPresenterSelector;
                switcher.a(parent, selector);
            }

            ItemBridgeAdapter.ViewHolder selectedHolder = (ItemBridgeAdapter.ViewHolder)rowViewHolder.gridView.a(rowViewHolder.gridView.getSelectedPosition(),
                    false);
            if(selectedHolder != null) {
                v = selectedHolder.l;
            }

            this.onChildSelected(rowViewHolder, v, false);
            return;
        }

        if(this.hoverCardPresenterSelector != null) {
            rowViewHolder.hoverCardSwitcher.a(false);
        }

    }

    HashMap<Presenter, Integer> recycledPoolSizes = new HashMap();
    private int focusZoomFactor;
    private boolean focusScaleEnabled;
    private boolean shadowEnabled = true;
    private boolean dimEnabled = true;
    private boolean forceShadowEnabled = true;
    private ShadowOverlayHelper shadowOverlayHelper;
    private boolean windowAlignmentEnabled = true;
    private int dimensionPadding = -1;
    private int numColumns = 3;
    private int verticalSpacing;
    private int layoutWidth;
    private int layoutHeight;
    private ItemBridgeAdapter.Wrapper itemBridgeWrapper;
    private PresenterSelector hoverCardPresenterSelector;

    public GridRowPresenter() {
        this((byte)0);
    }

    private GridRowPresenter(byte marker) {
        this(2, false);
    }

    public GridRowPresenter(int focusZoomFactor, boolean focusScaleEnabled) {
        this(focusZoomFactor, focusScaleEnabled, true);
    }

    public GridRowPresenter(int focusZoomFactor, boolean focusScaleEnabled, boolean windowAlignmentEnabled) {
        super();

        if(!FocusHighlightHelper.a(focusZoomFactor)) {
            throw new IllegalArgumentException("Unhandled zoom factor");
        } else {
            this.focusZoomFactor = focusZoomFactor;
            this.focusScaleEnabled = focusScaleEnabled;
            this.windowAlignmentEnabled = windowAlignmentEnabled;
        }
    }

    public final void disableWindowAlignment() {
        this.windowAlignmentEnabled = false;
    }

    final void onChildSelected(GridRowPresenter.ViewHolder rowViewHolder, View view, boolean fireEvent) {
        if(view != null) {
            if(rowViewHolder.A) {
                ItemBridgeAdapter.ViewHolder itemViewHolder = (ItemBridgeAdapter.ViewHolder)rowViewHolder.gridView.a(view);
                if(fireEvent && rowViewHolder.G != null) {
                    rowViewHolder.G.a(itemViewHolder.b, itemViewHolder.d, rowViewHolder, rowViewHolder.w);
                    return;
                }

            }
        } else {
            if(this.hoverCardPresenterSelector != null) {
                rowViewHolder.hoverCardSwitcher.a(false);
            }

            if(fireEvent && rowViewHolder.G != null) {
                rowViewHolder.G.a(null, null, rowViewHolder, rowViewHolder.w);
                return;
            }

        }
    }

    @Override
    protected final void a(androidx.leanback.widget.RowPresenter.ViewHolder holder) {
        GridRowPresenter.ViewHolder rowViewHolder = (GridRowPresenter.ViewHolder)holder;
        rowViewHolder.gridView.setAdapter(null);
        rowViewHolder.itemAdapter.a((ObjectAdapter) null);
        super.a(holder);
    }

    @Override
    protected final void a(RowPresenter.ViewHolder holder, Object item) {
        super.a(holder, item);
        GridRowPresenter.ViewHolder rowViewHolder = (GridRowPresenter.ViewHolder)holder;
        ListRow row = (ListRow)item;
        rowViewHolder.itemAdapter.a(row.a);
        rowViewHolder.gridView.setAdapter(rowViewHolder.itemAdapter);
        rowViewHolder.gridView.setContentDescription(row.c());
    }

    @Override
    protected final void a(androidx.leanback.widget.RowPresenter.ViewHolder holder, boolean state) {
        super.a(holder, state);
        GridRowPresenter.ViewHolder rowViewHolder = (GridRowPresenter.ViewHolder)holder;
        applyPaddings(rowViewHolder);
        bindSelection(rowViewHolder);
        return;
    }

    @Override
    protected final RowPresenter.ViewHolder b(ViewGroup parent) {
        GridRow gridRow = new GridRow(parent.getContext());
        ViewGroup.LayoutParams lp =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) CoreUtilsKt.dpToPx(450));
        gridRow.setLayoutParams(lp);
        if (!windowAlignmentEnabled) {
            WindowAlignment.Axis axis =
                    gridRow.verticalGridView.a.mWindowAlignment.d;
            axis.a(-1.0f);
            axis.d = -1;
        }
        VerticalGridView gridView = gridRow.verticalGridView;
        if (dimensionPadding < 0) {
            TypedArray theme = gridView.getContext().obtainStyledAttributes(R.styleable.LeanbackTheme);
            dimensionPadding = (int) theme.getDimension(5, 0.0f);
            theme.recycle();
        }
        return new ViewHolder(gridRow, gridRow.verticalGridView, this);
    }

    @Override
    protected final void b(androidx.leanback.widget.RowPresenter.ViewHolder holder) {
        super.b(holder);
        return;
    }

    @Override
    protected final void b(RowPresenter.ViewHolder holder, boolean state) {
        super.b(holder, state);
        GridRowPresenter.ViewHolder rowViewHolder = (GridRowPresenter.ViewHolder)holder;
        applyPaddings(rowViewHolder);
        bindSelection(rowViewHolder);
    }

    public final void setGridColumnsSix() {
        this.numColumns = 6;
    }

    @Override
    protected final void c(androidx.leanback.widget.RowPresenter.ViewHolder holder) {
        super.c(holder);
        final GridRowPresenter.ViewHolder rowViewHolder = (GridRowPresenter.ViewHolder)holder;
        Context context = rowViewHolder.y.getContext();
        if(this.shadowOverlayHelper ==  null) {
            ShadowOverlayHelper.Builder builder = new ShadowOverlayHelper.Builder();
            builder.a = false;
            boolean enableShadow;
            if(ShadowOverlayHelper.a() && this.shadowEnabled) {
                enableShadow = true;
            } else {
                enableShadow = false;
            }

            builder.c = enableShadow;
            builder.b = this.dimEnabled;
            builder.d = !Settings.a(context).a;
            builder.e = this.forceShadowEnabled;
            builder.f = ShadowOverlayHelper.Options.a;
            this.shadowOverlayHelper = builder.a(context);
            if(this.shadowOverlayHelper.e) {
                this.itemBridgeWrapper = new ItemBridgeAdapterShadowOverlayWrapper(this.shadowOverlayHelper);
            }
        }

        rowViewHolder.itemAdapter = new GridRowPresenterItemBridgeAdapter(rowViewHolder);
        rowViewHolder.itemAdapter.c = this.itemBridgeWrapper;
        this.shadowOverlayHelper.a(rowViewHolder.gridView);
        FocusHighlightHelper.a(rowViewHolder.itemAdapter, this.focusZoomFactor, this.focusScaleEnabled);

        boolean focusDrawingOrderEnabled;
        if(this.shadowOverlayHelper.a == 3) {
            focusDrawingOrderEnabled = false;
        } else {
            focusDrawingOrderEnabled = true;
        }
        rowViewHolder.gridView.setFocusDrawingOrderEnabled(focusDrawingOrderEnabled);
        rowViewHolder.gridView.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public final void a(View view) {
                GridRowPresenter.this.onChildSelected(rowViewHolder, view, true);
            }
        });
        rowViewHolder.gridView.setOnUnhandledKeyListener(new BaseGridView.OnUnhandledKeyListener() {
            @Override
            public final boolean a(KeyEvent event) {
                return rowViewHolder.F != null && rowViewHolder.F.onKey(rowViewHolder.y, event.getKeyCode(), event);
            }
        });
        rowViewHolder.gridView.setNumColumns(this.numColumns);
        if(this.verticalSpacing != 0) {
            rowViewHolder.gridView.setVerticalSpacing(this.verticalSpacing);
        }

        ViewGroup container = (ViewGroup)rowViewHolder.gridView.getParent().getParent();
        if(this.layoutHeight != 0) {
            container.getLayoutParams().height = this.layoutHeight;
        }

        if(this.layoutWidth != 0) {
            container.getLayoutParams().width = this.layoutWidth;
        }

    }

    @Override
    public final void c(androidx.leanback.widget.RowPresenter.ViewHolder holder, boolean visible) {
        super.c(holder, visible);
        GridRowPresenter.ViewHolder rowViewHolder = (GridRowPresenter.ViewHolder)holder;
        rowViewHolder.gridView.setChildrenVisibility(visible?0:4);
    }

    @Override
    public final void d(androidx.leanback.widget.RowPresenter.ViewHolder holder, boolean freeze) {
        GridRowPresenter.ViewHolder rowViewHolder = (GridRowPresenter.ViewHolder)holder;
        rowViewHolder.gridView.setScrollEnabled(!freeze);
    }

    @Override
    public final boolean d() {
        return false;
    }

    @Override
    protected final void e(androidx.leanback.widget.RowPresenter.ViewHolder holder, boolean selected) {
        GridRowPresenter.ViewHolder rowViewHolder = (GridRowPresenter.ViewHolder)holder;
        ItemBridgeAdapter.ViewHolder selectedHolder = (ItemBridgeAdapter.ViewHolder)rowViewHolder.gridView.a(rowViewHolder.gridView.getSelectedPosition(), false);
        if(selectedHolder == null) {
            super.e(holder, selected);
        } else if(selected && rowViewHolder.G != null) {
            rowViewHolder.G.a(selectedHolder.b, selectedHolder.d, rowViewHolder, rowViewHolder.w);
        }
    }
}
