package androidx.leanback.widget;

/**
 * Keys of the configuration Bundle that SpannableListRowPresenter lays its row out by (pixel
 * sizes).
 */
public final class CustomGridLayoutManager {
    /** Width of the row's first card. */
    public static final String KEY_ITEM_WIDTH = "item_width";
    /** Height of the row's first card (the channel video). */
    public static final String KEY_CHANNEL_HEIGHT = "channel_height";
    /** Padding under the row. */
    public static final String KEY_BOTTOM_PADDING = "bottom_padding";

    private CustomGridLayoutManager() {
    }
}
