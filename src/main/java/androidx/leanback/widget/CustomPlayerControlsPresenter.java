package androidx.leanback.widget;

import android.widget.TextView;

import java.util.Locale;

import ru.rt.video.app.tv1503.R;

public class CustomPlayerControlsPresenter extends PlaybackControlsPresenter {
    /**
     * -1 means no total is set. Any negative value passed to setTotalDuration is treated the same
     * way below.
     */
    private long totalDuration = -1;

    public CustomPlayerControlsPresenter(int layoutResourceId) {
        super(layoutResourceId);
    }

    // Formats milliseconds as HH:mm:ss; an hour count of 24 or more is reduced by one day.
    private static String formatTime(long millis) {
        // Example: 90,061,000 ms gives 90,061 s, 1,501 min and 25 h, shown as 01:01:01. Only one
        // day is removed, so 48 h shows as 24.
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long secondsOfMinute = seconds - (60 * minutes);
        long minutesOfHour = minutes - (60 * hours);
        if (hours >= 24) {
            hours -= 24;
        }
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutesOfHour), Long.valueOf(secondsOfMinute));
    }

    public final void setTotalDuration(long duration) {
        this.totalDuration = duration;
    }

    @Override // androidx.leanback.widget.PlaybackControlsPresenter
    public final void setCurrentTimeLong(PlaybackControlsPresenter.ViewHolder viewHolder, long currentTime) {
        super.setCurrentTimeLong(viewHolder, currentTime);
        TextView textView = (TextView) viewHolder.view.findViewById(R.id.current_time);
        // When the total time is -1, the label is blank.
        if (super.getTotalTimeLong(viewHolder) == -1) {
            textView.setText("");
        } else if (this.totalDuration < 0) {
            textView.setText(formatTime(currentTime));
        } else {
            // Once a progress is set, it is added to the current time, as to the total time.
            textView.setText(formatTime(this.totalDuration + currentTime));
        }
    }

    @Override // androidx.leanback.widget.PlaybackControlsPresenter
    public final void setTotalTimeLong(PlaybackControlsPresenter.ViewHolder viewHolder, long totalTime) {
        super.setTotalTimeLong(viewHolder, totalTime);
        ((TextView) viewHolder.view.findViewById(R.id.total_time)).setText(formatTime(this.totalDuration < 0 ? totalTime : this.totalDuration + totalTime));
    }
}
