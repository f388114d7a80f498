package ui.data.experiment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the run manager objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RunManager extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("RunManager");

  private static final RunManager INSTANCE = new RunManager();

  public RunManager(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public RunManager() {
    this(DbObject.create("RunManager").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RunManager");
  }

  /** The one run manager of the database. */
  public static RunManager getInstance() {
    return INSTANCE;
  }

  public boolean canSelectRuns(Object object) {
    return record().getBoolean(DbObject.key("canSelectRuns", object));
  }

  public boolean canEditRuns(Object object) {
    return record().getBoolean(DbObject.key("canEditRuns", object));
  }

  /** The one run manager of the database. */
  public static RunManager getRunManager() {
    return INSTANCE;
  }

  public List<Run> getRunsFor(Object object) {
    return DeviceData.objects(record(), DbObject.key("runsFor", object), Run::new);
  }

  public void attach(Object object1, Object object2) {
    record().list("requests").add(DbObject.key("attach", object1, object2));
  }

  public void detach(Object object1, Object object2) {
    record().list("requests").add(DbObject.key("detach", object1, object2));
  }

  public static String getListenerRegistry() {
    return STATE.getString("listenerRegistry");
  }

  public ArrayList<Run> getDoneRuns(Object object) {
    return new ArrayList<>(DeviceData.objects(record(), DbObject.key("doneRuns", object), Run::new));
  }

  public List<Run> getRuns(Object object) {
    return DeviceData.objects(record(), DbObject.key("runs", object), Run::new);
  }

  public boolean isNameAvailable(Object object, String name) {
    return record().getBoolean(DbObject.key("nameAvailable", object, name));
  }

  public Object getStrategy(Run run) {
    return record().getAs(DbObject.key("strategy", run), Object.class);
  }

  public ReportStrategy getReportStrategy(Run run) {
    return DeviceData.object(record(), DbObject.key("reportStrategy", run), ReportStrategy::new);
  }

  public ArrayList<Experiment> getExperiments(int index) {
    return new ArrayList<>(DeviceData.objects(record(), DbObject.key("experiments", index), Experiment::new));
  }

  public Object getStrategies(Experiment experiment) {
    return record().getAs(DbObject.key("strategies", experiment), Object.class);
  }

  public boolean isSupported(ReportStrategy reportStrategy) {
    return record().getBoolean(DbObject.key("supported", reportStrategy));
  }

  public static String getFlowManager() {
    return STATE.getString("flowManager");
  }

  public boolean canOpenRun(Object object, Run run) {
    return record().getBoolean(DbObject.key("canOpenRun", object, run));
  }

  public Object getStrategies(Flow flow) {
    return record().getAs(DbObject.key("strategies", flow), Object.class);
  }

  public String getImplRunsFor(Object object) {
    return record().getString(DbObject.key("implRunsFor", object));
  }

  public void addListener(Object object1, Object object2) {
    record().list("requests").add(DbObject.key("addListener", object1, object2));
  }

  public void removeListener(Object object1, Object object2) {
    record().list("requests").add(DbObject.key("removeListener", object1, object2));
  }

  public String getRunPropertyList() {
    return record().getString("runPropertyList");
  }

  public void addRunListener(Object object1, Object object2) {
    record().list("requests").add(DbObject.key("addRunListener", object1, object2));
  }

  public void removeRunListener(Object object1, Object object2) {
    record().list("requests").add(DbObject.key("removeRunListener", object1, object2));
  }

  public Collection<Run> getRunsMatching(Object object, Run run) {
    return DeviceData.objects(record(), DbObject.key("runsMatching", object, run), Run::new);
  }

  public void addListener(Object object) {
    DeviceData.add(record(), "listeners", object);
  }

  public void removeListener(Object object) {
    DeviceData.remove(record(), "listeners", object);
  }

  public ReportStrategy copyStrategy(ReportStrategy reportStrategy, String name) {
    return DeviceData.object(record(), DbObject.key("copyStrategy", reportStrategy, name), ReportStrategy::new);
  }

  public void removeProject(Object object) {
    DeviceData.remove(record(), "projects", object);
  }

  public boolean importResults(Object object, Run run) {
    return record().getBoolean(DbObject.key("importResults", object, run));
  }

  public void addObserver(Object object1, Object object2) {
    record().list("requests").add(DbObject.key("addObserver", object1, object2));
  }

  public void removeObserver(Object object1, Object object2) {
    record().list("requests").add(DbObject.key("removeObserver", object1, object2));
  }

  public Object findStrategy(Flow flow, String name, boolean flag) {
    return record().getAs(DbObject.key("strategy", flow, name, flag), Object.class);
  }
}
