package ui.data.labtools;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the server target objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ServerTarget extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("ServerTarget");

  public ServerTarget(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ServerTarget() {
    this(DbObject.create("ServerTarget").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ServerTarget");
  }

  public boolean isActive() {
    return record().getBoolean("active");
  }

  /** Whether the target is open (the hardware manager is connected to it). */
  public boolean isOpen() {
    return record().getBoolean("connected");
  }

  /** The key of the target: its full name. */
  public String getKey() {
    return record().getString("name");
  }

  public String getName() {
    return record().getString("name");
  }

  public static String create(String name1, String name2, String name3, ArrayList<String> arrayList) {
    return STATE.getString(DbObject.key("create", name1, name2, name3, arrayList));
  }

  @Override
  public String toString() {
    return getName();
  }
}
