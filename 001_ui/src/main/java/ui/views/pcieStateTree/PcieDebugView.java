/*
 * Builds a report view that shows a PCIe state tree for one lab-tools source, with a toolbar above
 * it. The constructor creates the tree panel first. It then builds the toolbar, which reads the
 * tree's state action, registers with the project's address filter and starts a repeating timer.
 * Cleanup undoes these registrations in reverse order. Framework events of type 7 that come from a
 * table push the filter's shaped nodes into the tree as highlights. Undo, redo, copy and paste
 * calls are forwarded to the tree panel.
 */
package ui.views.pcieStateTree;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import ui.data.prefs.AddressFilter;
import ui.data.prefs.DataObject;
import ui.data.labtools.pcie.LabtoolsSource;
import ui.frmwork.CommandId;
import ui.frmwork.ViewListener;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.utils.graphtree.ShapedNode;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.table.BaseTable;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewSource;
import ui.views.ViewType;

/**
 * View hosting the PCIe state tree and its toolbar
 */
public class PcieDebugView extends ReportView implements ActionListener, ClusterEventListener, FrameworkListener, ViewListener {

    /**
     * Static key passed with every toolbar action this view adds, so all instances share it.
     */
    protected static String viewKey = "_pcie_view";	// the whole view

    /**
     * Kept here as well as in the base class; it supplies the address filter and the toolbar
     * registry used in the constructor and in cleanup.
     */
    protected ProjectView context;
    protected JLayeredPane contentPane;
    protected LabtoolsSource device;

    /**
     * Set by createContentPanel; the toolbar and the edit commands both depend on it being
     * present.
     */
    protected PcieStateView treePanel;

    /**
     * Creates UI
     */
    public PcieDebugView(ViewSource source, ProjectView context, LabtoolsSource device) {
        super(source, context);
        this.context = context;
        this.device = device;

        this.setTitle(source.getName() + " - " + device.getName());

        contentPane = new JLayeredPane();
        contentPane.setLayout(new BorderLayout());
        // createContentPanel must run before createToolbar, because the toolbar reads the state
        // tree from treePanel and would fail on a null field.
        contentPane.add(createContentPanel(), BorderLayout.CENTER);

        panelHelper = createToolbar();
        panelHelper.setOrientation(JToolBar.HORIZONTAL);
        contentPane.add(panelHelper, BorderLayout.NORTH);
        add(contentPane, BorderLayout.CENTER);

		// register for address filter changes
        this.context.getAddressFilter().addListener(this);

        treePanel.refresh();
        // The timer object is not kept. It is created with a 250 delay and the repeat flag set,
        // and each tick calls this view's copy through ZoomFitTimer.
        new ZoomFitTimer(this, 250, true, false, "Zoom Fit PCIe Debugger");
    }

    private Toolbar createToolbar(){
        // The new toolbar is stored in panelHelper here as well as by the constructor, and is
        // registered with the project so that cleanup can unregister it.
        Toolbar panel = panelHelper = new Toolbar(ViewType.PCIE, this, this.host);
        context.registerToolbar(panel);
        panel.setOrientation(JToolBar.HORIZONTAL);

        StateTreePanel stateTreePanel = treePanel.getStateTree();

        // Collapse and expand are both bound to the same tree action, with the state tree panel as
        // their listener; only their ids tell them apart.
        Action tv = stateTreePanel.getStateAction();
        String collapse = "Collapse All";
        panel.addAction("collapse_all", "Collapse All", (Resource) null, stateTreePanel, tv, viewKey);
        String expand = "Expand All";
        panel.addAction("expand_all", "Expand All", (Resource) null, stateTreePanel, tv, viewKey);

        // The zoom commands use this view as their listener, so they arrive at actionPerformed.
        panel.addAction(CommandId.ZOOM_IN, this, viewKey);
        panel.addAction(CommandId.ZOOM_OUT, this, viewKey);
        panel.addAction(CommandId.ZOOM_FIT, this, viewKey);

        return panel;
    }

    protected Component createContentPanel() {
        JPanel fullPanel = new JPanel(new BorderLayout());
        // The tree panel is titled with the PCIe view type's caption and is given the project
        // context, the source device and this view's resource.
        treePanel = new PcieStateView(ViewType.PCIE.getCaption(), context, device, getResource());
        fullPanel.add(treePanel, BorderLayout.CENTER);

        return fullPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void cleanup() {
        // The filter listener and the toolbar are unregistered and the tree cleaned up before the
        // base class cleanup runs.
        this.context.getAddressFilter().removeListener(this);
        context.unregisterToolbar(this.panelHelper);
        treePanel.cleanup();
        super.cleanup();
    }

    @Override
    public void accepts(FrameworkEvent event) {
        // Only events of type 7 are handled, and every other type is ignored. The panel helper is
        // refreshed for each type-7 event, even when the filter or the tree is missing.
        if (event.getType() == 7) {
            AddressFilter timeFilter = context.getAddressFilter();
            if ((null != timeFilter) && (null != treePanel)) {
                // Highlights are synced only when the event comes from a table; events from other
                // sources only refresh the toolbar state.
                if (event.hasSource() && (event.getSource() instanceof BaseTable)) {
                    treePanel.disableViews();
                    // sync the highlights with the shaped nodes held by the filter
                    List<ShapedNode> timestampList = new ArrayList();
                    Iterator<DataObject> iter = timeFilter.getDataObjects().iterator();
                    // Keeps only the filter's data objects that are shaped nodes, in filter order.
                    // If none are, an empty list is passed to syncHighlights.
                    while (iter.hasNext()) {
                        DataObject obj = iter.next();
                        if (obj instanceof ShapedNode)
                            timestampList.add((ShapedNode) obj);
                    }
                    treePanel.syncHighlights(timestampList);
                }
            }
            refreshPanelHelper();
        }
    }

    @Override
    public void onEvent(ConfigNotification notify) {
    }

    @Override
    public boolean canUndo() {
        // Each edit query answers false, and each edit command does nothing, while treePanel is
        // null.
        return (treePanel != null)? treePanel.canUndo() : false;
    }

    @Override
    public boolean canRedo() {
        return (treePanel != null)? treePanel.canRedo() : false;
    }

    @Override
    public boolean canCopy() {
        return (treePanel != null)? treePanel.canCopy() : false;
    }

    @Override
    public void undo() {
        if (treePanel != null)
            treePanel.undo();
    }

    @Override
    public void redo() {
        if (treePanel != null)
            treePanel.redo();
    }

    @Override
    public void copy() {
        if (treePanel != null)
            treePanel.copy();
    }

    @Override
    public void paste() {
        if (treePanel != null)
            treePanel.paste();
    }
}
