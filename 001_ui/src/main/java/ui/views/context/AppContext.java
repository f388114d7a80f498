package ui.views.context;

import java.util.ArrayList;

import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RecentFilesManager;
import ui.d.j.c.contract.ReportSource;
import ui.docs.tabs.DocumentTab;
import ui.docs.tabs.TabbedDocumentGroup;
import ui.frmwork.Preferences;
import ui.report.type.ReportCategory;
import ui.report.type.ReportType;
import ui.workspace.WorkspaceView;

/**
 * The context of the report analyzer as its settings pages and views reach it: the preferences,
 * the reports that each category offers, the application's name and the workspace of the open
 * reports. The analyzer's own context (AppContext2) and its recent-files manager hold them.
 */
public final class AppContext {

  /**
   * Only static methods; never instantiated.
   */
  private AppContext() {
  }

  /** The preferences of the application. */
  public static Preferences getPreferences() {
    return Preferences.getInstance();
  }

  /** What the application tells of itself: its product name, version and install directory. */
  public static ui.data.prefs.AppContext2 getApplicationInfo() {
    // Fully qualified because this AppContext2 is the one of ui.data.prefs, another class than the
    // imported ui.analyzer.config.AppContext2.
    return ui.data.prefs.AppContext2.getInstance();
  }

  /** The reports that a category of summaries offers, in the order of their types. */
  public static ArrayList<ReportType> getAvailableReportTypes(ReportCategory category) {
    // Each call goes to the analyzer's classes; this class keeps no state of its own.
    return RecentFilesManager.getAvailableReportTypes(category);
  }

  /**
   * The reports that a category shows while the user chose none: every report it offers, as the
   * names joined with ';' that its preference holds.
   */
  public static String getDefaultReportKeys(ReportCategory category) {
    // The result comes from joinRecentPaths of the recent-files manager for the category, passed
    // through as it is.
    return RecentFilesManager.joinRecentPaths(category);
  }

  /** The workspace in front: a nested group when it is the active view, else the top workspace. */
  public static TabbedDocumentGroup getActiveWorkspace() {
    return AppContext2.getActiveWorkspace();
  }

  /** The open document that shows the report, or null. */
  public static DocumentTab findDocumentFor(ReportSource report) {
    return AppContext2.findDocumentFor(report);
  }

  /** The view of the analyzer's workspace. */
  public static WorkspaceView getContext() {
    return AppContext2.getContext();
  }

  /** A part of a total as a percentage, for example "12.5 %"; "N/A" when it is not above zero. */
  public static String formatPercent(float part, float total) {
    // The formatting rule, including "N/A", is that of AppContext2.formatPercent.
    return AppContext2.formatPercent(part, total);
  }

  /** Opens the HLS project of the path in the HLS tool; null when the project is not found. */
  public static Process openHlsProject(String path) {
    // Callers must allow for null before using the process.
    return AppContext2.openHlsProject(path);
  }

  /**
   * Both message methods map onto AppContext2's error and info dialogs with the same text and
   * title.
   */
  public static void showErrorMessage(String text, String title) {
    AppContext2.showErrorDialog(text, title);
  }

  public static void showInfoMessage(String text, String title) {
    AppContext2.showInfoDialog(text, title);
  }
}
