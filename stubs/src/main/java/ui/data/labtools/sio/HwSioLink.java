package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hw sio link objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HwSioLink extends NativeObject implements DataObject {

  public HwSioLink(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwSioLink() {
    this(DbObject.create("HwSioLink").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwSioLink");
  }

  public String getLinkState() {
    return record().getString("linkState");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getLinkGroup() {
    return record().getString("linkGroup");
  }

  public String getTx() {
    return record().getString("tx");
  }

  public String getRx() {
    return record().getString("rx");
  }

  @Override
  public String toString() {
    return getName();
  }
}
