/*
 * Renderer for the compute unit resource table that marks only column 0, the unit name, as the key
 * column.
 */
package app.galmevel;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

class ResourceCellRenderer extends BaseCellRenderer
{
   final ResourceColumnModel columnModel;
   ResourceCellRenderer(ResourceColumnModel columnModel, CellRenderContext p)
   {
      super(p);
      this.columnModel = columnModel;
   }
   
   @Override
   protected boolean isKeyColumn(int column)
   {
      return column == 0;
   }
}
