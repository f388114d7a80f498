package ui.views.suggestions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions3.TimingPathMenu;

/**
 * Opens the timing report of the suggestion table's view from the source to the destination
 * that the timing menu holds (its first two pins), for the report file of the section.
 */
class ReportTimingAction implements ActionListener {
	final SuggestionTreeTablePanel panel;
	final TimingPathMenu timingMenu;
	final String fileName;

	ReportTimingAction(SuggestionTreeTablePanel panel, TimingPathMenu timingMenu, String fileName) {
		this.panel = panel;
		this.timingMenu = timingMenu;
		this.fileName = fileName;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Menu and file name were fixed when the action was made; the panel opens the report on
		// each run.
		panel.openReportTiming(timingMenu, fileName);
	}
}
