/*
 * Completion hints over a list that starts empty and is filled for each edit by SignalCellEditor;
 * accepting a hint also ends that editor's edit.
 */
package ui.views.ports;

import com.jidesoft.hints.ListDataIntelliHints;

import java.util.ArrayList;

import javax.swing.text.JTextComponent;

class SignalHints extends ListDataIntelliHints {

	final SignalCellEditor owner;

	public SignalHints (SignalCellEditor owner, JTextComponent comp) {
		super( comp, new ArrayList() );
		this.owner = owner;
	}

	@Override
	public void acceptHint( Object hint ) {
		super.acceptHint( hint );
		owner.stopCellEditing();
	}
}
