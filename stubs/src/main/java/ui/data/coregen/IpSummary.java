package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the summary of the IP status of a project that
 * report_ip_status makes (see IpCommands): the IP with their status. A native object is a
 * DbObject behind a handle of NativeObjectTable.
 */
public class IpSummary extends NativeObject {

  public IpSummary(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpSummary() {
    this(DbObject.create("IpSummary").handle());
  }

  /**
   * The object at the handle; the flag says whether the wrapper owns it.
   */
  public IpSummary(long handle, boolean flag) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpSummary");
  }

  /** The IP that the summary reports on, with their status (its member "instances", see report_ip_status). */
  public CoreInstSet getCoreInstances() {
    return new CoreInstSet(record().memberHandle("instances"));
  }
}
