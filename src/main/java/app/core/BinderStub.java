/*
 * Base Binder that registers itself as the local object for a given interface descriptor and sends
 * incoming transactions, after an interface check, to an overridable handleTransaction method.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
  public BinderStub(String descriptor) {
    // Registering this object under the descriptor lets queryLocalInterface with the same
    // descriptor return it directly instead of a proxy.
    attachInterface(this, descriptor);
  }

  @Override // android.os.IInterface
  public final IBinder asBinder() {
    return this;
  }

  public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
    throw null;
  }

  @Override // android.os.Binder
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // User call codes must carry a matching interface token; higher system codes go to Binder's
    // own handling first, and only unhandled ones reach handleTransaction.
    if (code <= IBinder.LAST_CALL_TRANSACTION) {
      data.enforceInterface(getInterfaceDescriptor());
    } else if (super.onTransact(code, data, reply, flags)) {
      return true;
    }
    return handleTransaction(code, data, reply, flags);
  }
}
