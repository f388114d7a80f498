/*
 * Passes any action event to the report view's refreshReport, so any action source can trigger a
 * report refresh.
 */
package ui.views.suggestions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
	final SuggestionsReportView view;

	RefreshListener(SuggestionsReportView view) { this.view = view; }

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		view.refreshReport();
	}
}
