package ru.rt.video.app.tv1503;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The numbers of the three hand-written R classes stand in the resource table under their names: public.xml pins
 * them, and the R classes that aapt writes for those packages carry the same numbers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the resource table alone: the app is not started
public class HandWrittenRIdsTest {
    private static final String[] HAND_WRITTEN = {
        "src/main/java/com/tordaria/zabava/tv/R.java",
        "src/main/java/ru/rt/video/app/network/R.java",
        "src/main/java/ru/rt/video/app/network_data/R.java",
    };

    @Test
    public void everyPinnedNumberResolvesToItsName() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Pattern type = Pattern.compile("static final class (\\w+)");
        Pattern field = Pattern.compile("^\\s*(?:public static final int )?(\\w+) = (\\d+);"); // constants and static-block values
        int checked = 0;
        for (String file : HAND_WRITTEN) {
            String kind = null;
            for (String line : Files.readAllLines(Paths.get(file))) {
                Matcher t = type.matcher(line);
                if (t.find()) kind = t.group(1);
                Matcher f = field.matcher(line);
                if (!f.find()) continue;
                int number = Integer.parseInt(f.group(2));
                assertEquals(file, kind, res.getResourceTypeName(number));
                assertEquals(file, f.group(1), res.getResourceEntryName(number));
                checked++;
            }
        }
        assertTrue(checked > 800);
        assertEquals(2131296256, com.tordaria.zabava.tv.R.id.ALT);
        assertEquals("Today", res.getString(ru.rt.video.app.network.R.string.Today));
        assertEquals("Navigate home", res.getString(ru.rt.video.app.network_data.R.string.abc_action_bar_home_description));
    }
}
