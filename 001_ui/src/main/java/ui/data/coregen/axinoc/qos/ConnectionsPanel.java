/*
 * Shows a matrix whose rows are the editor's other ports and whose columns, after a label column,
 * are its stream ports; a checked cell means a connection. The panel builds its table first and
 * then its model, and the model reads both port lists back through this panel. The scroll pane
 * wrapping the table is added last.
 */
package ui.data.coregen.axinoc.qos;

import java.util.Vector;

import ui.boards.table.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.resources.Resource;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.table.BaseTable;

/**
 * Shows the NoC connections matrix
 */

public class ConnectionsPanel
    extends ListPanelBase
{
    // Editor holding the ports and their connections
    ParamEditor connections;

    // Swing table
    private BaseTable table;

    // Used to compute the matrix rows/columns
    private ConnectionsTableModel2 model;

    public ConnectionsPanel(Resource resource, ParamEditor parameditor)
    {
        super(resource);
        connections = parameditor;
        buildLayout();
    }

    private void buildLayout()
    {
        // The table must exist before createModel runs, because createModel sets the new model on
        // it.
        createTable();
        createModel();
        setTableVisible(true);

        add(new ScrollPaneFactory(table));
    }

    /** Shows or hides the table of the connections. */
    public void setTableVisible(boolean visible)
    {
        table.setVisible(visible);
    }

    public void createModel()
    {
        model = new ConnectionsTableModel2(this);
        table.setModel(model);
    }

    /**
     * Source of the columns: each stream port gets one checkbox column.
     */
    final Vector<NocParamSet> getSourceSignals()
    {
        return connections.getStreamPorts();
    }

    /**
     * Source of the rows: each other port gets one row.
     */
    final Vector<NocParamSet> getTargetSignals()
    {
        return connections.getOtherPorts();
    }

    @Override
    public FilterableList getFilterableList()
    {
        return table;
    }

    protected BaseTable createTable()
    {
        table = new ConnectionsTable(this, getResource());
        return table;
    }
}
