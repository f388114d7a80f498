/*
 * Replaces JIDE's com.jidesoft.grid.TreeTable, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.tree.TreePath;

/**
 * A table whose model is a {@link TreeTableModel} (or shows one): the tree column shows each row
 * indented by its level, with an icon that expands or collapses it when clicked; Right and Left
 * expand and collapse the selected row.
 */
public class TreeTable extends SortableTable {

    private int _treeColumnIndex;
    private boolean _expandIconVisible = true;
    /**
     * This flag and the leaf-node flag below are only stored, with a repaint on change. This stub
     * never draws tree lines, whatever they are set to, unlike JIDE's TreeTable, which draws lines
     * joining rows in the tree column when tree lines are turned on.
     */
    private boolean _showTreeLines = true;
    private boolean _showLeafNodeTreeLines = true;
    private boolean _expandAllAllowed = true;

    public TreeTable() {
        this(null);
    }

    public TreeTable(TableModel model) {
        super(model);
        installTreeHandlers();
    }

    private void installTreeHandlers() {
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (!SwingUtilities.isLeftMouseButton(e)) {
                    return;
                }
                int row = rowAtPoint(e.getPoint());
                int column = columnAtPoint(e.getPoint());
                if (row < 0 || column != getExpandableColumnViewIndex() || !_expandIconVisible) {
                    return;
                }
                Row node = getRowAt(row);
                if (!(node instanceof Expandable) || !((Expandable) node).hasChildren()) {
                    return;
                }
                Rectangle cell = getCellRect(row, column, false);
                int width = TreeExpandablePanel.getSlotWidth();
                int slot = width * Math.max(0, node.getLevel());
                int x = e.getX() - cell.x;
                if (x >= slot && x < slot + width || e.getClickCount() == 2 && !isCellEditable(row, column)) {
                    toggleRow(row);
                }
            }
        });
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "treeTable.expand");
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "treeTable.collapse");
        getActionMap().put("treeTable.expand", new AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                int row = getSelectedRow();
                if (row >= 0) {
                    expandRow(row, true);
                }
            }
        });
        getActionMap().put("treeTable.collapse", new AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                int row = getSelectedRow();
                if (row >= 0) {
                    expandRow(row, false);
                }
            }
        });
    }

    @Override
    protected ISortableTableModel createSortableTableModel(TableModel model) {
        return new SortableTreeTableModel<Row>(model);
    }

    /** The tree table model that the table shows, or null. */
    @SuppressWarnings("rawtypes")
    public ITreeTableModel getTreeTableModel() {
        TableModel model = TableModelWrapperUtils.getActualTableModel(getModel(), ITreeTableModel.class);
        return model instanceof ITreeTableModel ? (ITreeTableModel) model : null;
    }

    /** The row object shown at the row (view index), or null. */
    public Row getRowAt(int row) {
        ITreeTableModel<?> tree = getTreeTableModel();
        if (tree == null || row < 0 || row >= getRowCount()) {
            return null;
        }
        int treeRow = TableModelWrapperUtils.getActualRowAt(getModel(), convertRowIndexToModel(row), tree);
        Object object = tree.getRowAt(treeRow);
        return object instanceof Row ? (Row) object : null;
    }

    /** The row (view index) that shows the row object, or -1. */
    public int getRowIndex(Row row) {
        ITreeTableModel<?> tree = getTreeTableModel();
        if (tree == null || row == null) {
            return -1;
        }
        int treeRow = tree.getRowIndex(row);
        if (treeRow < 0) {
            return -1;
        }
        int modelRow = rowAbove(getModel(), tree, treeRow);
        return modelRow < 0 ? -1 : convertRowIndexToView(modelRow);
    }

    private static int rowAbove(TableModel model, TableModel to, int row) {
        if (model == to || !(model instanceof TableModelWrapper)) {
            return row;
        }
        TableModelWrapper wrapper = (TableModelWrapper) model;
        int below = rowAbove(wrapper.getActualModel(), to, row);
        return below < 0 ? -1 : wrapper.getVisualRowAt(below);
    }

    /** The row objects shown at the rows (view indexes). */
    public Row[] getRowsAt(int[] rows) {
        Row[] result = new Row[rows.length];
        for (int i = 0; i < rows.length; i++) {
            result[i] = getRowAt(rows[i]);
        }
        return result;
    }

    /** Expands or collapses the row (view index). */
    public void expandRow(int row, boolean expand) {
        Row node = getRowAt(row);
        if (node instanceof Expandable && ((Expandable) node).isExpandable()
                && ((Expandable) node).isExpanded() != expand) {
            ((Expandable) node).setExpanded(expand);
            TreeExpansionEvent event = new TreeExpansionEvent(this, new TreePath(node));
            for (TreeExpansionListener listener : listenerList.getListeners(TreeExpansionListener.class)) {
                if (expand) {
                    listener.treeExpanded(event);
                }
                else {
                    listener.treeCollapsed(event);
                }
            }
        }
    }

    /** Hears the rows that the user expands or collapses. */
    public void addTreeExpansionListener(TreeExpansionListener listener) {
        listenerList.add(TreeExpansionListener.class, listener);
    }

    public void removeTreeExpansionListener(TreeExpansionListener listener) {
        listenerList.remove(TreeExpansionListener.class, listener);
    }

    public void expandRow(int row) {
        expandRow(row, true);
    }

    public void collapseRow(int row) {
        expandRow(row, false);
    }

    public void toggleRow(int row) {
        Row node = getRowAt(row);
        if (node instanceof Expandable) {
            expandRow(row, !((Expandable) node).isExpanded());
        }
    }

    public boolean isRowExpanded(int row) {
        Row node = getRowAt(row);
        return node instanceof Expandable && ((Expandable) node).isExpanded();
    }

    public void expandAll() {
        TableModel tree = (TableModel) getTreeTableModel();
        if (tree instanceof IExpandableTreeTableModel) {
            ((IExpandableTreeTableModel<?>) tree).expandAll();
        }
    }

    public void collapseAll() {
        TableModel tree = (TableModel) getTreeTableModel();
        if (tree instanceof IExpandableTreeTableModel) {
            ((IExpandableTreeTableModel<?>) tree).collapseAll();
        }
    }

    public void expandFirstLevel() {
        TableModel tree = (TableModel) getTreeTableModel();
        if (tree instanceof TreeTableModel) {
            ((TreeTableModel<?>) tree).expandFirstLevel();
        }
    }

    /** Expands the rows above the row object, so that it is shown. */
    public void expandTo(Node row) {
        TableModel tree = (TableModel) getTreeTableModel();
        if (tree instanceof TreeTableModel && row != null) {
            ((TreeTableModel<?>) tree).expandTo(row);
        }
    }

    /** The rows shown, top to bottom. */
    public List<?> getRows() {
        TableModel tree = (TableModel) getTreeTableModel();
        return tree instanceof TreeTableModel ? ((TreeTableModel<?>) tree).getRows() : java.util.Collections.emptyList();
    }

    // ---- the tree column

    /** The model index of the tree column. */
    public int getTreeColumnIndex() {
        return _treeColumnIndex;
    }

    public void setTreeColumnIndex(int treeColumnIndex) {
        _treeColumnIndex = treeColumnIndex;
        repaint();
    }

    public int getExpandableColumn() {
        return _treeColumnIndex;
    }

    public void setExpandableColumn(int expandableColumn) {
        setTreeColumnIndex(expandableColumn);
    }

    /** The view index of the tree column. */
    public int getExpandableColumnViewIndex() {
        return convertColumnIndexToView(_treeColumnIndex);
    }

    public boolean isExpandIconVisible() {
        return _expandIconVisible;
    }

    public void setExpandIconVisible(boolean expandIconVisible) {
        _expandIconVisible = expandIconVisible;
        repaint();
    }

    public boolean isShowTreeLines() {
        return _showTreeLines;
    }

    public void setShowTreeLines(boolean showTreeLines) {
        _showTreeLines = showTreeLines;
        repaint();
    }

    public boolean isShowLeafNodeTreeLines() {
        return _showLeafNodeTreeLines;
    }

    public void setShowLeafNodeTreeLines(boolean showLeafNodeTreeLines) {
        _showLeafNodeTreeLines = showLeafNodeTreeLines;
        repaint();
    }

    public boolean isExpandAllAllowed() {
        return _expandAllAllowed;
    }

    public void setExpandAllAllowed(boolean expandAllAllowed) {
        _expandAllAllowed = expandAllAllowed;
    }

    /** The width of one level of indentation of the tree column. */
    public int getIndent() {
        return TreeExpandablePanel.getSlotWidth();
    }

    /** The y, in a row of the height, where a tree line would meet the row: its middle. */
    public int getHorizontalLegPosition(int height) {
        return height / 2;
    }

    /** Makes the renderer that wraps the tree column's renderer. */
    public TableCellRenderer createCellRenderer() {
        return new TreeTableCellRenderer();
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer renderer = super.getCellRenderer(row, column);
        if (column == getExpandableColumnViewIndex() && !(renderer instanceof TreeTableCellRenderer)) {
            TableCellRenderer tree = createCellRenderer();
            if (tree instanceof TreeTableCellRenderer) {
                ((TreeTableCellRenderer) tree).setActualCellRenderer(renderer);
                return tree;
            }
        }
        return renderer;
    }
}
