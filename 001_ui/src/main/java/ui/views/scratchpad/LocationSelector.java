package ui.views.scratchpad;

import java.util.Map;
import java.util.TreeSet;

import javax.swing.JComboBox;

import ui.data.device.packaging.PackageInfo;
import ui.data.device.pins.DeviceConstraint;
import ui.views.FloorplanView;

/**
 * An editable choice of a package location (pin) of the floorplan's device: the names of the
 * package's pins, sorted; the user may also type a name.
 */
public class LocationSelector extends JComboBox<String> {

  private static final long serialVersionUID = 1L;

  final FloorplanView view;

  public LocationSelector(FloorplanView view) {
    this.view = view;
    setEditable(true);
    TreeSet<String> names = new TreeSet<>();
    // A missing floorplan, package or pin map leaves the list empty.
    PackageInfo packageInfo = (view.getFloorplan() != null) ? view.getFloorplan().getDeviceOps() : null;
    if (packageInfo != null) {
      Map<DeviceConstraint, ?> pins = packageInfo.getPinMap();
      if (pins != null) {
        for (DeviceConstraint pin : pins.keySet()) {
          names.add(pin.getName());
        }
      }
    }
    for (String name : names) {
      addItem(name);
    }
    // Starts with an empty field rather than on the first pin.
    setSelectedItem("");
  }

  /** The location chosen or typed, trimmed; empty when none. */
  public String getLocationName() {
    // Reads the editor, so a typed location that is not listed is returned too.
    Object item = isEditable() ? getEditor().getItem() : getSelectedItem();
    return (item == null) ? "" : item.toString().trim();
  }

  public void setLocationName(String location) {
    setSelectedItem(location);
  }
}
