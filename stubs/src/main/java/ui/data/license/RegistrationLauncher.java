package ui.data.license;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the registration launcher objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RegistrationLauncher extends NativeObject {

  public RegistrationLauncher(long handle) {
    super(handle);
  }

  public RegistrationLauncher() {
    this(DbObject.create("RegistrationLauncher").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RegistrationLauncher");
  }

  public boolean launchUpdate(boolean forceUpdate) {
    record().list("requests").add(DbObject.key("launchUpdate", forceUpdate));
    return record().getBoolean(DbObject.key("launchUpdate", forceUpdate));
  }
}
