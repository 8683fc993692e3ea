/*
 * Base for binder objects implemented in this process. Attaching in the constructor registers a
 * subclass before any code can query it, and asBinder returns the object itself.
 */
package app.measurement.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Local side of a binder interface: registers itself under the given descriptor so that
 * queryLocalInterface hands this object back to callers in the same process.
 */
public class BinderStub extends Binder implements IInterface {
  protected BinderStub(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }
}
