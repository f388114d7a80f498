/*
 * Mouse handling for the system tree. A right press selects the row under the pointer and opens
 * the context menu; a double click opens a block editor.
 */
package ui.views.schematic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;

class TreeMouseListener extends MouseAdapter
	{
	final SystemTreePanel owner;

	TreeMouseListener(SystemTreePanel owner)
		{
		this.owner = owner;
		}

	@Override
	public void mousePressed(MouseEvent event)
		{
		if (SwingUtilities.isRightMouseButton(event))
			{
			// The row is selected first, so showPopup builds the menu from the clicked row's
			// selection.
			owner.tree.selectRowAt(event);
			owner.showPopup(event);
			}
		}

	@Override
	public void mouseClicked(MouseEvent e)
		{
		if (SwingUtils.isDoubleClick(e))
            {
            // The editor gets null items here, unlike showPopup, which passes the filtered
            // selection.
            new BlockEditor(owner.context, null).openBlockEditor();
            }
		}
	}
