/*
 * Table cell renderer that shows a file entry by name and greys every parenthesised part of that
 * name. A FileNameResolver value is resolved against the owner's fileSet using the table's row
 * name. It shows the design's file name, or a create-file placeholder, with no icon. Any other
 * value shows its toString() under the constraints-file icon; for a BlockDesign the parent design
 * name is appended in parentheses.
 */
package ui.filebrowser.render;

import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import ui.data.design.BlockDesign;
import ui.icons.IconSet;
import ui.views.cells.PortsRenderer;

class FileCellRenderer extends PortsRenderer
{
	final DesignBrowser owner;
	
	FileCellRenderer(DesignBrowser owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int iRow, int iColumn)
	{
		// Forced to false before the super call, so the grey styling further down always runs.
		isSelected = false;	// selection is never rendered
		
		// Style ranges stay on the shared label, so they are cleared for each cell; otherwise grey
		// runs from an earlier row would carry over.
		getLabel().clearStyleRanges();
		
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, iRow,
				iColumn);
		
		ImageIcon icon = IconSet.CONSTRAINTS_FILE.getIcon();
		String displayName;
		if (value instanceof FileNameResolver)
		{
			icon = null;
			// Requires the table to be a NamedRowTable; any other table fails this cast.
			String rowName = ((NamedRowTable)table).getRowName(iRow);
			BlockDesign design = ((FileNameResolver)value).findDesign(owner.fileSet, rowName);
			// Example: row "top" with no design shows "<Create File> (top_ooc.xdc)".
			if (design != null)
				displayName = design.getFile().getName();
			else
				displayName = "<Create File>" + " (" + rowName + "_ooc.xdc" + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		else
		{
			// value must be non-null on this branch.
			displayName = value.toString();
			if (value instanceof BlockDesign)
			{
				displayName += " (" + ((BlockDesign)value).getParentDesign().getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		
		getLabel().setIcon(icon);
		getLabel().setText(displayName);
		setValue(displayName);
		
		// check for (text) patterns and render them grey
		if (!isSelected)
		{
			String text = getLabel().getText();
			if (text != null)
			{
				// Pairs each "(" with the next ")" after it. For "a (b) c (d)" the ranges are 3
				// characters at 2 and 3 characters at 8. An unmatched "(" ends the loop.
				int left = text.indexOf("("); //$NON-NLS-1$
				int right = (left >= 0 ? text.indexOf(")", left + 1) : -1); //$NON-NLS-1$
				while (right > 0)
				{
					getLabel().addStyleRange(new StyleRange(left, right - left + 1, Font.PLAIN, Color.GRAY));
					left = text.indexOf("(", right + 1); //$NON-NLS-1$
					right = (left != -1 ? text.indexOf(")", left + 1) : -1); //$NON-NLS-1$
				}
			}
		}
		
		return component;
	}
}
