package ui.data.experiment;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the report strategy objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ReportStrategy extends Strategy {

  public ReportStrategy(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ReportStrategy() {
    this(DbObject.create("ReportStrategy").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ReportStrategy");
  }

  public String getName() {
    return record().getString("name");
  }

  public Flow getFlow() {
    return DeviceData.object(record(), "flow", Flow::new);
  }

  public boolean isUserDefined() {
    return record().getBoolean("userDefined");
  }

  public boolean sameAs(ReportStrategy reportStrategy) {
    return record().getBoolean(DbObject.key("sameAs", reportStrategy));
  }

  /** What the strategy is: its name and whether it is a legacy strategy ("legacy"). */
  public StrategyDescriptor getDescriptor() {
    String name = record().getString("descriptor");
    return new StrategyDescriptor(name.isEmpty() ? record().getString("name") : name, record().getBoolean("legacy"));
  }

  public String getDisplayName(boolean flag) {
    return record().getString(DbObject.key("displayName", flag));
  }

  /** The settings of the strategy (the place of the strategy in its flow's list, ...), made on first use. */
  public RunConfig getSettings() {
    return new RunConfig(record().memberHandle("settings"));
  }

  /** The reports that the strategy makes (its list "reports"), in their order. */
  public List<String> getReports() {
    return record().strings("reports");
  }

  public boolean matches(ReportStrategy reportStrategy) {
    return record().getBoolean(DbObject.key("matches", reportStrategy));
  }

  @Override
  public String toString() {
    return getName();
  }
}
