/*
 * Cell renderer that ShellTransferRenderers creates for the device column, keeping a link back to
 * that renderer set and treating every row as a key column.
 */
package ui.profile.summary;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

class DeviceCellRenderer extends BaseCellRenderer {

	final ShellTransferRenderers parentRenderer;

	DeviceCellRenderer(ShellTransferRenderers parentRenderer, CellRenderContext parent) {
		super(parent);
		this.parentRenderer = parentRenderer;
	}

	@Override
	protected boolean isKeyColumn(int rowIndex) {
		return true;
	}

}
