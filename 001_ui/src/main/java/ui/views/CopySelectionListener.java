/*
 * Copies the table's selected cells to the system clipboard as text: cells of one row are joined
 * by tabs, and each row with at least one selected cell gives one line.
 */
package ui.views;

import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopySelectionListener implements ActionListener
{
  final TableCopyMouseListener mouseAdapter;
  CopySelectionListener(TableCopyMouseListener mouseAdapter)
  {
    this.mouseAdapter = mouseAdapter;
  }
  @Override
  public void actionPerformed(ActionEvent e)
  {
    StringBuilder sbf=new StringBuilder();
    Object names = null;
    int numrows=mouseAdapter.table.getRowCount();
    int numcols=mouseAdapter.table.getColumnCount();
    boolean didNewLine = false;
    for (int i=0;i<numrows;i++)
    {
      StringBuilder line = null;
      for (int j=0;j<numcols;j++)
      {
        if (mouseAdapter.table.isCellSelected(i,j))
        {
          Object o = mouseAdapter.table.getValueAt(i,j);
          // The first selected cell of a row starts the line, and each later one is preceded by a
          // tab, so selecting columns 0 and 2 of a row holding "a", "b", "c" gives "a\tc".
          if (line == null)
          {
            line = new StringBuilder("");
          }
          else
          {
            line.append('\t');
          }
          // A null cell is written as a single space, so the tabs of the row stay in place.
          line.append(o != null ? o.toString() : " ");
        }
      }
      if (line != null)
      {
        // The newline goes before every line but the first, so the text never ends with a newline.
        if (didNewLine)
        {
          sbf.append('\n');
        }
        else
        {
          didNewLine = true;
        }
        sbf.append(line.toString());
      }
    }
    // Trimming also drops leading or trailing spaces that stand for null cells at the edges of the
    // copied block.
    String value = sbf.toString().trim();
    if (value != null)
    {
      StringSelection stsel=new StringSelection(value);
      mouseAdapter.table.getToolkit().getSystemClipboard().setContents(stsel, null);
    }
  }
}
