/*
 * Builds the nested table shown under a row of the hierarchical report when that row is itself a
 * TableModel, and returns an empty panel otherwise. Each child becomes a ColumnGroupTable with
 * header popup customizers, column widths sized to the widest header or cell text, a bus-path
 * selection model and number renderers. It is then registered with the owning ReportTableFactory
 * and wrapped in a tree-like panel, and blank Partition and Pin_Reuse columns are hidden at the
 * end. The owner supplies the icon provider and data model used both for measuring labels and for
 * resolving mappings.
 */
package ui.views.buspath;

import com.jidesoft.grid.AutoResizePopupMenuCustomizer;
import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableColumnChooserPopupMenuCustomizer;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TreeLikeHierarchicalPanel;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataRef;
import ui.data.device.site.DeviceSite;
import ui.data.device.slr.DeviceSlr;
import ui.strings.UiStrings;
import ui.utils.StringUtils2;
import ui.utils.collections.IntList;
import ui.utils.table.ColumnChooserCustomizer;
import ui.utils.table.ColumnPopupCustomizer;
import ui.utils.table.TableHelper;
import ui.utils.widgets.table.renderers.NumberRenderer;

/**
 * Creates the nested child tables of the report.
 *
 */
class HierarchicalChildFactory implements HierarchicalTableComponentFactory
{
    /**
     * Outer context that child tables reach through their factory field; it supplies icons, the
     * data model and table installation.
     */
    final ReportTableFactory owner;

    HierarchicalChildFactory(ReportTableFactory owner)
    {
        this.owner = owner;
    }

    public Component createChildComponent(HierarchicalTable table, Object row, int rowIndex)
    {
        Object child = row;
        if (child instanceof TableModel)
        {
            final TableModel model = (TableModel) child;
            ColumnedTableModel ctModel = (model instanceof ColumnedTableModel) ? (ColumnedTableModel) model : null;
            // For a ColumnedTableModel the width scan stops at its reported last row index; for
            // other models it covers every row.
            final int lastRow = (ctModel == null) ? model.getRowCount() - 1 : ctModel.getLastRowIndex();
            ReportSection section = (ctModel == null) ? null : ctModel.getSection();
            ColumnGroupTable _table = new ColumnGroupTable(this, model, UiStrings.PathReportTableView_DESCRIPTION, section);
            TableHelper.refreshWrappers(_table);

            {
                // An installer already attached to the table is reused, so the customizers are
                // added to it rather than to a second installer.
                TableHeaderPopupMenuInstaller tableHeaderPopupMenuInstaller = TableHeaderPopupMenuInstaller.getTableHeaderPopupMenuInstaller(_table);
                if (tableHeaderPopupMenuInstaller == null)
                {
                    tableHeaderPopupMenuInstaller = new TableHeaderPopupMenuInstaller(_table);
                }
                tableHeaderPopupMenuInstaller.addTableHeaderPopupMenuCustomizer(new ColumnChooserCustomizer());
                tableHeaderPopupMenuInstaller.addTableHeaderPopupMenuCustomizer(new AutoResizePopupMenuCustomizer());
                tableHeaderPopupMenuInstaller.addTableHeaderPopupMenuCustomizer(new ColumnPopupCustomizer());
                tableHeaderPopupMenuInstaller.addTableHeaderPopupMenuCustomizer(new TableColumnChooserPopupMenuCustomizer());
            }

            // first find the max needed width, both for the headers and cell values
            Enumeration<TableColumn> columns = _table.getColumnModel().getColumns();
            while (columns.hasMoreElements())
            {
                TableColumn column = columns.nextElement();
                int modelIndex = TableColumnChooser.getColumnIndex(_table.getColumnModel(), column);

                // init your width
                int width = 20;

                // get header width
                TableCellRenderer headerRenderer = column.getHeaderRenderer();
                // Without a column-specific header renderer, the parent hierarchical table's
                // default header renderer measures the header, plus intercell spacing, with 20 px
                // as the floor.
                if (headerRenderer == null && table.getTableHeader() != null)
                    headerRenderer = table.getTableHeader().getDefaultRenderer();
                if (headerRenderer != null)
                    width = Math.max(width, headerRenderer.getTableCellRendererComponent(_table, column.getHeaderValue(), false, false, -1, modelIndex).getPreferredSize().width + _table.getIntercellSpacing().width);

                // find max of all row's preferred with
                int extra = 0;
                for (int r = 0; r <= lastRow; r++)
                {
                    Object value = _table.getValueAt(r, modelIndex);
                    String valString = (value != null) ? value.toString() : "";
                    // For data objects the cell shows a name rather than toString(), so the
                    // measured string is replaced; the single-pass for loop exists only so break
                    // can end the search after the first matching type.
                    if ((value != null) && (value instanceof DataObject))
                    {
                        // measure the label that is displayed instead of toString()
                        for (;;)
                        {
                            // A DataRef with no mapping gets no icon; otherwise the icon's width
                            // is kept in extra and added to the column width later.
                            Icon icon = (value instanceof DataRef) && !hasMapping((DataRef) value) ? null : owner.getIconProvider().getIcon((DataObject) value, true);
                            if (icon != null)
                            {
                                extra = icon.getIconWidth();
                            }

                            if (value instanceof DeviceSite)
                            {
                                valString = ((DataObject) value).getName();
                                break;
                            }
                            else if (value instanceof DataRef)
                            {
                                // use the resolved name to display
                                valString = ReportTableFactory.getRefDisplayName((DataRef) value, owner.getDataModel());
                                break;
                            }
                            else if (value instanceof DeviceSlr)
                            {
                                valString = ReportTableFactory.getSlrLabel((DeviceSlr) value);
                                break;
                            }
                            break;
                        }
                    }
                    // Text is measured with the font of the renderer component that the cell would
                    // actually use.
                    Component component = _table.getCellRenderer(r, modelIndex).getTableCellRendererComponent(_table, value, false, false, r, modelIndex);
                    width = Math.max(width, component.getFontMetrics(component.getFont()).stringWidth(valString));
                }
                // The measured width is stored in the column kind and read back, so it becomes
                // whatever the kind reports. Numeric columns then add 20 px of padding (35 for the
                // last column) and other columns add 10 (25 for the last). Example: width 85 and a
                // 16 px icon in a non-last Double column give 85 + 16 + 20 = 121.
                if (ctModel != null)
                {
                    ctModel.getColumns().get(modelIndex).setMaxWidth(width);
                    width = ctModel.getColumns().get(modelIndex).getMaxWidth();
                }

                // set the column's preferred size to widest child
                if ((ctModel != null) && ((ctModel.getColumnClass(modelIndex) == Float.class) || (ctModel.getColumnClass(modelIndex) == Double.class) || (ctModel.getColumnClass(modelIndex) == Integer.class)))
                {
                    // numeric columns get 20 extra pixels (35 for the last column)
                    column.setPreferredWidth(width + extra + ((columns.hasMoreElements()) ? 20 : 35));
                }
                else
                {
                    // other columns get 10 extra pixels (25 for the last column)
                    column.setPreferredWidth(width + extra + ((columns.hasMoreElements()) ? 10 : 25));
                }
            }
            _table.setSelectionModel(new BusPathSelectionModel(owner, _table));

            owner.installTable(_table);

            // Headerless models show no header row but keep their columns resizable.
            if (model instanceof HeaderlessTableModel)
            {
                // don't show table header for this table
                _table.setTableHeader(null);
                _table.setColumnResizable(true);
            }

            TreeLikeHierarchicalPanel tp = new TreeLikeHierarchicalPanel(new TableWrapper(_table));

            // Every column's renderer is replaced by NumberRenderer only after the widths were
            // measured, so measuring used the table's earlier renderers.
            columns = _table.getColumnModel().getColumns();
            while (columns.hasMoreElements())
            {
                TableColumn column = columns.nextElement();
                column.setCellRenderer(new NumberRenderer(false));
            }

            // Hiding runs last, and only for ColumnedTableModel children, whose column kinds are
            // known.
            if (ctModel != null)
            {
                hideBlankColumns((ReportTableBase) _table, ctModel);
            }

            // The panel margin takes the child table's background so the nested table blends into
            // its section.
            tp.setBackground(_table.getMarginBackground());

            return tp;
        }

        // Rows that are not table models get an empty placeholder panel.
        return new JPanel(); // dummy
    }

    /**
     * Nothing is released when a child component is discarded.
     */
    public void destroyChildComponent(HierarchicalTable table, Component component, int rowIndex)
    {
    }

    /**
     * True when the data model's mappings hold an entry for this reference; it decides whether a
     * DataRef cell gets an icon.
     */
    public boolean hasMapping(DataRef dataRef)
    {
        return owner.getDataModel().getMappings().findMapping(dataRef) != null;
    }

    private boolean isColumnBlank(JTable table, int column)
    {
        // test if column has only blanks in it
        for (int i = 0; i < table.getRowCount(); i++)
        {
            // Any value that StringUtils2.isValid accepts makes the column non-blank; a table with
            // no rows counts as blank.
            if (StringUtils2.isValid(table.getValueAt(i, column)))
            {
                return false;
            }
        }

        return true;
    }

    private void hideBlankColumns(ReportTableBase table, ColumnedTableModel tModel)
    {
        // only blank Partition and Pin_Reuse columns are hidden
        IntList hide = new IntList();
        // The scan starts at view index 1, so the first column is never hidden; each view index is
        // mapped through the column model and the model wrappers to the underlying column to find
        // its kind.
        for (int modelIndex = 1; modelIndex < table.getColumnCount(); modelIndex++)
        {
            int col = table.convertColumnIndexToModel(modelIndex);
            int idx = TableModelWrapperUtils.getActualColumnAt(table.getModel(), col);
            ColumnKind kind = tModel.getColumns().get(idx);
            if ((kind == ColumnKind.Partition) || (kind == ColumnKind.Pin_Reuse))
            {
                if (isColumnBlank(table, modelIndex))
                {
                    hide.add(modelIndex);
                }
            }
        }

        // Columns are collected first and hidden in one call, so hiding does not shift indices
        // during the scan.
        if (!hide.isEmpty())
        {
            TableColumnChooser.hideColumns(table, hide.toArray());
        }
    }
}
