/*
 * Wraps the box's renderer and marks the second-to-last item as a separator. For items [Design
 * Sources, sim_1, Create Simulation Set...], sim_1 is marked. Boxes with one item or none mark
 * nothing.
 */
package ui.views.schematic;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combo.ListRendererWrapper;

class SourceSetCellRenderer extends ListRendererWrapper {
	final CreateBlockDesignDialog dialog;
	final SourceSetComboBox sourceSetBox;

	SourceSetCellRenderer(SourceSetComboBox sourceSetBox, ListCellRenderer renderer, CreateBlockDesignDialog dialog) {
		super(renderer);
		this.sourceSetBox = sourceSetBox;
		this.dialog = dialog;
	}

	@Override
	protected boolean isSeparator(JList list, Object value, int index) {
		if (sourceSetBox.getItemCount() > 1) {
			return sourceSetBox.getItemAt(sourceSetBox.getItemCount() - 2).equals(value);
		}

		return false;
	}
}
