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

  /** The value as text ("text"), or the value of its type read as text. */
  public String getString() {
    DbObject record = record();
    if (record.has("text")) {
      return record.getString("text");
    }
    int type = getType();
    if (type == BOOLEAN) {
      return String.valueOf(getBoolean());
    }
    if (type == DOUBLE) {
      return String.valueOf(getDouble());
    }
    if (type == INTEGER) {
      return String.valueOf(record.getInt("integer"));
    }
    if (type == ENUM) {
      return getEnumValue();
    }
    return record.getString("string");
  }

  /** The value as a table shows it; the context of the table's converter is not needed. */
  public String format(Object context) {
    return getString();
  }
}
