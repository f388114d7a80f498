/*
 * Puts the selected rows of the owning guidance table on the system clipboard as plain text, one
 * line per row.
 */
package ui.violation.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;
import ui.icons.IconSet;

class CopyAction extends AbstractAction
{
  final GuidanceTable table;

  CopyAction( GuidanceTable tableToUse )
  {
    table = tableToUse;
    putValue(AbstractAction.NAME,"Copy");
    String description = "Copy guidance information";
    putValue(AbstractAction.SHORT_DESCRIPTION,"Copy");
    putValue(AbstractAction.LONG_DESCRIPTION,ResourceHelper.getResourceDescription((Resource) null));
    putValue(Action.SMALL_ICON,IconSet.COPY.getIcon());    
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    String sep = System.lineSeparator();

    StringBuilder sb = new StringBuilder("");

    // getSelectedRows gives view rows in ascending order, and getValueAt reads through the view,
    // so the copied lines follow the table's current sort.
    int[] selected = table.table.getSelectedRows();
    for( int ii=0;ii<selected.length;ii++ ){
      int row = selected[ii];
      for( int col=0;col<table.table.getColumnCount();col++ ){
        Object value = table.table.getValueAt(row, col);
        // Null cells are skipped; each other cell adds its text and one space.
        if( value != null ){
          sb.append( value.toString()+" " );
        }
      }
      // The separator goes only between rows, so the text ends without a line break.
      if( ii < selected.length-1 ){
        sb.append(sep);
      }
    }
    table.copyToClipboard(sb.toString());
  }
}
