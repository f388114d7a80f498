package ui.utils.swing;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JOptionPane;

/**
 * Clears the answer of an option pane each time its dialog shows, so that an answer of an earlier
 * showing does not close it at once.
 */
class OptionPaneComponentListener extends ComponentAdapter {

	final CustomOptionPane pane;

	OptionPaneComponentListener(CustomOptionPane pane) {
		this.pane = pane;
	}

	@Override
	public void componentShown(ComponentEvent e) {
		// UNINITIALIZED_VALUE marks the pane as not yet answered.
		pane.setValue(JOptionPane.UNINITIALIZED_VALUE);
	}
}
