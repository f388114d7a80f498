/*
 * Renders layout combo entries by letting ComboListRenderer build each cell, then adding the
 * combo's icon to String entries.
 */
package ui.views.schematic;

import com.jidesoft.swing.StyledLabel;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.icons.IconSet;
import ui.utils.swing.combo.ComboListRenderer;

public class ComboCellRenderer implements ListCellRenderer
	{
	private ComboListRenderer defaultRenderer = null;
	final LayoutComboBox combo;
	
	public ComboCellRenderer(LayoutComboBox combo)
		{
		this.combo = combo;
		defaultRenderer = new ComboListRenderer(combo);
		}
	
	public Component getListCellRendererComponent(
	        JList list,
	        Object value,
	        int index,
	        boolean isSelected,
	        boolean cellHasFocus) 
		{
		// getItemIcon is only called for String values, because it casts its argument to String.
		// Other values, and null, come back exactly as the default renderer built them. The icon
		// is only applied when the cell is a StyledLabel.
		Component comp = defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		if (value != null && value instanceof String)
			{
			IconSet icon = combo.getItemIcon(value);
			if (icon != null && comp instanceof StyledLabel)
				{
				StyledLabel slabel = ((StyledLabel) comp);
				slabel.setIcon(icon.getIcon());
				}
			return comp;
			}
		return comp;
		}
	}
