/*
 * Reacts to a new choice in the dialog's report type combo. It stores that choice as selectedSpec,
 * regenerates the suggested name (which includes the spec name), and gives the options table a
 * fresh option set for that type.
 */
package ui.runreport.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.data.common.AutomationRule;
import ui.data.experiment.ReportType;

class ReportTypeChangeListener implements ActionListener {
    final CreateRunReportDialog owner;

    ReportTypeChangeListener(final CreateRunReportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.selectedSpec = (ReportType) owner.reportTypeCombo.getSelectedItem();
        owner.refreshReportName();
        // The new set replaces the old one in the table, so edits made to the previous type's
        // options are dropped.
        owner.optionSet = owner.selectedSpec.createOptionSet(true);
        owner.optionValues.clear();

        // Refresh options table
        ArrayList<AutomationRule> optionSets = new ArrayList<>();
        optionSets.add(owner.optionSet);
        owner.optionsTable.replaceItems(optionSets.iterator());
    }
}
