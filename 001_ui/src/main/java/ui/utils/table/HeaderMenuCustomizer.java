/*
 * A JIDE column-chooser popup customizer whose override has an empty body, so none of the base
 * class's customizing is applied.
 */
package ui.utils.table;

import com.jidesoft.grid.TableColumnChooserPopupMenuCustomizer;

import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;

class HeaderMenuCustomizer extends TableColumnChooserPopupMenuCustomizer
{

	// Leaves the header popup menu unchanged.
	@Override
	public void customizePopupMenu(JTableHeader header, JPopupMenu menu, int col)
	{
	}
}
