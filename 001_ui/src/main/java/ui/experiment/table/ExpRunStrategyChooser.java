package ui.experiment.table;

import ui.cluster.config.ReportStrategyChooser;
import ui.data.experiment.ReportStrategy;
import ui.frmwork.resources.Resource;

/**
 * The report strategy chooser of the Reports tab of a run: the strategies of the run's flow. A
 * strategy the user picks changes the run's reports, so the panels are told of the edit.
 */
class ExpRunStrategyChooser extends ReportStrategyChooser {
    final ExpRunPropPanels owner;

    ExpRunStrategyChooser(ExpRunPropPanels owner, int flowId, Resource resource) {
        super(flowId, resource);
        this.owner = owner;
    }

    /** Shows the strategy as the chosen one (nothing for null). */
    @Override
    public void setSelectedStrategy(ReportStrategy strategy) {
        // Null leaves the current choice shown.
        if (strategy != null) {
            selectStrategy(strategy);
        }
    }

    @Override
    public void onApplied(boolean clicked) {
        super.onApplied(clicked);
        // Only an apply that was clicked marks the panels dirty and tells them. Any other apply
        // does not.
        if (clicked) {
            owner.dirty = true;
            owner.notifyModified();
        }
    }
}
