package ui.data.coregen.axinoc.qos;

import java.util.Vector;

import ui.frmwork.resources.Resource;
import ui.panel.selection.ListPanelBase;

/**
 * A panel of the connections tab of an AXI NoC: a table whose rows are the NoC's masters and whose
 * columns its slaves and address frames (see ConnectionsTableModel). It shows the model of the NoC
 * it is given.
 */
public abstract class Pin extends ListPanelBase {

    /** The model of the NoC that the panel shows. */
    AxiNocModel model;

    protected Pin(Resource resource) {
        super(resource);
    }

    /** The slaves of the NoC: the columns of the table. */
    public Vector<NocInterface> getColumnSlaves() {
        return model.getColumnSlaves();
    }

    /** The masters of the NoC: the rows of the table. */
    public Vector<NocInterface> getRowMasters() {
        return model.getRowMasters();
    }
}
