/*
 * Defines the control actions for a playback row on top of the tvcard DisableAction and
 * DisableMultiAction classes. Each constructor fills in its own id, icon and labels from leanback
 * resources. Rewind and fast forward are multi-state actions: index 0 is the normal state, and
 * indices 1 through numSpeeds carry speed-multiplier labels. Skip previous and skip next have a
 * single state with one icon and one label. The nested classes share no state, so each action is
 * fully set up once its constructor returns.
 */
package androidx.leanback.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.leanback.R;

import com.tordaria.zabava.ui.tvcard.DisableAction;
import com.tordaria.zabava.ui.tvcard.DisableMultiAction;

public class DisablePlaybackControlsRow {

    /**
     * Multi-state rewind action whose state index picks a label pair: 0 is plain rewind and each
     * higher index is a faster speed.
     */
    public static class RewindAction extends DisableMultiAction {

        public RewindAction(Context context, int numSpeeds) {
            super(R.id.lb_control_fast_rewind);
            // At least one speed is required, so there is always a state beyond the plain one.
            if(numSpeeds <= 0) {
                throw new IllegalArgumentException("numSpeeds must be > 0");
            } else {
                // One slot for the plain state plus one per speed; only slot 0 gets an icon, so
                // the higher slots stay null and the speeds differ only by their labels.
                Drawable[] drawables = new Drawable[numSpeeds + 1];
                drawables[0] = PlaybackControlsRow.getStyledDrawable(context, R.styleable.lbPlaybackControlsActionIcons_rewind);
                this.setDrawables(drawables);
                // The label arrays are sized from getActionCount, which is called after
                // setDrawables, so the drawables must be set first.
                String[] labels = new String[this.getActionCount()];
                labels[0] = context.getString(R.string.lb_playback_controls_rewind);
                String[] secondaryLabels = new String[this.getActionCount()];
                // The plain state uses the same text for both the primary and the secondary label.
                secondaryLabels[0] = labels[0];
                int index = 1;

                while(index <= numSpeeds) {
                    // the multiplier shown for a speed index is one above the index
                    int multiplier = index + 1;
                    labels[index] = context.getResources().getString(R.string.lb_control_display_rewind_multiplier, new Object[]{Integer.valueOf(multiplier)});
                    secondaryLabels[index] = context.getResources().getString(R.string.lb_playback_controls_rewind_multiplier, new Object[]{Integer.valueOf(multiplier)});
                    // Moves index on by exactly one. For example, numSpeeds 2 fills index 1 with
                    // multiplier 2 and index 2 with multiplier 3, then stops when index reaches 3.
                    index = multiplier;
                }

                this.setLabels(labels);
                this.setSecondaryLabels(secondaryLabels);
                // Registers a key code so that key presses can be matched to this action.
                this.addKeyCode(89);
            }
        }
    }

    /**
     * Mirror of RewindAction that uses the fast-forward icon, strings, id and key code; the slot
     * layout and multiplier numbering are the same.
     */
    public static class FastForwardAction extends DisableMultiAction {

        public FastForwardAction(Context context, int numSpeeds) {
            super(R.id.lb_control_fast_forward);
            if(numSpeeds <= 0) {
                throw new IllegalArgumentException("numSpeeds must be > 0");
            } else {
                Drawable[] drawables = new Drawable[numSpeeds + 1];
                drawables[0] = PlaybackControlsRow.getStyledDrawable(context, R.styleable.lbPlaybackControlsActionIcons_fast_forward);
                this.setDrawables(drawables);
                String[] labels = new String[this.getActionCount()];
                labels[0] = context.getString(R.string.lb_playback_controls_fast_forward);
                String[] secondaryLabels = new String[this.getActionCount()];
                secondaryLabels[0] = labels[0];
                int index = 1;

                while(index <= numSpeeds) {
                    // the multiplier shown for a speed index is one above the index
                    int multiplier = index + 1;
                    labels[index] = context.getResources().getString(R.string.lb_control_display_fast_forward_multiplier, new Object[]{Integer.valueOf(multiplier)});
                    secondaryLabels[index] = context.getResources().getString(R.string.lb_playback_controls_fast_forward_multiplier, new Object[]{Integer.valueOf(multiplier)});
                    index = multiplier;
                }

                this.setLabels(labels);
                this.setSecondaryLabels(secondaryLabels);
                this.addKeyCode(90);
            }
        }
    }

    /**
     * Single-state action carrying only an icon and a primary label; it is the same for
     * SkipNextAction apart from its resources.
     */
    public static class SkipPreviousAction extends DisableAction {

        public SkipPreviousAction(Context context) {
            super(R.id.lb_control_skip_previous);
            this.setIcon(PlaybackControlsRow.getStyledDrawable(context, R.styleable.lbPlaybackControlsActionIcons_skip_previous));
            this.setLabel1(context.getString(R.string.lb_playback_controls_skip_previous));
        }
    }

    public static class SkipNextAction extends DisableAction {

        public SkipNextAction(Context context) {
            super(R.id.lb_control_skip_next);
            this.setIcon(PlaybackControlsRow.getStyledDrawable(context, R.styleable.lbPlaybackControlsActionIcons_skip_next));
            this.setLabel1(context.getString(R.string.lb_playback_controls_skip_next));
        }
    }
}
