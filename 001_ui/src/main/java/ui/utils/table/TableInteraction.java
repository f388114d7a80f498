/*
 * Drag start and end points plus a set of methods whose signatures match public JTable and
 * Component methods. A JTable subclass therefore meets most of this contract by inheritance and
 * only needs the four drag point accessors.
 */
package ui.utils.table;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;

/**
 * Interface for tables that track drag start and end points
 */
public interface TableInteraction
{
	public Point getDragStartPoint();

	public void setDragStartPoint(Point dragStartPoint);

	public Point getDragEndPoint();

	public void setDragEndPoint(Point dragEndPoint);

	public boolean isCellEditable(int row, int column);

	public Color getForeground();

	public int rowAtPoint(Point point);

	public int columnAtPoint(Point point);

	public Cursor getCursor();

	public void setCursor(Cursor cursor);

	public boolean isRowSelected(int row);
}
