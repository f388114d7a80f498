/*
 * Replaces JIDE's com.jidesoft.grid.TableHeaderPopupMenuInstaller, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * Shows a popup menu on a table header when it is right-clicked; the customizers added fill it.
 */
public class TableHeaderPopupMenuInstaller {

    private static final String CLIENT_PROPERTY = "TableHeaderPopupMenuInstaller";

    private final JTable _table;
    private final List<TableHeaderPopupMenuCustomizer> _customizers = new ArrayList<>();
    private final MouseAdapter _listener = new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent e) {
            maybeShow(e);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            maybeShow(e);
        }
    };
    private JTableHeader _header;

    public TableHeaderPopupMenuInstaller(JTable table) {
        _table = table;
        table.putClientProperty(CLIENT_PROPERTY, this);
        installListeners();
        table.addPropertyChangeListener("tableHeader", e -> installListeners());
    }

    /** The installer of the table, or null. */
    public static TableHeaderPopupMenuInstaller getTableHeaderPopupMenuInstaller(JTable table) {
        Object installer = table == null ? null : table.getClientProperty(CLIENT_PROPERTY);
        return installer instanceof TableHeaderPopupMenuInstaller ? (TableHeaderPopupMenuInstaller) installer : null;
    }

    public JTable getTable() {
        return _table;
    }

    public void addTableHeaderPopupMenuCustomizer(TableHeaderPopupMenuCustomizer customizer) {
        _customizers.add(customizer);
    }

    public void removeTableHeaderPopupMenuCustomizer(TableHeaderPopupMenuCustomizer customizer) {
        _customizers.remove(customizer);
    }

    public TableHeaderPopupMenuCustomizer[] getTableHeaderPopupMenuCustomizers() {
        return _customizers.toArray(new TableHeaderPopupMenuCustomizer[0]);
    }

    public void installListeners() {
        uninstallListeners();
        _header = _table.getTableHeader();
        if (_header != null) {
            _header.addMouseListener(_listener);
        }
    }

    public void uninstallListeners() {
        if (_header != null) {
            _header.removeMouseListener(_listener);
            _header = null;
        }
    }

    private void maybeShow(MouseEvent e) {
        if (!e.isPopupTrigger() || _header == null) {
            return;
        }
        int column = _header.columnAtPoint(e.getPoint());
        JPopupMenu popup = new JPopupMenu();
        for (TableHeaderPopupMenuCustomizer customizer : _customizers) {
            customizer.customizePopupMenu(_header, popup, column);
        }
        if (popup.getComponentCount() > 0) {
            popup.show(_header, e.getX(), e.getY());
        }
    }
}
