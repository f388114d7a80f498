package ui.profile.summary;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

class MasterPortCellRenderer extends BaseCellRenderer{
     final StreamTransferRenderer parentRenderer;

    MasterPortCellRenderer(StreamTransferRenderer renderer, CellRenderContext ctx) {
        super(ctx);
        this.parentRenderer = renderer;
    }

    @Override
    protected boolean isKeyColumn(int row){
        // Every row of this column is editable regardless of its content.
        return true;
    }
}
