/*
 * Checks app start and the top screen. It covers the run counter kept in preferences, the four
 * mode labels, the review request logged on the third start, reset of an out-of-range count, and a
 * click sound that plays only in normal ringer mode.
 */
package com.syvenia.magicaleye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopScreenTest {
    /**
     * Robolectric creates AppMain and runs its onCreate before each test, so one start is already
     * counted.
     */
    private final AppMain app = (AppMain) RuntimeEnvironment.getApplication();

    private SharedPreferences preferences() {
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    private List<String> logged() {
        List<String> messages = new ArrayList<>();
        // Only messages under the app's log tag are collected.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MagicalEye")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startOpensTheTopScreenWithItsFourModes() {
        ActivityTop top = Screens.start(ActivityTop.class, null);

        // The single onCreate run by Robolectric gives a count of 1, both in memory and in
        // preferences.
        assertEquals(1, app.getExecuteCount());
        assertEquals(1, preferences().getInt("COUNT_EXECUTE", 0));
        int[] buttons = {R.id.btn_top_mode1, R.id.btn_top_mode2, R.id.btn_top_mode3, R.id.btn_top_mode4};
        String[] labels = {"Silhouette", "Pattern", "Shape", "Text"};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(labels[i], Screens.field(top.findViewById(buttons[i]), "text"));
        }
        // One start is too early for a review request.
        assertFalse(logged().contains("Requesting Review flow."));
    }

    @Test
    public void theThirdStartRequestsAReview() {
        // Planting 2 and running onCreate again makes this the third start.
        preferences().edit().putInt("COUNT_EXECUTE", 2).commit();
        app.onCreate();
        assertEquals(3, app.getExecuteCount());

        Screens.start(ActivityTop.class, null);

        List<String> messages = logged();
        assertTrue(messages.contains("Requesting Review flow."));
        // Without the store app here, the review library fails the request and nothing launches.
        assertTrue(messages.contains("Review Flow request failed."));
        assertFalse(messages.contains("Launching review flow."));
    }

    @Test
    public void aStoredCountOutOfRangeStartsAgainAtZero() {
        // A negative stored count is treated as invalid and starts again at 0.
        preferences().edit().putInt("COUNT_EXECUTE", -5).commit();
        app.onCreate();
        assertEquals(0, app.getExecuteCount());

        // At Integer.MAX_VALUE, adding one would overflow; the test expects 0 to be stored
        // instead.
        preferences().edit().putInt("COUNT_EXECUTE", Integer.MAX_VALUE).commit();
        app.onCreate();
        assertEquals(0, preferences().getInt("COUNT_EXECUTE", -1));
    }

    private boolean clickSoundPlays(int ringerMode) {
        ActivityTop top = Screens.start(ActivityTop.class, null);
        ((AudioManager) top.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(ringerMode);
        SoundPool pool = (SoundPool) Screens.field(top, "soundPool");

        Screens.click(top, R.id.btn_top_mode1);
        // The pool finishes loading the click sound only when notified in a test, so this lets the
        // load complete.
        shadowOf(pool).notifyResourceLoaded(R.raw.button_common, true);

        return shadowOf(pool).wasResourcePlayed(R.raw.button_common);
    }

    @Test
    public void aClickSoundsOnlyInNormalRingerMode() {
        // Only normal mode plays the sound; silent and vibrate both keep it quiet.
        assertTrue(clickSoundPlays(AudioManager.RINGER_MODE_NORMAL));
        assertFalse(clickSoundPlays(AudioManager.RINGER_MODE_SILENT));
        assertFalse(clickSoundPlays(AudioManager.RINGER_MODE_VIBRATE));
    }
}
