/*
 * Client side of AdIdService that turns each call into a Binder transaction through BaseProxy.
 * newRequestParcel writes the interface token, transactAndRead sends the request under a
 * transaction code and returns the reply, and each method reads one value from that reply and
 * recycles it.
 */
package identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdIdServiceProxy extends BaseProxy implements AdIdService {
    AdIdServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String fetchId() throws RemoteException {
        Parcel reqParcel = newRequestParcel();
        // Transaction code 1 with no arguments beyond the token; the reply holds a single string.
        Parcel parcel = transactAndRead(1, reqParcel);
        String str = parcel.readString();
        // transactAndRead has already recycled the request, so the reply is the only parcel this
        // method must release.
        parcel.recycle();
        return str;
    }

    @Override
    public final boolean isFlagSet() throws RemoteException {
        Parcel reqParcel = newRequestParcel();
        // Transaction code 6; the reply holds a single boolean.
        Parcel parcel = transactAndRead(6, reqParcel);
        boolean bValue = ParcelUtils.readBoolean(parcel);
        parcel.recycle();
        return bValue;
    }

    @Override
    public final boolean exchangeFlag(boolean flag) throws RemoteException {
        Parcel reqParcel = newRequestParcel();
        // The argument goes after the interface token and before the transaction is sent.
        ParcelUtils.writeBoolean(reqParcel, flag);
        Parcel parcel = transactAndRead(2, reqParcel);
        boolean bValue = ParcelUtils.readBoolean(parcel);
        parcel.recycle();
        return bValue;
    }
}
