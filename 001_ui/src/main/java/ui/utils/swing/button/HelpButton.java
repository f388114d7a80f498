/*
 * Creates AlertButtons that show the flat help icon and never take keyboard focus. One constructor
 * takes a tooltip, a caption and the resource (passed twice); the other takes a resource and a
 * PopupOwner.
 */
package ui.utils.swing.button;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.alert.button.AlertButton;
import ui.utils.alertpopup.PopupOwner;

public class HelpButton extends AlertButton {
	public HelpButton(String tooltip,String caption, Resource resource) {
		super(((IconSet) null).HELP_FLAT,tooltip,resource,caption,resource);
		setFocusable(false);
	}
		
	public HelpButton(Resource resource, PopupOwner popupOwner) {
		super(selectHelpStyle(false),resource,(Resource) null,popupOwner);
		setFocusable(false);
	}
		
	/**
	 * true gives HELP_MINI and false gives HELP_FLAT; the only call here passes false.
	 */
	private static IconSet selectHelpStyle(boolean b) {
		if (b) {
			return ((IconSet) null).HELP_MINI;
		} else {
			return ((IconSet) null).HELP_FLAT;
		}
	}
}
