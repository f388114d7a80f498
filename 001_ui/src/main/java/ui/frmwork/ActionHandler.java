package ui.frmwork;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.NoProjectException;
import ui.utils.monitor.memory.MemoryMonitor;
import ui.utils.swing.CustomOptionPane;
import ui.views.ContentView;
import ui.views.ReportView;

/**
 * Base for command handlers. runWithHandling runs the delegate's run() when a delegate is set,
 * otherwise this handler's own, and counts uses per handler name.
 */
public abstract class ActionHandler implements FrameworkListener {

  public ActionHandler(ContentView csv) {
    m_view = csv;
  }

  public ContentView getView() {
    return m_view;
  }

  /**
   * Sets instance to act as a delegate for providing actions. Delegate can be
   * null.
   */
  public void setDelegate(ActionHandler del) {
    m_delegate = del;
  }

  /**
   * Defines the conditions required for this handler's own action to take place;
   * handlers that give them as isEnabled() need not override it. Do not take
   * delegation into account. Does not include read/only mode.
   */
  protected boolean canRunSelf() {
    return canRun();
  }

  /** The handler's own conditions to run: the command applies now and is enabled. */
  protected boolean canRun() {
    return isApplicable() && isCommandEnabled();
  }

  /**
   * Whether the command applies in the program's present state (a project open, a mode on);
   * handlers whose command depends on it override this.
   */
  public boolean isApplicable() {
    return true;
  }

  /** Whether the command works on the objects selected in the view; handlers that don't say so. */
  public boolean isSelectionRequired() {
    return true;
  }

  /**
   * Whether the handler's command is enabled; the state set with setEnabled unless a handler says
   * otherwise (the analyzer's handlers, say, only in its mode).
   */
  protected boolean isCommandEnabled() {
    return isEnabled();
  }

  /**
   * Must be overridden if handler is expected to operate on design elements.
   * Defines the conditions required for this handler's own action to take
   * place. Do not take delegation into account. Does not include read/only
   * mode.
   */
  public boolean canRunFor(ReportView rv) {
    return canRunSelf();
  }

  /**
   * Must be overridden if handler is expected to operate on design elements.
   * Defines the conditions required for this handler's own option to be
   * enabled.
   */
  public boolean isAvailableFor(ReportView rv) {
    return isAvailable();
  }

  /**
   * May be overridden. Defines the conditions required for this handler's own
   * option to be enabled. Do not take delegation into account.
   */
  public boolean isAvailable() {
    return true;
  }

  public boolean isAvailableForContext(ReportView rv) {
    return isAvailableByDefault();
  }

  /*
   * Should normally remain the same as isAvailable(). May be overriden if
   * available conditions differ in a context-menu.
   */
  public boolean isAvailableByDefault() {
    return isAvailable();
  }

  /**
   * Must be overridden. Performs the action - if any - of this handler. Do not
   * take delegation into account.
   */
  protected abstract void run();

  /** The name under which the handler's runs are counted; handlers give it as getHandlerId or getActionName. */
  public String getHandlerName() {
    return getHandlerId();
  }

  /** The id of the handler's command; its action name unless the handler gives one. */
  public String getHandlerId() {
    return getActionName();
  }

  public String getActionName() {
    return getCommandName();
  }

  /** The name of the handler's command, as handlers that are undo steps give it. */
  protected String getCommandName() {
    return getName();
  }

  /** The name of the handler; its id unless the handler gives one. */
  public String getName() {
    return getId();
  }

  /** The id of the handler; none unless the handler gives one, and then its runs are not counted. */
  public String getId() {
    return null;
  }

  /** Whether a run of the handler joins the previous one as one undo step; not by default. */
  protected boolean isMergeable() {
    return false;
  }

  /**
   * Returns false if handler or its delegate ( if any ) determines that the
   * conditions to run are not satisfied.
   */

  public final boolean canRunNow() {
    if (m_delegate != null) {
      // With the default isReadOnlyMode() returning true, this reduces to "no background task
      // active". When a delegate is set, only the delegate's canRunSelf() is consulted, never this
      // handler's.
      return (!AppEnvironment.isBackgroundTaskActive() || !isReadOnlyMode() ) && m_delegate.canRunSelf();
    } else {
    	return (!AppEnvironment.isBackgroundTaskActive() || !isReadOnlyMode() ) && canRunSelf();
    }
  }

  /**
   * Returns false if handler or its delegate ( if any ) determines that the
   * conditions to run are not satisfied.
   */

  public final boolean canRunNowFor(ReportView rv) {
	    if (m_delegate != null) {
	      // Same guard as canRunNow; only the delegate's canRunFor(rv) decides when a delegate is
	      // set.
	      return (!AppEnvironment.isBackgroundTaskActive() || !isReadOnlyMode() ) && m_delegate.canRunFor(rv);
	    } else {
	    	return (!AppEnvironment.isBackgroundTaskActive() || !isReadOnlyMode() ) && canRunFor(rv);
	    }
  }
  
  
  public boolean isReadOnlyMode() {
	    return true;
  }

  // Register the handler usage by its command name.
  private void registerUsage() {
    String command_name = getHandlerName();
    // Handlers without a name are not counted. The warning is logged only when licensed or
    // interactive.
    if (command_name == null || command_name.length() == 0) {
      if (AppEnvironment.isLicensed() || AppEnvironment.isInteractive()) {
        AppEnvironment
            .logWarning("Missing handler name for  WebTalk command handler usage collection");
      }
      return;
    }
    int usageCount = 0;
    if (commandUsage.containsKey(command_name)) {
      usageCount = commandUsage.get(command_name).intValue();
    }
    usageCount += 1;
    // The first run of a name stores 1.
    commandUsage.put(command_name, usageCount);
    
  }

  private void releaseUsage() {
    String command_name = getHandlerName();
    int usageCount = 0;
    if (commandUsage.containsKey(command_name)) {
      usageCount = commandUsage.get(command_name).intValue();
    }
    usageCount -= 1;
    // The entry is dropped at zero, so the map holds only names with a positive count.
    if (usageCount == 0) {
      commandUsage.remove(command_name);
    } else {
      commandUsage.put(command_name, usageCount);
    }
  }

  public static void setAdjusting(boolean adj) {
    m_adjusting = adj;
  }

  public static boolean isAdjusting() {
    return m_adjusting;
  }

  /**
   * Runs delegate's or own actions. Performs error handling. If
   * NoProjectException is thrown, then it manages the operation.
   * 
   * @return true is operation succeeded. false if it fails. Should return false
   *         if NoProjectException is thrown.
   */
  public final boolean runWithHandling() {
    boolean success = true;
    // m_adjusting is static, so it is shared by all handlers while any of them runs.
    setAdjusting(true);
    // Counted before running, so runs that throw are counted as well.
    registerUsage();
    try {
      if (m_delegate != null) {
        m_delegate.run();
      } else {
        // Timing and the echo apply only to this handler's own run, not to a delegate's.
        long cmd_start = Clock.now();
        Resource r = m_view.findResourceOf(this);
        if (r != null) {
          // only commands with a matching resource are echoed
          AppEnvironment.logWithEcho(
              "Run Command: " + r.getEnumName(), false,
              AppEnvironment.isInteractive());

        }
        run();
        completedRuns++;

        long cmd_end = Clock.now();
        // report commands that took longer than three seconds
        if ((cmd_end - cmd_start) > 3000) {
          AppEnvironment.log("'" + this.getClass().getSimpleName()
              + "' command handler elapsed time: "
              + ((cmd_end - cmd_start) / 1000) + " seconds");
        }
      }
    } catch (NoProjectException npe) {
      success = false;
      // The exception's own action, when present, replaces the dialog.
      if (npe.getAction() != null) {
        npe.getAction().run();
      } else {
        CustomOptionPane.showTextDialog(m_view.getWindow(), npe.getMessage(),
            npe.getCaption(), 0);
      }
    } catch (Exception e) {
      // Any other exception is logged and swallowed; the caller sees only false.
      success = false;
      AppEnvironment.logError(e);
    }
    // Reached after success or after either caught exception.
    setAdjusting(false);
    // Uses this handler's enabled state, even when a delegate did the work.
    if (isEnabled()) {
      AppEnvironment.notifyCacheRefresh();
    }

    // runCount is per instance. Heap usage is dumped on every 100th run of this handler, then the
    // count restarts.
    runCount++;
    if (runCount == COLLECT_INTERVAL) {
      AppEnvironment.dumpHeapUsage();
      runCount = 0;
    }

    MemoryMonitor.checkMemory(true);

    return success;
  }

  private int runCount = 0;

  private static final int COLLECT_INTERVAL = 100;

  /**
   * Returns the shared map itself, so callers' changes alter the counts.
   */
  public static HashMap<String, Integer> getCommandUsage() {
    return commandUsage;
  }

  // Maps <command_name,run_count> to track the command usage by its name
  private static HashMap<String, Integer> commandUsage = new HashMap<String, Integer>();

  @Override
  public void onEvent(ConfigNotification msg) {
  }

  public void cleanup() {
  }

  /**
   * Returns the caption of this handler; null by default.
   */
  public String getCaption() {
    return null;
  }

  /*
   * Set state to true or false
   */
  public void setEnabled(boolean nstate) {
    enabled = nstate;
  }

  /*
   * Check this command state
   */
  public boolean isEnabled() {
    return enabled;
  }

  // Other names of the methods above, as the menus, toolbars and views call them.

  /** A handler shows its menu item or button only while it is available. */
  public boolean isVisible() {
    return isAvailable();
  }

  /** True while a toggling handler is switched on; a handler that does not toggle is never on. */
  public boolean isSelected() {
    return false;
  }

  public boolean canExecute() {
    return canRunNow();
  }

  public boolean canPerform() {
    return canRunNow();
  }

  public boolean isExecutable() {
    return canRunNow();
  }

  public boolean execute() {
    return runWithHandling();
  }

  public boolean perform() {
    return runWithHandling();
  }

  public boolean invoke() {
    return runWithHandling();
  }

  public boolean activate() {
    return runWithHandling();
  }

  public ContentView getOwner() {
    return getView();
  }

  /** Makes the handler run another handler's action in its place; null detaches it. */
  public void attach(ActionHandler delegate) {
    setDelegate(delegate);
  }

  /** Runs the handler as a button or menu item's action. */
  public void actionPerformed(ActionEvent event) {
    runWithHandling();
  }

  /**
   * Whether the handler may run now; a handler that asks the user first (a dialog) answers
   * after the user's choice.
   */
  public boolean prepare() {
    return canRunNow();
  }

  /** True once the handler's own action has run through to its end, so its results stand. */
  public boolean hasResults() {
    return completedRuns > 0;
  }

  /** True while the window that the handler shows is open; a handler without one has none. */
  public boolean isOpen() {
    return false;
  }

  /** Whether the command is shown as a toggle (a button that stays pressed); a plain button by default. */
  public boolean isToggle() {
    return false;
  }

  /** Shows the handler's window on top by running the handler. */
  public void bringToFront() {
    runWithHandling();
  }

  /** The number of runs of each command, by the command's handler name. */
  public static HashMap<String, Integer> getIssuedActions() {
    return getCommandUsage();
  }

  public ContentView m_view;
  protected ActionHandler m_delegate;
  private static boolean m_adjusting;
  private boolean enabled = true;
  private int completedRuns = 0;

}
