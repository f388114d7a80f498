package ui.createport;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import ui.data.Design;
import ui.data.ahier.PinDirection;
import ui.data.device.OdtType;
import ui.data.device.io.IoStandard;
import ui.data.device.iostd.PairType;
import ui.data.signal.SignalProperty;
import ui.frmwork.resources.Resource;

/**
 * The choice of the on-die termination (ODT) of the ports to create: the ODT types that the
 * device's I/O standard offers ports of the pair type and direction chosen (configure), the
 * standard's default first, after an entry that sets none.
 */
class RowFilter extends JComboBox<Object> {

    private static final long serialVersionUID = 1L;

    /** The entry that sets no ODT. */
    static final String NONE = "(none)";

    private final Design design;
    private final SignalProperty property;

    RowFilter(Design design, SignalProperty property, Resource resource) {
        this.design = design;
        this.property = property;
        if (resource != null) {
            setToolTipText(resource.getDescription());
        }
        // NONE is always the first entry, at index 0, here and after each configure.
        addItem(NONE);
    }

    /** The property of the ports that the box sets (the ODT). */
    SignalProperty getProperty() {
        return property;
    }

    /**
     * Offers the ODT types of the standard for ports of the pair type and direction, in banks of
     * the mode (null for none); the choice is kept where it is still offered, else the standard's
     * default is taken.
     */
    void configure(IoStandard ioStd, PairType pairType, PinDirection direction, Object mode) {
        // Read before removeAllItems clears the selection.
        Object chosen = getSelectedItem();
        removeAllItems();
        addItem(NONE);
        // A device without ODT offers none.
        boolean deviceHasOdt = design != null && design.getDevice() != null && design.getDevice().hasOdt();
        // No standard, or a device without ODT, offers no types, so only NONE remains.
        List<OdtType> types = ioStd != null && deviceHasOdt ? ioStd.getOdtTypes(pairType, direction, mode) : null;
        if (types != null) {
            for (OdtType type : types) {
                addItem(type);
            }
        }
        for (int i = 0; i < getItemCount(); i++) {
            // Matched by text because the items are rebuilt; a choice of "(none)" or an ODT type
            // shown with the same text is kept.
            if (chosen != null && chosen.toString().equals(String.valueOf(getItemAt(i)))) {
                setSelectedIndex(i);
                return;
            }
        }
        // When the old choice is no longer offered, index 1, the first type offered, is taken;
        // with no types, NONE is taken.
        setSelectedIndex(getItemCount() > 1 ? 1 : 0);
    }

    /** The label of the box (the label made for it), or null. */
    JLabel getLabel() {
        // JLabel.setLabelFor stores its label under "labeledBy".
        Object label = getClientProperty("labeledBy");
        return label instanceof JLabel ? (JLabel) label : null;
    }

    /** The entry chosen, if it is of the type; null for none. */
    <T> T getSelectedValue(Class<T> type) {
        Object chosen = getSelectedItem();
        // NONE is a String, so asking for an ODT type gives null when NONE is chosen.
        return type.isInstance(chosen) ? type.cast(chosen) : null;
    }
}
