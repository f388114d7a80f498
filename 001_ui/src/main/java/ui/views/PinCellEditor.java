package ui.views;

import ui.data.device.constraints.DeviceConstraint;

/**
 * Consumer fixed to lists of device constraints.
 */
public interface PinCellEditor extends ObjectListConsumer<DeviceConstraint> {
}
