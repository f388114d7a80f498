package ui.experiment.table;

import ui.data.experiment.Run;
import ui.data.experiment.Strategy;
import ui.design.dialogs.options.OptionsPanel;
import ui.project.Project;

/**
 * The Options tab of a run of the properties panels: the options of the run's strategy, step by
 * step.
 */
class ExpRunOptionsPanel extends OptionsPanel {
    final ExpRunPropPanels owner;

    ExpRunOptionsPanel(ExpRunPropPanels owner, Project context, Run run, Strategy strategy, boolean showSteps,
            boolean editable, boolean showDescriptions, boolean showTooltips) {
        // Everything but the owner goes unchanged to the options panel. The owner is kept for the
        // panels this tab belongs to.
        super(context, run, strategy, showSteps, editable, showDescriptions, showTooltips);
        this.owner = owner;
    }
}
