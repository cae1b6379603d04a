package ru.rt.video.app.tv1503;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The three hand-written R classes keep their numbers: public.xml pins them in the resource table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the resource table alone: the app is not started
public class HandWrittenRIdsTest {
    @Test
    public void pinnedIdsAndStringsResolveToTheirNames() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("ALT", res.getResourceEntryName(com.tordaria.zabava.tv.R.id.ALT));
        assertEquals("useProdServer", res.getResourceEntryName(com.tordaria.zabava.tv.R.id.useProdServer));
        assertEquals(R.id.useProdServer, com.tordaria.zabava.tv.R.id.useProdServer);
        assertEquals("Today", res.getString(ru.rt.video.app.network.R.string.Today));
        assertEquals("Film", res.getString(ru.rt.video.app.network_data.R.string.media_item_type_label_film));
        assertEquals("Navigate home", res.getString(ru.rt.video.app.network.R.string.abc_action_bar_home_description));
    }
}
