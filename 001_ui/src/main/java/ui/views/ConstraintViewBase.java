package ui.views;

import ui.data.device.iobank.ConstraintHolder;

/**
 * A row of the DCI cascade tree for an io bank of a constraint view: its cells come from the
 * cascade view, as those of the other io bank rows do.
 */
class ConstraintViewBase extends CascadeIoBankRow {

  ConstraintViewBase(DeviceView deviceView, ConstraintHolder holder) {
    // The device view must be a DciCascadeView. The cast fails for any other.
    super((DciCascadeView) deviceView, holder);
  }
}
