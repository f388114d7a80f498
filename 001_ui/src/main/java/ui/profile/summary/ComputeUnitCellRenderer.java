/*
 * Cell renderer that StallExecRenderers creates for the compute unit column, keeping a link back
 * to that renderer set and treating every row as a key column.
 */
package ui.profile.summary;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

class ComputeUnitCellRenderer extends BaseCellRenderer {

	final StallExecRenderers parentRenderer;

	ComputeUnitCellRenderer(StallExecRenderers parentRenderer, CellRenderContext parent) {
		super(parent);
		this.parentRenderer = parentRenderer;
	}

	@Override
	protected boolean isKeyColumn(int rowIndex) {
		return true;
	}

}
