/*
 * Builds the right-click menu for the AIE buffer and array views from the current session
 * selection. Zoom items act on the container's view. Four select-all items are enabled by the type
 * of the selected item. Graph and kernel source items appear only for a selected BlockInstance.
 * The package's listener classes call back into selectAllOfKind and gotoSource. Both read the
 * selection again when clicked, collect or resolve their targets, and then either hand a set to
 * the session or open a file at a line.
 */
package app.aie.buffer.tree;

import com.ellarel.frank.frameworks.BuildStep;
import com.ellarel.frank.frameworks.BuildSummary;

import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import ui.actions3.MenuItem;
import ui.actions3.SelectionMenu;
import ui.actions3.ZoomMenu;
import ui.analyzer.aie.Command;
import app.connection.AieBuffer;
import app.connection.AieNet;
import app.connection.BlockInstance;
import app.connection.BlockKind;
import app.connection.BufferEndpoint;
import app.connection.Subgraph;
import ui.aie.array.layout.ArrayEditor;
import ui.analyzer.config.AppContext2;
import ui.analyzer.view.Zoomable;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;

/**
 * Right-click context menu for the AIE buffer table: zoom, select-all and
 * go-to-source actions.
 */
public class AieContextMenu extends SelectionMenu {

    /* ================================================================ */
    /* Fields                                                           */

    private BufferTableContainer aieContext;

    /* ================================================================ */
    /* Methods: ctor                                                    */

    public AieContextMenu(BufferTableContainer aieContext) {
        super(AppContext2.getInstance(), null, false);
        this.aieContext = aieContext;
    }

    /** The menu of the array view: its editor is the container the view is shown in. */
    public AieContextMenu(ArrayEditor editor) {
        // The cast throws ClassCastException at construction if the editor is not also a
        // BufferTableContainer.
        this((BufferTableContainer) editor);
    }

    /* ================================================================ */
    /* Methods: menu items                                              */

    @Override
    public void addNavigationItems(JPopupMenu menu) {
        // The view must implement Zoomable. A new ZoomMenu is built on each call, so its items
        // always target the container's current view.
        ZoomMenu zoomMenu = new ZoomMenu((Zoomable) aieContext.getView());
        menu.add(zoomMenu.getZoomIn());
        menu.add(zoomMenu.getZoomOut());
        menu.add(zoomMenu.getZoomFit());
        // The separator sets zoom-to-selection apart from the in, out and fit items.
        menu.addSeparator();
        menu.add(zoomMenu.getZoomToSelection());
    }

    @Override
    public void addSelectAllItems(JPopupMenu menu) {
        // The order of these calls fixes the order of the items in the menu. Each item's enabled
        // state is computed from the selection at the moment the menu is built.
        menu.add(createSelectAllItem(Command.FRANK_AIE_BLOCK_INSTANCE));
        menu.add(createSelectAllItem(Command.FRANK_AIE_BLOCK_INSTANCE_PORT));
        menu.add(createSelectAllItem(Command.FRANK_AIE_BUFFER_INSTANCE));
        menu.add(createSelectAllItem(Command.FRANK_AIE_NET));
        menu.addSeparator();
    }

    @Override
    public void addSourceItems(JPopupMenu menu) {
        // Nothing is added, not even a separator, unless the selection is a BlockInstance.
        DataObject dataItem = app.getSession().getSelectedItem();

        if (dataItem instanceof BlockInstance) {
            BlockInstance block = (BlockInstance) dataItem;
            menu.add(createGotoGraphSourceItem());
            // Graph source is offered for every block, but kernel source only for blocks of kind
            // FUNCTION.
            if (block.getKind().equals(BlockKind.FUNCTION))
                menu.add(createGotoKernelSourceItem());

            menu.addSeparator();
        }
    }

    /**
     * Jump to the graph-source of the selected {@link BlockInstance}.
     */
    public MenuItem createGotoGraphSourceItem() {
        MenuItem srcItem = new MenuItem("Goto Graph Source", (Resource) null);
        ActionListener listener = new GraphSourceListener(this);
        srcItem.addActionListener(listener);
        // The enabled state comes from the selection at build time. The listener later calls
        // gotoSource, which reads the selection again when clicked.
        DataObject dataItem = app.getSession().getSelectedItem();
        // Both source items use this same test: enabled when the block has either a core name or a
        // descriptor source. If the item's own path is null, openSource shows the missing-source
        // dialog instead.
        srcItem.setEnabled(dataItem instanceof BlockInstance &&
                (((BlockInstance) dataItem).getCoreName() != null || ((BlockInstance) dataItem).getDescriptor().getSource() != null));

        return srcItem;
    }

    /**
     * Jump to the kernel-source of the selected {@link BlockInstance}.
     */
    public MenuItem createGotoKernelSourceItem() {
        MenuItem srcItem = new MenuItem("Goto Kernel Source", (Resource) null);
        ActionListener listener = new KernelSourceListener(this);
        srcItem.addActionListener(listener);
        DataObject dataItem = app.getSession().getSelectedItem();
        srcItem.setEnabled(dataItem instanceof BlockInstance &&
                (((BlockInstance) dataItem).getCoreName() != null || ((BlockInstance) dataItem).getDescriptor().getSource() != null));
        return srcItem;
    }

    /**
     * Build a "Select All &lt;kind&gt;" item for the given Command kind.
     */
    public MenuItem createSelectAllItem(Command kind) {
        // The title is built by suffix. For example, FRANK_AIE_NET gives "Select All Nets"; a kind
        // not listed keeps just "Select All ".
        String title = "Select All ";
        if (kind.equals(Command.FRANK_AIE_BLOCK_INSTANCE)) {
            title += "Kernels";
        } else if (kind.equals(Command.FRANK_AIE_BLOCK_INSTANCE_PORT)) {
            title += "Ports";
        } else if (kind.equals(Command.FRANK_AIE_BUFFER_INSTANCE)) {
            title += "Buffers";
        } else if (kind.equals(Command.FRANK_AIE_NET)) {
            title += "Nets";
        }
        MenuItem selAll = new MenuItem(title, (Resource) null);
        ActionListener listener = new SelectAllListener(this, kind);
        selAll.addActionListener(listener);
        DataObject dataItem = app.getSession().getSelectedItem();
        // A selected Subgraph enables every kind. Otherwise each kind is enabled only for related
        // selection types. For example, Nets is enabled for a block, port or buffer, but not for a
        // net.
        selAll.setEnabled(dataItem instanceof Subgraph);

        // Because of the isEnabled guard, each following check can only turn the item on, never
        // off.
        if (!selAll.isEnabled() && kind.equals(Command.FRANK_AIE_BLOCK_INSTANCE))
            selAll.setEnabled(dataItem instanceof AieNet || dataItem instanceof AieBuffer);

        if (!selAll.isEnabled() && kind.equals(Command.FRANK_AIE_BLOCK_INSTANCE_PORT))
            selAll.setEnabled(dataItem instanceof BlockInstance || dataItem instanceof AieNet || dataItem instanceof AieBuffer);

        if (!selAll.isEnabled() && kind.equals(Command.FRANK_AIE_BUFFER_INSTANCE))
            selAll.setEnabled(dataItem instanceof BlockInstance || dataItem instanceof BufferEndpoint || dataItem instanceof AieNet);

        if (!selAll.isEnabled() && kind.equals(Command.FRANK_AIE_NET))
            selAll.setEnabled(dataItem instanceof BlockInstance || dataItem instanceof BufferEndpoint || dataItem instanceof AieBuffer);

        return selAll;
    }

    /* ================================================================ */
    /* Methods: behaviour                                               */

    final void selectAllOfKind(Command kind) {
        // The traversal is seeded only with graph-instance items that are Subgraphs; other objects
        // of that kind are skipped.
        Collection<DataObject> instances = app.getSession().getItemsOfKind(Command.FRANK_AIE_GRAPH_INSTANCE);

        // A set, so an object reached by several paths, such as a net shared by two ports, is
        // selected once.
        HashSet<DataObject> matchList = new HashSet<>();
        ArrayDeque<Subgraph> unvisited = new ArrayDeque<>();
        // Each subgraph is expanded at most once, even if several parents list it or the hierarchy
        // loops back.
        HashSet<DataObject> visited = new HashSet<>();

        for (DataObject instance : instances) {
            if (instance instanceof Subgraph) {
                unvisited.add((Subgraph) instance);
            }
        }

        while (unvisited.size() > 0) {
            // pop takes from the head while addAll appends to the tail, so subgraphs are visited
            // breadth-first.
            Subgraph subgraph = unvisited.pop();
            if (visited.contains(subgraph))
                continue;

            visited.add(subgraph);
            unvisited.addAll(subgraph.getChildren());

            for (BlockInstance block : subgraph.getNodes()) {
                if (kind.equals(Command.FRANK_AIE_BLOCK_INSTANCE))
                    matchList.add(block);

                if (kind.equals(Command.FRANK_AIE_BLOCK_INSTANCE_PORT)) {
                    matchList.addAll(block.getPorts());
                }

                if (kind.equals(Command.FRANK_AIE_BUFFER_INSTANCE)) {
                    for (BufferEndpoint port : block.getPorts()) {
                        matchList.addAll(port.getBuffers());
                    }
                }

                if (kind.equals(Command.FRANK_AIE_NET)) {
                    for (BufferEndpoint port : block.getPorts()) {
                        // getNets may return null, so it is checked before adding.
                        if (port.getNets() != null)
                            matchList.addAll(port.getNets());
                    }
                }

            }
        }

        // This second pass over every session item adds objects of the requested kind that are
        // linked to items of another type. For example, with kind NET, a buffer adds its
        // connection. Blocks of the same kind are gathered only by the subgraph pass above.
        for (DataObject dataObject : app.getSession().getAllItems()) {
            if (dataObject instanceof BlockInstance) {
                BlockInstance block = (BlockInstance) dataObject;

                if (kind.equals(Command.FRANK_AIE_BLOCK_INSTANCE_PORT)) {
                    matchList.addAll(block.getPorts());
                }

                if (kind.equals(Command.FRANK_AIE_BUFFER_INSTANCE)) {
                    for (BufferEndpoint port : block.getPorts()) {
                        matchList.addAll(port.getBuffers());
                    }
                }

                if (kind.equals(Command.FRANK_AIE_NET)) {
                    for (BufferEndpoint port : block.getPorts()) {
                        if (port.getNets() != null)
                            matchList.addAll(port.getNets());
                    }
                }

            } else if (dataObject instanceof BufferEndpoint) {
                BufferEndpoint port = (BufferEndpoint) dataObject;
                if (kind.equals(Command.FRANK_AIE_BUFFER_INSTANCE)) {
                    matchList.addAll(port.getBuffers());
                }

                if (kind.equals(Command.FRANK_AIE_NET)) {
                    if (port.getNets() != null)
                        matchList.addAll(port.getNets());
                }

            } else if (dataObject instanceof AieNet) {
                AieNet net = (AieNet) dataObject;

                // A net's sites are ports. The owning block of each port is reached through
                // getBlock.
                for (BufferEndpoint port : net.getSites()) {
                    if (kind.equals(Command.FRANK_AIE_BLOCK_INSTANCE)) {
                        matchList.add(port.getBlock());
                    }

                    if (kind.equals(Command.FRANK_AIE_BLOCK_INSTANCE_PORT)) {
                        matchList.add(port);
                    }

                    if (kind.equals(Command.FRANK_AIE_BUFFER_INSTANCE)) {
                        matchList.addAll(port.getBuffers());
                    }
                }

            } else if (dataObject instanceof AieBuffer) {
                AieBuffer buffer = (AieBuffer) dataObject;
                // A buffer with no connection adds nothing for any kind.
                if (buffer.getConnection() != null) {
                    if (kind.equals(Command.FRANK_AIE_NET)) {
                        matchList.add(buffer.getConnection());
                    }

                    if (kind.equals(Command.FRANK_AIE_BLOCK_INSTANCE_PORT)) {
                        matchList.addAll(buffer.getConnection().getSites());
                    }

                    if (kind.equals(Command.FRANK_AIE_BLOCK_INSTANCE)) {
                        // Both the source and the target block of the buffer's connection are
                        // added.
                        matchList.add(buffer.getConnection().getSourceSite().getBlock());
                        matchList.add(buffer.getConnection().getTargetSite().getBlock());
                    }
                }
            }

        }

        // The whole set is selected in one call, with this menu as the source.
        app.getSession().selectItems(matchList.iterator(), this);
    }

    /**
     * Locate the source file that corresponds to {@code path}: an existing
     * absolute path, a path relative to the build directory, or a path
     * relative to one of the build step's "-include=" directories.
     */
    private File resolveSourceFile(String path) {
        // This requires that the summary is a BuildSummary and that the target has at least one
        // build step; only the first step's directory and arguments are used.
        Path dPath = ((BuildSummary) aieContext.getReport().getRunInfo().getSummary()).getBuildTarget()
                .getBuildSteps().get(0).getBuildDir();

        File file = new File(path);
        // A path is returned as absolute only if it starts with "/" and exists. Otherwise it falls
        // through and is tried again under the build directory.
        if (path.startsWith("/") && file.exists()) {
            return file;
        }

        // For example, path "src/g.h" with build directory "/b" gives "/b/src/g.h".
        file = new File(dPath + "/" + path);
        if (file.exists()) {
            return file;
        }

        // Only arguments starting with "-include=" are tried, in argument order, and the first
        // existing match wins.
        for (String arg : (List<String>) (List) ((BuildSummary) aieContext.getReport().getRunInfo()
                .getSummary()).getBuildTarget().getBuildSteps().get(0).getArgs()) {
            String inc = "-include=";
            if (arg.startsWith(inc)) {
                arg = arg.substring(inc.length());
                // An include directory starting with "." is made relative to the build directory.
                // For example, "-include=./inc" gives "/b/./inc/src/g.h". Any other relative value
                // resolves against the process working directory.
                if (arg.startsWith(".")) {
                    arg = dPath + "/" + arg;
                }
                arg += "/" + path;
                file = new File(arg);
                if (file.exists()) {
                    return file;
                }
            }
        }
        // Returns null when no candidate exists.
        return null;
    }

    public void gotoSource(boolean graphSource) {
        DataObject dataObj = app.getSession().getSelectedItem();
        openSource(dataObj, graphSource);
    }

    public void openSource(DataObject dataObj, boolean graphSource) {
        // A selection that is not a block is ignored silently.
        if (!(dataObj instanceof BlockInstance))
            return;

        BlockInstance item = (BlockInstance) dataObj;
        String sourcePath;
        if (graphSource) {
            // The graph source comes from the core name in "file:line" form, while the kernel
            // source is the descriptor's source string.
            sourcePath = item.getCoreName();
        } else {
            sourcePath = item.getDescriptor().getSource();
        }

        if (sourcePath == null || sourcePath.isEmpty()) {
            String type = graphSource ? "Graph source" : "Kernel source";
            String msg = type + " not available for '" + item.getName() + "'";
            CustomOptionPane.showTextDialog(aieContext, msg, "Missing Source", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // For example, "graph.h:42" splits into "graph.h" and "42". Only graph sources drop the
        // suffix from the path, but the line number is read from the second token in both cases.
        ArrayList<String> values = StringUtils2.tokenize(sourcePath, ":");
        String pathName = sourcePath;
        if (graphSource) {
            pathName = values.get(0);
        }

        File file = resolveSourceFile(pathName);

        if (file != null && file.exists()) {
            int lineNum = 0;
            if (values.size() > 1) {
                // The second token must be a decimal integer, or parseInt throws
                // NumberFormatException.
                lineNum = Integer.parseInt(values.get(1));
            }

            AppContext2.openFile(file, lineNum, file.getName());
        } else {
            // The message shows the unresolved sourcePath, including any ":line" suffix.
            String msg = "Unable to find file '" + sourcePath + "'";
            CustomOptionPane.showTextDialog(aieContext, msg, "Missing Source", JOptionPane.WARNING_MESSAGE);
        }
    }

}
