/*
 * Places the chooser's tree scroll pane in a ListPanelBase and gives the tree as its filterable
 * list. It can also move the quick-filter header into a toolbar shown at the top. The constructor
 * reads owner.treeScrollPane, so that must already be set.
 */
package ui.boards.widgets;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import ui.panel.selection.ListPanelBase;
import ui.frmwork.resources.Resource;
import ui.utils.swing.toolbar.Toolbar;
import ui.boards.table.FilterableList;

class TreeFilterPanel extends ListPanelBase {

	final PropertyNameChooser owner;

	public TreeFilterPanel(PropertyNameChooser propertyNameChooser, Resource helpTopic) {
		super(helpTopic);
		owner = propertyNameChooser;
		add(owner.treeScrollPane, BorderLayout.CENTER);
	}

	@Override
	public FilterableList getFilterableList() {
		return owner.tree;
	}

	/**
	 * A null toolbar changes nothing. Otherwise the header is reused or created, installed, then
	 * moved from this panel into the toolbar's panel, so the filter field sits in the toolbar row
	 * at the top.
	 */
	public void attachToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            JComponent qffPanel = getHeaderComponent();
            if (qffPanel == null)
                qffPanel = createHeaderComponent(true);
            if (qffPanel != null) {
                installHeader(qffPanel);
                remove(qffPanel);
                toolbar.getPanel().add(qffPanel);
            }
            add(toolbar, BorderLayout.NORTH);
        }
    }
}
