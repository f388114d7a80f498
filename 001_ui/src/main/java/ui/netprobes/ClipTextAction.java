/*
 * Menu action that asks the probe table to clip its text according to the ColumnOptions it was
 * built with. Every instance shares the command key ClipText, so instances differ only by their
 * name and stored clipType.
 */
package ui.netprobes;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;
import ui.utils.ColumnOptions;

@SuppressWarnings({ "unchecked" })
class ClipTextAction
	extends AbstractAction
{
    private ColumnOptions clipType;

    final ProbeEditor owner;

    public ClipTextAction
    (
        ProbeEditor owner,
        Resource description,
        String actionName,
		ColumnOptions clipType
	)
	{
		super();
        this.owner = owner;

		this.clipType = clipType;
		putValue( Action.NAME, actionName );
		putValue( Action.ACTION_COMMAND_KEY, "ClipText" );
		putValue( Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription( description ) );
	}

    @Override
	public void actionPerformed( ActionEvent e )
	{
		owner.probeTable.clipText( clipType );
	}
}
