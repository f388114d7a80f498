package ui.data.experiment;

import ui.data.common.AutomationRule;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the report spec objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ReportSpec extends NativeObject implements DataObject {

  public ReportSpec(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ReportSpec() {
    this(DbObject.create("ReportSpec").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ReportSpec");
  }

  public Run getRun() {
    return DeviceData.object(record(), "run", Run::new);
  }

  public String getStepType() {
    return record().getString("stepType");
  }

  public boolean isLocked() {
    return record().getBoolean("locked");
  }

  public boolean isActive() {
    return record().getBoolean("active");
  }

  public String getConfigName() {
    return record().getString("configName");
  }

  public String getRunStep() {
    return record().getString("runStep");
  }

  public String getReportPath() {
    return record().getString("reportPath");
  }

  public String getSpecName() {
    return record().getString("specName");
  }

  public String getSecondaryReportPath() {
    return record().getString("secondaryReportPath");
  }

  public String getReportName() {
    return record().getString("reportName");
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  public AutomationRule getOptionSet() {
    return record().getAs("optionSet", AutomationRule.class);
  }

  /** The run the report is of (its "ownerRun", else its run). */
  public Run getOwnerRun() {
    Run owner = DeviceData.object(record(), "ownerRun", Run::new);
    return (owner != null) ? owner : getRun();
  }

  public String getRunStepName() {
    return record().getString("runStepName");
  }

  public String getRunType() {
    return record().getString("runType");
  }

  public String getOutputFile() {
    return record().getString("outputFile");
  }

  public boolean isEnabledEditable() {
    return record().getBoolean("enabledEditable");
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}
