/*
 * Swing action, labelled with the given text, that opens an ExportDialog for the stored table,
 * with the stored component as parent, each time it fires.
 */
package ui.utils.table;

import com.jidesoft.grid.SortableTable;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.boards.widgets.ExportDialog;

class ShowDialogAction extends AbstractAction {
	
	final Component parent;
	final SortableTable table;
	
	ShowDialogAction(String arg, Component parent, SortableTable table) {
		super(arg);
		this.parent = parent;
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		new ExportDialog(parent, table).showDialog();	
	}
}
