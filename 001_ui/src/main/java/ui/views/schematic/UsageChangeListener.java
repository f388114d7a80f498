package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for use with panel to allow listening to usage property change.
 */
class UsageChangeListener implements ActionListener {
    /** The panel referenced to apply a change in usage property. */
    final AddrSegmentPropPanel panel;
    
	/**
	 * Constructor for object that listens to a panel reporting a change in usage property.
	 * 
	 * @param panel  The panel being listened to
	 */
	UsageChangeListener(AddrSegmentPropPanel panel) {
		this.panel = panel;
	}

	/**
	 * Fired when the usage property control reports it was changed.
	 * 
	 * @param e  The trigger event
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// This runs on every combo action event. applyUsageChange itself skips unchanged or null
		// usages.
		panel.applyUsageChange();
	}

}
