package androidx.leanback.widget;

/**
 * The adapter of a tabs block's content row; the row keeps it typed so that a tab change can
 * replace its items.
 */
public class CustomArrayObjectAdapter extends ArrayObjectAdapter {
    public CustomArrayObjectAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }
}
