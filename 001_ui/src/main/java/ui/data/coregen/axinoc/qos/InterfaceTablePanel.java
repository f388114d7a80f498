package ui.data.coregen.axinoc.qos;

import java.awt.BorderLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.NocComponent;
import ui.frmwork.resources.Resource;
import ui.utils.swing.panels.LayoutPanel;

/**
 * A table of one kind of interface of an AXI NoC (AXI inputs or outputs, inter-NoC interfaces):
 * one row for each interface whose parameters start with the prefix, named by the format (for
 * example "M%02d_AXI" gives M00_AXI, M01_AXI, ...), filled from the parameters of the NoC's core.
 */
public class InterfaceTablePanel extends LayoutPanel {

    private final AxiNocModel model;
    private final AxiNocTable table;

    public InterfaceTablePanel(AxiNocModel model, String title, HACGCJModel container, String paramPrefix,
            String pinNameFormat, TableKind kind, Resource resource, boolean showPaths) {
        super(new BorderLayout());
        this.model = model;
        // The model must be a NocConfigEditor; any other model fails here with a
        // ClassCastException.
        table = new AxiNocTable((NocConfigEditor) model, title, container, paramPrefix, pinNameFormat, kind, resource, showPaths);
        add(table, BorderLayout.CENTER);
        // The table is filled at construction, so it shows the core's parameters straight away.
        reload();
    }

    /** Fills the table again from the parameters and interfaces of the NoC's core. */
    public void reload() {
        // LinkedHashMap keeps the core's component order. A name seen twice keeps its first
        // position but maps to the later component.
        Map<String, NocComponent> ports = new LinkedHashMap<>();
        for (NocComponent component : model.container.getDesign().getRootBlock().getComponents()) {
            ports.put(component.getName(), component);
        }
        table.loadFromParams(ports);
    }

    public AxiNocTable getTable() {
        return table;
    }
}
