/*
 * Sorts the address tree so hexadecimal columns order by number instead of text. Values starting
 * with "0x" are turned into BigIntegers and compared. Column 4 also accepts size strings parsed by
 * the panel. All other cases go to the default comparison.
 */
package ui.views.schematic;

import com.jidesoft.grid.SortableTreeTableModel;

import java.math.BigInteger;

import javax.swing.table.TableModel;

// sortable model for address tree
class AddressTreeSortableModel extends SortableTreeTableModel {
    final AddressTreeEditor editor;

    AddressTreeSortableModel(AddressTreeEditor editor, TableModel model) {
        super(model);

        this.editor = editor;
    }

    /**
     * Compare hexadecimal values and sizes by their numeric value.
     *
     * @see com.jidesoft.grid.SortableTreeTableModel#compare(Object, Object, int)
     */
    @Override
    protected int compare(Object o1, Object o2, int col) {
        // A null value becomes an empty string. An empty value on either side skips the numeric
        // branch.
        String s1 = (o1 != null) ? o1.toString() : "";
        String s2 = (o2 != null) ? o2.toString() : "";

        if ((s1 != null) && (s1.length() > 0) && (s2 != null) && (s2.length() > 0)) {
            if ((col == 3) || (col == 5)) {
                // compare the BigIntegers, if possible
                if (s1.startsWith("0x") && s2.startsWith("0x")) {
                    int mod = 16;
                    // Underscores are removed and the 0x prefix is dropped before parsing in base
                    // 16. For example, 0x10 gives 16 and 0x9 gives 9, so 0x10 sorts after 0x9,
                    // although text order would put it first.
                    String n1 = s1.replace("_", "").substring(2);
                    String n2 = s2.replace("_", "").substring(2);

                    return new BigInteger(n1, mod).compareTo(new BigInteger(n2, mod));
                }
            } else if (col == 4) {
                if (s1.startsWith("0x") && s2.startsWith("0x")) {
                    int mod = 16;
                    String n1 = s1.replace("_", "").substring(2);
                    String n2 = s2.replace("_", "").substring(2);

                    return new BigInteger(n1, mod).compareTo(new BigInteger(n2, mod));
                } else {
                    // Sizes without the 0x prefix go through parseSize. For example, 4K gives 4
                    // times 1024, which is 4096, and 1M gives 1048576, so 4K sorts below 1M.
                    return this.editor.panel.parseSize(s1)
                        .compareTo(this.editor.panel.parseSize(s2));
                }
            }
        }

        // This is reached for columns other than 3, 4 and 5, for empty values, and for columns 3
        // and 5 when either value lacks the 0x prefix.
        return super.compare(o1, o2, col);
    }
}
