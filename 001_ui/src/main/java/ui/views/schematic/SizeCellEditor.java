package ui.views.schematic;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * The editor of the range of an address segment: the usual sizes (4K up to 16G) to choose from,
 * or a size typed in with its unit (K, M, G).
 */
class SizeCellEditor extends DefaultCellEditor {
    private static final long serialVersionUID = 1L;

    /**
     * Powers of two from 4K to 16G; other sizes may be typed in.
     */
    static final String[] SIZES = {"4K", "8K", "16K", "32K", "64K", "128K", "256K", "512K", "1M", "2M", "4M", "8M", "16M",
            "32M", "64M", "128M", "256M", "512M", "1G", "2G", "4G", "8G", "16G"};

    final AddressTreeTablePanel panel;

    SizeCellEditor(AddressTreeTablePanel panel) {
        super(new JComboBox<>(SIZES));
        this.panel = panel;
        ((JComboBox<?>) getComponent()).setEditable(true);
    }

    /** Whether the text is a size: a number with an optional unit K, M or G. */
    static boolean isSize(String text) {
        // Case and outer spaces are ignored, and a space may come before the unit: " 64 k" passes,
        // while "1.5M" and "64KB" do not.
        return text != null && text.trim().toUpperCase(java.util.Locale.ROOT).matches("\\d+\\s*[KMG]?");
    }

    @Override
    public boolean stopCellEditing() {
        Object value = getCellEditorValue();
        if (!isSize(value == null ? null : value.toString())) {
            // Refusing keeps the editor open on the text so it can be corrected.
            return false;
        }
        return super.stopCellEditing();
    }
}
