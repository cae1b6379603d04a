/*
 * Maps every action item to one button presenter, which inflates a control-button layout and binds
 * an Action into it. Binding sets the icon, shows the label text only when there is no icon, and
 * updates the content description. For DisableAction and DisableMultiAction items, it also sets
 * focusability and tints the icon from the action's enabled flag. Unbinding clears those views so
 * that a recycled holder shows nothing from its previous action.
 */
package androidx.leanback.widget;

import android.content.res.Resources;
import androidx.core.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaria.zabava.ui.tvcard.DisableAction;
import com.tordaria.zabava.ui.tvcard.DisableMultiAction;

import ru.rt.video.app.tv1503.R;

public class PrimaryButtonPresenterSelector extends PresenterSelector {
    /**
     * Presenter that inflates the layout given to its constructor and binds an Action into the
     * resulting ActionViewHolder.
     */
    static class ControlButtonPresenter extends Presenter {

        private int layoutId;

        ControlButtonPresenter(int layout) {
            this.layoutId = layout;
        }

        /**
         * When focusable is true the icon is tinted white, otherwise white_20. With no drawable
         * only the focusability changes.
         */
        private static void applyFocusColor(ActionViewHolder actionViewHolder, boolean focusable) {
            actionViewHolder.buttonView.setFocusable(focusable);
            if (actionViewHolder.iconView.getDrawable() != null) {
                Resources playerResources = actionViewHolder.view.getContext().getResources();
                DrawableCompat.setTint(actionViewHolder.iconView
                        .getDrawable(), playerResources.getColor(focusable ? R.color.white : R.color.white_20));
            }
        }

        @Override
        public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
            // Inflates without attaching to viewGroup, so that the parent adds the view itself.
            return new ActionViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(this.layoutId, viewGroup, false));
        }

        @Override
        public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
            ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder;
            // Resets icon, label and description so that a reused holder does not show the
            // previous action's content.
            actionViewHolder.iconView.setImageDrawable(null);
            // The label view is optional, because findViewById returns null when the inflated
            // layout has no view with that id.
            if (actionViewHolder.labelView != null) {
                actionViewHolder.labelView.setText(null);
            }
            actionViewHolder.buttonView.setContentDescription(null);
        }

        @Override
        public final void setOnClickListener(Presenter.ViewHolder viewHolder, View.OnClickListener onClickListener) {
            ((ActionViewHolder) viewHolder).buttonView.setOnClickListener(onClickListener);
        }

        @Override
        public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object obj) {
            Action action = (Action) obj;
            ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder;
            actionViewHolder.iconView.setImageDrawable(action.getIcon());
            if (actionViewHolder.labelView != null) {
                // An icon takes priority over text; an action with an icon gets a null label text,
                // while one without an icon shows its label1.
                if (action.getIcon() == null) {
                    actionViewHolder.labelView.setText(action.getLabel1());
                } else {
                    actionViewHolder.labelView.setText(null);
                }
            }
            // The content description prefers label2 and falls back to label1 when label2 is null or empty.
            CharSequence charSequence =
                    !TextUtils.isEmpty(action.getLabel2()) ? action.getLabel2() : action.getLabel1();
            // The description is set and the accessibility event sent only when the text actually
            // changes, so rebinding the same action emits no repeat events.
            if (!TextUtils.equals(actionViewHolder.buttonView.getContentDescription(),
                    charSequence)) {
                actionViewHolder.buttonView.setContentDescription(charSequence);
                actionViewHolder.buttonView.sendAccessibilityEvent(32768);
            }

            // Focusability starts enabled on every bind. Only the two disable-aware action types
            // change focusability and tint.
            actionViewHolder.buttonView.setFocusable(true);
            // A plain Action skips both checks, so it stays focusable and gets no tint here.
            if (action instanceof DisableAction) {
                applyFocusColor(actionViewHolder, ((DisableAction) action).enabled);
            }

            if (action instanceof DisableMultiAction) {
                applyFocusColor(actionViewHolder, ((DisableMultiAction) action).enabled);
            }

        }
    }

    /**
     * Looks up the icon, label and button views once when the holder is created; icon and button
     * are used without null checks, so every layout used here must contain them.
     */
    static class ActionViewHolder extends Presenter.ViewHolder {

        View buttonView;
        ImageView iconView;
        TextView labelView;

        public ActionViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.icon);
            this.labelView = (TextView) view.findViewById(R.id.label);
            this.buttonView = view.findViewById(R.id.button);
        }
    }

    private final Presenter primaryPresenter =
            new ControlButtonPresenter(R.layout.lb_control_button_primary);

    private final Presenter secondaryPresenter =
            new ControlButtonPresenter(R.layout.lb_control_button_secondary);

    /**
     * Lists only the primary presenter, which matches the one that getPresenter returns.
     */
    private final Presenter[] presenters = new Presenter[]{this.primaryPresenter};

    @Override
    public final Presenter getPresenter(Object item) {
        // The item is not inspected, so every item uses the primary layout.
        return this.primaryPresenter;
    }

    @Override
    public final Presenter[] getPresenters() {
        return this.presenters;
    }
}
