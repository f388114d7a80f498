package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the vlnv.
 */
public class Vlnv extends NativeObject {

  public Vlnv(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Vlnv() {
    super(NativeRecord.create("VLNV"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getVendor() {
    return data().getString("VENDOR");
  }

  public String getLibrary() {
    return data().getString("LIBRARY");
  }

  public String getKey() {
    return data().getString("KEY");
  }
}
