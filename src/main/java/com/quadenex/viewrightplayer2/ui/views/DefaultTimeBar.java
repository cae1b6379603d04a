/*
 * Draws three rectangles across the padded width: unplayed, buffered and played, in that order.
 * They are scaled by the position, buffered position and duration, which the setters store before
 * asking for a redraw. Left and right D-pad keys run a scrub. The first press copies the position
 * into scrubPosition and calls onScrubStart. Each press then moves scrubPosition and calls
 * onScrubMove, and stopScrubbing sends onScrubStop. While scrubbing, onDraw fills the played part
 * up to scrubPosition instead of the player's position.
 */
package com.quadenex.viewrightplayer2.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.exoplayer2.ui.TimeBar;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A plain time bar: a line filled up to the buffered position and, brighter, up to the position. Left/right keys scrub
 * by a twentieth of the duration, center or enter ends the scrub; the listeners are told of each step.
 */
public class DefaultTimeBar extends View implements TimeBar {
	/**
	 * Iteration works on a snapshot, so a listener may add or remove listeners from inside a
	 * callback; adding one listener twice keeps a single entry.
	 */
	private final CopyOnWriteArraySet<OnScrubListener> listeners = new CopyOnWriteArraySet<>();
	private final Paint playedPaint = new Paint();
	private final Paint bufferedPaint = new Paint();
	private final Paint unplayedPaint = new Paint();
	private final Rect bar = new Rect();
	private long position;
	private long bufferedPosition;
	private long duration;
	private boolean scrubbing;
	private long scrubPosition;

	public DefaultTimeBar(Context context) {
		this(context, null);
	}

	public DefaultTimeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		playedPaint.setColor(0xFFFFFFFF);
		bufferedPaint.setColor(0xCCFFFFFF);
		unplayedPaint.setColor(0x33FFFFFF);
	}

	@Override
	public void addListener(OnScrubListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(OnScrubListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void setPosition(long position) {
		this.position = position;
		invalidate();
	}

	@Override
	public void setBufferedPosition(long bufferedPosition) {
		this.bufferedPosition = bufferedPosition;
		invalidate();
	}

	@Override
	public void setDuration(long duration) {
		this.duration = duration;
		invalidate();
	}

	/**
	 * Ends a scrub: the listeners get the scrub position, to seek to unless canceled.
	 */
	public void stopScrubbing(boolean canceled) {
		if (!scrubbing) {
			return;
		}
		// Cleared before the callbacks run, so a listener that calls stopScrubbing again returns
		// at the guard.
		scrubbing = false;
		for (OnScrubListener listener : listeners) {
			listener.onScrubStop(this, scrubPosition, canceled);
		}
		invalidate();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With no duration the arrow keys are not consumed here, so a bar with nothing to scrub
		// passes them on.
		if (duration > 0 && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
			if (!scrubbing) {
				scrubbing = true;
				scrubPosition = position;
				for (OnScrubListener listener : listeners) {
					listener.onScrubStart(this, scrubPosition);
				}
			}
			// A listener may have ended the scrub at its start
			if (scrubbing) {
				// For a 600000 ms duration a step is 30000 ms; for a 10 ms duration, 10 / 20 is 0
				// and the floor of 1 still moves each press.
				long step = Math.max(duration / 20, 1) * (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : -1);
				// Clamped to 0..duration: at 590000 of 600000, a right step gives 600000 rather
				// than 620000.
				scrubPosition = Math.max(0, Math.min(duration, scrubPosition + step));
				for (OnScrubListener listener : listeners) {
					listener.onScrubMove(this, scrubPosition);
				}
				invalidate();
			}
			return true;
		}
		if (scrubbing && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
			stopScrubbing(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		if (!gainFocus) {
			// Losing focus ends a scrub as not canceled, so listeners still receive the chosen
			// position.
			stopScrubbing(false);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 24 dp tall: at density 2.0 that is 48 px, which resolveSize then fits to the height
		// spec.
		int height = (int) (24 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The bar is a sixth of the view height and at least 1 px: a 48 px view gives 8 px, with
		// its top at (48 - 8) / 2 = 20.
		int barHeight = Math.max(getHeight() / 6, 1);
		int top = (getHeight() - barHeight) / 2;
		int left = getPaddingLeft();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		bar.set(left, top, left + width, top + barHeight);
		canvas.drawRect(bar, unplayedPaint);
		if (duration > 0) {
			// The product is computed in long: width 1000 with 300000 buffered of 600000 gives
			// right = left + 500, and the min keeps it within the full width.
			bar.right = left + (int) (width * Math.min(bufferedPosition, duration) / duration);
			canvas.drawRect(bar, bufferedPaint);
			bar.right = left + (int) (width * Math.min(scrubbing ? scrubPosition : position, duration) / duration);
			canvas.drawRect(bar, playedPaint);
		}
	}
}
