package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the timing wizard closed filter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TimingWizardClosedFilter extends NativeObject {

  public TimingWizardClosedFilter(long handle) {
    super(handle);
  }

  public TimingWizardClosedFilter() {
    this(DbObject.create("TimingWizardClosedFilter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TimingWizardClosedFilter");
  }
}
