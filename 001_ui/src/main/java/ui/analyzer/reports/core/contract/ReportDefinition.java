package ui.analyzer.reports.core.contract;

import java.io.File;

import ui.analyzer.views.core.contract.ReportView;
import ui.commands.CommandHandler;
import ui.commands.FrankCommand;
import ui.views.ViewSource;
import ui.workspace.WorkspaceView;

/**
 * What a kind of report tells about itself: its titles, the command that opens it, the files it
 * reads and the view that shows it. Each report type holds one definition.
 */
public interface ReportDefinition extends ReportView {

  /** The title of the report, with the file extension when asked. */
  String getTitle(boolean addExtension);

  /** The command that opens a report of this kind. */
  FrankCommand getOptions();

  /** The handler of the open command in the given view, or null without a view. */
  CommandHandler buildOptions(WorkspaceView view);

  /** The name of the kind, formatted for menus when asked. */
  String getDescription(boolean formatted);

  /** The extensions of the files the report reads. */
  String[] getExtensions();

  /** The extension of the report's own file. */
  String getExtension();

  /** The view that shows the report. */
  ViewSource getConfig();

  /** Whether the report only shows its files; it is not edited. */
  boolean isReadOnly();

  /** Whether the report is a file of its own rather than part of a summary. */
  boolean isStandAlone();

  /**
   * Whether a report of this kind reads the file: the registry offers the file to the kinds in
   * turn and builds the first that accepts it. A kind that reads no files accepts none.
   */
  default boolean accepts(File file) {
    return false;
  }

  /** The short name of the kind; see {@link #getDescription}. */
  default String getShortName(boolean formatted) {
    return getDescription(formatted);
  }

  /** The key under which settings store the kind: the name of its view. */
  default String getKey() {
    ViewSource config = getConfig();
    // An enum view is keyed by its constant name. Any other view is keyed by the unformatted short
    // name, which by default is getDescription(false).
    return (config instanceof Enum) ? ((Enum<?>) config).name() : getShortName(false);
  }
}
