package ui.views.scratchpad;

import javax.swing.JTextField;

import ui.data.device.pins.DeviceConstraint;
import ui.views.FloorplanView;

/**
 * A field for the name of a package pin of the floorplan's device. Setting a pin shows its name;
 * the name typed is read back as it is, trimmed, and the caller looks it up in the package.
 */
public class PackagePinField extends JTextField {

  private static final long serialVersionUID = 1L;

  final FloorplanView view;
  private DeviceConstraint pin;

  public PackagePinField(FloorplanView view) {
    super(12);
    this.view = view;
    setToolTipText("Name of the package pin");
  }

  /** The pin name typed, trimmed; empty when none. */
  public String getPinName() {
    String text = getText();
    return (text == null) ? "" : text.trim();
  }

  /** Shows the pin's name; null clears the field. */
  public void setPin(DeviceConstraint pin) {
    this.pin = pin;
    // A null pin clears both the pin and the text, so getPin returns null afterwards.
    setText((pin == null) ? "" : pin.getName());
  }

  /** The pin last set, when the name shown is still its name; null otherwise. */
  public DeviceConstraint getPin() {
    // Typing a different name drops the pin, so a caller never gets a pin that no longer matches
    // the text shown.
    return (pin != null && pin.getName().equals(getPinName())) ? pin : null;
  }
}
