/*
 * Cell renderer that keeps the ProfileTableRenderer which created it and reports every column
 * index as a key column.
 */
package ui.profile.summary;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

class ComputeUnitPortTable extends BaseCellRenderer
{
	final ProfileTableRenderer owner;

    ComputeUnitPortTable( ProfileTableRenderer owner, CellRenderContext context )
	{
    	super(context);
        this.owner = owner;
    }
	
    @Override
	protected boolean isKeyColumn(int column)
	{
		return true;
	}

}
