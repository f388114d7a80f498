package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the attribute value objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AttributeValue extends NativeObject {

  public static final int BOOLEAN = DbObject.constant("AttributeValue.BOOLEAN");
  public static final int DOUBLE = DbObject.constant("AttributeValue.DOUBLE");
  public static final int ENUM = DbObject.constant("AttributeValue.ENUM");
  public static final int FILE = DbObject.constant("AttributeValue.FILE");
  public static final int HEX = DbObject.constant("AttributeValue.HEX");
  public static final int IGNORED = DbObject.constant("AttributeValue.IGNORED");
  public static final int INTEGER = DbObject.constant("AttributeValue.INTEGER");
  public static final int STRING = DbObject.constant("AttributeValue.STRING");

  public AttributeValue(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AttributeValue");
  }

  public Boolean getBoolean() {
    return record().getBoolean("boolean");
  }

  public double getDouble() {
    return record().getDouble("double");
  }

  public String getEnumValue() {
    return record().getString("enumValue");
  }

  public int getType() {
    return record().getInt("type");
  }
}
