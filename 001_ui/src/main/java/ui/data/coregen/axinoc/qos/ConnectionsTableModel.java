/*
 * Presents a grid of check boxes linking each row master of the owning Pin to each column slave
 * and each address frame of its model. Columns are fixed once, in the constructor. Column 0 holds
 * the master's display name, then come one Boolean column per slave and one per address frame
 * label. Reads and writes map a column back to a slave or address frame by offset, then query or
 * change the model's connections for the row master. A write also updates that master's
 * CONNECTIONS value and its address regions.
 */
package ui.data.coregen.axinoc.qos;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import ui.utils.columns.ColumnDescriptor;
import ui.utils.columns.ColumnModel;

class ConnectionsTableModel extends AbstractTableModel {

    public ConnectionsTableModel(Pin connectionsTab) {
        this.owner = connectionsTab;
        // Needs owner to be set first, because the column list is read from it. The column set is
        // captured only here, while getValueAt and setValueAt read the slave and address-frame
        // lists on every call, so those lists must still match this layout.
        populateColumns();
    }

    private ColumnModel columnModel;
    final Pin owner;

    private void populateColumns() {
        columnModel = new ColumnModel();

        int colIdx = 0;
        columnModel.addColumn(new ColumnDescriptor(colIdx++, String.class, ""));

        String colName;
        for (NocInterface master : owner.getColumnSlaves()) {
            colName = master.getDisplayName();
            columnModel.addColumn(new ColumnDescriptor(colIdx++, Boolean.class, colName));
        }

        for (String column : owner.model.getAddressFrameLabels()) {
            columnModel.addColumn(new ColumnDescriptor(colIdx++, Boolean.class, column));
        }

    }

    /**
     * A final field with a constant initializer, which lets it serve as the case label in the
     * switches below.
     */
    private final int firstColumn = 0;

    @Override
    public int getRowCount() {
        return owner.getRowMasters().size();
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex) {
        return columnModel.getColumnName(columnIndex);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnModel.getColumnClass(columnIndex);
    }

    public int modelColumnOf(int viewColumn) {
        return columnModel.convertToModel(viewColumn);
    }

    public int viewColumnOf(int modelColumn) {
        return columnModel.convertToView(modelColumn);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NocInterface rowMaster = owner.getRowMasters().get(rowIndex);
        switch (columnIndex) {
            case firstColumn:
                return rowMaster.getDisplayName();
            default: {
                Vector<NocInterface> columnSlaves = owner.getColumnSlaves();

                // Columns after the slaves belong to the address frames
                int slvIndex = columnIndex - 1;
                // Example: with 3 slaves, column 2 gives slvIndex 1, the second slave; column 5
                // gives slvIndex 4 and afIndex 1, the second address frame.
                int afIndex = slvIndex - columnSlaves.size();

                String slv;
                if (slvIndex < columnSlaves.size()) {
                    slv = owner.getColumnSlaves().get(slvIndex).getName();
                } else {
                    slv = owner.model.getAddressFrames().get(afIndex);
                }
                HashMap<String, String> outputMap = owner.model.getOutputs(rowMaster.getName());
                // A cell is checked when the master's output map has the slave name or the address
                // frame as a key.
                return outputMap.containsKey(slv);
            }
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case firstColumn:
                return false;
            default:
                return true;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case firstColumn:
                // Nothing to do here - name is not editable
                return;
            default: {
                if (aValue != null && aValue instanceof Boolean) {
                    NocInterface rowMaster = owner.getRowMasters().get(rowIndex);
                    Vector<NocInterface> columnSlaves = owner.getColumnSlaves();

                    int slvIndex = columnIndex - 1;
                    int afIndex = slvIndex - columnSlaves.size();
                    boolean isForwarded = false;
                    String slv;
                    if (slvIndex < columnSlaves.size()) {
                        NocInterface slvObj = owner.getColumnSlaves().get(slvIndex);
                        // Only a slave column can mark the connection as forwarded, taken from
                        // that slave's INI strategy; address frame columns always pass false.
                        isForwarded = slvObj.isIniStrategy();
                        slv = slvObj.getName();
                    } else {
                        slv = owner.model.getAddressFrames().get(afIndex);
                    }
                    if ((boolean) aValue) {
                        // make sure we only have one connection from rowMaster to AFs
                        if (owner.model.getExclusiveAddressFrames().contains(slv)) {
                            // The master's connections to all other exclusive frames are dropped
                            // before the new one is added. For example, with frames A and B both
                            // exclusive, checking B removes A.
                            for (String idx : owner.model.getExclusiveAddressFrames()) {
                                if (!idx.equals(slv)) {
                                    owner.model.removeConnection(rowMaster.getName(), idx);
                                }
                            }
                        }
                        // checked, add connection
                        int checkRet = owner.model.addConnection(rowMaster.getName(),
                            slv, rowMaster.isIniStrategy(), isForwarded);
                        // The int returned by addConnection is stored as the master's CONNECTIONS
                        // value; unchecking stores removeConnection's result the same way.
                        rowMaster.setFirstValue("CONNECTIONS", checkRet);
                    } else {
                        // un-checked, remove connection
                        rowMaster.setFirstValue("CONNECTIONS", owner.model.removeConnection(rowMaster.getName(), slv));
                    }

                    // Runs after both adding and removing, so the master's address regions follow
                    // the new set of connections.
                    owner.model.updateAddressRegions(rowMaster.getName());

                } // no-op if aValue is not boolean
            }
        }
    }
}
