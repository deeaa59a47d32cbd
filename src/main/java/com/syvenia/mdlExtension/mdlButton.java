/*
 * ImageButton that paints its own face in onDraw, unless its background is a BitmapDrawable. It
 * chooses a style by buttonType: 0 is a translucent rounded rectangle with a highlight, 1 is
 * concentric circles, 2 is a bitmap, 3 is a shadowed rounded card. onTouchEvent stores the latest
 * touch action and redraws, and each style compares that action with ACTION_MOVE to draw a pressed
 * look. Most sizes given to drawRoundRect and createPaint are in units multiplied by the scaled
 * density. setText and setButtonColor redraw at once; setButtonType, setFlatButtonShadow and
 * setTextSize only take effect at the next draw.
 */
package com.syvenia.mdlExtension;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.game.BitmapUtils;
import app.game.Colors;

@SuppressLint("AppCompatCustomView")
public class mdlButton extends ImageButton {
    private int buttonColor;
    private int strokeColor;
    private int textColor;
    private String text = "";
    /**
     * Read only by drawImage, which passes it to BitmapUtils.drawText.
     */
    private int textAlign;
    private int textSize;

    /**
     * Stored and returned only; -1 means unset.
     */
    private int identificationID;

    /**
     * Selects the style in onDraw; any value other than 1, 2 or 3 draws the default style.
     */
    private int buttonType;

    /**
     * Only the value 0 adds two extra shadow layers in style 3.
     */
    private int flatShadow;

    /**
     * No setter here, so it keeps 0. Style 3 adds it to insets and stroke widths.
     */
    private int progress;
    /**
     * Last MotionEvent action seen. Its initial 0 equals ACTION_DOWN, which does not count as
     * pressed; only ACTION_MOVE does.
     */
    private int touchState;

    // Type 2
    private Bitmap image;

    /**
     * コンストラクタ
     *
     * @param context
     * @param attributeSet レイアウトXMLの属性
     */
    public mdlButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // init
        buttonColor = Color.GRAY;
        strokeColor = Colors.primary;
        textColor = Colors.primary;
        progress = 0;
        flatShadow = -1;
        touchState = 0;
        buttonType = 0;
        image = null;
        textAlign = 0;
        textSize = 15;
        identificationID = -1;

        // buttonType was just set to 0, so this leaves buttonColor gray. A later setButtonType
        // does not run it again.
        applyButtonColor(context);
    }

    /**
     * Type 1 maps to the accent color; every other type maps to gray.
     */
    private void applyButtonColor(Context context) {
        switch (this.buttonType) {
            case 0:
                this.buttonColor = Color.GRAY;
                break;
            case 1:
                this.buttonColor = Colors.accent;
                break;
            default:
                this.buttonColor = Color.GRAY;
                break;
        }
    }

    /**
     * Works on a copy each draw, so the text and the disabled tint never change the stored image.
     */
    private void drawImage(Canvas canvas) {

        float sizeXRatio = 1, sizeYRatio = 1;

        if (image == null) {
            return;
        }

        // ビットマップの複製
        Bitmap drawImage = image.copy(Bitmap.Config.ARGB_8888, true);

        if (isEnabled()) {

            if (touchState == MotionEvent.ACTION_MOVE) {
                sizeXRatio = 0.95f;
                sizeYRatio = 0.95f;
            }

        } else {

            drawImage = BitmapUtils.applyColorFilter(drawImage, Color.argb(16, 192, 192, 192));

        }

        float resizeW = drawImage.getWidth();
        float resizeH = drawImage.getHeight();

        // The image can only shrink to fit the view, never grow, and it keeps its aspect ratio.
        // For example, a 200x100 image in a 100x100 view gives base ratios 0.5 and 1. The smaller
        // one wins, so the image is drawn at 100x50 with tSpace 25.
        if (getWidth() < resizeW) {
            resizeW = getWidth();
        }

        if (getHeight() < resizeH) {
            resizeH = getHeight();
        }

        float sizeXBase = resizeW / drawImage.getWidth();
        float sizeYBase = resizeH / drawImage.getHeight();

        if (sizeXBase < sizeYBase) {
            resizeH = drawImage.getHeight() * sizeXBase;
        } else {
            resizeW = drawImage.getWidth() * sizeYBase;
        }

        float space = (getWidth() - resizeW) / 2;
        float tSpace = (getHeight() - resizeH) / 2;

        // Keeps the 0.95 pressed image centred. For a width of 100, it shifts by 100 * 0.05 / 2 =
        // 2.5.
        float offsetX = (1 - sizeXRatio) * resizeW / 2;
        float offsetY = (1 - sizeYRatio) * resizeH / 2;

        resizeW = resizeW * sizeXRatio;
        resizeH = resizeH * sizeYRatio;


        RectF rectF = new RectF(0 + offsetX + space, 0 + offsetY + tSpace, resizeW + offsetX + space, resizeH + offsetY + tSpace);

        // Text is drawn into the full-size bitmap at size 96 before scaling, so it shrinks along
        // with the image.
        BitmapUtils.drawText(drawImage, text, 96.0f, textColor, textAlign);

        // ビットマップを描画する
        canvas.drawBitmap(drawImage, null, rectF, null);
    }

    private void drawCircle(Canvas canvas, int w, int h, int r, int strokeW, int color) {
        Paint.Style style = Paint.Style.STROKE;

        // 線の太さが設定されていれば、輪郭のみを描画する
        if (strokeW <= 0) {

            style = Paint.Style.FILL;

        }

        Paint paint = new Paint();

        // アンチエイリアス
        paint.setAntiAlias(true);

        paint.setStrokeWidth(strokeW);
        paint.setStyle(style);
        paint.setColor(color);

        canvas.drawCircle(w, h, r, paint);

    }

    /**
     * 影付きの角丸ボタンを描画する
     *
     * @param canvas
     */
    private void drawStyleThree(Canvas canvas) {

        int offsetTmp = 0;

        if (isEnabled()) {

            if (touchState == MotionEvent.ACTION_MOVE) {
                offsetTmp = 5 + (int) (progress * 1.5);
                // Pressed state: a single shadow layer with alpha 42, directly under the face.
                drawRoundRect(canvas, 0 + offsetTmp, (int) (4 * getScaledDensity()), Colors.primary, 42, progress, true);

            } else {
                offsetTmp = 4 + (int) (progress * 1.5);

                // Unpressed, with flatShadow 0: layers at insets 0 and 2 with alpha 18 and 30,
                // then 42 at the face inset, give a graded shadow.
                if (flatShadow == 0) {
                    drawRoundRect(canvas, progress + 0, (int) (4 * getScaledDensity()),
                            Colors.primary, 18, progress, true);

                    drawRoundRect(canvas, progress + 2, (int) (4 * getScaledDensity()),
                            Colors.primary, 30, progress, true);
                }

                drawRoundRect(canvas, offsetTmp, (int) (4 * getScaledDensity()), Colors.primary, 42, progress, true);
            }

        }

        // When disabled, offsetTmp stays 0, so there is no shadow and no outline, and the face
        // fills the whole view.
        drawRoundRect(canvas, offsetTmp, (int) (4 * getScaledDensity()), buttonColor, 255, progress, true);

        if (offsetTmp > 0.0f) {
            drawRoundRect(canvas, offsetTmp, (int) (4 * getScaledDensity()), strokeColor, 255, progress, false);
        }

        // The text area starts at offsetTmp raw pixels, so the text shifts with the pressed state.
        RectF DrawRectF = new RectF(offsetTmp, offsetTmp, getWidth(), getHeight());
        drawText(canvas, text, textColor, 255, (int) toPixels(getContext(), textSize), DrawRectF);
    }

    private void drawDefault(Canvas canvas) {
        RectF DrawRectF = new RectF(0, 0, getWidth(),
                getHeight());

        int alphaColor, alphaStroke, alphaText, padding, offset;
        float heightScale;

        if (isEnabled()) {

            // Pressed state: smaller padding and inset plus a taller highlight make the face grow
            // toward the edges.
            if (touchState == MotionEvent.ACTION_MOVE) {

                alphaColor = 50;
                alphaStroke = 100;
                alphaText = 255;
                padding = 13;
                heightScale = 0.7f;
                offset = 4;

            } else {

                alphaColor = 50;
                alphaStroke = 100;

                alphaText = 255;
                padding = 15;
                heightScale = 0.5f;
                offset = 6;

                // After a released draw, the stored action is overwritten. onTouchEvent then
                // treats any next action other than ACTION_POINTER_UP as a change and redraws.
                touchState = MotionEvent.ACTION_POINTER_UP;

            }

        } else {

            // When disabled, lower alphas fade the fill, the outline and the text.
            alphaColor = 25;
            alphaStroke = 50;

            alphaText = 50;
            padding = 15;
            heightScale = 0.5f;
            offset = 6;
        }

        // The highlight padding is in raw pixels, and it covers the top heightScale fraction of
        // the view height.
        RectF highlightRectF = new RectF(padding, padding,
                getWidth() - padding, getHeight() * heightScale);

        // Drawing order is translucent fill, white highlight, outline, then text on top.
        drawRoundRect(canvas, offset, 12, buttonColor, alphaColor, 2, true);
        drawRoundRectF(canvas, highlightRectF, 12, Color.WHITE, 100, 2, true);

        drawRoundRect(canvas, offset, 12, buttonColor, alphaStroke, 2, false);

        drawText(canvas, text, textColor, alphaText, (int) toPixels(getContext(), textSize), DrawRectF);
    }

    /**
     * Converts sp to pixels, for example 15 sp at a scaled density of 2 gives 30 px. A null
     * context uses the system resources.
     */
    public static float toPixels(Context context, float unit) {
        Resources r;
        if (context == null) {
            r = Resources.getSystem();
        } else {
            r = context.getResources();
        }

        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unit, r.getDisplayMetrics());
    }

    /**
     * Both radii come from the height alone. With a height of 100, the filled disc and the 1 px
     * ring have radius 40, and the inner ring has radius 30. The inner ring is 2 px wide, or 6 px
     * when pressed. Stroke widths here are raw pixels.
     */
    private void drawCircleButton(Canvas canvas) {
        int width;
        int height;
        int style;

        width = getWidth() / 2;
        height = getHeight() / 2;
        int radius = (getHeight() - 20) / 2;


        style = 0;
        drawCircle(canvas, width, height, radius, style, buttonColor);

        style = 1;

        drawCircle(canvas, width, height, radius, style, Colors.primary);

        style = 2;

        if (isEnabled()) {

            if (touchState == MotionEvent.ACTION_MOVE) {
                style = 6;

            } else {
                style = 2;
            }
        }

        drawCircle(canvas, width, height, (getHeight() - 40) / 2, style,
                Colors.primary);
    }

    /**
     * 角丸Card
     *
     * @param canvas
     * @param padding   外周からの余白
     * @param corner    角半径
     * @param color     色
     * @param alpha     透明度
     * @param strokeWidth 輪郭線の太さ
     * @param fill      trueなら塗りつぶし、falseなら輪郭線のみ
     */
    void drawRoundRect(Canvas canvas, int padding, int corner, int color, int alpha, int strokeWidth, boolean fill) {


        // padding and corner are multiplied by the scaled density. For example, padding 6 at
        // density 2 insets each side by 12 px.
        Paint paint = createPaint(color, alpha, strokeWidth, fill);

        RectF DrawRectF = new RectF(padding * this.getScaledDensity(), padding * this.getScaledDensity(),
                getWidth() - padding * this.getScaledDensity(), getHeight() - padding * this.getScaledDensity());

        canvas.drawRoundRect(DrawRectF, corner * this.getScaledDensity(), corner * this.getScaledDensity(), paint);
    }

    /**
     * 指定範囲RectFへの角丸描画
     *
     * @param canvas
     * @param DrawRectF 描画エリア, 範囲のRect
     * @param corner    角半径
     * @param color     色
     * @param alpha     透明度
     * @param strokeWidth 輪郭線の太さ
     * @param fill      trueなら塗りつぶし、falseなら輪郭線のみ
     */

    void drawRoundRectF(Canvas canvas, RectF DrawRectF, int corner, int color, int alpha, int strokeWidth, boolean fill) {

        Paint paint = createPaint(color, alpha, strokeWidth, fill);

        // The rectangle is used as given; only the corner radius is scaled.
        canvas.drawRoundRect(DrawRectF, corner * this.getScaledDensity(), corner * this.getScaledDensity(), paint);
    }

    public int getIdentificationID() {
        return identificationID;
    }

    /**
     * scaledDensity includes the user's font scale, so all sizes in this class grow with the
     * system font setting.
     */
    public float getScaledDensity() {
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        return metrics.scaledDensity;
    }

    /**
     * Draw the text at the center of the Rect
     *
     * @param canvas
     * @param text  描画する文字列
     * @param color 文字の色
     * @param alpha 文字色の透明度
     * @param fontSize 文字の大きさ
     * @param DrawRectF 描画エリア, 範囲のRect
     */
    void drawText(Canvas canvas, String text, int color, int alpha, int fontSize, RectF DrawRectF) {
        // x and y are the centre of the rectangle. x is shifted left by half the measured width.
        float x = DrawRectF.left + DrawRectF.width() / 2;
        float y = DrawRectF.top + DrawRectF.height() / 2;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSize);
        paint.setColor(color);
        // Setting alpha after the color replaces the color's own alpha.
        paint.setAlpha(alpha);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textWidth = paint.measureText(text);
        // ascent is negative, so this puts the glyphs' vertical middle at y. For example, ascent
        // -30 and descent 8 give textY = y + 11.
        float textY = y - (fontMetrics.ascent + fontMetrics.descent) / 2;
        canvas.drawText(text, x - textWidth / 2, textY, paint);
    }

    public Paint createPaint(int color, int alpha, int strokeWidth, boolean fill) {
        Paint paint = new Paint();

        // アンチエイリアス
        paint.setAntiAlias(true);

        paint.setColor(color);
        // The stroke width is scaled like the other sizes.
        paint.setStrokeWidth(strokeWidth * this.getScaledDensity());
        paint.setAlpha(alpha);

        if (fill) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }

        return paint;
    }

    public void setImage(Bitmap image, int corner) {
        // The corner radius is scaled by density; the result is then copied into a mutable
        // ARGB_8888 bitmap.
        this.image = BitmapUtils.roundCorners(image, (int) (corner * this.getScaledDensity()));

        this.image = this.image.copy(Bitmap.Config.ARGB_8888, true);
    }

    public void setText(String text, int textColor, int textAlign) {
        this.text = text;
        this.textColor = textColor;
        this.textAlign = textAlign;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A bitmap background keeps only the standard ImageButton drawing.
        if (getBackground() instanceof BitmapDrawable) {
            return;
        }

        switch (buttonType) {

            case 2:
                drawImage(canvas);
                break;

            case 1:
                drawCircleButton(canvas);
                break;

            case 3:
                drawStyleThree(canvas);
                break;

            case 0:
            default:

                drawDefault(canvas);
                break;
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Redraws only when the action changes, so a stream of ACTION_MOVE events invalidates
        // once.
        if (touchState != event.getAction()) {
            touchState = event.getAction();
            this.invalidate();
        }

        // The superclass still handles press state and click dispatch.
        return super.onTouchEvent(event);
    }

    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
        this.invalidate();
    }

    public void setButtonType(int buttonType) {
        // Does not redraw and does not run applyButtonColor again.
        this.buttonType = buttonType;
    }

    public void setFlatButtonShadow(int flatShadow) {
        this.flatShadow = flatShadow;
    }

    /**
     * Needs layout params to be already set on the view, or this throws a NullPointerException.
     */
    public void setHeight(int Height) {
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.height = Height;
        this.setLayoutParams(params);
    }

    public void setIdentificationID(int ID) {
        this.identificationID = ID;
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    public void setWidth(int Width) {
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.width = Width;
        this.setLayoutParams(params);
    }
}
