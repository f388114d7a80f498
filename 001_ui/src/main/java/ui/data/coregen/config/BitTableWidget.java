/*
 * Shows a bit-vector parameter as a grid of check boxes and keeps the grid and the model in step.
 * refreshState reads the parameter's value and sets each box from one bit. A click rebuilds the
 * whole number from every box and writes it to the model. The boxes are kept highest bit first, so
 * box i stands for bit count - 1 - i, and the loading flag keeps box changes made during a refresh
 * from being written back.
 */
package ui.data.coregen.config;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import ui.customizerjni.HACGCGuiBitTable;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.ParamInfo;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.panels.LayoutPanel;

/**
 * Edits a bit-vector parameter of the customizer one bit at a time: a grid of check boxes, the
 * highest bit first, in the number of columns that the item gives. The value is written as a
 * hexadecimal number ("0x...").
 */
public class BitTableWidget extends LayoutPanel implements ModelListener, ActionListener {

    private final HACGCJModel model;
    private final HACGCGuiBitTable table;
    private final List<JCheckBox> bits = new ArrayList<JCheckBox>();
    /**
     * Set only while refreshState sets the boxes; actionPerformed returns at once while it is set.
     */
    private boolean loading;

    public BitTableWidget(HACGCJModel model, HACGCGuiBitTable table) {
        this.model = model;
        this.table = table;
        int count = Math.max(1, table.getBitCount());
        // There is at least one column and never more columns than bits, and a column count of
        // zero or less means 8: 12 bits with no count give 8 columns, 3 bits give 3.
        int columns = Math.max(1, Math.min(count, table.getColumnCount() > 0 ? table.getColumnCount() : 8));
        setLayout(new GridLayout(0, columns, 2, 2));
        setOpaque(false);
        if (table.getDisplayName() != null) {
            setBorder(new TitledLineBorder(table.getDisplayName()));
        }
        for (int bit = count - 1; bit >= 0; bit--) {
            JCheckBox box = new JCheckBox(Integer.toString(bit));
            box.setOpaque(false);
            box.addActionListener(this);
            bits.add(box);
            add(box);
        }
        model.addModelListener(this);
        refresh(model);
    }

    /**
     * Reads hexadecimal ("0x"), binary ("0b") or decimal text; null, empty or malformed text gives
     * zero, which clears every box.
     */
    private BigInteger parse(String value) {
        try {
            String text = value == null ? "" : value.trim();
            if (text.startsWith("0x") || text.startsWith("0X")) {
                return new BigInteger(text.substring(2), 16);
            }
            if (text.startsWith("0b") || text.startsWith("0B")) {
                return new BigInteger(text.substring(2), 2);
            }
            return text.isEmpty() ? BigInteger.ZERO : new BigInteger(text);
        } catch (NumberFormatException e) {
            return BigInteger.ZERO;
        }
    }

    @Override
    public void refreshState(HACGCJModel model) {
        setVisible(table.isShown());
        ParamInfo info = table.getParamInfo(table.getParamName());
        if (info == null) {
            return;
        }
        BigInteger value = parse(info.getValue());
        loading = true;
        int count = bits.size();
        for (int i = 0; i < count; i++) {
            JCheckBox box = bits.get(i);
            // With 4 boxes and the value 0x9, boxes 0 and 3 stand for bits 3 and 0, so those two
            // are checked.
            box.setSelected(value.testBit(count - 1 - i));
            box.setEnabled(table.getEnabled() && !table.getLocked());
        }
        loading = false;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (loading) {
            return;
        }
        BigInteger value = BigInteger.ZERO;
        int count = bits.size();
        for (int i = 0; i < count; i++) {
            if (bits.get(i).isSelected()) {
                value = value.setBit(count - 1 - i);
            }
        }
        // With no box checked this writes "0x0"; with bits 3 and 0 checked it writes "0x9".
        model.setParamValue(table.getParamName(), "0x" + value.toString(16).toUpperCase());
    }
}
