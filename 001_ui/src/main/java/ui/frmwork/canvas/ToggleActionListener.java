/*
 * Action listener tied to one item and a fixed flag. Each action calls the owner's toggleSelection
 * with the item and the negated flag, so enabled true passes false.
 */
package ui.frmwork.canvas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.prefs.DataObject;

class ToggleActionListener implements ActionListener
{
	final DataObject item ;
	final boolean enabled ;
	final Canvas owner ;

	ToggleActionListener( Canvas c, DataObject item, boolean enabled )
	{
		this.owner = c ;
		this.item = item ;
		this.enabled = enabled ;
	}

	public void actionPerformed( ActionEvent e )
	{
		owner.toggleSelection( item, !enabled ) ;
	}
}
