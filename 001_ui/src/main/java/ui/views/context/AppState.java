package ui.views.context;

import ui.analyzer.config.AppContext2;

/**
 * The state of the report analyzer's session: the open reports and workspaces that the analyzer
 * restores on its next start, and whether the reports that are hidden by default are shown.
 */
public final class AppState {

  /**
   * One instance for the whole program. getSession hands it out only while the analyzer has a
   * workspace.
   */
  private static final AppState session = new AppState();

  private AppState() {
  }

  /** The session of the analyzer while it has a workspace, else null. */
  public static AppState getSession() {
    return AppContext2.hasWorkspace() ? session : null;
  }

  /** Whether the reports that are hidden by default (the summary reports) are listed too. */
  public static boolean isShowHidden() {
    return AppContext2.isAllReportsEnabled();
  }

  /** Saves the session: the reports and workspaces that are open now. */
  public void save() {
    // An instance method, yet what it saves is the analyzer's session.
    AppContext2.saveSession();
  }
}
