package ui.data.device.polarity;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the pin polarity objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PinPolarity extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("PinPolarity");

  public static final int NONE = DbObject.constant("PinPolarity.NONE");
  public static final int POS = DbObject.constant("PinPolarity.POS");
  public static final int NEG = DbObject.constant("PinPolarity.NEG");

  public PinPolarity(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PinPolarity() {
    this(DbObject.create("PinPolarity").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PinPolarity");
  }

  public static PinPolarity fromValue(int index) {
    return DeviceData.object(STATE, DbObject.key("fromValue", index), PinPolarity::new);
  }
}
