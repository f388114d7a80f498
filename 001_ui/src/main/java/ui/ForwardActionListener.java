package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Routes events to the owner's shared action listener, tagged with this action's command key.
 */
class ForwardActionListener extends AbstractAction {
	/**
	 * Key for the command this action is forwarding actions to
	 */
	final String commandKey;

	/**
	 * Reference to parent
	 */
	final MainMenuManager owner;

	/**
	 * Constructs action object reference
	 * 
	 * @param commandKey
	 *            Action command
	 */
	ForwardActionListener(final MainMenuManager owner, final String commandKey) {
		this.owner = owner;
		this.commandKey = commandKey;
		// Sets the command key so the shared listener can tell which command fired.
		putValue(ACTION_COMMAND_KEY, this.commandKey);
	}

	/**
	 * Event handler forwarder
	 */
	@Override
	public void actionPerformed(final ActionEvent ev) {
		// The event is passed unchanged to the owner's listener.
		owner.actionListener.actionPerformed(ev);
	}
}
