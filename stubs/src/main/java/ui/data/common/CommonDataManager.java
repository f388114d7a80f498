package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the common data manager objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CommonDataManager extends NativeObject {

  private static final DbObject STATE = DbObject.create("CommonDataManager");

  public CommonDataManager(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CommonDataManager");
  }

  public static boolean isDesignGraphDisabled() {
    return STATE.getBoolean("designGraphDisabled");
  }

  private static final CommonDataManager INSTANCE = new CommonDataManager(STATE.handle());
  private final ui.data.metrics.MetricObservers observers = new ui.data.metrics.MetricObservers();

  /** The one manager of the common data of the database. */
  public static CommonDataManager getInstance() {
    return INSTANCE;
  }

  public void addObserver(ui.frmwork.event.ClusterEventListener listener) {
    observers.addObserver(listener);
  }

  public void removeObserver(ui.frmwork.event.ClusterEventListener listener) {
    observers.removeObserver(listener);
  }

  /** Tells the observers that common data changed. */
  public void post(ui.frmwork.event.FrameworkEvent event) {
    observers.post(event);
  }
}
