package stereogram;

import android.os.Handler;
import android.os.Looper;

/**
 * Reports a conversion of the given type to its listener: the status given to startConversion at
 * once, then 0 once the main thread is free to do the work.
 */
public class StereogramHelper {
    public interface Listener {
        void onConversionStatus(int type, int status);
    }

    private final Listener listener;
    private final int type;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public StereogramHelper(Listener listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    public void startConversion(int status) {
        listener.onConversionStatus(type, status);
        handler.post(() -> listener.onConversionStatus(type, 0));
    }
}
