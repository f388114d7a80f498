package ui.data.labtools.ila;

import java.io.InputStream;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the ila data file.
 */
public class IlaDataFile extends NativeObject {

  public IlaDataFile(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IlaDataFile() {
    super(NativeRecord.create("ILA_DATA_FILE"));
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public IlaDataFile(String name) {
    super(NativeRecord.create("ILA_DATA_FILE"));
    data().set("NAME", name);
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public IlaDataFile(InputStream inputStream, String name) {
    super(NativeRecord.create("ILA_DATA_FILE"));
    data().set("INPUT_STREAM", inputStream);
    data().set("NAME", name);
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
