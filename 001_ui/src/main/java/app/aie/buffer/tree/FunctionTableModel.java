/*
 * Declares the ten columns of the kernel table and their headers; the header order must match the
 * column numbers used by FunctionRow.getCellValue and by FunctionTable.
 */
package app.aie.buffer.tree;

import ui.utils.table.TableModelBase;

class FunctionTableModel extends TableModelBase<ViewRowBase> {
    final FunctionTablePanel panel;

    FunctionTableModel(FunctionTablePanel panel) {
        this.panel = panel;
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return "Graph Instance";
            }
            case 1: {
                return "Internal Name";
            }
            case 2: {
                return "Kernel";
            }
            case 3: {
                return "Runs on";
            }
            case 4: {
                return "Source";
            }
            case 5: {
                return "Column";
            }
            case 6: {
                return "Row";
            }
            case 7: {
                return "Schedule";
            }
            case 8: {
                return "Runtime Ratio";
            }
            case 9: {
                return "Graph Source";
            }
        }
        // An index outside 0 to 9 gets the header unknown.
        return "unknown";
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Every column reports String.class, whatever type FunctionRow returns for it.
        return String.class;
    }
}
