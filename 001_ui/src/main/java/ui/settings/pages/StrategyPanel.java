/*
 * Lists the distinct flows of the project's synthesis and implementation runs in a combo box. It
 * shows the run strategies of the chosen flow, next to its report strategies in tabs when AppMode
 * has them. The constructor lays everything out and loads the first flow. From then on, each
 * selection in the box reloads the run panel, and the report panel when it exists, through
 * showFlow. reportPanel stays null when there are no report strategies, which is why showFlow
 * tests it.
 */
package ui.settings.pages;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ui.boards.config.ReportStrategyPanel;
import ui.boards.config.RunStrategyPanel;
import ui.data.common.AppMode;
import ui.data.experiment.Flow;
import ui.data.experiment.Run;
import ui.project.Project2;

/**
 * The overview of the Strategies page: the flows of the project's synthesis and implementation
 * runs, and for the flow chosen its run strategies and, where there are report strategies, its
 * report strategies.
 */
class StrategyPanel extends JPanel {

  private static final long serialVersionUID = 1L;

  final StrategiesPage page;
  private final JComboBox<Flow> flowBox = new JComboBox<Flow>();
  private final RunStrategyPanel runPanel;
  private ReportStrategyPanel reportPanel;

  StrategyPanel(StrategiesPage page) {
    super(new BorderLayout(0, 6));
    this.page = page;
    // With no project the list is empty, the box stays empty and the panels are loaded with a null
    // flow.
    for (Flow flow : projectFlows(page.context.getProject())) {
      flowBox.addItem(flow);
    }
    JPanel top = new JPanel(new BorderLayout(6, 0));
    top.add(new JLabel("Flow:"), BorderLayout.WEST);
    top.add(flowBox, BorderLayout.CENTER);
    add(top, BorderLayout.NORTH);

    runPanel = new RunStrategyPanel(page);
    if (AppMode.hasReportStrategies()) {
      reportPanel = new ReportStrategyPanel(page);
      JTabbedPane tabs = new JTabbedPane();
      tabs.addTab("Run Strategies", runPanel);
      tabs.addTab("Report Strategies", reportPanel);
      add(tabs, BorderLayout.CENTER);
    } else {
      add(runPanel, BorderLayout.CENTER);
    }
    // The listener is added after the items, so filling the box does not call showFlow. The
    // explicit call below loads whatever the box selected as its first item was added.
    flowBox.addActionListener(e -> showFlow((Flow) flowBox.getSelectedItem()));
    showFlow((Flow) flowBox.getSelectedItem());
  }

  /** The flows of the project's synthesis and implementation runs, each once. */
  private static List<Flow> projectFlows(Project2 project) {
    List<Flow> flows = new ArrayList<Flow>();
    if (project == null) {
      return flows;
    }
    // There are at most two runs; a null run or a run without a flow adds nothing.
    for (Run run : new Run[] { project.getSynthesisRun(), project.getImplementationRun() }) {
      Flow flow = run != null ? run.getFlow() : null;
      boolean known = false;
      for (Flow other : flows) {
        // The loop does not stop at a match; once known is true it stays true. When both runs
        // report the same flow, only the synthesis run's copy is kept, so the box lists one entry.
        known |= flow != null && other.isSameFlow(flow);
      }
      if (flow != null && !known) {
        flows.add(flow);
      }
    }
    return flows;
  }

  private void showFlow(Flow flow) {
    runPanel.load(flow);
    if (reportPanel != null) {
      reportPanel.load(flow);
    }
  }
}
