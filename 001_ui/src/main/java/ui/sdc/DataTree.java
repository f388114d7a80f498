/*
 * Implements BaseTree's node lookups by delegating each one to the ConstraintTreeModel inside the
 * tree's model, which TreeModelBuilder builds from the view's constraint data. getDataModel
 * unwraps the model with TreeModelWrapperUtils, so the lookups still reach the data model when
 * treeModel is a wrapper. TreeCellRenderer2 draws the nodes and asks this tree for pin-group
 * icons.
 */
package ui.sdc;

import com.jidesoft.tree.TreeModelWrapperUtils;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ui.data.prefs.DataObject;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.ConstraintEntry;
import ui.data.timing.clockconstr.Constraint;
import ui.frmwork.resources.Resource;
import ui.utils.swing.tree.FocusTreeCellRenderer;
import ui.views.ProjectView;

public abstract class DataTree extends BaseTree {

    public DataTree(ProjectView aView, Resource resource) {
        super(aView, resource);
    }

    /**
     * Both flags are passed to TreeModelBuilder; createTreeModel runs inside the BaseTree
     * constructor, so overrides must not read subclass fields, which are still unset then.
     */
    public boolean isRootExpandable() { return true; }

    protected boolean isSortable() { return true; }

    /**
     * Icon for pin-group nodes in TreeCellRenderer2; null means those nodes show no icon.
     */
    protected Icon getNodeIcon(final ConstraintEntry anEntry) { return null; }


    public ConstraintTreeModel getDataModel() {
        // Unwrapped on every call, so it follows any later setModel or applyModel.
        return (ConstraintTreeModel) TreeModelWrapperUtils.getActualTreeModel(treeModel, ConstraintTreeModel.class);
    }


    @Override
    protected DefaultTreeModel createTreeModel() { return TreeModelBuilder.build(getView().getConstraintData(), isRootExpandable(), isSortable()); }

    @Override
    protected FocusTreeCellRenderer createCellRenderer() { return new TreeCellRenderer2(this); }


    @Override
    public DataObject getItem(final DefaultMutableTreeNode aNode) { return getDataModel().getItem(aNode); }


    @Override
    public ConstraintEntry getEntry(final DefaultMutableTreeNode aNode) {
        return getDataModel().getEntry(aNode);
    }

    @Override
    public Constraint getNodeObject(final DefaultMutableTreeNode aNode) {
        return getDataModel().getNodeObject(aNode);
    }

    @Override
    public DefaultMutableTreeNode getNodeFor(final ConstraintEntry anItem) {
        return getDataModel().getNodeFor(anItem);
    }

    @Override
    public CommandType getRootItem() {
        return getDataModel().getRootItem();
    }

    @Override
    public CommandType getItemFor(final ConstraintEntry anEntry) {
        return getDataModel().getItemFor(anEntry);
    }

    @Override
    public int getLevel(final ConstraintEntry anItem) {
        return getDataModel().getLevel(anItem);
    }


    public Collection<ConstraintEntry> getAllEntries() { return getDataModel().getAllEntries(); }

    public ArrayList<CommandType> getChildItems(final ConstraintEntry anItem) {
        return getDataModel().getChildItems(anItem);
    }

    public Collection<ConstraintEntry> getChildEntries(final ConstraintEntry anItem, boolean aRecurseSubtree) {
        return getDataModel().getChildEntries(anItem, aRecurseSubtree);
    }
}
