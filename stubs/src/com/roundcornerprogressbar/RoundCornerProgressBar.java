// Stands in for com.roundcornerprogressbar.RoundCornerProgressBar (a rounded progress bar library, not on Maven
// Central): a plain horizontal ProgressBar without the rounded drawing. Layouts name it.
package com.roundcornerprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RoundCornerProgressBar extends ProgressBar {

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
