/*
 * Binder interface for a wrapped object. Its Stub passes the interface descriptor to its base
 * class and offers fromBinder to turn a raw IBinder into an ObjectWrapper.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

public interface ObjectWrapper extends IInterface {
    abstract class Stub extends binder.BinderStub implements ObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        @RecentlyNonNull
        public static ObjectWrapper fromBinder(@RecentlyNonNull IBinder binder) {
            // A null binder gives null. An object the binder returns from queryLocalInterface that
            // implements ObjectWrapper is used as is; any other binder is wrapped in an
            // ObjectWrapperProxy.
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(binder);
        }
    }
}
