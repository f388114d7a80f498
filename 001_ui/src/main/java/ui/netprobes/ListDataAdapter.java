/*
 * Base listener for ChooseNetsListDialog that routes all three ListDataListener callbacks to one
 * onListChanged, so subclasses react the same way to additions, removals and content changes.
 */
package ui.netprobes;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

abstract class ListDataAdapter
	implements ListDataListener
{
	final ChooseNetsListDialog dialog;

	ListDataAdapter( ChooseNetsListDialog dialog )
	{
		this.dialog = dialog;
	}

	public abstract void onListChanged();

	public void intervalAdded( ListDataEvent e )
    {
        onListChanged();
    }

	public void intervalRemoved( ListDataEvent e )
    {
        onListChanged();
    }

	public void contentsChanged( ListDataEvent e )
    {
        onListChanged();
    }
}
