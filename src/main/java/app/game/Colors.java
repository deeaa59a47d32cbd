package app.game;

/**
 * The app's colour scheme. Dark text on a white background keeps labels readable.
 */
public class Colors {
    public static final int backgroundColor = 0xFFFFFFFF;
    public static final int foregroundColor = 0xFF263238;
    public static final int primary = 0xFF3949AB;
    public static final int accent = 0xFFFF7043;
    public static final int alertColor = 0xFFD32F2F;
}
