/*
 * Closes the options panel by finding the nearest enclosing OptionsHolder above the options view
 * and setting it closed. It also deselects the waveform's toolbar button, when there is one, so
 * the button matches the closed panel.
 */
package ui.views.waveform;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import ui.utils.swing.options.OptionsHolder;

class CloseOptionsAction extends AbstractAction {

	final WaveformOptionsView view;

	CloseOptionsAction(WaveformOptionsView view) {
		this.view = view;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Container ancestor = SwingUtilities.getAncestorOfClass(OptionsHolder.class, view);
		// Nothing happens when the view is not inside an OptionsHolder.
		if (ancestor instanceof OptionsHolder) {
			((OptionsHolder) ancestor).setOpen(false);
			if (view.waveform.getToolbarButton() != null)
				view.waveform.getToolbarButton().setSelected(false);
		}
	}
}
