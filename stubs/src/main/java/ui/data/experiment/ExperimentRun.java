package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.BlockDesign;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the experiment run objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ExperimentRun extends NativeObject implements DataObject {

  public ExperimentRun(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ExperimentRun() {
    this(DbObject.create("ExperimentRun").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ExperimentRun");
  }

  public boolean hasRun() {
    return record().getBoolean("hasRun");
  }

  public Run getRun() {
    return DeviceData.object(record(), "run", Run::new);
  }

  public ProductRunIterator childIterator() {
    return DeviceData.object(record(), "childIterator", ProductRunIterator::new);
  }

  public boolean isRunValid() {
    return record().getBoolean("runValid");
  }

  public Run getExperiment() {
    return DeviceData.object(record(), "experiment", Run::new);
  }

  public boolean hasValidRun() {
    return record().getBoolean("hasValidRun");
  }

  public int getProgressTotal() {
    return record().getInt("progressTotal");
  }

  public int getProgressDone() {
    return record().getInt("progressDone");
  }

  public String getStatusText() {
    return record().getString("statusText");
  }

  public String getDateValue() {
    return record().getString("dateValue");
  }

  public String getTimeValue() {
    return record().getString("timeValue");
  }

  public String getName() {
    return record().getString("name");
  }

  public boolean isUpgradable() {
    return record().getBoolean("upgradable");
  }

  public boolean isStandaloneRun() {
    return record().getBoolean("standaloneRun");
  }

  public boolean isBlockDesignProduct() {
    return record().getBoolean("blockDesignProduct");
  }

  public boolean isIpProduct() {
    return record().getBoolean("ipProduct");
  }

  public BlockDesign getBlockDesign() {
    return record().getAs("blockDesign", BlockDesign.class);
  }

  public ProductRunIterator childRunIterator() {
    return DeviceData.object(record(), "childRunIterator", ProductRunIterator::new);
  }

  public boolean hasChildRuns() {
    return record().getBoolean("hasChildRuns");
  }

  public boolean hasOutputProducts() {
    return record().getBoolean("hasOutputProducts");
  }

  @Override
  public String toString() {
    return getName();
  }
}
