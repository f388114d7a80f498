package ui.violation.table;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/*
 * Convenience class to respond to pane 
 * size changes and re compute sizes.
 * 
 */
class TableResizeListener extends ComponentAdapter
{
  final GuidanceTable table;

  TableResizeListener( final GuidanceTable tableToUse )
  {
    table = tableToUse;
  }

  @Override
  public void componentResized(ComponentEvent event)
  {
    table.updateColumnWidths();
  }
}
