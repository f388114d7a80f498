/*
 * Renders cells for the function transfer table and keeps the FunctionTableUI that created it. It
 * reports every column as a key column to BaseCellRenderer.
 */
package ui.profile.summary;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

/**
   Function Column data renderer.
*/
class FunctionColumnRenderer extends BaseCellRenderer {
  FunctionColumnRenderer(FunctionTableUI owner, CellRenderContext context) {
    super(context);
    this.owner = owner;
  }
  
  @Override
  protected boolean isKeyColumn(int col) {
    return true;
  }
  
  final FunctionTableUI owner;
}
