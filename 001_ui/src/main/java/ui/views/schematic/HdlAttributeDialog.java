/*
 * Copies the connection's HDL attributes into an ordered map when the dialog is built, and shows
 * them as name and value rows. On OK each row is compared with the map, and one set command is
 * sent for each value that changed. Afterwards getAttributes returns the map with the new values
 * in it.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ui.actions.BlockDesignCommands;
import ui.boards.widgets.BaseDialog;
import ui.data.addr.Bus;

/**
 * Set HDL Attribute: the HDL attributes of an interface connection, in a table whose values can be
 * edited; OK sets the attributes whose values changed.
 */
class HdlAttributeDialog extends BaseDialog {
    private static final long serialVersionUID = 1L;

    final SchematicView canvas;
    final DesignContext context;
    final Bus connection;
    /**
     * A LinkedHashMap keeps the rows in the order the connection gave them, and it holds the
     * baseline that onOk compares each edited value with.
     */
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private DefaultTableModel model;

    HdlAttributeDialog(SchematicView canvas, DesignContext context, Bus connection) {
        super(canvas, "Set HDL Attribute");
        this.canvas = canvas;
        this.context = context;
        this.connection = connection;
        // With no connection the map and the table stay empty, so OK sends no command.
        if (connection != null) {
            attributes.putAll(connection.getHdlAttributes());
        }
        buildDialog();
    }

    /** The HDL attributes of the connection, by name. */
    public Map<String, String> getAttributes() {
        return attributes;
    }

    @Override
    protected Component createContent() {
        model = new DefaultTableModel(new Object[] {"Attribute", "Value"}, 0) {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean isCellEditable(int row, int column) {
                // Only the value column can be edited; the names stay fixed, so each row's name
                // still finds its entry in the map.
                return column == 1;
            }
        };
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            model.addRow(new Object[] {e.getKey(), e.getValue()});
        }
        JPanel host = new JPanel(new BorderLayout());
        host.add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        return host;
    }

    @Override
    protected void onOk() {
        for (int row = 0; row < model.getRowCount(); row++) {
            String name = String.valueOf(model.getValueAt(row, 0));
            String value = String.valueOf(model.getValueAt(row, 1));
            // For example, a value edited from true to false differs from the map, so a command is
            // sent; rows left unchanged are skipped.
            if (!value.equals(attributes.get(name))) {
                BlockDesignCommands.setHdlAttribute(context.getProject(), context.getRsbDesign(), connection, name, value);
                // The map is updated as each command is sent, so getAttributes reports the values
                // that were set.
                attributes.put(name, value);
            }
        }
        super.onOk();
    }
}
