/*
 * Combo box of summary files. It installs its model, a listener that updates the owning dialog on
 * each selection, and a renderer that shows a caption and an icon.
 */
package ui.archive2;

import ui.frmwork.resources.Resource;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

class SummaryFileCombo extends BlockDesignComboBoxBase {
	final PriveLioDialog dialog;

	SummaryFileCombo(PriveLioDialog dialog, SummaryFileComboModel model) {
		super((Resource) null);
		this.dialog = dialog;
		setModel(model);
		addActionListener(new SummaryFileComboListener(this, dialog));
		setRenderer(new SummaryFileRenderer(this));
		setToolTipText("Specify the summary file to archive");
	}
}
