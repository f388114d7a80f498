/*
 * Menu action listener that, when its select item is clicked, passes the stored cells or nets to
 * the selection manager of the owning project window's current view.
 */
package ui.views.editor.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import ui.ProjectWindow;
import ui.data.prefs.DataObject;

class SelectItemsListener implements ActionListener
{
	SelectItemsListener(CodeEditorView inOwner, Iterator<DataObject> inIt)
	{
		owner = inOwner;
		items = inIt;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		ProjectWindow inverse = (ProjectWindow) owner.getContentView().getApplication();
		inverse.getCurrentView().getSelectionManager().select(items, this);
	}

	final CodeEditorView owner;
	final Iterator<DataObject> items;
}
