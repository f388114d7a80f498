package ui.data.labtools.sio;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the sio scan objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class SioScan extends NativeObject implements DataObject {

  public static final int STARTED = DbObject.constant("SioScan.STARTED");
  public static final int ENDED = DbObject.constant("SioScan.ENDED");
  public static final int OPEN_AREA = DbObject.constant("SioScan.OPEN_AREA");
  public static final int OPEN_UI = DbObject.constant("SioScan.OPEN_UI");
  public static final int LINK_SETTINGS = DbObject.constant("SioScan.LINK_SETTINGS");
  public static final int VERTICAL_INCREMENT = DbObject.constant("SioScan.VERTICAL_INCREMENT");
  public static final int VERTICAL_RANGE = DbObject.constant("SioScan.VERTICAL_RANGE");

  public SioScan(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SioScan() {
    this(DbObject.create("SioScan").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SioScan");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  public String getDescription() {
    return record().getString("description");
  }

  /** The step of the scan along the horizontal (time) axis. */
  public int getHorizontalIncrement() {
    return record().getInt("horizontalIncrement");
  }

  public String getHorizontalRange() {
    return record().getString("horizontalRange");
  }

  /** The step of the scan along the vertical (voltage) axis. */
  public int getVerticalIncrement() {
    return record().getInt("verticalIncrement");
  }

  public String getVerticalRange() {
    return record().getString("verticalRange");
  }

  public boolean isRunning() {
    return record().getBoolean("running");
  }

  public List<String> getPlotTypes() {
    return record().strings("plotTypes");
  }

  /** The object id of the link that the scan runs on (as notifications name the link). */
  public long getLinkId() {
    return record().getLong("linkId");
  }

  /**
   * The value of the scan's property of the code (STARTED, ENDED, OPEN_AREA, ...), as the hardware
   * server reports it (kept under "property" with the code); null when the scan has none.
   */
  public String getProperty(int index) {
    Object value = record().get(DbObject.key("property", index));
    return (value == null) ? null : String.valueOf(value);
  }

  /** Whether the scan has the property of the code. */
  public boolean hasProperty(int index) {
    return record().has(DbObject.key("property", index));
  }

  @Override
  public String toString() {
    return getName();
  }
}
