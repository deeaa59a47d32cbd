/*
 * Checks that tryShowInterstitial on a set-up GameActivity with no ad loaded still returns true.
 * The callback must get 1 at once, and the latest dialog must not stay showing.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    @Test
    public void anAdTriedBeforeAnyIsLoadedStillHandsOnTheResult() {
        GameActivity screen = Robolectric.buildActivity(GameActivity.class).setup().get();
        List<Integer> results = new ArrayList<>();

        // The callback collects what the screen hands on, so the assertions below can see it.
        assertTrue(screen.tryShowInterstitial(results::add, 180));

        assertEquals(List.of(1), results);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
