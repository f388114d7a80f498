/*
 * Wraps the layout combo's renderer so that rows whose index appears in the combo's
 * selectedIndices are drawn highlighted. LayoutComboBox.init fills that list with the last index
 * of each layout group.
 */
package ui.views.schematic;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combo.ListRendererWrapper;

class HighlightingRenderer extends ListRendererWrapper
    {
	final LayoutComboBox combo;
	
    HighlightingRenderer(LayoutComboBox combo, ListCellRenderer c)
    	{ 
    	super(c); 
    	this.combo = combo;
    	}

	@Override
    protected boolean isHighlighted(JList list, Object value, int index) 
        {
        return combo.selectedIndices.contains(index);
        }
    }
