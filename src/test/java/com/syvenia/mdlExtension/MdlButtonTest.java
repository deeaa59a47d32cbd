/*
 * Draws an mdlButton of button type 2 with a white image and a black caption onto a bitmap. The
 * test passes if any pixel on the middle row is black.
 */
package com.syvenia.mdlExtension;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.game.BitmapUtils;

@RunWith(RobolectricTestRunner.class)
public class MdlButtonTest {
    @Test
    public void anImageButtonShowsItsCaption() {
        mdlButton button = new mdlButton(RuntimeEnvironment.getApplication(), null);
        // Button type 2 is the type the test name calls an image button.
        button.setButtonType(2);
        button.setImage(BitmapUtils.createSolidBitmap(Color.WHITE, 200, 100), 0);
        button.setText("W", Color.BLACK, 5);
        // Layout gives the button its 200 x 100 bounds; before it, the button has no area to draw
        // in.
        button.layout(0, 0, 200, 100);

        Bitmap shown = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(shown));

        boolean captionDrawn = false;
        // The scan stops at the first black pixel, since one is enough to show the caption was
        // drawn.
        for (int x = 0; x < 200 && !captionDrawn; x++) {
            captionDrawn = shown.getPixel(x, 50) == Color.BLACK;
        }
        assertTrue(captionDrawn);
    }
}
