// Stand-in for the ad SDK's listener of ad events; the project calls none of its members.
package com.google.android.gms.ads;

public abstract class AdListener {
}
