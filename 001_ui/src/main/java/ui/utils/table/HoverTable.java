package ui.utils.table;

import java.awt.Color;
import java.awt.Point;

/**
 * A table that keeps track of the cell under the mouse, so that an editable cell can be shown as
 * such while the mouse is over it.
 */
public interface HoverTable
{
	/**
	 * The cell under the mouse as (column, row), (-1, -1) when the mouse is outside every cell, or
	 * null before the mouse was first over the table.
	 */
	public Point getHoverCell();

	/**
	 * Takes (column, row), with (-1, -1) for outside every cell, as getHoverCell returns it.
	 */
	public void setHoverCell(Point cell);

	/** The last mouse position over the table, in table coordinates. */
	public void setMousePoint(Point point);

	/**
	 * These have JTable's own signatures, so a JTable subclass implements them by inheritance.
	 */
	public boolean isCellEditable(int row, int column);

	public boolean isRowSelected(int row);

	public int rowAtPoint(Point point);

	public int columnAtPoint(Point point);

	public Color getForeground();
}
