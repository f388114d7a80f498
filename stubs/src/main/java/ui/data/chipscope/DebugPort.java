package ui.data.chipscope;

import java.util.List;

import ui.data.bd.Net;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the debug port objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DebugPort extends NativeObject implements DataObject {

  public DebugPort(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DebugPort() {
    this(DbObject.create("DebugPort").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugPort");
  }

  public int getWidth() {
    return record().getInt("width");
  }

  public boolean isInput() {
    return record().getBoolean("input");
  }

  public boolean isOutput() {
    return record().getBoolean("output");
  }

  public List<Net> getNets() {
    return DeviceData.objects(record(), "nets", Net::new);
  }

  public String getCore() {
    return record().getString("core");
  }

  public PortIterator iterator() {
    return DeviceData.object(record(), "items", PortIterator::new);
  }

  public boolean canDelete() {
    return record().getBoolean("canDelete");
  }

  public String getPortSpec() {
    return record().getString("portSpec");
  }

  public String getName() {
    return record().getString("name");
  }

  public int getConnectedTotal(int index) {
    return record().getInt(DbObject.key("connectedTotal", index));
  }

  public DataObject getChannel(int index) {
    return record().getAs(DbObject.key("channel", index), DataObject.class);
  }

  public String getCoreName(Object object) {
    return record().getString(DbObject.key("coreName", object));
  }

  public int getConnectedCount(int index) {
    return record().getInt(DbObject.key("connectedCount", index));
  }

  @Override
  public String toString() {
    return getName();
  }
}
