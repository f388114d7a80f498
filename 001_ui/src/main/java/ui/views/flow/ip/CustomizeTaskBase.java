package ui.views.flow.ip;

import ui.AppSession;
import ui.actions.DesignActions;
import ui.frmwork.BackgroundTask;
import ui.frmwork.ProgressListener;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.xpeguajni.ConfigEntry;
import ui.xpeguajni.ConfigIterator;
import ui.xpeguajni.ConfigMap;
import ui.xpeguajni.ValueCache;
import ui.xpeguajni.ValueCacheIterator;

/**
 * The task that applies the values of a customizer GUI to the IP (see IpTaskBase.prepareParams).
 * When it ends, the GUI that started it hears its status.
 */
public abstract class CustomizeTaskBase extends BackgroundTask
{
  /** What hears the end of the task. */
  interface FinishListener
  {
    void onFinished(int status);
  }

  /** The GUI that started the task, told its end status; null when none waits for it. */
  protected final FinishListener listener;

  /** The values of the GUI and the IP they apply to. */
  protected final IpCustomizeParams params;

  /** The view that the task works for. */
  protected final ProjectView planAhead;

  /** The project of the view. */
  protected final Project2 project;

  /**
   * Whether this task currently holds one count of the application's busy depth.
   */
  private boolean busy;

  protected CustomizeTaskBase(ProgressListener listener, IpCustomizeParams params, ProjectView view)
  {
    super(view);
    // The listener is wrapped as a FinishListener so onFinished can call it. Null stays null,
    // meaning nobody waits.
    this.listener = listener == null ? null : listener::progressChanged;
    this.params = params;
    this.planAhead = view;
    this.project = view.getProject();
  }

  /** The message that the progress shows while the task runs. */
  public String getRunningMessage()
  {
    return "Customizing IP...";
  }

  @Override
  public String getMessage()
  {
    return getRunningMessage();
  }

  @Override
  public String getTitle()
  {
    return "Customize IP";
  }

  /**
   * Sets the IP's parameters to the values of the GUI: each entry of each input map and each
   * output entry is a parameter of the IP (its key and value).
   */
  protected void applyPorts(String ipName, ValueCache inputPorts, ConfigMap outputPorts)
  {
    if (inputPorts != null) {
      ValueCacheIterator maps = inputPorts.valueIterator();
      // Each value of the cache is a whole map of entries; a null map is skipped by applyEntries.
      while (maps.hasNext()) {
        applyEntries(ipName, maps.nextValue());
      }
    }
    // Output entries apply after all inputs, so a key found in both is set to the output value
    // last.
    applyEntries(ipName, outputPorts);
  }

  private static void applyEntries(String ipName, ConfigMap map)
  {
    if (map == null) {
      return;
    }
    ConfigIterator entries = map.configIterator();
    while (entries.hasNext()) {
      ConfigEntry entry = entries.nextConfig();
      DesignActions.setIPParam(ipName, entry.getKey(), entry.getValue());
    }
  }

  /** Marks the application busy while the task changes the design (see notifyDone). */
  protected void setBusyState(boolean busyState)
  {
    // Only a change of state touches the busy depth, so repeated calls never count twice and
    // notifyDone undoes at most one count.
    if (busyState != this.busy) {
      this.busy = busyState;
      AppSession.getInstance().updateBusyDepth(busyState);
    }
  }

  /** Lets the values of the GUI go once they are applied. */
  protected void releaseResources()
  {
    this.params.inputPorts = null;
    this.params.outputPorts = null;
    this.params.inputSets = null;
    this.params.outputSets = null;
    this.params.customizerParams = null;
  }

  /** The task is done: the busy state that it set ends. */
  protected void notifyDone()
  {
    setBusyState(false);
  }

  /** Tells the GUI the end status, then lets the values go. */
  @Override
  public void onFinished(int status)
  {
    super.onFinished(status);
    // The GUI hears the status before the values are released and the busy state ends.
    if (this.listener != null) {
      this.listener.onFinished(status);
    }
    releaseResources();
    notifyDone();
  }
}
