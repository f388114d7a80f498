/*
 * Toggles the utilization view between graph and table: it flips the shared preference, relabels
 * the link and its tooltip for the next toggle, then rebuilds the view.
 */
package ui.views.utilization;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.strings.ResourceStrings;
import ui.utils.swing.Localizer;

class LinkToggleListener implements ActionListener {

	final UtilizationReportView owner;
	LinkToggleListener(UtilizationReportView owner) {
		this.owner = owner;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.setGraphView(!owner.isGraphView());
		owner.linkButton.setText(owner.getLinkText());
		String shortMsg = "Show resource utilizations in table format";
		String longMsg = "Show resource utilizations in graphs";
		Localizer.setDescriptionTooltip(owner.linkButton, owner.isGraphView() ? ((ResourceStrings)null).ResourceUsageGadget_SHOW_RESOURCE_UTILIZATIONS_IN_TABLE_FORMAT : ((ResourceStrings)null).ResourceUsageGadget_SHOW_RESOURCE_UTILIZATIONS_IN_GRAPHS);
		// update builds a new TabPanel and selects its default tab, so the index read here is put
		// back on the new one.
		int selected = owner.tabs.getSelectedIndex();
		owner.update();
		owner.tabs.setSelectedIndex(selected);
	}
}
