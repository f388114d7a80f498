/*
 * Opens the revision history popup for the panel's current app, centred on the clicked link.
 */
package ui.b.appdetail;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.alertpopup.AttachedPopup;

class RevisionHistoryListener implements ActionListener {
	
	final AppDetailPanel panel;
	
	RevisionHistoryListener(AppDetailPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
    AttachedPopup popup =  AppItemPanel.createPopup(panel, panel.appName);
  	Object source2 = e.getSource();
  	// The event source must be a Component: its screen location plus half its width and height
  	// gives the centre point for the popup.
  	Point location = ((Component)source2).getLocationOnScreen();
  	popup.showAtPoint(location.x + ((Component)source2).getWidth()/2, 
  			location.y + ((Component)source2).getHeight()/2);
  	popup.cleanup();
	}

}
