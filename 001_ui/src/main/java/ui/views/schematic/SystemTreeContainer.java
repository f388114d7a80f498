/*
 * List panel that shows the owner's tree scroll pane and hands the owner's tree to the base class
 * as its filterable list. owner.scrollPane must already exist when this panel is built.
 */
package ui.views.schematic;

import ui.frmwork.resources.Resource;
import ui.boards.table.FilterableList;
import ui.panel.selection.ListPanelBase;

class SystemTreeContainer extends ListPanelBase
	{
	final SystemTreePanel owner;

	SystemTreeContainer(SystemTreePanel owner, Resource resource)
		{
		super(resource);
		this.owner = owner;
		add(owner.scrollPane);
		}

	@Override
	public FilterableList getFilterableList()
		{
		return owner.tree;
		}
	
	}
