package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the attr type objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AttrType extends NativeObject {

  public static final int BINARY = DbObject.constant("AttrType.BINARY");
  public static final int BOOLEAN = DbObject.constant("AttrType.BOOLEAN");
  public static final int ENUM = DbObject.constant("AttrType.ENUM");
  public static final int FILE = DbObject.constant("AttrType.FILE");
  public static final int HEX = DbObject.constant("AttrType.HEX");
  public static final int INTEGER = DbObject.constant("AttrType.INTEGER");
  public static final int ITEM_LIST = DbObject.constant("AttrType.ITEM_LIST");
  public static final int STRING = DbObject.constant("AttrType.STRING");

  public AttrType(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AttrType");
  }

  public String getValue() {
    return record().getString("value");
  }

  //======================================================================
  // The value ("value") as each type of attribute reads it; null when there is none
  //======================================================================
  private String text() {
    Object value = record().get("value");
    return (value == null) ? null : value.toString();
  }

  public String getStringVal() {
    return text();
  }

  public String getEnumVal() {
    return text();
  }

  public String getHexVal() {
    return text();
  }

  public String getBinaryVal() {
    return text();
  }

  public String getFileVal() {
    return text();
  }

  /** The items of a list value, in order (the list "value" of the object). */
  public java.util.List<String> getItemVal() {
    return record().strings("value");
  }

  public Boolean getBoolVal() {
    String value = text();
    return (value == null || value.isEmpty()) ? null : Boolean.valueOf(value.equals("1") || value.equalsIgnoreCase("true"));
  }

  public Integer getIntVal() {
    String value = text();
    return (value == null || value.trim().isEmpty()) ? null : Integer.valueOf(value.trim());
  }
}
