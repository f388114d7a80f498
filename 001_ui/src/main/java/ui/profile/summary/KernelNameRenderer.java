package ui.profile.summary;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

/**
 * Table Cell Renderer for the Kernel Name in the
 * Kernel Execution Table
 *
 */
class KernelNameRenderer extends BaseCellRenderer
{
    final KernelExecRenderer parent;

    KernelNameRenderer(KernelExecRenderer parent,CellRenderContext context)
    {
        super(context);
        this.parent = parent;
    }

    /**
     * Every row of the kernel name column is reported as editable.
     */
    @Override
    protected boolean isKeyColumn(int row)
    {
        return true;
    }

}
