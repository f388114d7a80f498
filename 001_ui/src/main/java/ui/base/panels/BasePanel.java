package ui.base.panels;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.tree.BaseCheckTree;
import ui.utils.swing.tree.model.SettingsTreeModel;
import ui.utils.swing.tree.model.SettingsTreeNode;
import ui.views.schematic.SessionContext;

/**
 * Base of the tree panels of a block design session (the board tree, for one): a panel that shows
 * the tree a subclass makes (createTree), bound to the session's selection. The subclass fills the
 * nodes below the root it gives to refreshTree; the panel shows that root in the tree and rebuilds
 * it when the events the subclass registers the panel for arrive, unless the panel is suspended.
 */
public abstract class BasePanel extends JPanel implements FrameworkListener {

    /** Which objects of the tree the user may select. */
    public interface SelectionFilter {
        boolean isSelectable(DataObject object);
    }

    /** The session (design and board) that the panel shows. */
    public final SessionContext session;

    /** The view the panel belongs to: the session itself. */
    public final SessionContext owner;

    /** The same view, under the name the tree panels of the views use. */
    public final SessionContext view;

    /** The selection of the session, which the tree shows and sets. */
    public final CellSelection selection;

    /** The tree the subclass made; createTree may set it itself. */
    public BaseCheckTree tree;

    /**
     * Which rows the user may select: by default those that stand for an object (not the folders
     * and the root that stand for none).
     */
    public SelectionFilter filter = object -> object != null;

    private final Resource resource;

    private boolean suspended;

    /** The root that refreshTree showed last */
    private SettingsTreeNode root;

    protected BasePanel(SessionContext session, Resource resource) {
        super(new BorderLayout());
        this.session = session;
        this.owner = session;
        this.view = session;
        this.resource = resource;
        // A null session leaves selection null, as well as session, owner and view.
        this.selection = session != null ? session.getSelectionContext() : null;
        // Called from this constructor, before a subclass's own fields are set, so createTree must
        // not rely on them.
        BaseCheckTree created = createTree();
        // A null result keeps whatever createTree put into tree itself.
        if (created != null) {
            tree = created;
        }
        // The scroll pane holds the tree present at this point; a tree set later is not shown.
        add(new JScrollPane(tree), BorderLayout.CENTER);
    }

    /** Makes the tree of the panel; runs once, while the panel is built. */
    protected abstract BaseCheckTree createTree();

    /** The text resource (and help topic) of the panel. */
    public Resource getResource() {
        return resource;
    }

    public BaseCheckTree getTree() {
        return tree;
    }

    /** Sets which rows the user may select. */
    public void setFilter(SelectionFilter filter) {
        // Null restores the default filter, so this setter never leaves the filter null.
        this.filter = filter != null ? filter : object -> object != null;
    }

    /**
     * A suspended panel (one that is hidden) does not follow the design; resuming it rebuilds the
     * tree. A subclass that keeps state of its own overrides this and calls clearTree/rebuild.
     */
    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
        if (suspended) {
            // Suspending removes the root's children, and resuming only shows the kept root again,
            // so the subclass must fill its nodes anew.
            clearTree();
        } else {
            rebuild();
        }
    }

    public boolean isSuspended() {
        return suspended;
    }

    /**
     * Shows the node as the root of the tree: a new model when the root changed, else the model is
     * reloaded from it so the nodes the subclass put below it show.
     */
    protected void refreshTree(SettingsTreeNode node) {
        root = node;
        TreeModel model = tree.getModel();
        // The same root reloads the current model instead of replacing it.
        if (model instanceof DefaultTreeModel && ((DefaultTreeModel) model).getRoot() == node) {
            ((DefaultTreeModel) model).reload();
        } else {
            tree.setModel(new SettingsTreeModel(node));
        }
    }

    /** Removes the nodes below the root of the tree. */
    protected void clearTree() {
        // There is nothing to clear until refreshTree has set a root.
        if (root != null) {
            root.removeAllChildren();
            TreeModel model = tree.getModel();
            if (model instanceof DefaultTreeModel) {
                ((DefaultTreeModel) model).reload();
            }
        }
    }

    /** Shows the root again, with the nodes below it as they are now. */
    protected void rebuild() {
        // Does nothing until refreshTree has set a root.
        if (root != null) {
            refreshTree(root);
        }
    }

    /** The icon of an object of the tree, as the session shows it; null when it has none. */
    public Icon getIconFor(DataObject object) {
        // Null when the session or the object is null, or when the session has no icon for it.
        IconSet icon = session != null && object != null ? session.getItemIcon(object) : null;
        return icon != null ? icon.getIcon() : null;
    }

    /** The events the subclass registered the panel for rebuild the tree, unless it is suspended. */
    @Override
    public void onEvent(ConfigNotification event) {
        // Events that arrive while suspended are dropped, not queued; resuming rebuilds the tree
        // anyway.
        if (!suspended) {
            rebuild();
        }
    }
}
