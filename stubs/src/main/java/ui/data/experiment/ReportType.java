package ui.data.experiment;

import ui.data.common.AutomationRule;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the report type objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ReportType extends NativeObject {

  public ReportType(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ReportType() {
    this(DbObject.create("ReportType").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ReportType");
  }

  public String getSpecName() {
    return record().getString("specName");
  }

  public AutomationRule createOptionSet(boolean flag) {
    return record().getAs(DbObject.key("createOptionSet", flag), AutomationRule.class);
  }
}
