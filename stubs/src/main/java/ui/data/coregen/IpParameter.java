package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a customization parameter of an IP component (its
 * "name" and "value"). It keeps in Java what the program gives it and answers from that; a native
 * object is a DbObject behind a handle of NativeObjectTable.
 */
public class IpParameter extends NativeObject {

  public IpParameter(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpParameter");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getValue() {
    return record().getString("value");
  }

  /** Sets the value of the parameter; the IP that has it is changed (not yet saved). */
  public void setValue(String value) {
    record().set("value", value);
    if (record().owner() != null) {
      record().owner().set("dirty", true);
    }
  }
}
