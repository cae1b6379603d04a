/*
 * Builds its row in code and routes two event streams through one ComponentListener: player
 * events, and scrub events from its own DefaultTimeBar. updateProgress copies the timeline
 * duration and the player's positions into the texts and the time bar. It then reposts itself a
 * second later while the player is neither idle nor ended. hideAction and updateProgressAction are
 * posted on this view, so hide, detach and every re-arm remove them first.
 */
package com.quadenex.viewrightplayer2.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;
import java.util.Locale;

/**
 * The player's controls: position, time bar and duration in a row. show() keeps them up for showTimeoutMs (0 or less:
 * until hide()); while shown they follow the player every second. A scrub on the time bar seeks when it ends, and
 * the media keys play, pause, rewind and fast-forward.
 */
public class PlayerControlView extends LinearLayout {
	public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;
	private static final int PROGRESS_UPDATE_INTERVAL_MS = 1000;
	/**
	 * Rewind stops at 0; fast-forward adds 15000 ms with no upper clamp in this class.
	 */
	private static final int REWIND_MS = 5000;
	private static final int FAST_FORWARD_MS = 15000;

	protected final TextView positionView;
	protected final TextView durationView;
	protected final DefaultTimeBar timeBar;
	protected final StringBuilder formatBuilder = new StringBuilder();
	/**
	 * One builder and one formatter serve every time string built here.
	 */
	protected final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
	protected final Timeline.Window window = new Timeline.Window();
	protected Player player;

	private final ComponentListener componentListener = new ComponentListener();
	/**
	 * Kept in fields because removeCallbacks must be given the very Runnable that was posted; a
	 * method reference evaluated again would be a different object and would not be found.
	 */
	private final Runnable updateProgressAction = this::updateProgress;
	private final Runnable hideAction = this::hide;
	private int showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS;
	private boolean scrubbing;

	public PlayerControlView(Context context) {
		this(context, null);
	}

	public PlayerControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		positionView = new TextView(context);
		durationView = new TextView(context);
		timeBar = new DefaultTimeBar(context);
		timeBar.addListener(componentListener);
		addView(positionView);
		addView(timeBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		addView(durationView);
	}

	public void setPlayer(Player player) {
		// Setting the same player again returns early, so its listener is not added a second time.
		if (this.player == player) {
			return;
		}
		if (this.player != null) {
			this.player.removeListener(componentListener);
		}
		this.player = player;
		if (player != null) {
			player.addListener(componentListener);
		}
		// Refreshes at once for the new player, or shows zeros when the player is null.
		updateProgress();
	}

	public int getShowTimeoutMs() {
		return showTimeoutMs;
	}

	public void setShowTimeoutMs(int showTimeoutMs) {
		this.showTimeoutMs = showTimeoutMs;
		if (isVisible()) {
			hideAfterTimeout();
		}
	}

	public void show() {
		if (!isVisible()) {
			setVisibility(VISIBLE);
			updateProgress();
		}
		// Each call restarts the countdown, so calling show while visible extends the time on
		// screen.
		hideAfterTimeout();
	}

	public void hide() {
		if (isVisible()) {
			setVisibility(GONE);
			// Acts only when visible; removing both actions keeps them from running while the view
			// is gone.
			removeCallbacks(updateProgressAction);
			removeCallbacks(hideAction);
		}
	}

	public boolean isVisible() {
		return getVisibility() == VISIBLE;
	}

	private void hideAfterTimeout() {
		removeCallbacks(hideAction);
		// Not posted while detached; onAttachedToWindow arms it again if the view is visible.
		if (showTimeoutMs > 0 && isAttachedToWindow()) {
			postDelayed(hideAction, showTimeoutMs);
		}
	}

	/**
	 * Shows the player's position, buffered position and window duration; does nothing while hidden or detached.
	 */
	protected void updateProgress() {
		if (!isVisible() || !isAttachedToWindow()) {
			return;
		}
		long position = 0;
		long bufferedPosition = 0;
		long duration = 0;
		if (player != null) {
			Timeline timeline = player.getCurrentTimeline();
			if (!timeline.isEmpty()) {
				timeline.getWindow(player.getCurrentWindowIndex(), window);
				// An unset duration (C.TIME_UNSET) becomes 0, so DefaultTimeBar neither fills nor
				// scrubs.
				duration = window.durationUs == C.TIME_UNSET ? 0 : window.getDurationMs();
			}
			position = player.getCurrentPosition();
			bufferedPosition = player.getBufferedPosition();
		}
		durationView.setText(Util.getStringForTime(formatBuilder, formatter, duration));
		// During a scrub this text belongs to onScrubMove, so the player's position does not
		// overwrite it.
		if (!scrubbing) {
			positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
		}
		timeBar.setPosition(position);
		timeBar.setBufferedPosition(bufferedPosition);
		timeBar.setDuration(duration);
		// Removed before reposting, so at most one update is ever pending.
		removeCallbacks(updateProgressAction);
		int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
		// Idle and ended stop the loop; onPlayerStateChanged calls updateProgress again on the
		// next state change.
		if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
			postDelayed(updateProgressAction, PROGRESS_UPDATE_INTERVAL_MS);
		}
	}

	/**
	 * Handles a media key: play/pause, play, pause, rewind and fast-forward.
	 *
	 * @return whether the key was one of them (with a player set)
	 */
	public boolean dispatchMediaKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		boolean mediaKey = keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
				|| keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
				|| keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD;
		if (player == null || !mediaKey) {
			return false;
		}
		// A key-up of a media key does nothing but still returns true, so both halves of the press
		// are handled here.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
					player.setPlayWhenReady(!player.getPlayWhenReady());
					break;
				case KeyEvent.KEYCODE_MEDIA_PLAY:
					player.setPlayWhenReady(true);
					break;
				case KeyEvent.KEYCODE_MEDIA_PAUSE:
					player.setPlayWhenReady(false);
					break;
				case KeyEvent.KEYCODE_MEDIA_REWIND:
					// At 3000 ms, 3000 - 5000 is -2000, so it seeks to 0.
					player.seekTo(Math.max(player.getCurrentPosition() - REWIND_MS, 0));
					break;
				// Only fast-forward reaches this branch, because mediaKey limited the codes to
				// five.
				default:
					player.seekTo(player.getCurrentPosition() + FAST_FORWARD_MS);
					break;
			}
		}
		return true;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Media keys are handled, when a player is set, before the focused child, such as the time
		// bar, sees them.
		return dispatchMediaKeyEvent(event) || super.dispatchKeyEvent(event);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-arms the hide timer that detaching removed; updateProgress restarts the refresh loop.
		if (isVisible()) {
			hideAfterTimeout();
		}
		updateProgress();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(updateProgressAction);
		removeCallbacks(hideAction);
	}

	private final class ComponentListener implements Player.EventListener, TimeBar.OnScrubListener {
		@Override
		public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
			updateProgress();
		}

		@Override
		public void onPositionDiscontinuity(int reason) {
			updateProgress();
		}

		@Override
		public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
			updateProgress();
		}

		@Override
		public void onScrubStart(TimeBar timeBar, long position) {
			// No auto-hide in the middle of a scrub; onScrubStop arms it again.
			removeCallbacks(hideAction);
			scrubbing = true;
		}

		@Override
		public void onScrubMove(TimeBar timeBar, long position) {
			positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
		}

		@Override
		public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
			scrubbing = false;
			if (!canceled && player != null) {
				// Seeks within the current window; a canceled scrub leaves playback where it was.
				player.seekTo(player.getCurrentWindowIndex(), position);
			}
			hideAfterTimeout();
		}
	}
}
