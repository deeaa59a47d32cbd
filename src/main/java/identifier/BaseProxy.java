/*
 * Shared base for Binder proxies that holds the target binder and the interface descriptor and
 * builds request parcels from them. transactAndRead runs one synchronous transaction, always
 * recycles the request, and hands the reply to the caller, who must recycle it.
 */
package identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected BaseProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel newRequestParcel() {
        Parcel request = Parcel.obtain();
        // The token goes first, so subclasses must write their arguments only after this call.
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    protected final Parcel transactAndRead(int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes the call synchronous, so the reply is filled when transact returns.
            this.binder.transact(code, request, reply, 0);
            // Rethrows any exception the remote side wrote into the reply before the caller reads
            // values from it.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            // On a runtime failure the reply is recycled here, because the caller never receives
            // it.
            reply.recycle();
            throw e;
        } finally {
            // The request is recycled on every path, so callers must not use it after this call.
            request.recycle();
        }
    }
}
