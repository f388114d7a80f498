/*
 * AWT listener that prints a description of the source component for each event whose source is a
 * Component; EventStatistics installs it with a chosen event mask.
 */
package ui.frmwork.event;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.AWTEventListener;

import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;

class ComponentEventLogger implements AWTEventListener {
	@Override
	public void eventDispatched(AWTEvent ev) {
		if (!(ev.getSource() instanceof Component))
			return;
		AppEnvironment.printLine(SwingUtils.describeComponent(((Component)ev.getSource()), true, true));
	}

}
