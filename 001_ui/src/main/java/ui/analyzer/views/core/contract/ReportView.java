package ui.analyzer.views.core.contract;

/**
 * A kind of report as the lists of recent reports and the report settings see it: its name, and
 * whether its reports are shown filtered, grouped and expanded.
 */
public interface ReportView {

  /** The name the kind is shown under. */
  String getDisplayName();

  boolean isFiltered();

  boolean isGrouped();

  boolean isExpanded();

  /** Whether the kind is listed among the reports of a device trace summary. */
  default boolean isCollapsed() {
    // These defaults are false, so a kind is listed among those summaries only when it overrides
    // them.
    return false;
  }

  /** Whether the kind is listed among the reports of an AI Engine compile summary. */
  default boolean isModified() {
    return false;
  }

  /** Whether the kind is listed among the reports of an AI Engine run summary. */
  default boolean isPrintable() {
    return false;
  }
}
