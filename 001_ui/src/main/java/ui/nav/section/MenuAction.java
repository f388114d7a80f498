/*
 * Action for a hyperlink that asks the owning section's host dialog to select the tree path formed
 * as the page name, " > ", then the item name.
 */
package ui.nav.section;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MenuAction extends AbstractAction {

	final String pageName, itemName;
	final SectionPanel panel;

	MenuAction(SectionPanel panel, String parentName, String itemName) {
		this.panel = panel;
		this.pageName = parentName;
		this.itemName = itemName;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.host.selectPathInTree(pageName + " > " + itemName);
	}

}
