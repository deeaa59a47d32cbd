package identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The service side: a Binder that is its own interface.
 */
public abstract class RemoteBinderBase extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
