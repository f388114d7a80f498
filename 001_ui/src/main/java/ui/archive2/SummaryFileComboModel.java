/*
 * Combo model filled once, at construction, with the report store's summary files that are neither
 * archives nor children of another file, in store order. DefaultComboBoxModel selects the first
 * element added.
 */
package ui.archive2;

import javax.swing.DefaultComboBoxModel;

import ui.analyzer.config.AppContext2;

class SummaryFileComboModel extends DefaultComboBoxModel {
	final PriveLioDialog dialog;

	SummaryFileComboModel(PriveLioDialog dialog) {
		super();
		this.dialog = dialog;
		populateSummaries();
	}

	private void populateSummaries() {
		AppContext2.getReportStore().getSummaryFiles().stream()
			.filter(f -> !f.isArchive() && !f.hasParent())
			.forEach(f -> addElement(new SummaryFileItem(f)));
	}
}
