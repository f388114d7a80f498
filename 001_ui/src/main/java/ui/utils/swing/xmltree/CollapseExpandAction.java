/*
 * Toolbar action shared by an XmlTreeView's expand and collapse buttons, which forwards to the
 * view's tree panel according to the event's command.
 */
package ui.utils.swing.xmltree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class  	CollapseExpandAction				extends AbstractAction {
	final XmlTreeView view;
	
	CollapseExpandAction(XmlTreeView view) {
		this.view = view;
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.swing.AbstractAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void
	actionPerformed(ActionEvent event) {
		// Only the exact command "expand_all" expands; any other command, including null,
		// collapses.
		if ("expand_all".equals(event.getActionCommand())) {
			view.getTreePanel().expandAll();
		} else {
			view.getTreePanel().collapseAll();
		}
	}

}
