package ui.data.drc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the drc violation objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DrcViolation extends NativeObject implements ui.data.prefs.DataObject {

  public DrcViolation(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DrcViolation");
  }

  /** The rule that the violation breaks: the violation's rule ("vioSpec", see rulechecki.Vio_getVioSpec). */
  public DrcRule getRule() {
    return new DrcRule(rulechecki.Vio_getVioSpec(getHandle()));
  }

  /** The severity of the violation: of its severity code (see rulechecki.Vio_getSeverity). */
  public Severity getSeverity() {
    return Severity.fromSeverityCode(rulechecki.Vio_getSeverity(getHandle()));
  }
}
