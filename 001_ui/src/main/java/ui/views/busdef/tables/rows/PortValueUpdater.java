package ui.views.busdef.tables.rows;

import java.util.Objects;

import ui.data.coregen.PortElement;
import ui.data.coregen.PortMap;

/**
 * Writes an edited cell of a port table to the port, through the port map of the edited column.
 */
public final class PortValueUpdater {

  private PortValueUpdater() {
  }

  /**
   * Sets the value of the port through the map; an unchanged value is not written.
   *
   * @param newValue the edited value
   * @param oldValue the value the cell showed before the edit
   * @param port the port of the row
   * @param portMap the port map of the column
   */
  public static void update(Object newValue, Object oldValue, PortElement port, PortMap portMap) {
    // Objects.equals compares the raw values, so a null over a null is skipped too.
    if (port == null || portMap == null || Objects.equals(newValue, oldValue)) {
      return;
    }
    String text = newValue != null ? newValue.toString().trim() : "";
    // The trimmed text is compared as well. For example, "5 " typed over "5" becomes "5" and
    // writes nothing.
    if (oldValue != null && text.equals(oldValue.toString())) {
      return;
    }
    portMap.setValue(port, text);
  }
}
