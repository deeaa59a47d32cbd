/*
 * Hosts one ad child view and sizes it. Ad settings such as listener, size and unit id are passed
 * through to a delegate object made in the constructor. Measuring uses the child's measured size
 * when a visible child exists. Otherwise it uses the delegate's ad size in pixels. Layout then
 * centers that child within this view's bounds.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.ads.ft;
import com.google.android.gms.internal.ads.gg0;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class AdView extends ViewGroup {
    /**
     * Every getter and setter forwards to this delegate, so the view itself stores no ad state.
     */
    @NotOnlyInitialized
    private ft delegate;

    @RecentlyNonNull
    public AdListener getAdListener() {
        return this.delegate.e();
    }

    @RecentlyNullable
    public AdSize getAdSize() {
        return this.delegate.f();
    }

    @RecentlyNonNull
    public String getAdUnitId() {
        return this.delegate.h();
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        // A gone child is neither laid out nor measured.
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            return;
        }
        int measuredWidth = childAt.getMeasuredWidth();
        int measuredHeight = childAt.getMeasuredHeight();
        // center the child inside this view
        int childLeft = ((right - left) - measuredWidth) / 2;
        // Integer division rounds odd gaps down: a height of 101 with a 50 tall child gives
        // childTop (101 - 50) / 2 = 25.
        int childTop = ((bottom - top) - measuredHeight) / 2;
        childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        AdSize adSize;
        View childAt = getChildAt(0);
        int width = 0;
        // With no visible child, the size comes from the delegate's ad size. A
        // NullPointerException while reading it is logged and treated as no size, which gives 0 by
        // 0 before the minimums apply.
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                gg0.d("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            } else {
                height = 0;
            }
        } else {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        }
        // resolveSize fits the wanted size to the spec: a wanted 320 under an AT_MOST 300 spec
        // gives 300, and an EXACTLY spec always gives its own size.
        setMeasuredDimension(View.resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec), View.resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    public void setAdListener(@RecentlyNonNull AdListener adListener) {
        this.delegate.m(adListener);
    }

    public void setAdSize(@RecentlyNonNull AdSize adSize) {
        this.delegate.o(adSize);
    }

    public void setAdUnitId(@RecentlyNonNull String adUnitId) {
        this.delegate.q(adUnitId);
    }

    protected AdView(Context context) {
        super(context);
        this.delegate = new ft();
    }
}
