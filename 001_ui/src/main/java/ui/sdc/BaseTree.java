/*
 * Base for single-selection trees of constraint entries in a project view, shown with a hidden
 * root and root handles. The constructor stores the view, then builds the model and renderer
 * through subclass hooks and installs a TreeMouseListener, which calls back into showPopup,
 * handlePress and handleClick. Selection is mapped between tree paths and CommandType items
 * through the abstract node and entry lookups a subclass supplies.
 */
package ui.sdc;

import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.ConstraintEntry;
import ui.frmwork.resources.Resource;
import ui.utils.swing.tree.BaseCheckTree;
import ui.utils.swing.tree.FocusTreeCellRenderer;
import ui.views.ProjectView;
import ui.views.xdc.commands.Command;

public abstract class BaseTree extends BaseCheckTree {

    protected ProjectView view;
    protected TreeModel treeModel;


    public BaseTree(ProjectView aView, Resource resource) {
        // The model is built after super() with a null model because createTreeModel is a subclass
        // hook; view is assigned first since DataTree's createTreeModel reads getView(). Subclass
        // fields are still unset while these hooks run.
        super((TreeModel)null, resource);

        view = aView;

        setModel(createTreeModel());

        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        setCellRenderer(createCellRenderer());
        installListeners();
        setShowsRootHandles(true);
        setRootVisible(false);
    }


    public ProjectView getView() { return view; }

    public TreeModel getTreeModel() { return treeModel; }

    @Override
    public void setModel(TreeModel model) {
        // Caches the model before handing it to JTree, so getTreeModel and the data-model lookups
        // see the same model; applyModel goes through here too.
        treeModel = model;
        super.setModel(treeModel);
    }


    protected abstract DefaultTreeModel createTreeModel();

    protected abstract FocusTreeCellRenderer createCellRenderer();

    public abstract DataObject getItem(final DefaultMutableTreeNode aNode);

    public abstract ConstraintEntry getEntry(final DefaultMutableTreeNode aNode);

    public abstract Constraint getNodeObject(final DefaultMutableTreeNode aNode);

    public abstract DefaultMutableTreeNode getNodeFor(final ConstraintEntry anItem);

    public abstract CommandType getRootItem();

    public abstract CommandType getItemFor(final ConstraintEntry anEntry);

    public abstract int getLevel(final ConstraintEntry anItem);


    /**
     * Maps the single selected node to its entry and then to its item; null when there is no
     * selection model or nothing is selected.
     */
    public CommandType getSelectedItem() {
        CommandType result = null;
        TreeSelectionModel selModel = getSelectionModel();
        if (selModel != null) {
            TreePath path = selModel.getSelectionPath();
            if (path != null)
                result = getItemFor(getEntry(((DefaultMutableTreeNode)path.getLastPathComponent())));
        }
        return result;
    }

    public void setSelectedItem(final CommandType anItem) {
        // Returns at once when the item is already selected, including null with no selection; if
        // no node matches the item, the current selection is left unchanged.
        if (getSelectedItem() == anItem) return;

        TreeSelectionModel selModel = getSelectionModel();
        if (selModel != null) {
            DefaultMutableTreeNode node = getNodeFor(anItem);
            if (node != null) selModel.setSelectionPath(new TreePath(node.getPath()));
        }
    }

    //--------------------------------------------------------------------------------------------------------------------
    //
    //  Event Handling
    //
    //--------------------------------------------------------------------------------------------------------------------


    /** Selects the node under the mouse, if any, so that a popup acts on it. */
    public void selectNodeAt(MouseEvent aMouseEvent) {
        // Pointer positions outside every row give a null path, and the selection then stays as it
        // was.
        TreePath path = getPathForLocation(aMouseEvent.getX(), aMouseEvent.getY());
        if (path != null) {
            setSelectionPath(path);
        }
    }

    /**
     * Hooks called by TreeMouseListener: showPopup after the node under a right-button popup
     * trigger is selected, handlePress on left-button presses.
     */
    protected void showPopup(MouseEvent e) { /* override to show popups */ }

    protected void handlePress(MouseEvent aMouseEvent) { /* override to Watch for mouse press events */ }

    protected void handleClick(MouseEvent aMouseEvent) {
        // Called on double-click; returns without action when the node's data object is null.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) getNodeAt(aMouseEvent);
        DataObject obj = getItem(node);
        if (obj == null) return;

        // For XDC command data, the entry is passed on only when it is a command, otherwise null.
        if (obj.getType() == DataType.XDC_COMMANDS) {
            ConstraintEntry entry = getEntry(node);
            CommandType item = entry != null && entry.isCommand() ? (CommandType) entry : null;
            ((Command)null).open(view, item);
        }
    }

    /**
     * Runs from the constructor; an override must still add a TreeMouseListener, or the popup and
     * click hooks are not reached through it.
     */
    protected void installListeners() {
        // install tree mouse listener
        addMouseListener(new TreeMouseListener(this));
    }

    @Override
    public void applyModel(Object aModel) {
        // The cast makes any object that is not a TreeModel throw ClassCastException; setModel
        // keeps the cached model in step.
        setModel((TreeModel) aModel);
    }
}
