/*
 * Checks fromBinder on AdIdServiceStub and ObjectWrapper.Stub. It must return null for null and
 * the object itself when the binder holds a local interface. Any other binder gets a proxy, whose
 * calls go through transact to the binder.
 */
package identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dynamic.ObjectWrapper;

@RunWith(RobolectricTestRunner.class)
public class BinderComponentsTest {
    private static final String AD_ID = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    /** A service in another process: answers 1 with an id, 6 with a set flag, 2 with the flag sent. */
    private static final Binder REMOTE_AD_ID_SERVICE = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // The proxy must write the interface descriptor first, or enforceInterface throws.
            data.enforceInterface(AD_ID);
            // Writing no exception first lets the proxy's reply reading go on to the result.
            reply.writeNoException();
            if (code == 1) {
                reply.writeString("id-42");
            } else if (code == 6) {
                reply.writeInt(1);
            } else if (code == 2) {
                // The flag comes back as it was sent, so the test can see the argument reached the
                // service.
                reply.writeInt(data.readInt());
            }
            // Returning true marks each code as handled, even one with no reply value.
            return true;
        }
    };

    @Test
    public void adIdServiceIsLocalOrProxied() throws Exception {
        assertNull(AdIdServiceStub.fromBinder(null));

        AdIdServiceStub local = new AdIdServiceStub() {
            public String fetchId() { return "local"; }
            public boolean isFlagSet() { return false; }
            public boolean exchangeFlag(boolean flag) { return flag; }
        };
        // Once attached under the descriptor, the stub is found as a local interface and returned
        // as itself.
        local.attachInterface(local, AD_ID);
        assertSame(local, AdIdServiceStub.fromBinder(local));

        AdIdService remote = AdIdServiceStub.fromBinder(REMOTE_AD_ID_SERVICE);
        assertEquals("id-42", remote.fetchId());
        assertTrue(remote.isFlagSet());
        // Both flag values come back unchanged from the remote side.
        assertFalse(remote.exchangeFlag(false));
        assertTrue(remote.exchangeFlag(true));
    }

    @Test
    public void objectWrapperIsLocalOrProxied() {
        assertNull(ObjectWrapper.Stub.fromBinder(null));

        ObjectWrapper.Stub local = new ObjectWrapper.Stub() {
        };
        assertSame(local, ObjectWrapper.Stub.fromBinder(local));

        // A plain Binder holds no local interface, so fromBinder has to wrap it in a proxy.
        Binder remote = new Binder();
        ObjectWrapper proxy = ObjectWrapper.Stub.fromBinder(remote);
        assertSame(remote, proxy.asBinder());
        // The proxy is not a Stub; it only forwards to the binder it was given.
        assertFalse(proxy instanceof ObjectWrapper.Stub);
    }
}
