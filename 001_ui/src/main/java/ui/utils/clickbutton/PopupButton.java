package ui.utils.clickbutton;

import javax.swing.SwingConstants;

import ui.frmwork.resources.Resource;
import ui.utils.alertpopup.PopupOwner;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;

/**
 * A hyperlink button that shows a popup for its owner when clicked. 
 */
public class PopupButton extends HyperlinkButton {
	/**
	 * The listener runs on each click and opens a new popup for the owner, centred on the button.
	 */
	public PopupButton(String text, Resource r, final PopupOwner owner){
		super(text, r);
		this.setHorizontalAlignment(SwingConstants.LEFT);
		this.setBorder(SwingUtils.createEmptyBorder());
		this.addActionListener(new PopupShowListener (this, owner));
	}
}
