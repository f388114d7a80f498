package ui.utils.swing;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * The hidden frame that owns the option dialogs that have no window of their own to belong to.
 * It never shows, and lets go of its native resources once the last of its dialogs has closed.
 */
class SharedOwnerFrame extends Frame implements WindowListener {

	private static final long serialVersionUID = 1L;

	SharedOwnerFrame() {
		super("");
	}

	/** The frame stays hidden: it only owns dialogs. */
	@Override
	public void setVisible(boolean visible) {
	}

	@Override
	public void windowClosed(WindowEvent e) {
		// The frame is disposed only once none of its owned windows is displayable any more. A
		// dialog still open keeps the frame and its native resources.
		for (Window window : getOwnedWindows()) {
			if (window.isDisplayable()) {
				return;
			}
		}
		dispose();
	}

	@Override
	public void windowOpened(WindowEvent e) {
	}

	@Override
	public void windowClosing(WindowEvent e) {
	}

	@Override
	public void windowIconified(WindowEvent e) {
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
	}

	@Override
	public void windowActivated(WindowEvent e) {
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
	}
}
