/*
 * Binder interface of three remote calls that return a string id or boolean flags, each able to
 * throw RemoteException.
 */
package identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdIdService extends IInterface {
    String fetchId() throws RemoteException;
    boolean isFlagSet() throws RemoteException;
    boolean exchangeFlag(boolean flag) throws RemoteException;
}
