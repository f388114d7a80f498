package ui.docking;

import com.jidesoft.swing.JideButton;

import java.awt.ComponentOrientation;
import java.awt.Insets;

import javax.swing.Action;

import ui.frmwork.resources.Resource;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton2;
import ui.utils.swing.color.Colors;

/** 
 * A button for a dock container, displaying its text in vertical orientation.
 */
class DockContainerButton extends ResourceJideButton2 {
	
	// owning container
	final DockContainer owner;
	
	DockContainerButton(final DockContainer owner, final Action targetAction, final Resource resource) {
		// set before super(): updateUI() runs during construction and reads the owner
		this.owner = owner;
		
		super(targetAction, resource);
		
		// zero border, but some background color
		setBorder(SwingUtils.createEmptyBorder());
		setBackground(((Colors) null).getBackgroundColor());
		setFocusable(false);
		
		initOrientation();
		
		// always LTR
		setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		
		// set font just as the toggle panes
		setFont(BorderProvider.getFont(11f));
	}
	
	private void initOrientation() {
		// unify to vertical
		setOrientation(JideButton.VERTICAL);
	}
	
	@Override
	public Insets getInsets() {
		// A new Insets object on each call: 7 top and bottom and 35 left and right, before
		// SwingUtils adjusts them.
		Insets ins = new Insets(7, 35, 7, 35);
		ins = SwingUtils.adjustInsets(ins);
		
		return ins;
	}
	
	@Override
	public void updateUI() {
		// Runs again on every look-and-feel change, each time building a fresh UI from the owner's
		// mirrored flag, so the owner must already be set.
		setUI(DockButtonUI.create(this, this.owner.mirrored));
	}

}
