package ui.data.labtools.probes;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the vio probe objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class VioProbe extends NativeObject {

  public VioProbe(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public VioProbe() {
    this(DbObject.create("VioProbe").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "VioProbe");
  }

  public String getName() {
    return record().getString("name");
  }

  /** Whether the probe is an input or an output of its VIO core. */
  public ui.data.chipscope.ProbePortType getPortType() {
    return DeviceData.constant(record(), "portType", ui.data.chipscope.ProbePortType.class);
  }

  public String getInputRadix() {
    return record().getString("inputRadix");
  }

  public String getInputValue() {
    return record().getString("inputValue");
  }

  public int getWidth() {
    return record().getInt("width");
  }

  public String getOutputRadix() {
    return record().getString("outputRadix");
  }

  public String getOutputValue() {
    return record().getString("outputValue");
  }

  public String getInputProbeTypes() {
    return record().getAs("inputProbeTypes", String.class);
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }
}
