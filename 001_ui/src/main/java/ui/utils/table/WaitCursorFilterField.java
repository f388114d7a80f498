/*
 * A quick filter field for a BaseTable. In plain mode, text with spaces is split into words, and
 * each word must match on its own. The table's hidden column is left out of matching. applyFilter
 * shows a wait cursor while filtering when the search delay is above 200 ms or negative. It uses
 * the frame's glass pane if there is one, and otherwise the search bar's text field. savedCursor
 * carries the old cursor from beginWait to endWait.
 */
package ui.utils.table;

import com.jidesoft.grid.QuickTableFilterField;

import java.awt.Cursor;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import ui.utils.StringUtils2;

/**
 * Subclass of JIDE's QuickTableFilterField that changes the cursor
 * while the table filtering is done.
 */
public class WaitCursorFilterField extends QuickTableFilterField
{
	private BaseTable table;
	private Cursor savedCursor;

	public WaitCursorFilterField(BaseTable table, TableModel filteredTableModel)
	{
		super(filteredTableModel);
		this.table = table;
		setTable(table);
	}

	@Override
	protected boolean compare(String value, String filterText)
	{
		// Only with from-start, from-end, wildcard and regex all off. Then "red car" matches any
		// value that super.compare accepts for "red" and for "car" separately, in any order.
		if (!isFromStart() && !isFromEnd() && !isWildcardEnabled() && !isRegexEnabled() && filterText.contains(" "))
		{
			List<String> terms = StringUtils2.split(filterText, " ");
			for (String term : terms)
			{
				if (!super.compare(value, term))
				{
					return false;
				}
			}
			return true;
		}
		return super.compare(value, filterText);
	}
	
	@Override
	protected boolean shouldColumnBeIncluded(int column)
	{
		return super.shouldColumnBeIncluded(column) && table.getHiddenColumn() != column;
	}

	@Override
	public void applyFilter()
	{
		// The finally block restores the cursor even if filtering throws.
		try
		{
			beginWait();
			super.applyFilter();
		}
		finally
		{
			endWait();
		}
	}
	
	private void beginWait()
	{
		int searchingDelay = table.getSearchBar().getSearchingDelay();
		// For example, a 300 ms or -1 delay shows the wait cursor, while 0 to 200 ms does not.
		if ((searchingDelay > 200) || (searchingDelay < 0))
		{
			JFrame frame = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, table);
			if (frame != null && frame.getGlassPane() != null)
			{
				savedCursor = frame.getGlassPane().getCursor();
				frame.getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// The glass pane is made visible so the wait cursor covers the whole frame.
				frame.getGlassPane().setVisible(true);
			}
			else
			{
				JTextField filterField = table.getSearchBar().getTextField();
				savedCursor = filterField.getCursor();
				filterField.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				filterField.revalidate();
				filterField.repaint();
			}
		}
	}

	private void endWait()
	{
		// Only acts if beginWait saved a cursor; otherwise no wait cursor was shown.
		if (savedCursor != null)
		{
			try
			{
				JFrame frame = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, table);
				if (frame != null && frame.getGlassPane() != null)
				{
					frame.getGlassPane().setCursor(savedCursor);
					frame.getGlassPane().setVisible(false);
				}
				else
				{
					JTextField filterField = table.getSearchBar().getTextField();
					filterField.setCursor(savedCursor);
					filterField.revalidate();
					filterField.repaint();
				}
			}
			finally
			{
				// Reset even if restoring fails, so the next endWait does nothing until beginWait
				// runs again.
				savedCursor = null;
			}
		}
	}
}
