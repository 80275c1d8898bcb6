package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
  public BinderStub(String str) {
    attachInterface(this, str);
  }

  @Override // android.os.IInterface
  public final IBinder asBinder() {
    return this;
  }

  /**
   * Subclasses must override this; the base version always throws.
   */
  public boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
    throw null;
  }

  @Override // android.os.Binder
  public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2)
      throws RemoteException {
    // Codes up to 0xFFFFFF are user transactions and must carry this interface's descriptor;
    // higher codes go to the framework first and reach handleTransaction only if it does not
    // handle them.
    if (i <= IBinder.LAST_CALL_TRANSACTION) {
      parcel.enforceInterface(getInterfaceDescriptor());
    } else if (super.onTransact(i, parcel, parcel2, i2)) {
      return true;
    }
    return handleTransaction(i, parcel, parcel2, i2);
  }
}
