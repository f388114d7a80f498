/*
 * Action named "Wrap Lines" that inverts the panel's wrap setting each time it runs, so two runs
 * restore the original setting. Its long description comes from the wrap-lines resource.
 */
package ui.views.violations;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.messages.Messages;
import ui.resources.ResourceHelper;

@SuppressWarnings("serial")
class WrapLinesAction extends AbstractAction {

	final ViolationsPanel panel;

	WrapLinesAction(ViolationsPanel panel) {
		this.panel = panel;
		String resKey = "Wrap lines";
		String resName = "Wrap Lines";
		putValue(Action.NAME, resName);
		putValue(Action.SHORT_DESCRIPTION, resName);
		putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(Messages.VioResultsTab_WRAP_LINES));
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		panel.setWrapLines(!panel.isWrapLines());
	}
}
