/*
 * Inflates each layout named in layout-ids.tsv under Theme_Tv and checks every id listed for it. A
 * custom Factory2 turns <fragment> tags into plain frames, and layouts in WAITING_FOR_THEIR_VIEWS
 * are skipped. readIds groups the file's rows by layout in file order. The test fails if fewer
 * than about 250 ids are checked.
 */
package ru.rt.video.app.tv1503;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Each id that the code looks up in a layout (layout-ids.tsv: layout, id, the class the code uses it as) is found
 * there with that type, once the layout is inflated under the app's theme. A <fragment> tag is inflated as a plain
 * frame with its id: the fragments are the screens' business.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutIdsTest {
    /** Layouts that name one of the project's view classes that is not in the build yet. */
    private static final Set<String> WAITING_FOR_THEIR_VIEWS = new HashSet<>(Arrays.asList(
            "channel_card_view", "channel_card_view_mini", "channel_video_card_view", "epg_card_view",
            "episode_card_view", "episode_mini_card_view", "media_item_detail_card", "promo_banner_card_view",
            "promo_banner_large_card_view", "watch_all_movies_card_view", "watch_all_string_card_view"));

    @Test
    public void everyLookedUpIdIsInItsLayoutWithItsType() throws Exception {
        // The appcompat ContextThemeWrapper applies the app theme, so theme attributes in the
        // layouts resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Tv);
        // cloneInContext gives an inflater of its own. Its factory can be set without touching the
        // one LayoutInflater.from returns for the context.
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context c, AttributeSet attrs) {
                // Returning null lets the inflater create every other tag the usual way.
                if (!name.equals("fragment")) return null;
                FrameLayout frame = new FrameLayout(c);
                // The frame takes the fragment's android:id, or NO_ID when there is none, so a
                // lookup of a fragment id finds the frame.
                frame.setId(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", View.NO_ID));
                return frame;
            }

            @Override
            public View onCreateView(String name, Context c, AttributeSet attrs) {
                // The older Factory entry point forwards here with no parent.
                return onCreateView(null, name, c, attrs);
            }
        });
        int checked = 0;
        for (Map.Entry<String, List<String[]>> layout : readIds().entrySet()) {
            if (WAITING_FOR_THEIR_VIEWS.contains(layout.getKey())) continue;
            // A layout name not in the resource table gives 0, and inflate then fails the test
            // with a resource error.
            int layoutId = context.getResources().getIdentifier(layout.getKey(), "layout", context.getPackageName());
            ViewGroup parent = new FrameLayout(context);
            // Inflating into a real parent with attachToRoot true lets layouts whose root is
            // <merge> inflate, and gives root layout params a parent.
            inflater.inflate(layoutId, parent, true);
            for (String[] idAndType : layout.getValue()) {
                String where = layout.getKey() + "/" + idAndType[0];
                int id = context.getResources().getIdentifier(idAndType[0], "id", context.getPackageName());
                // The search covers the whole inflated tree under the wrapper frame.
                View view = parent.findViewById(id);
                assertNotNull(where + " is missing", view);
                // The third column is a class name. isInstance also accepts subclasses of it.
                assertTrue(where + " is a " + view.getClass().getName(), Class.forName(idAndType[1]).isInstance(view));
                checked++;
            }
        }
        // The floor makes an empty or misread tsv fail instead of passing with nothing checked.
        assertTrue(checked > 250);
    }

    private static Map<String, List<String[]>> readIds() throws Exception {
        Map<String, List<String[]>> byLayout = new LinkedHashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                LayoutIdsTest.class.getResourceAsStream("/layout-ids.tsv"), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                // Only rows with exactly three tab-separated fields count. A blank line or a
                // two-field row is skipped.
                String[] f = line.split("\t");
                // Rows are grouped by layout, and the LinkedHashMap keeps the order in which
                // layouts first appear. A repeated row is checked twice.
                if (f.length == 3) byLayout.computeIfAbsent(f[0], k -> new ArrayList<>()).add(new String[] {f[1], f[2]});
            }
        }
        return byLayout;
    }
}
