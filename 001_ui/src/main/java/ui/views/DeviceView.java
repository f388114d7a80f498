package ui.views;

/**
 * A view of one class of device constraints (a DeviceConstraintType), as the rows of its tree see
 * it: the rows of the DCI cascade tree are made for the cascade view.
 */
interface DeviceView {
}
