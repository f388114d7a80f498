/*
 * Tree table cell renderer that first renders normally, then lets TableHelper.alignValue adjust
 * the component. For any alignment other than DEFAULT or RIGHT, it rewrites String values with
 * TableHelper.getAlignedText, sized to the cell rectangle and the border insets. Its tree panel is
 * a TextFitTreePanel, and getEditorPreferredSize reports that panel's preferred size.
 */
package ui.utils.table;

import com.jidesoft.grid.TreeExpandablePanel;
import com.jidesoft.grid.TreeTable;
import com.jidesoft.grid.TreeTableCellRenderer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JTable;

import ui.utils.ColumnOptions;

/**
 * Tree table cell renderer that aligns string values within the cell.
 */
public class TextFitCellRenderer
		extends
			TreeTableCellRenderer
{

	/**
	 * One alignment per renderer instance, so it applies to every column rendered by this
	 * instance.
	 */
	private ColumnOptions alignment = ColumnOptions.DEFAULT;
	
	/**
	 * The table parameter of getTableCellRendererComponent shadows this field, so rendering uses
	 * the table it is given.
	 */
	final DataTable table;
	

	public TextFitCellRenderer(DataTable table)
	{
		super();
		this.table = table;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column)
	{
		Component c = super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, row, column);

		TableHelper.alignValue(c, value);

		Rectangle renderrect = null;
		Insets margins = null;
		// The rectangle, including intercell spacing, and the border insets are computed only when
		// the text may be rewritten.
		if (alignment != ColumnOptions.DEFAULT 
				&& alignment != ColumnOptions.RIGHT)
		{
			renderrect = table.getCellRect(row, column, true);
			margins = getBorder().getBorderInsets(c);
		}

		if (alignment != ColumnOptions.DEFAULT 
				&& alignment != ColumnOptions.RIGHT
				&& value instanceof String)
		{
			String sv = (String) value;
			sv = TableHelper.getAlignedText(table, sv, renderrect, margins,
					alignment);

			// setValue is called only when the aligned text differs, so unchanged strings keep the
			// value set by the super call.
			if (!sv.equals(value))
			{
				setValue(sv);
			}
		}

		return c;
	}

	public Dimension getEditorPreferredSize()
	{
		assert _cellRenderer instanceof TextFitTreePanel
				|| _cellRenderer==null;

		// Returns null when no tree panel has been created yet, or when it has no actual renderer
		// or inner panel.
		if (_cellRenderer == null || _cellRenderer.getActualRenderer() == null
				|| ((TextFitTreePanel) _cellRenderer).getInnerPanel() == null) return null;
			return _cellRenderer.getPreferredSize();
	}

	protected TreeExpandablePanel createTreeExpandablePanel(
			TreeTable treeTable)
	{
		// Creates the panel type that the cast and assert in getEditorPreferredSize rely on.
		return new TextFitTreePanel(this, treeTable);
	}

	/**
	 * Sets the alignment used by this renderer
	 * 
	 * @param columnOption
	 *            alignment.
	 */
	public void setAlignment(ColumnOptions columnOption)
	{
		// Takes effect from the next render; this method triggers no repaint itself.
		alignment = columnOption;
	}

}
