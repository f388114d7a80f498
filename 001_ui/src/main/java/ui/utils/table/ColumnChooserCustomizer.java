/*
 * Adds two filtering entries to the column chooser popup: one to toggle column filtering and one
 * to clear all filters.
 */
package ui.utils.table;

import com.jidesoft.grid.TableColumnChooserPopupMenuCustomizer;

import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;

import ui.actions3.ActionMenuItem;
import ui.actions3.MenuItem;
import ui.help.HelpStrings;

public class ColumnChooserCustomizer
		extends
			TableColumnChooserPopupMenuCustomizer
{
   @Override
   public void customizePopupMenu(final JTableHeader header, JPopupMenu popup, int column)
   {
   	// New action instances are built each time the popup is customised, so their selected and
   	// enabled states reflect the header as it is when the menu opens.
   	popup.add(new ActionMenuItem(new EnableColumnFilteringAction(header),HelpStrings.HTableUtils_ENABLE_COLUMN_FILTERING));
   	popup.add(new MenuItem(new ClearAllFiltersAction(header),HelpStrings.HTableUtils_CLEAR_ALL_COLUMN_FILTERS));
   }	
}
