package ui.data.rtl;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the name value item objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NameValueItem extends NativeObject {

  public NameValueItem(long handle) {
    super(handle);
  }

  public NameValueItem(String text) {
    this(DbObject.create("NameValueItem").handle());
    record().set("text", text);
  }

  public NameValueItem(String text, String text2) {
    this(DbObject.create("NameValueItem").handle());
    record().set("text", text);
    record().set("text2", text2);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NameValueItem");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getValue() {
    return record().getString("value");
  }
}
