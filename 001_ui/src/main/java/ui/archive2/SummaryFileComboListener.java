/*
 * Keeps the dialog in step with the summary combo. Each action event copies the selection into the
 * dialog and resets its options, then rebuilds the options panel and the archive path.
 */
package ui.archive2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class SummaryFileComboListener implements ActionListener {
	final PriveLioDialog dialog;
	final SummaryFileCombo combo;

	SummaryFileComboListener(SummaryFileCombo combo, PriveLioDialog dialog) {
		this.combo = combo;
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		combo.dialog.summaryFile = ((SummaryFileItem) combo.getSelectedItem()).getSummary();

		combo.dialog.resetOptions();
		// Deferred to a later turn of the event thread, because combo events can fire during
		// createSummaryPanel, before optionsPanel and archivePathField exist.
		SwingUtilities.invokeLater(() -> {
			combo.dialog.refreshOptionsPanel();
			combo.dialog.updateArchivePath(combo.dialog.summaryFile);
			combo.dialog.archivePathField.getTextField().requestFocusInWindow();
		});
	}

}
