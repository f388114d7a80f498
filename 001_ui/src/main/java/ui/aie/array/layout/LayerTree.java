package ui.aie.array.layout;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.frmwork.resources.Resource;
import ui.utils.base.types.TriState;

/**
 * The tree of the layers of the array options: each node has a check box, and a click on it
 * checks or unchecks the node. The listeners are told of every change of a check box.
 */
class LayerTree extends JTree {

    /** Told when the user checks or unchecks a node of the tree. */
    interface CheckListener {
        void checkChanged(TreePath path, boolean checked);
    }

    final ArrayOptionsPanel owner;

    private final Resource resource;

    /**
     * Keyed by TreePath, which compares by its nodes, so the fresh paths that getTreePath builds
     * on each call find the same entry.
     */
    private final Map<TreePath, TriState> checkStates = new HashMap<TreePath, TriState>();

    private final List<CheckListener> listeners = new ArrayList<CheckListener>();

    LayerTree(ArrayOptionsPanel owner, Resource resource, TreeModel model) {
        super(model);
        this.owner = owner;
        this.resource = resource;
        // With the root hidden, the handles still let the top-level groups be expanded.
        setRootVisible(false);
        setShowsRootHandles(true);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // getPathForLocation gives null outside a node's bounds, so a click on an expand
                // handle or on empty space checks nothing.
                TreePath path = getPathForLocation(e.getX(), e.getY());
                if (path != null) {
                    toggle(path);
                }
            }
        });
    }

    public Resource getResource() {
        return resource;
    }

    public void addSelectionListener(CheckListener listener) {
        listeners.add(listener);
    }

    public void removeSelectionListener(CheckListener listener) {
        listeners.remove(listener);
    }

    /** The check state of the node at the path; an unknown node is unchecked. */
    public TriState getCheckState(TreePath path) {
        TriState state = checkStates.get(path);
        return state == null ? TriState.False : state;
    }

    /**
     * Only the box changes and no listener is told, so code can sync boxes without looping back
     * into checkChanged.
     */
    public void setCheckState(TreePath path, TriState state) {
        checkStates.put(path, state);
        repaint();
    }

    /** Checks an unchecked or partly checked node, unchecks a checked one, and tells the listeners. */
    void toggle(TreePath path) {
        boolean checked = getCheckState(path) != TriState.True;
        setCheckState(path, TriState.valueOf(checked));
        // A copy is walked so that a listener may remove itself while it is being told.
        for (CheckListener listener : new ArrayList<CheckListener>(listeners)) {
            listener.checkChanged(path, checked);
        }
    }
}
