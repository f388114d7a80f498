package ui.utils.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.HeaderStyleModel;
import com.jidesoft.grid.NestedTableHeader;
import com.jidesoft.icons.CheckBoxIcon;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/** The header check box follows the column's values when a nested header keeps it in its bottom row. */
class CheckBoxHeaderUpdaterTest {

    /** A table model whose check box header style sits in the second of two header rows. */
    static class TwoRowHeaderModel extends DefaultTableModel implements HeaderStyleModel {
        final CellStyle style = new CellStyle();

        TwoRowHeaderModel() {
            super(new Object[][] { { Boolean.FALSE }, { Boolean.FALSE } }, new Object[] { "Use" });
            style.setIcon(new CheckBoxIcon());
        }

        @Override
        public CellStyle getHeaderStyleAt(int rowIndex, int columnIndex) {
            return rowIndex == 1 && columnIndex == 0 ? style : null;
        }

        @Override
        public boolean isHeaderStyleOn() {
            return true;
        }
    }

    @Test
    void nestedHeaderCheckBoxTurnsCheckedWhenEveryCellIsChecked() {
        DataTable table = new DataTable(null);
        table.setTableHeader(new NestedTableHeader(table) {
            @Override
            public int getRowCount() {
                return 2;
            }
        });
        TwoRowHeaderModel model = new TwoRowHeaderModel();
        table.setModel(model);

        model.setValueAt(Boolean.TRUE, 0, 0);
        model.setValueAt(Boolean.TRUE, 1, 0);

        assertEquals(1, ((CheckBoxIcon) model.style.getIcon()).getState());
    }
}
