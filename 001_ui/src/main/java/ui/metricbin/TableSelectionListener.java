package ui.metricbin;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Every selection change refreshes the toolbar, which also applies pending edits.
 */
class TableSelectionListener implements ListSelectionListener {
	final MetricBinTablePanel owner;

	TableSelectionListener(MetricBinTablePanel owner) {
		this.owner=owner;
	}

	/**
	 * Updates the toolbar buttons based on the table selection.
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		owner.updateButtons();
	}
}
