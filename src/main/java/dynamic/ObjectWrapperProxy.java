package dynamic;

import android.os.IBinder;

import identifier.BaseProxy;

/**
 * An ObjectWrapper in another process, reached through its binder.
 */
public class ObjectWrapperProxy extends BaseProxy implements ObjectWrapper {
    ObjectWrapperProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
