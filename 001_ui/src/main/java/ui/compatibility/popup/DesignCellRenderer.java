/*
 * Renders a block design list entry: the default renderer supplies the text and colors, then the
 * design's icon and description tooltip are applied on top.
 */
package ui.compatibility.popup;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.data.design.BlockDesign;
import ui.data.design.DesignRef;
import ui.utils.StringUtils2;

class DesignCellRenderer extends DefaultListCellRenderer {
  final OutOfContextSettingsDialog owner;

	DesignCellRenderer(OutOfContextSettingsDialog owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected,
				cellHasFocus);
		
		// Only BlockDesign values get an icon and tooltip; an invalid description sets an empty
		// tooltip, so the reused component does not keep a previous cell's text.
		if (value instanceof BlockDesign) {
		  DesignRef ref = ((BlockDesign)value).getDesignRef();
			setIcon(((BlockDesign)value).getIconSource().getIcon());
			setToolTipText(StringUtils2.isValid(ref.getDescription()) ? ref.getDescription() : "");
		}
		
		return this;
	}
}
