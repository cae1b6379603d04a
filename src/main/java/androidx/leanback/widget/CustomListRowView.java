/*
 * Builds a vertical row container that inflates its layout into itself and keeps the horizontal
 * grid found inside it, which getGridView returns.
 */
package androidx.leanback.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ru.rt.video.app.tv1503.R;

public class CustomListRowView extends LinearLayout {
    private HorizontalGridView gridView;

    public CustomListRowView(Context context) {
        this(context, (byte)0);
    }

    /**
     * Both private constructors only chain onward, so every instance is set up by the char
     * constructor.
     */
    private CustomListRowView(Context context, byte unused) {
        this(context, '\0');
    }

    private CustomListRowView(Context context, char unused) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.spannable_horizontal_gridview, this);
        // Looked up only after inflation, because the layout's views exist in this row only once
        // inflate has attached them.
        this.gridView = (HorizontalGridView)this.findViewById(R.id.row_content);
        // Not fixed size, so changes in item size can resize the grid.
        this.gridView.setHasFixedSize(false);
        this.setOrientation(1);
        // 262144 is FOCUS_AFTER_DESCENDANTS, and orientation 1 is vertical.
        this.setDescendantFocusability(262144);
    }

    public HorizontalGridView getGridView() {
        return this.gridView;
    }
}
