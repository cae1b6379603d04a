/*
 * Passes a key event that the playback controls row view did not handle on to the row holder's key
 * listener. It reports the event as handled only when such a listener exists and consumes it.
 */
package androidx.leanback.widget;

import android.view.KeyEvent;

class CustomPlaybackControlsRowPresenter$3 implements androidx.leanback.widget.PlaybackControlsRowView.OnUnhandledKeyListener {
    final CustomPlaybackControlsRowPresenter presenter;
    final CustomPlaybackControlsRowPresenter.ViewHolder holder;

    CustomPlaybackControlsRowPresenter$3(CustomPlaybackControlsRowPresenter presenter, CustomPlaybackControlsRowPresenter.ViewHolder holder) {
        this.presenter = presenter;
        this.holder = holder;
    }

    @Override
    public final boolean onUnhandledKey(KeyEvent event) {
        return holder.getOnKeyListener() != null && holder.getOnKeyListener().onKey(holder.view, event.getKeyCode(), event);
    }
}
