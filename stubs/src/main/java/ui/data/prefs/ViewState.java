package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the view state objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ViewState extends NativeObject {

  private static final DbObject STATE = DbObject.create("ViewState");

  public ViewState(long handle) {
    super(handle);
  }

  public ViewState() {
    this(DbObject.create("ViewState").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ViewState");
  }

  public static String getOptionName(int number) {
    return STATE.getString(DbObject.key("optionName", number));
  }

  public static String getPreferenceKey(int number) {
    return STATE.getString(DbObject.key("preferenceKey", number));
  }

  public static String keyOf(int number) {
    STATE.list("requests").add(DbObject.key("keyOf", number));
    return STATE.getString(DbObject.key("keyOf", number));
  }

  public boolean isEnabled(int number) {
    return record().getBoolean(DbObject.key("enabled", number));
  }
}
