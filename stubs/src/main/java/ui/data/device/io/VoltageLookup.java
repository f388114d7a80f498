package ui.data.device.io;

import ui.data.common.NativeObject;
import ui.data.common.collections.Waveform;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.iobank.ConstraintHolder;

/**
 * Stand-in for the native design database: the voltage lookup objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class VoltageLookup extends NativeObject {

  public VoltageLookup(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public VoltageLookup() {
    this(DbObject.create("VoltageLookup").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public VoltageLookup(Object object) {
    this(DbObject.create("VoltageLookup").handle());
    DeviceData.set(record(), "object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "VoltageLookup");
  }

  public Waveform getVoltages(ConstraintHolder constraintHolder) {
    return record().getAs(DbObject.key("voltages", constraintHolder), Waveform.class);
  }
}
