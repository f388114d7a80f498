package ui.views.runGadget;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.data.experiment.Run;

/**
 * The summary of one run in a run gadget: its status and message counts, laid out by the gadget
 * (see RunGadgetView.createSummaryPanel). It keeps the gadget and the run that it summarises.
 */
class RunSummaryPanel extends JPanel {

  final RunGadgetView view;
  private final Run run;

  /**
   * The gadget supplies the layout; the run is fixed for the panel's life.
   */
  RunSummaryPanel(RunGadgetView view, LayoutManager layout, Run run) {
    super(layout);
    this.view = view;
    this.run = run;
  }

  /** The run that the panel summarises. */
  Run getRun() {
    // Never changes after construction.
    return run;
  }
}
