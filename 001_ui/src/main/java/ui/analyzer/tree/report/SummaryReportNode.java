package ui.analyzer.tree.report;

import ui.d.j.c.contract.ReportSource;

/**
 * A node of the navigator that stands for a summary file of its own (not a run, compile or link
 * summary): it can be archived with the reports it lists.
 */
public interface SummaryReportNode {

  /** The summary the node stands for. */
  ReportSource getSourceItem();
}
