/*
 * Shows a one-item context menu when the platform's popup gesture is pressed over a ParamTable.
 * The item exports to a spreadsheet a snapshot table that the ParamTable builds, with the table's
 * enclosing Frame as parent.
 */
package ui.data.coregen.config;

import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.strings.ElfStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.table.TableHelper;

class ExportPopupListener extends MouseAdapter
{ 
	final ParamTable table;
	ExportPopupListener(ParamTable table)
	{
		this.table = table; 
	}

  @Override
public void mousePressed(final MouseEvent ev)
  { 
    // Ordinary presses return at once, so only the popup gesture builds a menu.
    if(!SwingUtils.isPopupTrigger(ev)) return;

    JPopupMenu menu = new PopupMenu();
    final String title = "Export to Spreadsheet...";
    final MenuItem item = new MenuItem(TableHelper.createExportAction(
        SwingUtilities.getAncestorOfClass(Frame.class, table),
        table.createExportTable()), 
        ElfStrings.HACGCParamTable_EXPORT_TO_SPREADSHEET);
    item.setSelectable(false);
    menu.add(item);
    SwingUtils.showPopup(menu,ev); 
  }
}
