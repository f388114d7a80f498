package ui.actions3;

import java.util.Collection;
import java.util.Collections;

import javax.swing.JPopupMenu;

import ui.data.ahier.HierAlias;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierNode;
import ui.frmwork.CommandId;
import ui.utils.AppEnvironment;
import ui.views.ProjectView;

/**
 * Mark, unmark and assign debug net menu.
 */
public class DebugNetMenu extends SelectionMenu {

    /**
     * These three fields stay null until onInit runs, so the getters below return null before
     * then.
     */
    private MenuItem markDebugNetItem;
    private MenuItem unmarkDebugNetItem;
    private MenuItem assignDebugNetItem;

    /**
     * Constructor
     *
     * @param view
     *            {@link ProjectView}
     * @param node
         *            HierNet
     */
    public DebugNetMenu(ProjectView view, HierNet node) {
        // The single net becomes an immutable one-element collection of data objects for the menu.
        super(view, Collections.singleton(node));
    }

    /**
     * Constructor
     *
     * @param view
     *            {@link ProjectView}
     * @param node
         *            {@link HierAlias}
     */
    public DebugNetMenu(ProjectView view, HierAlias node) {
        // Same as the net constructor, for a single alias.
        super(view, Collections.singleton(node));
    }

    /**
     * Constructor
     *
     * @param view
     *            ProjectView
     * @param dataObjects
     *            DataObjects
     */
    public DebugNetMenu(ProjectView view, Collection dataObjects) {
        super(view, dataObjects);
    }

    public MenuItem getMarkDebugNetItem() {
        return markDebugNetItem;
    }

    public MenuItem getUnmarkDebugNetItem() {
        return unmarkDebugNetItem;
    }

    public MenuItem getAssignDebugNetItem() {
        return assignDebugNetItem;
    }

    @Override
    protected void onInit() {
        // Visibility comes from isAvailable and enabled state from canRunNow. Each is read once
        // here, so the items reflect handler state when the menu is built.
        markDebugNetItem = new MenuItem(CommandId.MARK_DEBUG_NET);
        markDebugNetItem.addActionListener(new CommandActionListener(this, CommandId.MARK_DEBUG_NET));
        markDebugNetItem.setVisible(view.getActionHandler(CommandId.MARK_DEBUG_NET).isAvailable());
        markDebugNetItem.setEnabled(view.getActionHandler(CommandId.MARK_DEBUG_NET).canRunNow());
        unmarkDebugNetItem = new MenuItem(CommandId.UNMARK_DEBUG_NET);
        unmarkDebugNetItem.addActionListener(new CommandActionListener(this, CommandId.UNMARK_DEBUG_NET));
        unmarkDebugNetItem.setVisible(view.getActionHandler(CommandId.UNMARK_DEBUG_NET).isAvailable());
        unmarkDebugNetItem.setEnabled(view.getActionHandler(CommandId.UNMARK_DEBUG_NET).canRunNow());
        assignDebugNetItem = new MenuItem(CommandId.ASSIGN_DEBUG_NET);
        // The assign item gets its own listener and only an enabled state; no visibility is set
        // for it here.
        assignDebugNetItem.addActionListener(new AssignDebugNetListener(this));
        assignDebugNetItem.setEnabled(view.getActionHandler(CommandId.ASSIGN_DEBUG_NET).canRunNow());
    }

    /**
     * Adds the mark, unmark and assign items to the popup menu unless the node is restricted and the feature is off.
     *
     * @param node
     *            HierNode
     * @param debugNetMenu
     *            DebugNetMenu
     * @param popupMenu
     *            JPopupMenu
     */
    public static void populateMenu(HierNode node, DebugNetMenu debugNetMenu, JPopupMenu popupMenu) {
        // Restricted nodes get no debug net items unless the feature flag is on. Unrestricted
        // nodes always get all three, in mark, unmark, assign order.
        if (!node.isRestricted() || AppEnvironment.isFeatureBbB()) {
            popupMenu.add(debugNetMenu.getMarkDebugNetItem());
            popupMenu.add(debugNetMenu.getUnmarkDebugNetItem());
            popupMenu.add(debugNetMenu.getAssignDebugNetItem());
        }
    }
}
