/*
 * Parses JSON through the Gson that ApiModule.provideGson builds and checks that the type field
 * chooses the Target subclass, with an unrecognised type giving TargetDefault.
 */
package ru.rt.video.app.api.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import org.junit.Test;
import ru.rt.video.app.di.ApiModule;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.mediaview.TargetDefault;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaItem;

public class RuntimeTypeAdapterFactoryTest {
    private final Gson gson = new ApiModule().provideGson();

    @Test
    public void typeFieldPicksTheTargetSubclass() {
        // The nested link object is read into the subclass's own link, whose id must come back as
        // 42.
        Target<?> target = gson.fromJson("{\"type\":\"media_item\",\"link\":{\"id\":42}}", Target.class);

        assertTrue(target instanceof TargetMediaItem);
        assertEquals(42, ((TargetMediaItem) target).getLink().getId());
    }

    @Test
    public void unknownTypeFallsBackToTheDefaultSubclass() {
        // An unknown type does not fail parsing, and the title is still read and reachable through
        // Target's getter.
        Target<?> target = gson.fromJson("{\"type\":\"hologram\",\"title\":\"Open\"}", Target.class);

        assertTrue(target instanceof TargetDefault);
        assertEquals("Open", target.getTitle());
    }
}
