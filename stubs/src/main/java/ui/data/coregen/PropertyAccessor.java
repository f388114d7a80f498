package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the property accessor objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PropertyAccessor extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("PropertyAccessor");

  public PropertyAccessor(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PropertyAccessor() {
    this(DbObject.create("PropertyAccessor").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PropertyAccessor");
  }

  public static void collect(CoreGenBlock coreGenBlock, DesignCollection designCollection) {
    STATE.list("requests").add(DbObject.key("collect", coreGenBlock, designCollection));
  }

  public static String getDouble(CoreGenBlock coreGenBlock, Design design) {
    return STATE.getString(DbObject.key("double", coreGenBlock, design));
  }

  public static String getInt(CoreGenBlock coreGenBlock, Design design) {
    return STATE.getString(DbObject.key("int", coreGenBlock, design));
  }

  public static String getBoolean(CoreGenBlock coreGenBlock, Design design) {
    return STATE.getString(DbObject.key("boolean", coreGenBlock, design));
  }

  public static String getString(CoreGenBlock coreGenBlock, Design design) {
    return STATE.getString(DbObject.key("string", coreGenBlock, design));
  }

  /** Sets the double value of the block's property in the design (read back by getDouble). */
  public static void setDouble(CoreGenBlock coreGenBlock, Design design, Double value) {
    STATE.set(DbObject.key("double", coreGenBlock, design), (value == null) ? "" : String.valueOf(value));
  }

  /** Sets the int value of the block's property in the design (read back by getInt). */
  public static void setInt(CoreGenBlock coreGenBlock, Design design, Integer number) {
    STATE.set(DbObject.key("int", coreGenBlock, design), (number == null) ? "" : String.valueOf(number));
  }

  /** Sets the boolean value of the block's property in the design (read back by getBoolean). */
  public static void setBoolean(CoreGenBlock coreGenBlock, Design design, Boolean value) {
    STATE.set(DbObject.key("boolean", coreGenBlock, design), (value == null) ? "" : String.valueOf(value));
  }

  /** Sets the string value of the block's property in the design (read back by getString). */
  public static void setString(CoreGenBlock coreGenBlock, Design design, String name) {
    STATE.set(DbObject.key("string", coreGenBlock, design), (name == null) ? "" : String.valueOf(name));
  }
}
