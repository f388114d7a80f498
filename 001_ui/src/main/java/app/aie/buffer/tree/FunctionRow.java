/*
 * Wraps one block instance as a row of the kernel table, mapping each of the ten columns declared
 * by FunctionTableModel to a property of that instance and giving the instance back as the row's
 * source object.
 */
package app.aie.buffer.tree;

import app.connection.BlockInstance;
import ui.data.prefs.DataObject;
import ui.utils.StringUtils2;

class FunctionRow extends ViewRowBase {
    private BlockInstance function;
    final FunctionTablePanel panel;

    public FunctionRow(FunctionTablePanel panel, BlockInstance function) {
        super(panel);
        this.panel = panel;
        this.function = function;
    }

    public BlockInstance getFunction() {
        return this.function;
    }

    @Override
    public String getLabel(boolean withCount) {
        // The label ignores withCount and is always the instance name.
        return this.function.getName();
    }

    @Override
    public Object getCellValue(int column) {
        switch (column) {
            case 0: {
                // Column 0 yields the row object itself rather than a string.
                return this;
            }
            case 1: {
                return this.function.getInternalName();
            }
            case 2: {
                return this.function.getDescriptor().getFunctionName();
            }
            case 3: {
                return this.function.getDomain().toString();
            }
            case 4: {
                // Shows only the text after the last slash of the descriptor's source, treating
                // null as empty; for example, 'src/k.cc' gives 'k.cc', while a slash at index 0 or
                // 1 leaves the string whole.
                String sourceRef = this.function.getDescriptor().getSource() != null ? this.function.getDescriptor().getSource() : "";
                int index = sourceRef.lastIndexOf("/");
                return index > 1 ? sourceRef.substring(index + 1) : sourceRef;
            }
            case 5: {
                return this.function.getColumn();
            }
            case 6: {
                return this.function.getRow();
            }
            case 7: {
                return this.function.getGroupIndex();
            }
            case 8: {
                return this.function.getWeight();
            }
            case 9: {
                // The same trimming is applied to the core name.
                String sourceRef = this.function.getCoreName() != null ? this.function.getCoreName() : "";
                int index = sourceRef.lastIndexOf("/");
                return index > 1 ? sourceRef.substring(index + 1) : sourceRef;
            }
        }
        // Any column outside 0 to 9 shows an empty string.
        return "";
    }

    @Override
    public boolean isCellEditable(int column) {
        // Only the two path columns, 4 and 9, can be edited, and only when the full path they trim
        // passes StringUtils2.isValid; FunctionTable gives those columns the link editor.
        if (column == 9) {
            return StringUtils2.isValid(this.function.getCoreName());
        }
        if (column == 4) {
            return StringUtils2.isValid(this.function.getDescriptor().getSource());
        }
        return false;
    }

    @Override
    public DataObject getSourceRow() {
        return this.function;
    }
}
