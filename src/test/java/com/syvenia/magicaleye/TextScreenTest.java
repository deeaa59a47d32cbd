/*
 * Tests the text mode. Opening it asks for text in a dialog, and OK turns that text into a
 * stereogram. The check button toggles the stereogram with the text image. Cancel before any
 * stereogram shows NO IMAGE, edit asks again, and revert or back return to the top screen.
 */
package com.syvenia.magicaleye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.game.BitmapUtils;
import app.game.Colors;

@RunWith(RobolectricTestRunner.class)
public class TextScreenTest {
    private static ActivityText openTextMode() {
        ActivityTop top = Screens.start(ActivityTop.class, null);
        Screens.click(top, R.id.btn_top_mode4);
        return Screens.next(top, ActivityText.class);
    }

    private static AlertDialog dialog() {
        // This is the dialog the screen opened most recently.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static EditText input() {
        // The dialog's custom view is the text field.
        return (EditText) shadowOf(dialog()).getView();
    }

    private static void press(int dialogButton) {
        dialog().getButton(dialogButton).performClick();
        // Idling the main looper runs work posted by the click, so the shown image is up to date
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap type(ActivityText screen, String text) {
        input().setText(text);
        press(AlertDialog.BUTTON_POSITIVE);
        return Screens.shown(screen, R.id.imgvew_text_stereogram);
    }

    private static boolean showsTheSameAs(Bitmap expected, ActivityText screen) {
        // The screen shows its bitmap with corners rounded by 2, so the expected bitmap is rounded
        // the same way before sameAs.
        return BitmapUtils.roundCorners(expected, 2).sameAs(Screens.shown(screen, R.id.imgvew_text_stereogram));
    }

    @Test
    public void typedTextBecomesAStereogramThatTogglesWithTheText() {
        ActivityText screen = openTextMode();
        assertTrue(dialog().isShowing());

        Bitmap stereogram = type(screen, "AB");
        // The text image drawn the same way gives the depth map: any pixel that differs from the
        // background belongs to a letter.
        Bitmap text = BitmapUtils.createTextBitmap(600, 500, "AB", 960.0F,
                Colors.foregroundColor, 5, Colors.backgroundColor);
        // The dots repeat every 600 / 8 = 75 px over the background and 4 px sooner over the letters.
        int letterPixels = 0;
        // Rows go in steps of 5 and stay 5 px from the edges. x starts at 75, so x - 75 never
        // leaves the row.
        for (int y = 5; y < 495; y += 5) {
            for (int x = 75; x < 595; x++) {
                boolean letter = text.getPixel(x, y) != Colors.backgroundColor;
                letterPixels += letter ? 1 : 0;
                // Each pixel must equal the dot one repeat back, which shows the depths followed
                // the letters.
                assertEquals(stereogram.getPixel(x - (letter ? 71 : 75), y), stereogram.getPixel(x, y));
            }
        }
        // More than 1000 letter pixels rules out a blank text image, which would pass the loop
        // with background repeats alone.
        assertTrue(letterPixels > 1000);
        // After OK, the info dialog must not be left showing.
        assertFalse(((android.app.Dialog) Screens.field(screen, "infoDialog")).isShowing());

        Screens.click(screen, R.id.btn_text_check);
        assertTrue(showsTheSameAs(text, screen));
        Screens.click(screen, R.id.btn_text_check);
        assertTrue(stereogram.sameAs(Screens.shown(screen, R.id.imgvew_text_stereogram)));
    }

    @Test
    public void okNeedsTextAndTakesAtMostThreeCharacters() {
        openTextMode();
        Button ok = dialog().getButton(AlertDialog.BUTTON_POSITIVE);
        // OK stays disabled while the field is empty.
        assertFalse(ok.isEnabled());

        // Five characters are cut to the first three, and OK is enabled once there is text.
        input().setText("ABCDE");
        assertEquals("ABC", input().getText().toString());
        assertTrue(ok.isEnabled());

        input().setText("");
        assertFalse(ok.isEnabled());
    }

    @Test
    public void cancelShowsNoImageOnlyBeforeAStereogram() {
        ActivityText screen = openTextMode();
        press(AlertDialog.BUTTON_NEGATIVE);
        // Cancel before any stereogram shows NO IMAGE in the alert colour.
        assertTrue(showsTheSameAs(BitmapUtils.createTextBitmap(600, 500, "NO IMAGE", 96.0F,
                Colors.alertColor, 5, Colors.backgroundColor), screen));

        Screens.click(screen, R.id.btn_text_edit);
        // Once a stereogram exists, cancelling a later edit keeps it on screen.
        Bitmap stereogram = type(screen, "X");
        Screens.click(screen, R.id.btn_text_edit);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(stereogram.sameAs(Screens.shown(screen, R.id.imgvew_text_stereogram)));
    }

    @Test
    public void editAsksAgainAndRevertOrBackReturnToTheTop() {
        ActivityText screen = openTextMode();
        AlertDialog first = dialog();
        Screens.click(screen, R.id.btn_text_edit);
        // Edit builds a new dialog rather than showing the first again.
        assertNotSame(first, dialog());
        assertTrue(dialog().isShowing());

        Screens.click(screen, R.id.btn_text_revert);
        Screens.next(screen, ActivityTop.class);

        ActivityText again = Screens.start(ActivityText.class, null);
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.next(again, ActivityTop.class);
    }
}
