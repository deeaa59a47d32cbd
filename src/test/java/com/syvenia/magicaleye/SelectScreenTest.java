/*
 * Drives the picture modes from the top screen into ActivitySelect and on to ActivityPlay. It
 * checks each mode's labels and the paging of the button grid, with the page kept under NUM_PAGE.
 * It also checks the play screen's answer toggle and the ad attempts recorded under
 * ROAD_INTERSTITIALAD.
 */
package com.syvenia.magicaleye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;

import com.syvenia.mdlExtension.mdlButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.game.BitmapUtils;

@RunWith(RobolectricTestRunner.class)
public class SelectScreenTest {
    /**
     * This opens the same package-named preferences file the app writes, so tests can read and
     * plant its stored values.
     */
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.syvenia.magicaleye", Context.MODE_PRIVATE);

    /**
     * Goes from the top screen to the select screen through the intent the mode button started,
     * with whatever extras it carried.
     */
    private static ActivitySelect openMode(int modeButton) {
        ActivityTop top = Screens.start(ActivityTop.class, null);
        Screens.click(top, modeButton);
        return Screens.next(top, ActivitySelect.class);
    }

    @SuppressWarnings("unchecked")
    private static List<mdlButton> grid(ActivitySelect select) {
        return (List<mdlButton>) Screens.field(select, "pageButtons");
    }

    /**
     * Only visible buttons count; grid slots with no item on the current page are hidden.
     */
    private static List<Object> visibleLabels(ActivitySelect select) {
        List<Object> labels = new ArrayList<>();
        for (mdlButton button : grid(select)) {
            if (button.getVisibility() == View.VISIBLE) {
                labels.add(Screens.field(button, "text"));
            }
        }
        return labels;
    }

    private static int visibility(ActivitySelect select, int id) {
        return select.findViewById(id).getVisibility();
    }

    @Test
    public void eachPictureModeOpensItsOwnList() {
        // Modes 1 and 2 list two items each, and mode 3 fills a whole page of 12, beginning with
        // Circle.
        assertEquals(List.of("Cat", "Bird"), visibleLabels(openMode(R.id.btn_top_mode1)));
        assertEquals(List.of("Waves", "Checks"), visibleLabels(openMode(R.id.btn_top_mode2)));
        List<Object> shapes = visibleLabels(openMode(R.id.btn_top_mode3));
        assertEquals(12, shapes.size());
        assertEquals("Circle", shapes.get(0));
    }

    @Test
    public void pagesTurnAndTheLastPageIsKept() {
        ActivitySelect select = openMode(R.id.btn_top_mode3);
        // The first page has no page before it, so previous is hidden while next is shown.
        assertEquals(View.INVISIBLE, visibility(select, R.id.btn_select_previous));
        assertEquals(View.VISIBLE, visibility(select, R.id.btn_select_next));

        // A second page holding only Pentagon means the shape list has 13 items. NUM_PAGE stores
        // pages counted from 1, so it reads 2.
        Screens.click(select, R.id.btn_select_next);
        assertEquals(List.of("Pentagon"), visibleLabels(select));
        assertEquals(View.VISIBLE, visibility(select, R.id.btn_select_previous));
        assertEquals(View.INVISIBLE, visibility(select, R.id.btn_select_next));
        assertEquals(2, preferences.getInt("NUM_PAGE", 0));

        // Started with no intent, the screen restores the page it stored, not page 1.
        ActivitySelect reopened = Screens.start(ActivitySelect.class, null);
        assertEquals(List.of("Pentagon"), visibleLabels(reopened));

        // Going back shows the full first page again and stores 1.
        Screens.click(reopened, R.id.btn_select_previous);
        assertEquals(12, visibleLabels(reopened).size());
        assertEquals(1, preferences.getInt("NUM_PAGE", 0));
    }

    private static int center(Bitmap bitmap) {
        // Comparing the centre pixel tells the images apart without comparing whole bitmaps.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int iconColor(ActivityPlay play) {
        // The check button's private image changes between its two icons; the pixel at (10, 48) is
        // used to tell them apart.
        return ((Bitmap) Screens.field(play.findViewById(R.id.btn_play_check), "image")).getPixel(10, 48);
    }

    @Test
    public void anItemPlaysAndTogglesToItsAnswer() {
        ActivitySelect select = openMode(R.id.btn_top_mode3);
        Screens.click(select, R.id.btn_select_next);
        // The first button on page 2 is item 13, which is why st_shape_13 and ans_shape_13 are the
        // expected images.
        grid(select).get(0).performClick();
        // Peeking keeps the intent queued for Screens.next and keeps a copy for reopening the play
        // screen later.
        Intent toPlay = org.robolectric.Shadows.shadowOf(select).peekNextStartedActivity();
        ActivityPlay play = Screens.next(select, ActivityPlay.class);

        int stereogram = center(BitmapUtils.loadBitmap(play, R.drawable.st_shape_13));
        int answer = center(BitmapUtils.loadBitmap(play, R.drawable.ans_shape_13));
        int checkIcon = BitmapUtils.loadBitmap(play, R.drawable.img_check).getPixel(10, 48);
        int questionIcon = BitmapUtils.loadBitmap(play, R.drawable.img_quetion).getPixel(10, 48);
        assertEquals(stereogram, center(Screens.shown(play, R.id.imgvew_stereogram)));
        assertEquals(checkIcon, iconColor(play));

        // Each check click swaps the picture to the answer and the icon to the question mark; the
        // second click swaps both back.
        Screens.click(play, R.id.btn_play_check);
        assertEquals(answer, center(Screens.shown(play, R.id.imgvew_stereogram)));
        assertEquals(questionIcon, iconColor(play));

        Screens.click(play, R.id.btn_play_check);
        assertEquals(stereogram, center(Screens.shown(play, R.id.imgvew_stereogram)));
        assertEquals(checkIcon, iconColor(play));

        // Revert leads back to the select screen.
        Screens.click(play, R.id.btn_pLay_revert);
        Screens.next(play, ActivitySelect.class);

        ActivityPlay again = Screens.start(ActivityPlay.class, toPlay);
        // The back key leads there as well.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.next(again, ActivitySelect.class);
    }

    @Test
    public void navigationTriesAnAdOnlyOnceTheIntervalHasPassed() {
        // Nothing is stored before the first move, so that move must try an ad.
        assertFalse(preferences.contains("ROAD_INTERSTITIALAD"));
        ActivitySelect select = openMode(R.id.btn_top_mode1);
        assertTrue("the first move tries an ad", preferences.contains("ROAD_INTERSTITIALAD"));

        // A time 10 s old is inside the 180 s interval, so going back must leave it unchanged.
        long recent = System.currentTimeMillis() - 10_000;
        preferences.edit().putLong("ROAD_INTERSTITIALAD", recent).commit();
        Screens.click(select, R.id.btn_select_revert);
        Screens.next(select, ActivityTop.class);
        assertEquals("skipped within 180 s", recent, preferences.getLong("ROAD_INTERSTITIALAD", 0));

        // A time 200 s old is past the interval, so the back key must replace it with a later
        // time.
        long old = System.currentTimeMillis() - 200_000;
        preferences.edit().putLong("ROAD_INTERSTITIALAD", old).commit();
        select = Screens.start(ActivitySelect.class, null);
        select.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.next(select, ActivityTop.class);
        assertTrue("tried after 180 s", preferences.getLong("ROAD_INTERSTITIALAD", 0) > old);
    }
}
