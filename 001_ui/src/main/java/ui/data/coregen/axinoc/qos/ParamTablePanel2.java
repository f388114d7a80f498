/*
 * Panel that shows a filterable, scrollable table over the stream and other ports of its
 * NocConfigEditor. The table is created first, and then a new ConnectionsTableModel built on this
 * panel is set on it. That model reaches the port lists through getStreamPorts and getOtherPorts,
 * which pass through to the editor.
 */
package ui.data.coregen.axinoc.qos;

import java.util.Vector;

import ui.boards.table.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.resources.Resource;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.table.BaseTable;

//
// Panel showing a filterable table of the ports of the editor
//
public class ParamTablePanel2 extends Pin {

    private BaseTable table;

    private ConnectionsTableModel tableModel;

    public ParamTablePanel2(Resource creator, NocConfigEditor model) {
        super(creator);
        this.model = model;
        initPanel();
    }

    private void initPanel() {
        // createTable must run first, because refreshModel sets the model on the table.
        createTable();
        refreshModel();

        setFilterVisible(true);
        add(new ScrollPaneFactory(table));
    }

    /**
     * Each call replaces the whole model rather than updating the current one.
     */
    public void refreshModel() {
        tableModel = new ConnectionsTableModel(this);
        table.setModel(tableModel);
    }

    final Vector<NocParamSet> getStreamPorts() {
        return this.model.getStreamPorts();
    }

    final Vector<NocParamSet> getOtherPorts() {
        return this.model.getOtherPorts();
    }

    @Override
    public FilterableList getFilterableList() {
        // The table itself serves as the list that the filter acts on.
        return table;
    }

    protected BaseTable createTable() {
        this.table = new ConnectionColumnsDelegate(this, getResource());

        return this.table;
    }

}
