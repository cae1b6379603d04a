/*
 * Drives a leanback playback controls row from a subclass's player, mapping clicks and media keys
 * to speed changes. When attached to a host it registers itself as the key and action listener,
 * builds the row and presenter once, and hands both to the host. Clicks and keys meet in
 * dispatchAction, which moves the shared playbackSpeed and calls seekTo, pausePlayback or the skip
 * hooks. It then calls onStateChanged, which re-reads the speed from the subclass and refreshes
 * the icons. Before attachment there is no row, so onStateChanged and onMetadataChanged leave the
 * display alone.
 */
package androidx.leanback.media;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ControlButtonPresenterSelector;
import androidx.leanback.widget.CustomPlaybackControlsRowPresenter;
import androidx.leanback.widget.DisablePlaybackControlsRow;
import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.PlayPauseAction;
import androidx.leanback.widget.PlaybackControlsRow;

/**
 * The app's playback glue: the key and action handling of PlaybackControlGlue over a
 * CustomPlaybackControlsRowPresenter, with the app's play/pause, rewind, fast-forward and skip
 * actions in the primary row. Subclasses own the player: every speed change (pause excepted)
 * reaches them through seekTo(speed), and they report the state back through the abstract getters
 * and onStateChanged/onMetadataChanged.
 */
public abstract class CustomPlaybackControlGlue extends PlaybackGlue
        implements OnActionClickedListener, View.OnKeyListener {

    /**
     * Distinct bits, so getSupportedActions can OR any of them together and updateControlButtons
     * tests each one on its own with &.
     */
    public static final int ACTION_SKIP_TO_PREVIOUS = 0x10;
    public static final int ACTION_REWIND = 0x20;
    public static final int ACTION_PLAY_PAUSE = 0x40;
    public static final int ACTION_FAST_FORWARD = 0x80;
    public static final int ACTION_SKIP_TO_NEXT = 0x100;

    /**
     * Speed ids: 0 is paused and 1 is normal. From FAST_L0 upward are fast-forward steps, and
     * their negatives are rewind steps. With three seekSpeeds the ids are 10, 11 and 12, and -10,
     * -11 and -12.
     */
    public static final int PLAYBACK_SPEED_PAUSED = 0;
    public static final int PLAYBACK_SPEED_NORMAL = 1;
    public static final int PLAYBACK_SPEED_FAST_L0 = 10;

    /**
     * Only its length is read here: it sets how many steps there are and how many icons the rewind
     * and fast-forward actions have.
     */
    private final int[] seekSpeeds;
    private PlaybackControlsRow controlsRow;
    private CustomPlaybackControlsRowPresenter rowPresenter;
    private PlayPauseAction playPauseAction;
    private DisablePlaybackControlsRow.SkipPreviousAction skipPreviousAction;
    private DisablePlaybackControlsRow.RewindAction rewindAction;
    private DisablePlaybackControlsRow.FastForwardAction fastForwardAction;
    private DisablePlaybackControlsRow.SkipNextAction skipNextAction;
    /**
     * dispatchAction sets this at once. onStateChanged replaces it with getCurrentSpeedId whenever
     * there is media.
     */
    private int playbackSpeed = PLAYBACK_SPEED_NORMAL;
    /**
     * Kept so that a value set before attachment is applied in onAttachedToHost.
     */
    private boolean fadingEnabled = true;

    /**
     * Whether the skip actions are enabled; subclasses set them in getSupportedActions.
     */
    protected boolean hasNext = true;
    /**
     * Read by dispatchAction to ignore a disabled skip, and by updateControlButtons to set each
     * skip button's enabled flag.
     */
    protected boolean hasPrevious = true;

    /**
     * seekSpeeds are the fast-forward and rewind steps: speed ids PLAYBACK_SPEED_FAST_L0 up to
     * PLAYBACK_SPEED_FAST_L0 + seekSpeeds.length - 1, negated for rewind.
     */
    public CustomPlaybackControlGlue(Context context, int[] seekSpeeds) {
        super(context);
        // With no steps the fast-forward limit would be 10 + 0 - 1 = 9. From normal speed 1 the
        // check 1 < 9 passes, and the speed would jump to 10, a step that does not exist.
        if (seekSpeeds.length == 0) {
            throw new IllegalArgumentException("seekSpeeds must not be empty");
        }
        this.seekSpeeds = seekSpeeds;
    }

    @Override
    protected void onAttachedToHost(PlaybackGlueHost host) {
        super.onAttachedToHost(host);
        host.setOnKeyInterceptListener(this);
        host.setOnActionClickedListener(this);
        host.setControlsOverlayAutoHideEnabled(fadingEnabled);
        // This must run before the two host calls below, because it is what fills rowPresenter and
        // controlsRow.
        onCreateControlsRowAndPresenter();
        host.setPlaybackRowPresenter(rowPresenter);
        host.setPlaybackRow(controlsRow);
    }

    @Override
    protected void onHostStart() {
        // enableProgressUpdating does nothing here, so progress updates follow the host's start
        // and stop only if a subclass overrides it.
        enableProgressUpdating(true);
    }

    @Override
    protected void onHostStop() {
        enableProgressUpdating(false);
    }

    @Override
    protected void onDetachedFromHost() {
        // Updates are turned off before super.onDetachedFromHost runs.
        enableProgressUpdating(false);
        super.onDetachedFromHost();
    }

    /**
     * While disabled the host does not hide the controls by itself.
     */
    public void setFadingEnabled(boolean enabled) {
        fadingEnabled = enabled;
        // Without a host the value is only stored. onAttachedToHost applies it later.
        if (getHost() != null) {
            getHost().setControlsOverlayAutoHideEnabled(enabled);
        }
    }

    public boolean isFadingEnabled() {
        return fadingEnabled;
    }

    /**
     * Creates the controls row and its presenter once; later calls keep them.
     */
    protected void onCreateControlsRowAndPresenter() {
        // The null checks keep the same row, and so the cached action objects, across repeated
        // attachments.
        if (controlsRow == null) {
            controlsRow = new PlaybackControlsRow(this);
            controlsRow.setPrimaryActionsAdapter(new ArrayObjectAdapter(new ControlButtonPresenterSelector()));
            controlsRow.setSecondaryActionsAdapter(new ArrayObjectAdapter(new ControlButtonPresenterSelector()));
            // This needs the primary adapter set just above, because updateControlButtons writes
            // its items into that adapter.
            updateControlButtons();
            onMetadataChanged();
        }
        if (rowPresenter == null) {
            rowPresenter = new CustomPlaybackControlsRowPresenter(new AbstractDetailsDescriptionPresenter() {
                @Override
                protected void onBindDescription(ViewHolder viewHolder, Object item) {
                    // The row's item is this glue, passed to the PlaybackControlsRow constructor
                    // above, which is why the cast holds.
                    CustomPlaybackControlGlue glue = (CustomPlaybackControlGlue) item;
                    // Without media the title and subtitle are set to empty text, so nothing from
                    // earlier media stays on screen.
                    viewHolder.getTitle().setText(glue.hasMedia() ? glue.getMediaTitle() : "");
                    viewHolder.getSubtitle().setText(glue.hasMedia() ? glue.getMediaSubtitle() : "");
                }
            });
        }
    }

    public PlaybackControlsRow getControlsRow() {
        return controlsRow;
    }

    public CustomPlaybackControlsRowPresenter getPlaybackRowPresenter() {
        return rowPresenter;
    }

    /**
     * Read only when playPauseAction is first created. A later change is not seen by the existing
     * action.
     */
    public boolean isLive() {
        return false;
    }

    public void enableProgressUpdating(boolean enable) {
    }

    /**
     * Pulls the position from the subclass. Before the row exists, the call does nothing.
     */
    public void updateProgress() {
        if (controlsRow != null) {
            controlsRow.setCurrentPosition(getCurrentPosition());
        }
    }

    @Override
    public void onActionClicked(Action action) {
        // A click has no key event. dispatchAction treats null like the play/pause key.
        dispatchAction(action, null);
    }

    /**
     * D-pad, Back and Escape end a rewind or fast-forward (only Back and Escape are consumed by
     * that); the media keys of the primary actions are dispatched on key down and consumed.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                // Only a rewind or fast-forward is cancelled. For example, at speed -11 D-pad left
                // resets the speed to 1 and calls seekTo(1). It returns false, so focus still
                // moves, while Back or Escape returns true.
                if (playbackSpeed >= PLAYBACK_SPEED_FAST_L0 || playbackSpeed <= -PLAYBACK_SPEED_FAST_L0) {
                    playbackSpeed = PLAYBACK_SPEED_NORMAL;
                    seekTo(playbackSpeed);
                    onStateChanged();
                    return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE;
                }
                return false;
            default:
                if (controlsRow == null) {
                    return false;
                }
                // Only primary actions are matched. The secondary adapter is never searched.
                Action action = controlsRow.getActionForKeyCode(controlsRow.getPrimaryActionsAdapter(), keyCode);
                if (action == null) {
                    return false;
                }
                // Key up is consumed but not dispatched, so one press acts only once.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    dispatchAction(action, event);
                }
                return true;
        }
    }

    boolean dispatchAction(Action action, KeyEvent event) {
        if (action == playPauseAction) {
            int keyCode = event == null ? KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE : event.getKeyCode();
            boolean canPlay = keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY;
            boolean canPause = keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE;
            // With PLAY_PAUSE, canPlay and canPause are both true, so only exact normal speed
            // pauses. At 11 the else-if branch returns to normal. PAUSE pauses from any non-paused
            // speed. PLAY resumes from anything but normal.
            if (canPause && (canPlay ? playbackSpeed == PLAYBACK_SPEED_NORMAL : playbackSpeed != PLAYBACK_SPEED_PAUSED)) {
                playbackSpeed = PLAYBACK_SPEED_PAUSED;
                pausePlayback();
            } else if (canPlay && playbackSpeed != PLAYBACK_SPEED_NORMAL) {
                playbackSpeed = PLAYBACK_SPEED_NORMAL;
                seekTo(playbackSpeed);
            }
        } else if (action == skipNextAction) {
            if (hasNext) onSkipNext();
        } else if (action == skipPreviousAction) {
            if (hasPrevious) onSkipPrevious();
        } else if (action == fastForwardAction) {
            // Any speed below 10, such as paused, normal or rewinding, jumps to 10. Each later
            // press adds 1 up to 10 + length - 1. At the top nothing changes, but onStateChanged
            // still runs.
            if (playbackSpeed < PLAYBACK_SPEED_FAST_L0 + seekSpeeds.length - 1) {
                playbackSpeed = playbackSpeed >= PLAYBACK_SPEED_FAST_L0 ? playbackSpeed + 1 : PLAYBACK_SPEED_FAST_L0;
                seekTo(playbackSpeed);
            }
        } else if (action == rewindAction) {
            // Mirrors fast-forward: any speed above -10 jumps to -10, then each press subtracts 1
            // down to -(10 + length - 1).
            if (playbackSpeed > -(PLAYBACK_SPEED_FAST_L0 + seekSpeeds.length - 1)) {
                playbackSpeed = playbackSpeed <= -PLAYBACK_SPEED_FAST_L0 ? playbackSpeed - 1 : -PLAYBACK_SPEED_FAST_L0;
                seekTo(playbackSpeed);
            }
        } else {
            // Actions that are not one of the glue's own return false without a state refresh.
            return false;
        }
        // When there is media, this overwrites playbackSpeed with getCurrentSpeedId. If the
        // subclass does not report the new speed, the step is undone.
        onStateChanged();
        return true;
    }

    /**
     * Play at the given speed id: PLAYBACK_SPEED_NORMAL, or a fast-forward/rewind step.
     */
    protected void seekTo(int speed) {
    }

    protected void onSkipNext() {
    }

    protected void onSkipPrevious() {
    }

    /**
     * Rebuilds the primary actions from getSupportedActions, in the order skip previous, rewind,
     * play/pause, fast forward, skip next.
     */
    private void updateControlButtons() {
        // Collected apart and set at once: clearing the shown row would drop its focused view.
        ArrayObjectAdapter adapter = new ArrayObjectAdapter();
        // Runs on every onStateChanged. Actions are reused from the fields so that
        // dispatchAction's == checks keep matching.
        long actions = getSupportedActions();
        if ((actions & ACTION_SKIP_TO_PREVIOUS) != 0) {
            if (skipPreviousAction == null) skipPreviousAction = new DisablePlaybackControlsRow.SkipPreviousAction(getContext());
            skipPreviousAction.enabled = hasPrevious;
            adapter.add(skipPreviousAction);
        }
        if ((actions & ACTION_REWIND) != 0) {
            // The step count decides how many speed icons the action has.
            if (rewindAction == null) rewindAction = new DisablePlaybackControlsRow.RewindAction(getContext(), seekSpeeds.length);
            adapter.add(rewindAction);
        }
        if ((actions & ACTION_PLAY_PAUSE) != 0) {
            if (playPauseAction == null) playPauseAction = new PlayPauseAction(getContext(), isLive());
            adapter.add(playPauseAction);
        }
        if ((actions & ACTION_FAST_FORWARD) != 0) {
            if (fastForwardAction == null) fastForwardAction = new DisablePlaybackControlsRow.FastForwardAction(getContext(), seekSpeeds.length);
            adapter.add(fastForwardAction);
        }
        if ((actions & ACTION_SKIP_TO_NEXT) != 0) {
            if (skipNextAction == null) skipNextAction = new DisablePlaybackControlsRow.SkipNextAction(getContext());
            skipNextAction.enabled = hasNext;
            adapter.add(skipNextAction);
        }
        ((ArrayObjectAdapter) controlsRow.getPrimaryActionsAdapter()).setItems(adapter.unmodifiableList(), null);
    }

    /**
     * Subclasses call this when the playback state changes: it takes the speed from
     * getCurrentSpeedId and updates the actions.
     */
    protected void onStateChanged() {
        // Without media the glue keeps its own speed id.
        if (hasMedia()) {
            playbackSpeed = getCurrentSpeedId();
        }
        if (controlsRow == null) {
            return;
        }
        updateControlButtons();
        if (playPauseAction != null) {
            // Every non-paused speed, rewind included, shows the pause icon.
            playPauseAction.setIndex(playbackSpeed == PLAYBACK_SPEED_PAUSED ? PlayPauseAction.playIndex : PlayPauseAction.pauseIndex);
        }
        if (fastForwardAction != null) {
            // Speed 12 gives 12 - 10 + 1 = 3. Any speed below 10 gives index 0.
            fastForwardAction.setIndex(playbackSpeed >= PLAYBACK_SPEED_FAST_L0 ? playbackSpeed - PLAYBACK_SPEED_FAST_L0 + 1 : 0);
        }
        if (rewindAction != null) {
            // Speed -11 gives 11 - 10 + 1 = 2.
            rewindAction.setIndex(playbackSpeed <= -PLAYBACK_SPEED_FAST_L0 ? -playbackSpeed - PLAYBACK_SPEED_FAST_L0 + 1 : 0);
        }
        ArrayObjectAdapter adapter = (ArrayObjectAdapter) controlsRow.getPrimaryActionsAdapter();
        // Notifies the whole range so every button rebinds with its new index.
        adapter.notifyArrayItemRangeChanged(0, adapter.size());
    }

    /**
     * Subclasses call this when the media changes: duration, position and description are
     * refreshed.
     */
    protected void onMetadataChanged() {
        if (controlsRow == null) {
            return;
        }
        controlsRow.setDuration(hasMedia() ? getMediaDuration() : 0);
        controlsRow.setCurrentPosition(hasMedia() ? getCurrentPosition() : 0);
        // The host is told to redraw only while attached.
        if (getHost() != null) {
            getHost().notifyPlaybackRowChanged();
        }
    }

    public abstract boolean hasMedia();

    public abstract CharSequence getMediaTitle();

    public abstract CharSequence getMediaSubtitle();

    public abstract int getMediaDuration();

    /**
     * A bit set of the ACTION_ constants.
     */
    public abstract long getSupportedActions();

    /**
     * Must use the speed id scheme above. Its value becomes playbackSpeed and sets every icon.
     */
    public abstract int getCurrentSpeedId();

    public abstract int getCurrentPosition();

    /**
     * Pausing always goes through here, from dispatchAction and from pause(), never through
     * seekTo(0).
     */
    public abstract void pausePlayback();

    /** PlaybackControlGlue's: playing while the speed is not paused; the host's pause pauses the media. */
    @Override
    public boolean isPlaying() {
        // Asks the subclass instead of reading playbackSpeed. A rewind counts as playing.
        return getCurrentSpeedId() != PLAYBACK_SPEED_PAUSED;
    }

    @Override
    public void pause() {
        pausePlayback();
    }
}
