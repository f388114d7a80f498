/*
 * Completion hints over a list that starts empty and is refilled for each edit by IoStdCellEditor;
 * accepting a hint also ends that editor's edit.
 */
package ui.views.ports;

import com.jidesoft.hints.ListDataIntelliHints;

import java.util.ArrayList;

import javax.swing.text.JTextComponent;

class IoStdHints extends ListDataIntelliHints {

	final IoStdCellEditor owner;

	public IoStdHints (IoStdCellEditor owner, JTextComponent comp) {
		super( comp, new ArrayList() );
		this.owner = owner;
	}

	@Override
	public void acceptHint( Object hint ) {
		super.acceptHint( hint );
		owner.stopCellEditing();
	}
}
