package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the ip repository if objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IpRepositoryIf extends NativeObject {

  public IpRepositoryIf(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpRepositoryIf() {
    this(DbObject.create("IpRepositoryIf").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpRepositoryIf");
  }

  public CoreGenIp findIp(String name) {
    return DeviceData.object(record(), DbObject.key("ip", name), CoreGenIp::new);
  }
}
