/*
 * Picks the comparator context for each column of the IP status table, so the name, recommendation
 * and status columns sort with the comparators the panel registers under those same contexts.
 */
package ui.views.ipstatus;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

class ColumnComparatorProvider implements SortableTableModel.ColumnComparatorContextProvider
{
    final IpStatusPanel owner;

    final boolean readOnly;

    ColumnComparatorProvider(IpStatusPanel owner,
    boolean readOnly)
    {
        this.owner = owner;
        this.readOnly = readOnly;
    }

    @Override
    public ComparatorContext getColumnComparatorContext(SortableTableModel model, int columnIndex)
    {
        if (model != null)
        {
            // The sortable model wraps the table model and may reorder columns, so the view index
            // is first mapped to the IpStatusTableModel column.
            final int newCol =
                    TableModelWrapperUtils.getActualColumnAt(model, columnIndex, IpStatusTableModel.class);

            // The same index can name a different column depending on readOnly, the design
            // manager's read-only state given at construction.
            switch (IpStatusColumn.fromColumnIndex(newCol, readOnly))
            {
                case INST_NAME:
                {
                    return IpStatusTableModel.nameContext;
                }
                case RECOMMENDATION:
                {
                    return IpStatusTableModel.recommendationContext;
                }
                case STATUS:
                {
                    return IpStatusTableModel.statusContext;
                }
            }
        }
        // A null model and all other columns use the default context.
        return ComparatorContext.DEFAULT_CONTEXT;
    }
}
