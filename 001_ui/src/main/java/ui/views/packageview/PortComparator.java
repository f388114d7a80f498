package ui.views.packageview;

import java.util.Comparator;

import ui.data.device.pins.DeviceConstraint;

/**
 * PortComparator class is a utility that compares the row and column attributes of two devices, optionally
 * specifying that they should be compared starting with columns or rows and with rows and columns either in the same
 * direction or in opposite directions.
 */
class PortComparator implements Comparator
{
    final DiagramDialog view;
    final boolean sortByFirst;
    final boolean reverseFirst;
    final boolean reverseSecond;

    PortComparator(DiagramDialog parent, boolean sortByRowsFirst, boolean reverseFirstPass, boolean reverseSecondPass)
    {
        view = parent;
        sortByFirst = sortByRowsFirst;
        reverseFirst = reverseFirstPass;
        reverseSecond = reverseSecondPass;
    }

    /**
     * Compare two devices by column then row, or by row then column
     *
     * @param o    device to compare.
     * @param p    second device to compare.
     * @return -1, 0 or 1 depending on the relative position of the devices.
     */
    public int compareDevices(DeviceConstraint o, DeviceConstraint p)
    {
        // Returns 0 for equal positions, so ties compare the same way in both directions.
        int nOCol, nORow, nPCol, nPRow;

        // Get columns and rows
        nOCol = view.context.layout.getColumn(o.getName());
        // Positions are looked up by device name in the layout on every comparison.
        nORow = view.context.layout.getRow(o.getName());
        nPCol = view.context.layout.getColumn(p.getName());
        nPRow = view.context.layout.getRow(p.getName());

        // Sort by first pass?
        if (sortByFirst)
        {
            // Yes; compare columns, then rows
            if (nOCol < nPCol)
            {
                // Column of o is less than column of p
                return reverseFirst ? -1 : 1;
            }

            // Is column of p less than column of o?
            else if (nPCol < nOCol)
            {
                // Unreversed, the device with the higher column sorts first; reverseFirst flips
                // this to ascending.
                return reverseFirst ? 1 : -1;
            }

            // Columns are equal; compare rows
            else if (nORow < nPRow)
            {
                // Row of o is less than row of p
                return reverseSecond ? -1 : 1;
            }
            else if (nPRow < nORow)
            {
                // Row of p is less than row of o
                return reverseSecond ? 1 : -1;
            }
            // Columns and rows are equal
            return 0;
        }

        // No; compare rows, then columns
        if (nORow < nPRow)
        {
            // Row of o is less than row of p
            return reverseSecond ? -1 : 1;
        }
        // Is row of p less than row of o?
        else if (nPRow < nORow)
        {
            // In the row-first branch rows use reverseSecond and columns reverseFirst, so the
            // flags follow the axis, not the pass order.
            return reverseSecond ? 1 : -1;
        }
        // Rows are equal; compare columns
        else if (nOCol < nPCol)
        {
            // Column of o is less than column of p
            return reverseFirst ? -1 : 1;
        }
        else if (nPCol < nOCol)
        {
            // Column of p is less than column of o
            return reverseFirst ? 1 : -1;
        }
        // Rows and columns are equal
        return 0;

    }

    @SuppressWarnings("NullableProblems")
    @Override
    public int compare(Object o, Object p)
    {
        // Both arguments must be DeviceConstraint, or a ClassCastException is thrown.
        return compareDevices((DeviceConstraint)o, (DeviceConstraint)p);
    }
}
