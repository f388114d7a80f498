/*
 * Renders port cells through the shared base renderer, treating every column it draws as a key
 * column.
 */
package ui.profile.summary;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

class PortCellRenderer extends BaseCellRenderer {

	final CuPortTableView view;

	PortCellRenderer(CuPortTableView view, CellRenderContext ctx) {
		super(ctx);
		this.view = view;
	}

	@Override
	protected boolean isKeyColumn(int column) {
		return true;
	}

}
