package ui.data.addr;

import ui.data.bd.Net;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the bridge objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Bridge extends NativeObject {

  public Bridge(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Bridge");
  }

  public Instance getLink() {
    return record().getAs("Link", Instance.class);
  }

  public Net getNet() {
    return new Net(record().memberHandle("Net"));
  }

  public Instance getOuterInstance() {
    return record().getAs("OuterInstance", Instance.class);
  }

  public Instance getParentInstance() {
    return record().getAs("ParentInstance", Instance.class);
  }

  public DataObject getParentObject() {
    return record().getAs("ParentObject", DataObject.class);
  }

  public long getPointer() {
    return record().memberHandle("Pointer");
  }

  public int getPortType() {
    return record().getInt("PortType");
  }

  public boolean getSensitivity() {
    return record().getBoolean("Sensitivity");
  }

  public int getType() {
    return record().getInt("Type");
  }

  public boolean isHidden() {
    return record().getBoolean("Hidden");
  }

  public boolean isInverted() {
    return record().getBoolean("Inverted");
  }

  public PinIterator netIterator() {
    record().list("requests").add(DbObject.key("netIterator"));
    return new PinIterator(record().memberHandle("netIterator"));
  }
}
