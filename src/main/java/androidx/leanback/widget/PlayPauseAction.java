/*
 * Builds a two-state play/pause action where the state index picks the icon and label. For live
 * content the pause slot uses an app drawable. The constructor also registers three key codes that
 * trigger the action.
 */
package androidx.leanback.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.leanback.R;

public class PlayPauseAction extends PlaybackControlsRow.MultiAction {

    /**
     * The arrays below have length 2, so these two indexes must be 0 and 1 in some order.
     */
    public static int playIndex = 0;
    public static int pauseIndex = 1;

    public PlayPauseAction(Context context, boolean isLive) {
        super(R.id.lb_control_play_pause);
        Drawable[] drawables = new Drawable[2];
        drawables[playIndex] = PlaybackControlsRow.getStyledDrawable(context, R.styleable.lbPlaybackControlsActionIcons_play);

        // Only the pause icon depends on isLive; the play icon and both labels are the same either
        // way.
        drawables[pauseIndex] = isLive ?
                        context.getDrawable(ru.rt.video.app.tv1503.R.drawable.player_pause_only_life_icon) :
                        PlaybackControlsRow.getStyledDrawable(context, R.styleable.lbPlaybackControlsActionIcons_pause);


        this.setDrawables(drawables);
        String[] labels = new String[2];
        labels[playIndex] = context.getString(R.string.lb_playback_controls_play);
        labels[pauseIndex] = context.getString(R.string.lb_playback_controls_pause);
        this.setLabels(labels);
        this.addKeyCode(85);
        this.addKeyCode(126);
        this.addKeyCode(127);
    }
}
