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
        public final void onAddPresenter(Presenter presenter, int viewType) {
            RecyclerView.RecycledViewPool pool = this.rowViewHolder.gridView.getRecycledViewPool();
            int maxRecycledViews;
            if(GridRowPresenter.this.recycledPoolSizes.containsKey(presenter)) {
                maxRecycledViews = ((Integer)GridRowPresenter.this.recycledPoolSizes.get(presenter)).intValue();
            } else {
                maxRecycledViews = 24;
            }

            pool.setMaxRecycledViews(viewType, maxRecycledViews);
        }

        @Override
        public final void onBind(final ItemBridgeAdapter.ViewHolder itemHolder) {
            if(this.rowViewHolder.getOnItemViewClickedListener() != null) {
                itemHolder.getViewHolder().view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ItemBridgeAdapter.ViewHolder clickedHolder = (ItemBridgeAdapter.ViewHolder)
                                rowViewHolder.gridView.getChildViewHolder(itemHolder.itemView);
                        if(rowViewHolder.getOnItemViewClickedListener() != null) {
                            rowViewHolder.getOnItemViewClickedListener().onItemClicked(
                                    itemHolder.getViewHolder(), clickedHolder.getItem(), rowViewHolder, rowViewHolder.getRow());
                        }
                    }
                });
            }
        }

        @Override
        protected final void onCreate(ItemBridgeAdapter.ViewHolder viewHolder) {
            if(viewHolder.itemView instanceof ViewGroup) {
                TransitionHelper.setTransitionGroup((ViewGroup)viewHolder.itemView, true);
            }

            if(GridRowPresenter.this.shadowOverlayHelper != null) {
                GridRowPresenter.this.shadowOverlayHelper.onViewCreated(viewHolder.itemView);
            }

        }

        @Override
        public final void onUnbind(androidx.leanback.widget.ItemBridgeAdapter.ViewHolder viewHolder) {
            if(rowViewHolder.getOnItemViewClickedListener() != null) {
                viewHolder.getViewHolder().view.setOnClickListener(null);
            }
        }

        @Override
        public final void onAttachedToWindow(androidx.leanback.widget.ItemBridgeAdapter.ViewHolder viewHolder) {
            if(shadowOverlayHelper != null && shadowOverlayHelper.needsOverlay()) {
                int color = rowViewHolder.mColorDimmer.getPaint().getColor();
                shadowOverlayHelper.setOverlayColor(viewHolder.itemView, color);
            }

            rowViewHolder.syncActivatedStatus(viewHolder.itemView);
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
        if(rowViewHolder.isExpanded() && rowViewHolder.isSelected()) {
            View v = null;
            if(this.hoverCardPresenterSelector != null) {
                HorizontalHoverCardSwitcher switcher = rowViewHolder.hoverCardSwitcher;
                ViewGroup parent = (ViewGroup) rowViewHolder.view;
                PresenterSelector selector = this.hoverCardPresenterSelector;
                switcher.init(parent, selector);
            }

            ItemBridgeAdapter.ViewHolder selectedHolder = (ItemBridgeAdapter.ViewHolder)rowViewHolder.gridView.findViewHolderForPosition(rowViewHolder.gridView.getSelectedPosition());
            if(selectedHolder != null) {
                v = selectedHolder.itemView;
            }

            this.onChildSelected(rowViewHolder, v, false);
            return;
        }

        if(this.hoverCardPresenterSelector != null) {
            rowViewHolder.hoverCardSwitcher.unselect();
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

        if(!FocusHighlightHelper.isValidZoomIndex(focusZoomFactor)) {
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
            if(rowViewHolder.isSelected()) {
                ItemBridgeAdapter.ViewHolder itemViewHolder = (ItemBridgeAdapter.ViewHolder)rowViewHolder.gridView.getChildViewHolder(view);
                if(fireEvent && rowViewHolder.getOnItemViewSelectedListener() != null) {
                    rowViewHolder.getOnItemViewSelectedListener().onItemSelected(itemViewHolder.getViewHolder(), itemViewHolder.getItem(), rowViewHolder, rowViewHolder.getRow());
                    return;
                }

            }
        } else {
            if(this.hoverCardPresenterSelector != null) {
                rowViewHolder.hoverCardSwitcher.unselect();
            }

            if(fireEvent && rowViewHolder.getOnItemViewSelectedListener() != null) {
                rowViewHolder.getOnItemViewSelectedListener().onItemSelected(null, null, rowViewHolder, rowViewHolder.getRow());
                return;
            }

        }
    }

    @Override
    protected final void onUnbindRowViewHolder(androidx.leanback.widget.RowPresenter.ViewHolder holder) {
        GridRowPresenter.ViewHolder rowViewHolder = (GridRowPresenter.ViewHolder)holder;
        rowViewHolder.gridView.setAdapter(null);
        rowViewHolder.itemAdapter.setAdapter((ObjectAdapter) null);
        super.onUnbindRowViewHolder(holder);
    }

    @Override
    protected final void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        GridRowPresenter.ViewHolder rowViewHolder = (GridRowPresenter.ViewHolder)holder;
        ListRow row = (ListRow)item;
        rowViewHolder.itemAdapter.setAdapter(row.getAdapter());
        rowViewHolder.gridView.setAdapter(rowViewHolder.itemAdapter);
        rowViewHolder.gridView.setContentDescription(row.getContentDescription());
    }

    @Override
    protected final void onRowViewSelected(androidx.leanback.widget.RowPresenter.ViewHolder holder, boolean state) {
        super.onRowViewSelected(holder, state);
        GridRowPresenter.ViewHolder rowViewHolder = (GridRowPresenter.ViewHolder)holder;
        applyPaddings(rowViewHolder);
        bindSelection(rowViewHolder);
        return;
    }

    @Override
    protected final RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        GridRow gridRow = new GridRow(parent.getContext());
        ViewGroup.LayoutParams lp =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) CoreUtilsKt.dpToPx(450));
        gridRow.setLayoutParams(lp);
        if (!windowAlignmentEnabled) {
            gridRow.verticalGridView.setWindowAlignmentOffsetPercent(-1.0f);
            gridRow.verticalGridView.setWindowAlignmentOffset(-1);
        }
        VerticalGridView gridView = gridRow.verticalGridView;
        if (dimensionPadding < 0) {
            TypedArray theme = gridView.getContext().obtainStyledAttributes(R.styleable.LeanbackTheme);
            dimensionPadding = (int) theme.getDimension(R.styleable.LeanbackTheme_browseRowsFadingEdgeLength, 0.0f);
            theme.recycle();
        }
        return new ViewHolder(gridRow, gridRow.verticalGridView, this);
    }

    @Override
    protected final void onSelectLevelChanged(androidx.leanback.widget.RowPresenter.ViewHolder holder) {
        super.onSelectLevelChanged(holder);
        return;
    }

    @Override
    protected final void onRowViewExpanded(RowPresenter.ViewHolder holder, boolean state) {
        super.onRowViewExpanded(holder, state);
        GridRowPresenter.ViewHolder rowViewHolder = (GridRowPresenter.ViewHolder)holder;
        applyPaddings(rowViewHolder);
        bindSelection(rowViewHolder);
    }

    public final void setGridColumnsSix() {
        this.numColumns = 6;
    }

    @Override
    protected final void initializeRowViewHolder(androidx.leanback.widget.RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        final GridRowPresenter.ViewHolder rowViewHolder = (GridRowPresenter.ViewHolder)holder;
        Context context = rowViewHolder.view.getContext();
        if(this.shadowOverlayHelper ==  null) {
            ShadowOverlayHelper.Builder builder = new ShadowOverlayHelper.Builder();
            builder.needsOverlay(false);
            boolean enableShadow;
            if(ShadowOverlayHelper.supportsShadow() && this.shadowEnabled) {
                enableShadow = true;
            } else {
                enableShadow = false;
            }

            builder.needsShadow(enableShadow);
            builder.needsRoundedCorner(this.dimEnabled);
            builder.preferZOrder(!Settings.getInstance(context).preferStaticShadows());
            builder.keepForegroundDrawable(this.forceShadowEnabled);
            builder.options(ShadowOverlayHelper.Options.DEFAULT);
            this.shadowOverlayHelper = builder.build(context);
            if(this.shadowOverlayHelper.needsWrapper()) {
                this.itemBridgeWrapper = new ItemBridgeAdapterShadowOverlayWrapper(this.shadowOverlayHelper);
            }
        }

        rowViewHolder.itemAdapter = new GridRowPresenterItemBridgeAdapter(rowViewHolder);
        rowViewHolder.itemAdapter.setWrapper(this.itemBridgeWrapper);
        this.shadowOverlayHelper.prepareParentForShadow(rowViewHolder.gridView);
        FocusHighlightHelper.setupBrowseItemFocusHighlight(rowViewHolder.itemAdapter, this.focusZoomFactor, this.focusScaleEnabled);

        boolean focusDrawingOrderEnabled;
        if(this.shadowOverlayHelper.getShadowType() == ShadowOverlayHelper.SHADOW_DYNAMIC) {
            focusDrawingOrderEnabled = false;
        } else {
            focusDrawingOrderEnabled = true;
        }
        rowViewHolder.gridView.setFocusDrawingOrderEnabled(focusDrawingOrderEnabled);
        rowViewHolder.gridView.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public final void onChildSelected(ViewGroup parent, View view, int position, long id) {
                GridRowPresenter.this.onChildSelected(rowViewHolder, view, true);
            }
        });
        rowViewHolder.gridView.setOnUnhandledKeyListener(new BaseGridView.OnUnhandledKeyListener() {
            @Override
            public final boolean onUnhandledKey(KeyEvent event) {
                return rowViewHolder.getOnKeyListener() != null && rowViewHolder.getOnKeyListener().onKey(rowViewHolder.view, event.getKeyCode(), event);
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
    public final void setEntranceTransitionState(androidx.leanback.widget.RowPresenter.ViewHolder holder, boolean visible) {
        super.setEntranceTransitionState(holder, visible);
        GridRowPresenter.ViewHolder rowViewHolder = (GridRowPresenter.ViewHolder)holder;
        rowViewHolder.gridView.setChildrenVisibility(visible?0:4);
    }

    @Override
    public final void freeze(androidx.leanback.widget.RowPresenter.ViewHolder holder, boolean freeze) {
        GridRowPresenter.ViewHolder rowViewHolder = (GridRowPresenter.ViewHolder)holder;
        rowViewHolder.gridView.setScrollEnabled(!freeze);
    }

    @Override
    public final boolean isUsingDefaultSelectEffect() {
        return false;
    }

    @Override
    protected final void dispatchItemSelectedListener(androidx.leanback.widget.RowPresenter.ViewHolder holder, boolean selected) {
        GridRowPresenter.ViewHolder rowViewHolder = (GridRowPresenter.ViewHolder)holder;
        ItemBridgeAdapter.ViewHolder selectedHolder = (ItemBridgeAdapter.ViewHolder)rowViewHolder.gridView.findViewHolderForPosition(rowViewHolder.gridView.getSelectedPosition());
        if(selectedHolder == null) {
            super.dispatchItemSelectedListener(holder, selected);
        } else if(selected && rowViewHolder.getOnItemViewSelectedListener() != null) {
            rowViewHolder.getOnItemViewSelectedListener().onItemSelected(selectedHolder.getViewHolder(), selectedHolder.getItem(), rowViewHolder, rowViewHolder.getRow());
        }
    }
}
