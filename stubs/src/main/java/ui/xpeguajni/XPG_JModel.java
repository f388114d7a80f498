package ui.xpeguajni;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the xpg_jmodel objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class XPG_JModel extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("XPG_JModel");

  public XPG_JModel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public XPG_JModel() {
    this(DbObject.create("XPG_JModel").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "XPG_JModel");
  }

  public String getXpgConfig() {
    return record().getString("xpgConfig");
  }

  public void setDialog(Object object) {
    DeviceData.set(record(), "dialog", object);
  }

  public StringList getMessages() {
    return record().getAs("messages", StringList.class);
  }

  public boolean isModified() {
    return record().getBoolean("modified");
  }

  public void saveState() {
    record().list("requests").add(DbObject.key("saveState"));
  }

  public String getRoot() {
    return record().getString("root");
  }

  public void addListener(Object object) {
    DeviceData.add(record(), "listeners", object);
  }

  public String getDialog() {
    return record().getString("dialog");
  }

  public boolean isCommitOnFocusLost() {
    return record().getBoolean("commitOnFocusLost");
  }

  public String getConfiguration() {
    return record().getString("configuration");
  }

  public List<String> getViewSettings() {
    return record().strings("viewSettings");
  }

  public static XPG_Range unwrap(XPG_Range xPG_Range) {
    return DeviceData.object(STATE, DbObject.key("unwrap", xPG_Range), XPG_Range::new);
  }

  public void removeListener(Object object) {
    DeviceData.remove(record(), "listeners", object);
  }

  public static XPG_Range wrap(String name) {
    return DeviceData.object(STATE, DbObject.key("wrap", name), XPG_Range::new);
  }
}
