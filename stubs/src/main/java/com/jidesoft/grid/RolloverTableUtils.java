/*
 * Replaces JIDE's com.jidesoft.grid.RolloverTableUtils, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Makes the hyperlink cells of a table live: over a cell rendered by a
 * {@link HyperlinkTableCellEditorRenderer} the cursor becomes a hand, and a click on it runs the
 * renderer's action (by editing the cell when it can be edited).
 */
public class RolloverTableUtils {

    private static final String CLIENT_PROPERTY = "RolloverTableUtils.listener";

    private RolloverTableUtils() {
    }

    public static void install(JTable table) {
        if (table == null || table.getClientProperty(CLIENT_PROPERTY) != null) {
            return;
        }
        RolloverListener listener = new RolloverListener(table);
        table.addMouseListener(listener);
        table.addMouseMotionListener(listener);
        table.putClientProperty(CLIENT_PROPERTY, listener);
    }

    public static void uninstall(JTable table) {
        Object listener = table.getClientProperty(CLIENT_PROPERTY);
        if (listener instanceof RolloverListener) {
            table.removeMouseListener((RolloverListener) listener);
            table.removeMouseMotionListener((RolloverListener) listener);
            table.putClientProperty(CLIENT_PROPERTY, null);
        }
    }

    /** Ends the rollover of the table: the cursor goes back to the default. */
    public static void cancelRollover(JTable table, Component component) {
        if (table != null) {
            table.setCursor(Cursor.getDefaultCursor());
        }
    }

    private static class RolloverListener extends MouseAdapter {
        private final JTable _table;

        RolloverListener(JTable table) {
            _table = table;
        }

        private HyperlinkTableCellEditorRenderer linkAt(MouseEvent e) {
            int row = _table.rowAtPoint(e.getPoint());
            int column = _table.columnAtPoint(e.getPoint());
            if (row < 0 || column < 0) {
                return null;
            }
            TableCellRenderer renderer = _table.getCellRenderer(row, column);
            if (renderer instanceof TreeTableCellRenderer) {
                renderer = ((TreeTableCellRenderer) renderer).getActualCellRenderer();
            }
            if (renderer instanceof HyperlinkTableCellEditorRenderer
                    && ((HyperlinkTableCellEditorRenderer) renderer).isRollover(_table, e, row, column)) {
                return (HyperlinkTableCellEditorRenderer) renderer;
            }
            return null;
        }

        @Override
        public void mouseMoved(MouseEvent e) {
            _table.setCursor(linkAt(e) != null ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : Cursor.getDefaultCursor());
        }

        @Override
        public void mouseExited(MouseEvent e) {
            cancelRollover(_table, null);
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            HyperlinkTableCellEditorRenderer link = linkAt(e);
            int row = _table.rowAtPoint(e.getPoint());
            int column = _table.columnAtPoint(e.getPoint());
            if (link == null || _table.isCellEditable(row, column)) {
                return;
            }
            ActionListener listener = link.getActionListener();
            if (listener != null) {
                Object value = _table.getValueAt(row, column);
                listener.actionPerformed(new ActionEvent(_table, ActionEvent.ACTION_PERFORMED, value == null ? "" : value.toString()));
            }
        }
    }
}
