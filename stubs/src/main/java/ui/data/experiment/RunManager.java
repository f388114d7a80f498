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

  private static final RunListenerRegistry LISTENERS = new RunListenerRegistry();

  /** The views that listen to the runs of the projects. */
  public static RunListenerRegistry getListenerRegistry() {
    return LISTENERS;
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

  /** The strategies that runs may use (the manager's "strategies"), for the experiment. */
  public StrategyIterator getStrategies(Experiment experiment) {
    return new StrategyIterator(DbObject.iteratorOver(record().list("strategies")));
  }

  /** The strategies of the flow. */
  private List<Object> strategiesOf(Flow flow) {
    List<Object> strategies = new ArrayList<>();
    for (Object item : record().list("strategies")) {
      Strategy strategy = new Strategy(DeviceData.handleOf(item));
      Flow own = strategy.getFlow();
      if (flow == null || (own != null && own.getHandle() == flow.getHandle())) {
        strategies.add(item);
      }
    }
    return strategies;
  }

  public boolean isSupported(ReportStrategy reportStrategy) {
    return record().getBoolean(DbObject.key("supported", reportStrategy));
  }

  /** Whether runs can still use the flow (see FlowManager.isSupported). */
  public boolean isSupported(Flow flow) {
    return getFlowManager().isSupported(flow);
  }

  private static final FlowManager FLOWS = new FlowManager();

  /** The flows that runs can use. */
  public static FlowManager getFlowManager() {
    return FLOWS;
  }

  public boolean canOpenRun(Object object, Run run) {
    return record().getBoolean(DbObject.key("canOpenRun", object, run));
  }

  /** The strategies of the flow. */
  public StrategyIterator getStrategies(Flow flow) {
    return new StrategyIterator(DbObject.iteratorOver(strategiesOf(flow)));
  }

  /** The implementation runs of the project. */
  public List<Run> getImplRunsFor(Object project) {
    List<Run> runs = new ArrayList<>();
    for (Run run : getRuns(project)) {
      if (run.isImplementationRun()) {
        runs.add(run);
      }
    }
    return runs;
  }

  /** Registers the listener for the events of the owner (kept in the owner's "listeners"). */
  public void addListener(Object owner, Object listener) {
    DeviceData.add(record(), DbObject.key("listeners", owner), listener);
  }

  /** Removes the listener that addListener registered for the owner. */
  public void removeListener(Object owner, Object listener) {
    DeviceData.remove(record(), DbObject.key("listeners", owner), listener);
  }

  /** The statistics that the runs table may show (the manager's "runProperties"). */
  public java.util.AbstractList<ExperimentStat> getRunPropertyList() {
    return new ArrayList<>(DeviceData.objects(record(), "runProperties", ExperimentStat::new));
  }

  /** Registers the listener for the events of the owner (kept in the owner's "runListeners"). */
  public void addRunListener(Object owner, Object listener) {
    DeviceData.add(record(), DbObject.key("runListeners", owner), listener);
  }

  /** Removes the listener that addRunListener registered for the owner. */
  public void removeRunListener(Object owner, Object listener) {
    DeviceData.remove(record(), DbObject.key("runListeners", owner), listener);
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

  /** Registers the listener for the events of the owner (kept in the owner's "observers"). */
  public void addObserver(Object owner, Object listener) {
    DeviceData.add(record(), DbObject.key("observers", owner), listener);
  }

  /** Removes the listener that addObserver registered for the owner. */
  public void removeObserver(Object owner, Object listener) {
    DeviceData.remove(record(), DbObject.key("observers", owner), listener);
  }

  /**
   * The strategy of the flow with the name; a user-defined one ("userDefined") when asked for,
   * else a shipped one; null when there is none.
   */
  public Strategy findStrategy(Flow flow, String name, boolean userDefined) {
    for (Object item : strategiesOf(flow)) {
      DbObject record = DbObject.of(DeviceData.handleOf(item));
      if (record != null && name != null && name.equals(record.getString("name"))
          && record.getBoolean("userDefined") == userDefined) {
        return new Strategy(record.handle());
      }
    }
    return null;
  }

  /** The run of the project with the name; null when it has none of that name. */
  public Run getRun(ui.project.Project2 project, String name) {
    if (project == null || name == null) {
      return null;
    }
    for (Run run : project.getAllRuns()) {
      if (name.equals(run.getName())) {
        return run;
      }
    }
    return null;
  }
}
