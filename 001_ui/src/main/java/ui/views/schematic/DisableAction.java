/*
 * Swing action that, when fired, switches its NameFieldDialog off through setEnabledState(false).
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DisableAction extends AbstractAction {
	final NameFieldDialog owner;

	DisableAction(NameFieldDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.setEnabledState(false);
	}
}
