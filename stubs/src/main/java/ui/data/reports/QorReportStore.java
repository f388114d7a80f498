package ui.data.reports;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DesignData;

/**
 * Stand-in for the native design database: the qor report store objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class QorReportStore extends NativeObject {

  public QorReportStore(long handle) {
    super(handle);
  }

  public QorReportStore(DesignData design) {
    this(DbObject.create("QorReportStore").handle());
    record().set("design", (design == null) ? 0L : design.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "QorReportStore");
  }

  public void setCurrentReport(String reportName) {
    record().set("currentReport", reportName);
  }
}
