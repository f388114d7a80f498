/*
 * Base for constraint views built on a device view, keeping that device view so subclasses can
 * reach it.
 */
package ui.views;

import ui.data.device.iobank.ConstraintHolder;

class DeviceViewBase extends ConstraintViewBase {
  final DeviceView deviceView;

  DeviceViewBase(DeviceView deviceView, ConstraintHolder holder) {
    super(deviceView, holder);
    this.deviceView = deviceView;
  }
}
