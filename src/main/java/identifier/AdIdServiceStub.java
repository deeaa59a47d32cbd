/*
 * Turns a raw IBinder into an AdIdService. Null gives null, a local object implementing
 * AdIdService is returned directly, and any other binder is wrapped in an AdIdServiceProxy.
 */
package identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdIdServiceStub extends RemoteBinderBase implements AdIdService {
    public static AdIdService fromBinder(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (queryLocalInterface instanceof AdIdService) {
            return (AdIdService) queryLocalInterface;
        }
        return new AdIdServiceProxy(iBinder);
    }
}
