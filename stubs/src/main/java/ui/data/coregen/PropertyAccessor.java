package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the property accessor.
 */
public class PropertyAccessor extends NativeObject {

  public PropertyAccessor(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PropertyAccessor() {
    super(NativeRecord.create("PROPERTY_ACCESSOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String collect(CoreGenBlock coreGenBlock, DesignCollection designCollection) {
    // The value that the program set; the arguments do not select it.
    return data().getString("COLLECT");
  }

  public String getDouble(CoreGenBlock coreGenBlock, Design design) {
    // The value that the program set; the arguments do not select it.
    return data().getString("DOUBLE");
  }

  public String getInt(CoreGenBlock coreGenBlock, Design design) {
    // The value that the program set; the arguments do not select it.
    return data().getString("INT");
  }

  public String getBoolean(CoreGenBlock coreGenBlock, Design design) {
    // The value that the program set; the arguments do not select it.
    return data().getString("BOOLEAN");
  }

  public String getString(CoreGenBlock coreGenBlock, Design design) {
    // The value that the program set; the arguments do not select it.
    return data().getString("STRING");
  }

  public void setDouble(CoreGenBlock coreGenBlock, Design design, Double value) {
    data().set("DOUBLE", coreGenBlock);
  }

  public void setInt(CoreGenBlock coreGenBlock, Design design, Integer number) {
    data().set("INT", coreGenBlock);
  }

  public void setBoolean(CoreGenBlock coreGenBlock, Design design, Boolean value) {
    data().set("BOOLEAN", coreGenBlock);
  }

  public void setString(CoreGenBlock coreGenBlock, Design design, String name) {
    data().set("STRING", coreGenBlock);
  }
}
