package ui.experiment.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.data.experiment.ReportStrategy;
import ui.data.experiment.RunManager;
import ui.utils.StringUtils2;

/**
 * "Save Report Strategy As...": the chosen strategy is saved as a user strategy under a name the
 * user gives, and chosen in its place. A strategy whose flow is not supported is not saved.
 */
class SaveStrategyListener implements ActionListener {
    final ExpRunPropPanels owner;

    SaveStrategyListener(ExpRunPropPanels owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Without a chooser, or with an unsupported flow, no name is asked and nothing is saved.
        if (owner.strategyCombo == null || !owner.validateFlow()) {
            return;
        }
        // The strategy is taken before the prompt, so it is the one chosen when the button was
        // pressed.
        ReportStrategy selected = owner.strategyCombo.getSelectedStrategy();
        String name = JOptionPane.showInputDialog(owner.parentFrame, "Report strategy name:",
                "Save Report Strategy As", JOptionPane.QUESTION_MESSAGE);
        // Cancel (null) or a name that StringUtils2.isValid rejects saves nothing.
        if (!StringUtils2.isValid(name)) {
            return;
        }
        // The name is trimmed. A null copy leaves the chooser as it was.
        ReportStrategy copy = RunManager.getInstance().copyStrategy(selected, name.trim());
        if (copy != null) {
            // The user strategies are refreshed first, so the copy is in the list when it is
            // selected.
            owner.strategyCombo.refreshUserNodes();
            owner.strategyCombo.selectStrategy(copy);
        }
    }
}
