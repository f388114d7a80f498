package ui.views.scratchpad;

import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JComboBox;

import ui.data.device.io.IoStandard;
import ui.views.FloorplanView;

/**
 * An editable choice of an I/O standard of the floorplan's device: the names of the standards
 * that the device supports, sorted; the user may also type a name.
 */
public class IoStandardSelector extends JComboBox<String> {

  private static final long serialVersionUID = 1L;

  final FloorplanView view;

  public IoStandardSelector(FloorplanView view) {
    this.view = view;
    setEditable(true);
    // The sorted set drops duplicate names and puts them in order.
    TreeSet<String> names = new TreeSet<>();
    // No floorplan or no device gives an empty list, but a name can still be typed in.
    if (view.getFloorplan() != null && view.getFloorplan().getDevice() != null) {
      for (Iterator<IoStandard> it = view.getFloorplan().getDevice().getIoStandards().iterator(); it.hasNext(); ) {
        names.add(it.next().getName());
      }
    }
    for (String name : names) {
      addItem(name);
    }
    if (getItemCount() > 0) {
      setSelectedIndex(0);
    }
  }

  /** The I/O standard chosen or typed, trimmed; empty when none. */
  public String getIoStandardName() {
    // The field is editable, so the editor's text counts even when it was typed and is not in the
    // list.
    Object item = isEditable() ? getEditor().getItem() : getSelectedItem();
    return (item == null) ? "" : item.toString().trim();
  }
}
