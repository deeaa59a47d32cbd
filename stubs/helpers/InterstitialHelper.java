// Stand-in for the interstitial ad service, which is not rebuilt. It calls no network and has
// no ad to give: load() reports a failed load and show() a failed show, so the caller goes on.
package helpers;

import android.content.Context;

public class InterstitialHelper {
    public interface Listener {
        void onAdClosed();

        void onAdFailedToLoad(int errorCode);

        void onAdFailedToShow();
    }

    // The error code of a request that found no ad.
    private static final int NO_FILL = 3;

    private final Listener listener;

    public InterstitialHelper(Context context, Listener listener, String adUnitId) {
        this.listener = listener;
    }

    public void load() {
        listener.onAdFailedToLoad(NO_FILL);
    }

    public void show() {
        listener.onAdFailedToShow();
    }
}
