/*
 * Row and column key for a table cell, compared by value, so sets of positions merge duplicates
 * and can remove a cell using a new instance.
 */
package ui.utils.table;

class CellPosition
{
    int m_row;
    int column;

    CellPosition(int row, int col)
    {
        m_row = row;
        column = col;
    }

    public boolean equals(Object obj)
    {
        return (obj != null) &&
                (obj instanceof CellPosition) && ((CellPosition) obj).column == column
                && ((CellPosition) obj).m_row == m_row;
    }

    public int hashCode()
    {
        // Collisions are harmless; for example (0,10) and (1,0) both hash to 10, but equals still
        // tells them apart.
        return m_row * 10 + column;
    }
}
