/*
 * Base for bundle-receiver binders. It hands the receiver interface name to the BinderStub
 * constructor.
 */
package app.measurement.service;

public abstract class AbstractBundleReceiver extends BinderStub implements BundleReceiver {
  public AbstractBundleReceiver() {
    super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
  }
}
