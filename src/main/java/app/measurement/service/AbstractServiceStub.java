/*
 * Base for service binders. Unlike AbstractBundleReceiver, it passes null to BinderStub rather
 * than an interface name.
 */
package app.measurement.service;

public abstract class AbstractServiceStub extends BinderStub implements MeasurementService {
  public static final int DEFAULT_CODE = 0;

  protected AbstractServiceStub() {
    super(null);
  }
}
