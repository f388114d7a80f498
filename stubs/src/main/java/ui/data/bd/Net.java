package ui.data.bd;

import java.util.List;

import ui.data.addr.NetConnection;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the net objects of the database. It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class Net extends NativeObject implements DataObject {

  public Net(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Net() {
    this(DbObject.create("Net").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Net");
  }

  public NetConnection getDriver() {
    return record().getAs("driver", NetConnection.class);
  }

  public ConnectionIterator connectionIterator() {
    return DeviceData.object(record(), "connectionIterator", ConnectionIterator::new);
  }

  public int getConnectionCount() {
    return record().getInt("connectionCount");
  }

  public int getSinkCount() {
    return record().getInt("sinkCount");
  }

  public List<String> getSinks() {
    return record().strings("sinks");
  }
}
