package ui.data.labtools.vio;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hw vio objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class HwVio extends NativeObject implements ui.data.prefs.DataObject {

  public HwVio(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwVio() {
    this(DbObject.create("HwVio").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwVio");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The name of the core's cell in the design (its CELL_NAME). */
  public String getCellName() {
    return record().getString("cellName");
  }

  /** The device that holds the core. */
  public ui.data.labtools.HwDevice getDevice() {
    return ui.data.device.DeviceData.object(record(), "device", ui.data.labtools.HwDevice::new);
  }

  /** The names of the core's probes, in their order. */
  public java.util.List<String> getProbeNames() {
    java.util.List<String> names = new java.util.ArrayList<>();
    for (DbObject probe : record().objects("probes")) {
      names.add(probe.getString("name"));
    }
    return names;
  }

  /** Whether the probe of the name is an output of the core (else an input). */
  public boolean isOutput(String probeName) {
    DbObject probe = record().find("probes", probeName);
    return probe != null && probe.getString("direction").equals("OUTPUT");
  }

  /** The value of the probe of the name as read last (its INPUT_VALUE or OUTPUT_VALUE, hex); "" before. */
  public String getValue(String probeName) {
    DbObject probe = record().find("probes", probeName);
    return (probe == null) ? "" : ui.data.labtools.HwManager.getProperty(probe, isOutput(probeName) ? "OUTPUT_VALUE" : "INPUT_VALUE");
  }

  @Override
  public String toString() {
    return getName();
  }
}
