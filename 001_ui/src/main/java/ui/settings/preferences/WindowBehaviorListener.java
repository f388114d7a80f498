package ui.settings.preferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for {@link WindowBehaviorPreferences} widgets.
 */
class WindowBehaviorListener implements ActionListener {

	final WindowBehaviorPreferences owner;

	/**
	 * Constructor.
	 * @param owner the owner panel
	 */
	WindowBehaviorListener(WindowBehaviorPreferences owner) {
		this.owner = owner;
	}

	/**
	 * Any widget action reloads the owning host, whichever widget fired it. The event itself is
	 * not inspected.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.reloadHost();
	}
}
