package binder;

import identifier.RemoteBinderBase;

/**
 * A Binder registered as its own local interface under the descriptor, so queryLocalInterface
 * in the same process returns it.
 */
public abstract class BinderStub extends RemoteBinderBase {
    protected BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }
}
