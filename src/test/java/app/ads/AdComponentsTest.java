/*
 * Robolectric tests for two ad pieces. The first test checks how AdView measures and lays out: it
 * falls back from a child to its ad size to zero. The second feeds message maps to an o00 built on
 * a recording nn1 and checks which extras and expiry values reach it.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.ads.nn1;
import com.google.android.gms.internal.ads.o00;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdComponentsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void measure(View view) {
        // An UNSPECIFIED spec with size 0 sets no limit, so the view reports the size it wants for
        // itself.
        int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(any, any);
    }

    @Test
    public void anAdViewSizesToItsChildOrItsAdSize() {
        // With no ad size and no child there is nothing to size to, so both dimensions measure 0.
        AdView adView = new AdView(context);
        measure(adView);
        assertEquals(0, adView.getMeasuredWidth());
        assertEquals(0, adView.getMeasuredHeight());

        AdSize size = new AdSize(320, 50);
        adView.setAdSize(size);
        measure(adView);
        assertEquals(size.getWidthInPixels(context), adView.getMeasuredWidth());
        assertEquals(size.getHeightInPixels(context), adView.getMeasuredHeight());

        View child = new View(context);
        // A visible child's 100 x 40 wins over the 320 x 50 ad size.
        adView.addView(child, new ViewGroup.LayoutParams(100, 40));
        measure(adView);
        assertEquals(100, adView.getMeasuredWidth());
        assertEquals(40, adView.getMeasuredHeight());
        // Laying out in 301 x 200 centres the child: left (301 - 100) / 2 = 100 by integer
        // division, top (200 - 40) / 2 = 80, right 100 + 100 = 200.
        adView.layout(0, 0, 301, 200);
        assertEquals(100, child.getLeft());
        assertEquals(80, child.getTop());
        assertEquals(200, child.getRight());

        // A GONE child no longer counts, so the measured width falls back to the ad size.
        child.setVisibility(View.GONE);
        measure(adView);
        assertEquals(size.getWidthInPixels(context), adView.getMeasuredWidth());

        AdListener listener = new AdListener() {
        };
        adView.setAdListener(listener);
        adView.setAdUnitId("unit-1");
        assertSame(listener, adView.getAdListener());
        assertEquals("unit-1", adView.getAdUnitId());
    }

    @Test
    public void extrasGoToTheManagerWithTheirExpiry() {
        List<Object> handed = new ArrayList<>();
        // The nn1 records each call's extras and expiry in order, so one list shows both which
        // calls happened and what they carried.
        o00 handler = new o00(new nn1() {
            @Override
            public void i(String extras, long expires) {
                handed.add(extras);
                handed.add(expires);
            }
        });
        Map<String, String> message = new HashMap<>();
        message.put("expires", "1234");
        // A message with expires but no extras must hand nothing on.
        handler.a(null, message);
        assertEquals(List.of(), handed);

        // Three sends with the same extras: expires "1234" arrives as 1234L, while the unparsable
        // "soon" and a missing expires both arrive as Long.MAX_VALUE.
        message.put("extras", "{\"a\":1}");
        handler.a(null, message);
        message.put("expires", "soon");
        handler.a(null, message);
        message.remove("expires");
        handler.a(null, message);
        assertEquals(List.of("{\"a\":1}", 1234L, "{\"a\":1}", Long.MAX_VALUE, "{\"a\":1}", Long.MAX_VALUE), handed);

        // Building the handler without an nn1 must fail at once rather than on first use.
        assertThrows(NullPointerException.class, () -> new o00(null));
    }
}
