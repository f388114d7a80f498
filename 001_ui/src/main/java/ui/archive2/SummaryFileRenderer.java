/*
 * Renderer that lets its base wrapper prepare each cell, then shows a SummaryFileItem's caption
 * and icon.
 */
package ui.archive2;

import java.awt.Component;

import javax.swing.JList;

import ui.utils.swing.combo.ListRendererWrapper2;

class SummaryFileRenderer extends ListRendererWrapper2 {

	final SummaryFileCombo combo;

	SummaryFileRenderer(SummaryFileCombo combo) {
		super(combo);
		this.combo = combo;
	}

	@Override
	public Component getListCellRendererComponent(
			JList list,
			Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		// Values that are not SummaryFileItem keep the base rendering. The wrapper itself is
		// returned as the cell component.
		if (value instanceof SummaryFileItem) {
			setText(((SummaryFileItem) value).getCaption());
			setIcon(((SummaryFileItem) value).getIcon());
		}

		return this;
	}
}
