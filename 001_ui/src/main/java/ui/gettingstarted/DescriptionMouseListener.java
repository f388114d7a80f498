/*
 * Pushes a button's resource description to the status bar while the pointer is over the button,
 * and clears it on leaving. GettingStartedPage attaches one to every link button it creates.
 */
package ui.gettingstarted;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.resources.Resource;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;

/**
 * Updates the status as the mouse moves over the open and resources buttons
 */
class DescriptionMouseListener extends MouseAdapter {
	final Resource resource;
	final GettingStartedPage page;
	
	DescriptionMouseListener(GettingStartedPage page, Resource resource) {
		super();
		this.page = page;
		this.resource = resource;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// With a null resource, entering shows nothing, but leaving still clears the message.
		if (resource != null) {
			final String s = resource.getDescription();
			if(StringUtils2.isValid(s))
			{
				AppUtils.broadcastMessage(s);
			}
		}				
	}
	
	@Override
	public void mouseExited(MouseEvent e) {
		AppUtils.broadcastMessage("");
	}	
}
