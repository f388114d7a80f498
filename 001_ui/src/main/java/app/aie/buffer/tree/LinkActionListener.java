/*
 * On a link click, passes the targets the editor last computed for its cell, together with the
 * editor's owner panel, to the event bus's applyTo.
 */
package app.aie.buffer.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.analyzer.config.AppContext2;

////////////////////////////////////////////////////////////////////////

class LinkActionListener implements ActionListener
{
	final LinkCellEditor editor;
	final BufferTablePanel owner;

	////////////////////////////////////////////////////////////////////////

	LinkActionListener(LinkCellEditor editor, BufferTablePanel owner)
	{
		this.editor = editor;
		this.owner = owner;
	}

	////////////////////////////////////////////////////////////////////////

	@Override
	public void actionPerformed(ActionEvent e)
	{
		AppContext2.getInstance().getEventBus().applyTo(editor.targets.iterator(), editor.owner);
	}

}
