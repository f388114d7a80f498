package ui.constraints;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/********************************************************************************************************
 * Moves the wizard to the next page from the welcome page.
 */
class NextAction extends AbstractAction {
	
	/**
	 * The owning welcome page; its wizard field is the one moved forward.
	 */
	final WelcomePage owner;
	
	NextAction(WelcomePage page, String name) {
		super(name);
		owner = page;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Always moves to the next page; the event is not read.
		owner.wizard.goNext();
	}
}
