/*
 * Object list consumer for device constraints, used for pin cell editing.
 */
package ui.views;

import ui.data.device.pins.DeviceConstraint;

public interface PinCellEditor extends ObjectListConsumer<DeviceConstraint> {
}
