/*
 * Presents a playback controls row. Creating a holder inflates the row layout, docks the primary
 * controls, an extra live progress bar, a secondary control bar and an optional description view,
 * and sets progress and background colors. Binding a row feeds the row's action adapters to both
 * control presenters through BoundData, which carries the row holder. The shared select and click
 * listeners use that holder to report item selection and clicks. Binding also registers a callback
 * for position, duration and buffer changes and a live-update listener that notifyLiveUpdate
 * forwards to. Unbinding removes both. setBrandColor and setProgressColor must be called before
 * holders are created to take effect on them.
 */
package androidx.leanback.widget;

import android.content.Context;
import androidx.leanback.R;
import androidx.core.view.ViewCompat;
import androidx.leanback.util.MathUtil;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class CustomPlaybackControlsRowPresenter extends PlaybackRowPresenter {
    /**
     * Elevation given to the selected view, shared by all instances; loaded from a dimension the
     * first time setSelectedView runs while it is still 0.
     */
    private static float shadowZ;
    /**
     * Receives clicks on Action items from either control bar, after the row's own item-clicked
     * listener.
     */
    OnActionClickedListener actionListener;
    /**
     * The Set flags mark whether the matching color field was given by a setter; while false, the
     * 0 defaults are ignored in favor of theme or resource colors.
     */
    private boolean brandColorSet;
    private boolean progressColorSet;
    /**
     * Read when creating holders and binding rows: while false, the secondary control bar's view
     * is added to its dock.
     */
    private boolean secondaryHidden;
    /**
     * Only one holder's live updates are tracked: each bind replaces this, and any unbind clears
     * it.
     */
    private OnLiveUpdateListener liveUpdateListener;
    private int brandColor = 0;
    private int progressColor = 0;
    /**
     * Shared by both control bars; selection is dispatched only when the selected holder or item
     * differs from the last one recorded on the row holder.
     */
    private final ControlBarPresenter.OnControlSelectedListener selectedListener = new ControlBarPresenter.OnControlSelectedListener() {
        @Override
        public final void onControlSelected(Presenter.ViewHolder itemViewHolder, Object item, ControlBarPresenter.BoundData data) {
            CustomPlaybackControlsRowPresenter.ViewHolder rowViewHolder;
            if ((rowViewHolder = ((BoundData)data).viewHolder).selectedViewHolder != itemViewHolder || rowViewHolder.selectedItem != item) {
                rowViewHolder.selectedViewHolder = itemViewHolder;
                rowViewHolder.selectedItem = item;
                rowViewHolder.dispatchSelection();
            }

        }
    };
    /**
     * Reports a click to the row holder's item-clicked listener, if any, and then to
     * actionListener when the item is an Action.
     */
    private final ControlBarPresenter.OnControlClickedListener clickedListener = new ControlBarPresenter.OnControlClickedListener() {
        @Override
        public final void onControlClicked(Presenter.ViewHolder itemViewHolder, Object item, ControlBarPresenter.BoundData data) {
            RowPresenter.ViewHolder rowViewHolder;
            if ((rowViewHolder = ((BoundData)data).viewHolder).getOnItemViewClickedListener() != null) {
                rowViewHolder.getOnItemViewClickedListener().onItemClicked(itemViewHolder, item, rowViewHolder, rowViewHolder.getRow());
            }

            if (actionListener != null && item instanceof Action) {
                actionListener.onActionClicked((Action)item);
            }

        }
    };
    /**
     * Presenter for the description view; when null, holders have no description view.
     */
    private Presenter actionPresenter;
    CustomPlayerControlsPresenter playerControlsPresenter;
    private ControlBarPresenter secondaryPresenter;

    /**
     * The row has no header and no select effect; both control presenters are given the same
     * select and click listeners, so either bar reports through the row holder.
     */
    public CustomPlaybackControlsRowPresenter(Presenter presenter) {
        setHeaderPresenter(null);
        setSelectEffectEnabled(false);
        this.actionPresenter = presenter;
        this.playerControlsPresenter = new CustomPlayerControlsPresenter(R.layout.lb_playback_controls);
        this.secondaryPresenter = new ControlBarPresenter(R.layout.lb_control_bar);
        this.playerControlsPresenter.setOnControlSelectedListener(this.selectedListener);
        this.secondaryPresenter.setOnControlSelectedListener(this.selectedListener);
        this.playerControlsPresenter.setOnControlClickedListener(this.clickedListener);
        this.secondaryPresenter.setOnControlClickedListener(this.clickedListener);
    }

    /**
     * Fallback brand color, from the library's color resource, used while no brand color has been
     * set.
     */
    private static int getBrandColor(Context context) {
        return context.getResources().getColor(R.color.lb_default_brand_color);
    }

    /**
     * -2 is WRAP_CONTENT. In that case the description wraps, the dock margins are cleared, the
     * card has no background, the controls dock is raised and time margins are on. For any other
     * height the description takes the remaining weight, the margins captured in
     * createRowViewHolder are restored, the card gets the brand color and is raised, and time
     * margins are off.
     */
    private void setControlsHeight(CustomPlaybackControlsRowPresenter.ViewHolder holder, int height) {
        ViewGroup.LayoutParams panelParams;
        (panelParams = holder.rightPanel.getLayoutParams()).height = height;
        holder.rightPanel.setLayoutParams(panelParams);
        ViewGroup.MarginLayoutParams dockParams = (ViewGroup.MarginLayoutParams)holder.controlsDock.getLayoutParams();
        LinearLayout.LayoutParams descriptionParams = (LinearLayout.LayoutParams)holder.descriptionDock.getLayoutParams();
        if (height == -2) {
            ((LinearLayout.LayoutParams)descriptionParams).height = -2;
            dockParams.setMarginStart(0);
            dockParams.setMarginEnd(0);
            holder.controlsCard.setBackground(null);
            holder.setSelectedView(holder.controlsDock);
            this.playerControlsPresenter.enableTimeMargins(holder.controlsViewHolder, true);
        } else {
            ((LinearLayout.LayoutParams)descriptionParams).height = 0;
            ((LinearLayout.LayoutParams)descriptionParams).weight = 1.0F;
            dockParams.setMarginStart(holder.startMarginStart);
            dockParams.setMarginEnd(holder.endMarginEnd);
            holder.controlsCard.setBackgroundColor(this.brandColorSet ? this.brandColor : getBrandColor(holder.controlsCard.getContext()));
            holder.setSelectedView(holder.controlsCard);
            this.playerControlsPresenter.enableTimeMargins(holder.controlsViewHolder, false);
        }

        holder.descriptionDock.setLayoutParams((ViewGroup.LayoutParams)descriptionParams);
        holder.controlsDock.setLayoutParams(dockParams);
    }

    /**
     * Scales progress out of max to the bar's own range and truncates: a bar max of 100 with
     * progress 1 of 3 gives 33. A max of 0 or less gives 0 instead of dividing.
     */
    private static void updateProgress(CustomPlaybackControlsRowPresenter.ViewHolder viewHolder, int progress, int max) {
        float value = 0.0F;
        if (max > 0) {
            value = (float)viewHolder.liveProgressBar.getMax() * (float)progress / (float)max;
        }

        viewHolder.liveProgressBar.setProgress((int)value);
    }

    public final void setBrandColor(int color) {
        this.brandColor = color;
        this.brandColorSet = true;
    }

    /**
     * Does nothing while no row is bound.
     */
    public final void notifyLiveUpdate(int progress, int max) {
        if (liveUpdateListener != null) {
            liveUpdateListener.onLiveUpdate(progress, max);
        }

    }

    /**
     * Despite its name, this stores the value as the total duration that
     * CustomPlayerControlsPresenter adds to both time labels once it is 0 or more.
     */
    public final void setPlaybackProgress(long value) {
        this.playerControlsPresenter.setTotalDuration(value);
    }

    @Override
    protected void onUnbindRowViewHolder(RowPresenter.ViewHolder viewHolder) {
        // Unbinding clears the live-update listener and detaches the progress callback so that the
        // row no longer updates this holder.
        ViewHolder holder = (ViewHolder)viewHolder;
        PlaybackControlsRow row = (PlaybackControlsRow)holder.getRow();
        liveUpdateListener = null;
        if (holder.descriptionViewHolder != null) {
            actionPresenter.onUnbindViewHolder(holder.descriptionViewHolder);
        }

        this.playerControlsPresenter.onUnbindViewHolder((Presenter.ViewHolder)holder.controlsViewHolder);
        this.secondaryPresenter.onUnbindViewHolder(holder.secondaryViewHolder);
        row.setOnPlaybackProgressChangedListener(null);
        super.onUnbindRowViewHolder(viewHolder);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder viewHolder, Object item) {
        // The superclass binds first so that getRow returns the new row in the steps below.
        super.onBindRowViewHolder(viewHolder, item);
        ViewHolder holder = (ViewHolder)viewHolder;
        PlaybackControlsRow row = (PlaybackControlsRow)holder.getRow();
        // Applies the same secondaryHidden value that createRowViewHolder uses.
        this.playerControlsPresenter.enableSecondaryActions(this.secondaryHidden);
        // Without an item, the description dock and spacer are hidden.
        if (row.getItem() == null) {
            holder.descriptionDock.setVisibility(View.GONE);
            holder.spacer.setVisibility(View.GONE);
        } else {
            holder.descriptionDock.setVisibility(View.VISIBLE);
            if (holder.descriptionViewHolder != null) {
                actionPresenter.onBindViewHolder(holder.descriptionViewHolder, row.getItem());
            }

            holder.spacer.setVisibility(View.VISIBLE);
        }

        // The image is shown only when both the image drawable and the item are set. The controls height then
        // follows the image height, and otherwise wraps.
        if (row.getImageDrawable() != null && row.getItem() != null) {
            holder.imageView.setImageDrawable(row.getImageDrawable());
            // The controls height follows the image view's layout height.
            this.setControlsHeight(holder, holder.imageView.getLayoutParams().height);
        } else {
            holder.imageView.setImageDrawable(null);
            this.setControlsHeight(holder, -2);
        }

        // The primary data also gets the secondary actions adapter. viewHolder must be set before binding, because the
        // listeners read it.
        holder.primaryBoundData.adapter = row.getPrimaryActionsAdapter();
        holder.primaryBoundData.secondaryActionsAdapter = row.getSecondaryActionsAdapter();
        // findPresenter reads the row's adapters, so it only works after the superclass has
        // attached the row.
        holder.primaryBoundData.presenter = holder.findPresenter(true);
        holder.primaryBoundData.viewHolder = holder;
        this.playerControlsPresenter.onBindViewHolder(holder.controlsViewHolder, holder.primaryBoundData);
        holder.secondaryBoundData.adapter = row.getSecondaryActionsAdapter();
        holder.secondaryBoundData.presenter = holder.findPresenter(false);
        holder.secondaryBoundData.viewHolder = holder;
        this.secondaryPresenter.onBindViewHolder(holder.secondaryViewHolder, holder.secondaryBoundData);
        // Times are clamped from long to int by the library helper before being set.
        playerControlsPresenter.setTotalTime(holder.controlsViewHolder, MathUtil.safeLongToInt(row.getTotalTimeLong()));
        this.playerControlsPresenter.setCurrentTime(holder.controlsViewHolder, MathUtil.safeLongToInt(row.getCurrentTimeLong()));
        this.playerControlsPresenter.setSecondaryProgress(holder.controlsViewHolder, MathUtil.safeLongToInt(row.getBufferedProgressLong()));
        // From here on, position, duration and buffer changes on the row reach this holder until
        // it is unbound.
        row.setOnPlaybackProgressChangedListener(holder.progressCallback);
        // Captures this holder, so notifyLiveUpdate moves the progress bar of the row bound most
        // recently.
        liveUpdateListener = (progress, max) -> updateProgress(holder, progress, max);
    }

    @Override
    protected final void onRowViewSelected(RowPresenter.ViewHolder viewHolder, boolean selected) {
        super.onRowViewSelected(viewHolder, selected);
        // dispatchSelection does nothing for an unselected row, so the current item selection is
        // reported again once the row becomes selected.
        if (selected) {
            ((ViewHolder)viewHolder).dispatchSelection();
        }

    }

    @Override
    public final void onReappear(RowPresenter.ViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder)viewHolder;
        // Primary actions are shown again, and focus is reset only when the row view holds focus.
        this.playerControlsPresenter.showPrimaryActions(holder.controlsViewHolder);
        if (holder.view.hasFocus()) {
            this.playerControlsPresenter.resetFocus(holder.controlsViewHolder);
        }

    }

    @Override
    protected final RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        // The description view holder is created in the ViewHolder constructor from
        // actionPresenter.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lb_playback_controls_row, parent, false), actionPresenter);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)holder.controlsDock.getLayoutParams();
        // The margins are captured before any bind, because setControlsHeight clears them when the
        // height wraps and restores these values otherwise.
        holder.startMarginStart = layoutParams.getMarginStart();
        holder.endMarginEnd = layoutParams.getMarginEnd();
        holder.controlsViewHolder = (PlaybackControlsPresenter.ViewHolder)this.playerControlsPresenter.onCreateViewHolder(holder.controlsDock);
        int color;
        if (this.progressColorSet) {
            color = this.progressColor;
        } else {
            // Theme attribute first, fallback color otherwise.
            Context context = holder.controlsDock.getContext();
            TypedValue value = new TypedValue();
            color = context.getTheme().resolveAttribute(R.attr.playbackProgressPrimaryColor, value, true)
                    ? context.getResources().getColor(value.resourceId)
                    : context.getResources().getColor(R.color.lb_playback_progress_color_no_theme);
        }
        this.playerControlsPresenter.setProgressColor(holder.controlsViewHolder, color);
        // The brand color is fixed here for this holder's controls; setBrandColor affects only
        // holders created afterwards and later setControlsHeight calls.
        this.playerControlsPresenter.setBackgroundColor((ControlBarPresenter.ViewHolder)holder.controlsViewHolder, this.brandColorSet ? this.brandColor : getBrandColor(holder.view.getContext()));
        // The live progress bar was added in the ViewHolder constructor, so it comes before the
        // controls view in the dock.
        holder.controlsDock.addView(holder.controlsViewHolder.view);
        holder.secondaryViewHolder = this.secondaryPresenter.onCreateViewHolder(holder.secondaryControlsDock);
        if (!this.secondaryHidden) {
            holder.secondaryControlsDock.addView(holder.secondaryViewHolder.view);
        }

        ((PlaybackControlsRowView)holder.view).setOnUnhandledKeyListener(new CustomPlaybackControlsRowPresenter$3(this, holder));
        return holder;
    }

    public final void setProgressColor(int color) {
        this.progressColor = color;
        this.progressColorSet = true;
    }

    @Override
    protected final void onRowViewAttachedToWindow(RowPresenter.ViewHolder viewHolder) {
        super.onRowViewAttachedToWindow(viewHolder);
        // Forwarded only when a description presenter exists, and in that case the holder also has
        // a description view holder.
        if (this.actionPresenter != null) {
            this.actionPresenter.onViewAttachedToWindow(((ViewHolder)viewHolder).descriptionViewHolder);
        }

    }

    @Override
    protected final void onRowViewDetachedFromWindow(RowPresenter.ViewHolder viewHolder) {
        super.onRowViewDetachedFromWindow(viewHolder);
        if (this.actionPresenter != null) {
            this.actionPresenter.onViewDetachedFromWindow(((ViewHolder)viewHolder).descriptionViewHolder);
        }

    }

    /**
     * Receives a position and a maximum, which updateProgress scales to the live progress bar.
     */
    static interface OnLiveUpdateListener {
        void onLiveUpdate(int currentPos, int max);
    }

    /**
     * Carries the row holder alongside the adapters so that the shared listeners can find the row
     * that a control belongs to.
     */
    static class BoundData extends PlaybackControlsPresenter.BoundData {
        CustomPlaybackControlsRowPresenter.ViewHolder viewHolder;
    }

    /**
     * Holds the row's docks and panels, the sub-holders for controls, secondary bar and
     * description, the last selected control, and the per-holder progress callback.
     */
    public class ViewHolder extends PlaybackRowPresenter.ViewHolder {
        final ViewGroup controlsCard;
        final ViewGroup rightPanel;
        final ImageView imageView;
        final ViewGroup descriptionDock;
        final ViewGroup controlsDock;
        final ViewGroup secondaryControlsDock;
        final View spacer;
        final View bottomSpacer;
        /**
         * The view that currently carries the rounded clip and raised elevation.
         */
        View selectedView;
        /**
         * Dock margins read from the inflated layout, restored by setControlsHeight when the
         * height does not wrap.
         */
        int startMarginStart;
        int endMarginEnd;
        PlaybackControlsPresenter.ViewHolder controlsViewHolder;
        public final Presenter.ViewHolder descriptionViewHolder;
        Presenter.ViewHolder secondaryViewHolder;
        /**
         * Last selected control and its item, updated by the shared select listener and passed on
         * by dispatchSelection.
         */
        Presenter.ViewHolder selectedViewHolder;
        Object selectedItem;
        BoundData primaryBoundData = new BoundData();
        BoundData secondaryBoundData = new BoundData();
        /**
         * Forwards row time changes to the controls presenter as long values; registered on bind
         * and removed on unbind.
         */
        final PlaybackControlsRow.OnPlaybackProgressCallback progressCallback = new PlaybackControlsRow.OnPlaybackProgressCallback() {
            @Override
            public final void onCurrentPositionChanged(PlaybackControlsRow row, long time) {
                playerControlsPresenter.setCurrentTimeLong(controlsViewHolder, time);
            }

            @Override
            public final void onDurationChanged(PlaybackControlsRow row, long time) {
                playerControlsPresenter.setTotalTimeLong(controlsViewHolder, time);
            }

            @Override
            public final void onBufferedPositionChanged(PlaybackControlsRow row, long time) {
                playerControlsPresenter.setSecondaryProgressLong(controlsViewHolder, time);
            }
        };
        private ProgressBar liveProgressBar;

        ViewHolder(View rootView, Presenter presenter) {
            super(rootView);
            this.controlsCard = (ViewGroup)rootView.findViewById(R.id.controls_card);
            this.rightPanel = (ViewGroup)rootView.findViewById(R.id.controls_card_right_panel);
            this.imageView = (ImageView)rootView.findViewById(R.id.image);
            this.descriptionDock = (ViewGroup)rootView.findViewById(R.id.description_dock);
            // The description dock has no start or end margin.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.descriptionDock.getLayoutParams();
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
            this.descriptionDock.setLayoutParams(layoutParams);
            this.controlsDock = (ViewGroup)rootView.findViewById(R.id.controls_dock);
            this.secondaryControlsDock = (ViewGroup)rootView.findViewById(R.id.secondary_controls_dock);
            this.spacer = rootView.findViewById(R.id.spacer);
            this.bottomSpacer = rootView.findViewById(R.id.bottom_spacer);
            this.descriptionViewHolder = presenter == null ? null : presenter.onCreateViewHolder(this.descriptionDock);
            if (this.descriptionViewHolder != null) {
                this.descriptionDock.addView(this.descriptionViewHolder.view);
            }
            // Inflated with the controls dock as parent for layout params only, then added to it
            // explicitly.
            View playbackProgressBar = LayoutInflater.from(rootView.getContext()).inflate(ru.rt.video.app.tv1503.R.layout.live_progress_bar, controlsDock, false);
            liveProgressBar = ((ProgressBar) playbackProgressBar);

            this.controlsDock.addView(liveProgressBar);
        }

        /**
         * Returns null when the chosen adapter is null. A ControlButtonPresenterSelector supplies
         * its primary or secondary presenter. Any other adapter yields the presenter for its first
         * item, or for null when it is empty. It needs a bound row.
         */
        final Presenter findPresenter(boolean primary) {
            ObjectAdapter adapter;
            if (primary) {
                adapter = ((PlaybackControlsRow)this.getRow()).getPrimaryActionsAdapter();
            } else {
                adapter = ((PlaybackControlsRow)this.getRow()).getSecondaryActionsAdapter();
            }

            Object emptyItem = null;
            if (adapter == null) {
                return null;
            } else if (adapter.getPresenterSelector() instanceof ControlButtonPresenterSelector) {
                ControlButtonPresenterSelector selector = (ControlButtonPresenterSelector)adapter.getPresenterSelector();
                if (primary) {
                    return selector.getPrimaryPresenter();
                } else {
                    return selector.getSecondaryPresenter();
                }
            } else {
                Object item = emptyItem;
                if (adapter.size() > 0) {
                    item = adapter.get(0);
                }

                return adapter.getPresenter(item);
            }
        }

        final void dispatchSelection() {
            // Nothing is dispatched while the row is not selected.
            if (!this.isSelected()) {
                return;
            }

            // With nothing selected yet, the listener gets null for both the item holder and the
            // item.
            if (this.selectedViewHolder == null) {
                if (this.getOnItemViewSelectedListener() != null) {
                    this.getOnItemViewSelectedListener().onItemSelected(null, null, this, this.getRow());
                }
            } else if (this.getOnItemViewSelectedListener() != null) {
                this.getOnItemViewSelectedListener().onItemSelected(this.selectedViewHolder, this.selectedItem, this, this.getRow());
            }

        }

        /**
         * Clears the rounded clip and elevation on the previous view before applying them to the
         * new one, so only one view at a time is raised.
         */
        final void setSelectedView(View view) {
            if (this.selectedView != null) {
                RoundedRectHelper.setClipToRoundedOutline(this.selectedView, false);
                ViewCompat.setZ(this.selectedView, 0.0F);
            }

            this.selectedView = view;
            RoundedRectHelper.setClipToRoundedOutline(view, true);
            // 0 acts as "not loaded"; the dimension is read from the first view's resources and
            // kept for all later calls.
            if (CustomPlaybackControlsRowPresenter.shadowZ == 0.0F) {
                CustomPlaybackControlsRowPresenter.shadowZ = (float)view.getResources().getDimensionPixelSize(R.dimen.lb_playback_controls_z);
            }

            ViewCompat.setZ(view, CustomPlaybackControlsRowPresenter.shadowZ);
        }
    }
}
