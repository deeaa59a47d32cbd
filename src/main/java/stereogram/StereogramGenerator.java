package stereogram;

import android.graphics.Bitmap;

import java.util.Random;

public class StereogramGenerator {
    /**
     * Returns a random-dot stereogram of the source's size. The source's top-left pixel is its
     * background colour; every other colour is a raised shape. The dot pattern repeats along each
     * row every width / 8 pixels, shortened by backgroundDepth pixels over the background and by
     * shapeDepth pixels over the shapes, so a larger depth stands nearer to the viewer.
     */
    public Bitmap generate(Bitmap source, int backgroundDepth, int shapeDepth) {
        int width = source.getWidth();
        int height = source.getHeight();
        int period = width / 8;
        int background = source.getPixel(0, 0);
        int[] depthRow = new int[width];
        int[] dots = new int[width];
        Random random = new Random();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            source.getPixels(depthRow, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int depth = depthRow[x] == background ? backgroundDepth : shapeDepth;
                int repeat = period - depth;
                // The first period of each row is fresh dots; later ones copy the dot a period back.
                dots[x] = x < repeat ? 0xFF000000 | random.nextInt(0x1000000) : dots[x - repeat];
            }
            result.setPixels(dots, 0, width, 0, y, width, 1);
        }
        return result;
    }
}
