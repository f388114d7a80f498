package ui.data.reports;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.containers.DbObject;
import ui.data.prefs.DesignData;

/**
 * Stand-in for the native design database: the report exporter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ReportExporter extends NativeObject {

  public ReportExporter(long handle) {
    super(handle);
  }

  public ReportExporter(DesignData design) {
    this(DbObject.create("ReportExporter").handle());
    record().set("design", (design == null) ? 0L : design.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ReportExporter");
  }

  public void export(StringList suggestions, String name, String baseName) {
    record().list("requests").add(DbObject.key("export", (suggestions == null) ? 0L : suggestions.getHandle(), name, baseName));
  }
}
