/*
 * Action for a percentage toggle that passes each event to a delegate and sets its command,
 * tooltip and icon through standard Action keys.
 */
package ui.utils.swing.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

import ui.icons.IconSet;

class PercentAction extends AbstractAction {
	private ActionListener delegate;
	final Toolbar owner;

	PercentAction(Toolbar owner, ActionListener delegate) {
		this.owner = owner;
		this.delegate = delegate;
		putValue("ActionCommandKey", "Percent");
		putValue("ShortDescription", "Show Percentage");
		// The long description is empty rather than null. TooltipHoverListener therefore sends an
		// empty status text for a button that has no key or resource.
		putValue("LongDescription", "");
		putValue("SmallIcon", IconSet.PERCENT.getIcon());
	}

	public void actionPerformed(ActionEvent e) {
		this.delegate.actionPerformed(e);
	}
}
