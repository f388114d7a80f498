package ui.utils.setup.popup;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Shows a popup when the component is clicked: the content comes from a provider at that moment
 * (or is a fixed component), and shows where the mouse is. It works once installed and while
 * active.
 */
public class ClickPopupInstaller {

	private final Component target;
	private final PopupComponentProvider provider;
	/**
	 * Clicks show the popup from the start.
	 */
	private boolean active = true;
	private boolean installed;
	private final MouseAdapter listener = new MouseAdapter() {
		@Override
		public void mouseClicked(MouseEvent e) {
			// Only left clicks show the popup; any other button is ignored.
			if (active && SwingUtilities.isLeftMouseButton(e)) {
				showPopup(e);
			}
		}
	};

	public ClickPopupInstaller(Component target, PopupComponentProvider provider) {
		this.target = target;
		this.provider = provider;
		// Listening starts at once; install(false) stops it.
		install(true);
	}

	/** Shows the same component on each click. */
	public ClickPopupInstaller(Component target, Component content) {
		// The one component is added to each new popup, and adding it takes it out of the popup it
		// was in before.
		this(target, () -> content);
	}

	/** Starts (true) or stops (false) listening to the component's clicks. */
	public void install(boolean on) {
		if (on && !installed) {
			target.addMouseListener(listener);
		} else if (!on && installed) {
			target.removeMouseListener(listener);
		}
		// The flag keeps repeated install(true) calls from adding the listener more than once.
		installed = on;
	}

	/** Whether clicks show the popup. */
	public void setActive(boolean on) {
		active = on;
	}

	public void setEnabled(boolean on) {
		setActive(on);
	}

	public boolean isActive() {
		return active;
	}

	private void showPopup(MouseEvent e) {
		Component content = provider.getUpdatedComponent();
		// A null from the provider means no popup for this click.
		if (content == null) {
			return;
		}
		JPopupMenu popup = new JPopupMenu();
		popup.add(content);
		// The popup shows at the click, in the clicked component's coordinates.
		popup.show(e.getComponent(), e.getX(), e.getY());
	}
}
