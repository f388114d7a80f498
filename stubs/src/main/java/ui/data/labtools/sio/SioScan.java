package ui.data.labtools.sio;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the sio scan.
 */
public class SioScan extends NativeObject implements DataObject {

  public SioScan(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SioScan() {
    super(NativeRecord.create("SIO_SCAN"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getDisplayName() {
    return data().getString("DISPLAY_NAME");
  }

  public String getDescription() {
    return data().getString("DESCRIPTION");
  }

  public String getHorizontalIncrement() {
    return data().getString("HORIZONTAL_INCREMENT");
  }

  public String getHorizontalRange() {
    return data().getString("HORIZONTAL_RANGE");
  }

  public String getVerticalIncrement() {
    return data().getString("VERTICAL_INCREMENT");
  }

  public String getVerticalRange() {
    return data().getString("VERTICAL_RANGE");
  }

  public boolean isRunning() {
    return data().getBoolean("RUNNING");
  }

  public List<String> getPlotTypes() {
    return data().getStrings("PLOT_TYPES");
  }

  public String getLinkId() {
    return data().getString("LINK_ID");
  }
}
