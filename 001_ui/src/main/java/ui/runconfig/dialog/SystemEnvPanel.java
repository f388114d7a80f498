/*
 * Fills the panel with a scrolling table of system environment variables whose rows are loaded
 * once, when the table model is created.
 */
package ui.runconfig.dialog;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;

class SystemEnvPanel extends JPanel {

	SystemEnvPanel() {
		super(new BorderLayout());

		init();
	}


	private void init() {
		var table = new BaseTable(new SystemEnvTableModel(), null);

		add(new JScrollPane(table));
		TableHelper.refreshWrappers(table);
	}
}
