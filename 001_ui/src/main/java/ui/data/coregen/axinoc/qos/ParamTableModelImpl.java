package ui.data.coregen.axinoc.qos;

import java.util.ArrayList;

/**
 * The model of the connectivity table of a NoC (see ConnectivityTablePanel): a ConnectionTableModel
 * whose rows the panel reads by index as its row names.
 */
class ParamTableModelImpl extends ConnectionTableModel {

    /** The rows of the table, the parameter sets of the NoC's interfaces (see rows). */
    final ArrayList<NocParamSet> rowNames = rows;

    ParamTableModelImpl(ConnectivityTablePanel panel) {
        super(panel);
    }

    /** The model indexes of the columns, in their order. */
    public int[] getColumnIndexes() {
        int[] indexes = new int[getColumnCount()];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = i;
        }
        return indexes;
    }

    /** Removes every row (see clearRows). */
    public void clearTable() {
        clearRows();
    }
}
