/*
 * Cell renderer for compute unit cells that treats every column as a key column and keeps the
 * FunctionStallRenderers that created it.
 */
package ui.profile.summary;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

class ComputeUnitLinkRenderer extends BaseCellRenderer {
	ComputeUnitLinkRenderer(FunctionStallRenderers stallRenderers, CellRenderContext context) {
		super(context);
		this.renderers = stallRenderers;
	}

	@Override
	protected boolean isKeyColumn(int column) {
		return true;
	}

	final FunctionStallRenderers renderers;
}
