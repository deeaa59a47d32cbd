/*
 * Static helpers that make or change bitmaps: swap one exact color, tint, round the corners, fill
 * a solid color, load a mutable resource and draw fitted text. Every helper except drawText
 * returns a new ARGB_8888 bitmap rather than changing its input. drawText draws straight onto the
 * bitmap it gets, which must therefore be mutable. createTextBitmap chains createSolidBitmap and
 * then drawText.
 */
package app.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapUtils extends BitmapFactory {

    /**
     * Matching is on the full ARGB int, alpha included, so a pixel that differs only in alpha is
     * kept. The source stays unchanged, and all pixels pass through one width * height int array.
     */
    public static Bitmap replaceColor(Bitmap bmp, int search, int replace) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        int[] pixels = new int[width * height];
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int index = y * width + x;
                if(pixels[index] == search)
                    pixels[index] = replace;
            }
        }
        bm.setPixels(pixels, 0, width, 0, 0, width, height);
        return(bm);
    }

    /***
     * Adds a color filter to the sprite bitmap image and returns a created fresh copy.
     */
    public static Bitmap applyColorFilter(Bitmap src, int color) {
        Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(dst);
        Paint paint = new Paint();
        // The filter multiplies each channel by the matching channel of color divided by 255. A
        // color of 0xFF8080, for example, keeps red and roughly halves green and blue, with
        // nothing added.
        paint.setColorFilter(new LightingColorFilter(color, 0));
        canvas.drawBitmap(src, 0, 0, paint);

        return dst;
    }

    public static Bitmap roundCorners(Bitmap bitmap, int pixels) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();


        Rect src = new Rect(0, 0, w, h);
        Rect dst = new Rect(0, 0, w, h);

        RectF rectf = new RectF(0, 0, w, h);

        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The rounded rectangle is drawn first as a mask. SRC_IN then keeps bitmap pixels only
        // where that mask is opaque, so the corners outside the radius end up transparent.
        // Reversing the order would lose the clipping.
        canvas.drawRoundRect(rectf, pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, src, dst, paint);

        return output;
    }

    /*****
     * Draws text into the bitmap, shrinking the font (down to size 10) until it fits.
     * align picks a cell of a 3x3 grid: 1-3 top, 4-6 middle, 7-9 bottom row;
     * left, center and right within each row.
     */
    public static void drawText(Bitmap dstBitmap, String text, float fontSize, int color, int align) {
        float dx = 0, dy = 0;
        // Both centers use integer division, so a width of 201 gives x = 100.
        float x = dstBitmap.getWidth() / 2, y = dstBitmap.getHeight() / 2;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSize);
        paint.setColor(color);
        Paint.FontMetrics fm;
        float textHeight, textWidth;
        do {
            fm = paint.getFontMetrics();
            // The fitted height runs from the font's top down to its descent, using the current
            // text size.
            textHeight = Math.abs(fm.top) + Math.abs(fm.descent);
            textWidth = paint.measureText(text);

            // Shrinking stops once the text fits, or at size 10 even if it still does not.
            if(10 >= fontSize || (dstBitmap.getHeight() >= textHeight && dstBitmap.getWidth() >= textWidth))
                break;

            fontSize -= 1;
            paint.setTextSize(fontSize);
        }while(dstBitmap.getHeight() < textHeight | dstBitmap.getWidth() < textWidth);

        // An align outside 1 to 9 leaves dx and dy at 0. Example: width 200, text width 60, align
        // 2 gives dx = 100 - 30 = 70. Align 3 gives 200 - 60 - 5 = 135.
        if(align == 1 ||
                align == 4 ||
                align == 7)
            dx = 5;
        else if(align == 2 ||
                align == 5 ||
                align == 8)
            dx = x - textWidth / 2;
        else if(align == 3 ||
                align == 6 ||
                align == 9)
            dx = dstBitmap.getWidth() - textWidth - 5;

        // dy is the baseline. With ascent -20 and descent 5, the top row gets 15 + 5 = 20, and a
        // height of 100 in the middle row gets 50 + 7.5 = 57.5. The bottom row sets the baseline
        // at height - 5.
        if(align == 1 ||
                align == 2 ||
                align == 3)
            dy = -(fm.ascent + fm.descent) + 5;
        else if(align == 4 ||
                align == 5 ||
                align == 6)
            dy = y - (fm.ascent + fm.descent) / 2;
        else if(align == 7 ||
                align == 8 ||
                align == 9)
            dy = dstBitmap.getHeight() - 5;

        new Canvas(dstBitmap).drawText(text, dx, dy, paint);
    }

    public static int getDrawableId(Context context, String name) {
        // getIdentifier returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static Bitmap createSolidBitmap(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(0, 0, width, height, paint);

        return bitmap;
    }

    public static Bitmap loadBitmap(Context context, int drawableId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Mutable so the result can be drawn on through a Canvas, as drawText does.
        options.inMutable = true;
        return BitmapFactory.decodeResource(context.getResources(), drawableId, options);
    }

    public static Bitmap createTextBitmap(int width, int height, String text, float textSize, int textColor, int align, int bgColor) {
        // The background is filled first so that the text drawn next lies on top of it.
        Bitmap result = createSolidBitmap(bgColor, width, height);
        drawText(result, text, textSize, textColor, align);

        return result;
    }
}
