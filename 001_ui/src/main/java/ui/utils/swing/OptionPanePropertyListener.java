package ui.utils.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Hides the dialog of an option pane once the pane has an answer: a button was pressed, or the
 * window was closed.
 */
class OptionPanePropertyListener implements PropertyChangeListener {

	/**
	 * The pane whose answer hides the dialog; events from any other source are ignored.
	 */
	final CustomOptionPane pane;
	final JDialog dialog;

	OptionPanePropertyListener(CustomOptionPane pane, JDialog dialog) {
		this.pane = pane;
		this.dialog = dialog;
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		// Only a real answer from this pane hides a shown dialog. The reset to UNINITIALIZED_VALUE
		// is not an answer, so it leaves the dialog open.
		if (dialog.isVisible() && e.getSource() == pane && JOptionPane.VALUE_PROPERTY.equals(e.getPropertyName())
				&& e.getNewValue() != JOptionPane.UNINITIALIZED_VALUE) {
			dialog.setVisible(false);
		}
	}
}
