package ui.experiment.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The buttons of the Reports tab: collapse and expand the report tree, add, remove and edit a
 * report, and generate the reports of the run.
 */
class ButtonActionListener implements ActionListener {
    final ExpRunPropPanels owner;

    ButtonActionListener(ExpRunPropPanels owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if ("collapse_all".equals(command)) {
            owner.reportsView.collapseAll();
        } else if ("expand_all".equals(command)) {
            owner.reportsView.expandAll();
        } else if ("new".equals(command)) {
            owner.addReport();
        } else if ("remove".equals(command)) {
            owner.deleteReports();
        } else if (ExpRunPropPanels.EDIT.equals(command)) {
            owner.editReport();
        } else if (ExpRunPropPanels.GENERATE_REPORT_KEY.equals(command)) {
            owner.reportsView.generateReports();
        }
        // This runs after every command, including one that matched no branch, so the buttons
        // follow the new state of the tree.
        owner.updateButtons();
    }
}
