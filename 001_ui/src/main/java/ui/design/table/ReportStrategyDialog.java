package ui.design.table;

import java.awt.Component;

import ui.data.experiment.ReportStrategy;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.data.experiment.Strategy;

/**
 * Chooses the report strategy of a run (the reports made after each of its steps) among those the
 * run manager supports, the current one selected first. {@link #getReportStrategy()} gives the
 * strategy chosen, or null when the dialog was cancelled or the current one was kept.
 */
public class ReportStrategyDialog extends StrategyDialog {

  private static final long serialVersionUID = 1L;

  private final ReportStrategy current;

  public ReportStrategyDialog(Component owner, Run run, ReportStrategy current) {
    super(owner, run, "Choose Report Strategy");
    this.current = current;
  }

  @Override
  protected boolean accepts(Strategy strategy) {
    // Only report strategies the run manager supports are offered.
    return strategy instanceof ReportStrategy && RunManager.getInstance().isSupported((ReportStrategy) strategy);
  }

  @Override
  protected Strategy getInitialStrategy() {
    // The strategy passed in is selected first, not the run's own strategy.
    return current;
  }

  /** The report strategy chosen; null when cancelled or unchanged. */
  public ReportStrategy getReportStrategy() {
    Strategy chosen = getSelectedStrategy();
    if (!(chosen instanceof ReportStrategy)) {
      return null;
    }
    ReportStrategy strategy = (ReportStrategy) chosen;
    // Whether the choice is unchanged is judged by name. Without a current name, any choice is
    // returned.
    if (current != null && current.getName() != null && current.getName().equals(strategy.getName())) {
      return null;
    }
    return strategy;
  }
}
