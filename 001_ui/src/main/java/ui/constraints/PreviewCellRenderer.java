package ui.constraints;

import com.jidesoft.list.StyledListCellRenderer;

import java.awt.Component;

import javax.swing.JList;

import ui.data.prefs.DataObject;

/*
 * renderer for TCL command preview items.
 */
class PreviewCellRenderer extends StyledListCellRenderer {
	// container 
	final TclPreviewList panel;
	/*
	 * for access from containing panel
	 * @param panel the containing panel
	 */
	PreviewCellRenderer(TclPreviewList panel) {
		super();
		this.panel = panel;
	}
	/**
	 * Get the cell for each visible element of the JList
	 * @param list the list containing the element
	 * @param value the element to render
	 * @param index the position of the element
	 * @param selected true if the item is selected
	 * @param hasFocus true if the item has the current focus
	 * @return the component to use for rendering the element in the list
	 */
	@Override
	public Component getListCellRendererComponent(JList list, 
			Object value, int index, boolean selected, boolean hasFocus) {
		// fetch the base renderer item
		super.getListCellRendererComponent(list, value, index, selected, hasFocus);
	    // add the category icon to use for each cell
	    setIcon(panel.iconSource.getIcon((DataObject)value, false));
		// The same component is returned for every cell, so the text and icon are reset on each
		// call. The cast above requires every element to be a DataObject.
		return this;
	}
	
}
