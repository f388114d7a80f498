package ui.data.coregen.axinoc.qos;

import java.util.ArrayList;
import java.util.List;

import ui.utils.table.TableModelBase;

/**
 * The tree model of the QoS table of an AXI NoC (see QosPanel): the master rows with their
 * connection rows, one column for each QosColumn.
 */
public class IpStatusPanel extends TableModelBase {

    final QosPanel owner;

    public IpStatusPanel(QosPanel owner) {
        super(new ArrayList<IpColumn>());
        this.owner = owner;
    }

    @Override
    public int getColumnCount() {
        return QosColumn.getColumns().size();
    }

    @Override
    public String getColumnName(int column) {
        return QosColumn.getColumns().get(column).getName();
    }

    /** The rows of the table: the master rows only, or every row shown (withChildren). */
    public List<Object> getRows(boolean withChildren) {
        List<Object> rows = new ArrayList<>();
        for (Object row : getOriginalRows()) {
            rows.add(row);
            if (withChildren && row instanceof IpColumn) {
                rows.addAll(((IpColumn) row).getChildren());
            }
        }
        return rows;
    }

    @Override
    public boolean isColumnDraggable(int columnIndex) {
        return false;
    }
}
