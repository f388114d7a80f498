package app.aie.buffer.tree;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.SwingUtilities;

import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.toolbar.Toolbar;

/**
 * The tabbed pane of the tables of the AI Engine buffers in a report tab: it knows the container of
 * the tab (with the design) and keeps the grouping of the tables' rows in the preferences, under a
 * key of each table. A row grouping is one of GroupMode: by the hierarchy of the graph (subgraph),
 * by cell (tile, or partition when the design has clocks) or none (a list by port).
 */
public class BufferTableHost extends TabbedPane implements ViewContext {

    /**
     * Null until getContainer finds an ancestor; once set it is kept, even if the host is later
     * moved to another container.
     */
    private BufferTableContainer container;
    private boolean arrayMode;

    /** The host of the tables of the container's tab. */
    public BufferTableHost(BufferTableContainer container) {
        // The cast fixes which super constructor the null argument selects.
        super((Resource) null);
        this.container = container;
    }

    /** A host whose container is the tab it is shown in (see getContainer). */
    protected BufferTableHost(Resource resource) {
        super(resource);
    }

    /**
     * The container of the tab whose design the tables show: the one given, else the container
     * that the host is shown in; null while it is shown in none.
     */
    public BufferTableContainer getContainer() {
        // The ancestor lookup repeats on each call until one is found, so calls made before the
        // host is added return null and cache nothing.
        if (container == null) {
            container = (BufferTableContainer) SwingUtilities.getAncestorOfClass(BufferTableContainer.class, this);
        }
        return container;
    }

    /** Whether the report is one of the AI Engine array (else of the graph). */
    public boolean isArrayMode() {
        return arrayMode;
    }

    public void setArrayMode(boolean arrayMode) {
        this.arrayMode = arrayMode;
    }

    @Override
    public boolean isArrayView() {
        return isArrayMode();
    }

    /** Adds a tab of the panel; the resource (may be null) names it for scripts. */
    public void addTabPanel(String title, Component panel, Resource resource) {
        addTab(title, panel);
    }

    // ---------------------------------------------------------------------------------------------
    // Grouping

    private static String groupOf(String preferencesKey) {
        // With no stored value the rows group by subgraph; a stored value matching none of the
        // mode keys makes every query below false.
        return Preferences.getInstance().getStringProperty(preferencesKey, GroupMode.GROUP_BY_SUBGRAPH.getKey());
    }

    /** Adds the choices of the grouping to the bar; the task runs when the choice changes. */
    public void addGroupingControl(Container bar, String preferencesKey, Runnable reloadTask) {
        ButtonGroup group = new ButtonGroup();
        ArrayList<ResourceRadioButton> buttons = new ArrayList<ResourceRadioButton>();
        // The buttons are added in this order, and only these three modes get a button.
        for (GroupMode mode : new GroupMode[] { GroupMode.GROUP_BY_SUBGRAPH, GroupMode.GROUP_BY_TILE, GroupMode.NO_GROUP }) {
            GroupAction action = new GroupAction(mode, preferencesKey, reloadTask);
            // The text is the action's "Name" value (Action.NAME) and must not be null; the button
            // starts selected only when the stored key equals this mode's key, read afresh for
            // each mode.
            ResourceRadioButton button = new ResourceRadioButton(action.getValue("Name").toString(), group, //$NON-NLS-1$
                    groupOf(preferencesKey).equals(mode.getKey()), (Resource) null);
            // Installed after construction so a click goes to the action, which holds the key and
            // the reload task.
            button.setAction(action);
            buttons.add(button);
        }
        for (ResourceRadioButton button : buttons) {
            bar.add(button);
        }
    }

    @Override
    public void addGroupByMenu(Toolbar toolbar, String preferencesKey, Runnable reloadTask) {
        addGroupingControl(toolbar, preferencesKey, reloadTask);
    }

    /** Whether the rows of the preference are grouped by the hierarchy of the graph. */
    public boolean isHierarchyGroupSet(String preferencesKey) {
        return groupOf(preferencesKey).equals(GroupMode.GROUP_BY_SUBGRAPH.getKey());
    }

    /** Whether the rows of the preference are grouped by tile. */
    public boolean isTileGroupSet(String preferencesKey) {
        return groupOf(preferencesKey).equals(GroupMode.GROUP_BY_TILE.getKey());
    }

    /** Whether the rows of the preference are grouped by partition (the key of tile grouping). */
    public boolean isDomainGroupSet(String preferencesKey) {
        return groupOf(preferencesKey).equals(GroupMode.GROUP_BY_PARTITION.getKey());
    }

    @Override
    public boolean isHierarchyOn(String preferencesKey) {
        return isHierarchyGroupSet(preferencesKey);
    }

    @Override
    public boolean isCellOn(String preferencesKey) {
        // Only tile grouping counts as cell grouping here; isDomainGroupSet is not consulted.
        return isTileGroupSet(preferencesKey);
    }

    @Override
    public boolean isPortOn(String preferencesKey) {
        return groupOf(preferencesKey).equals(GroupMode.NO_GROUP.getKey());
    }

    /** Lets the tables go; the host is not shown again. */
    public void cleanup() {
        // Removes every tab; nothing here adds them back, so the host stays empty afterwards.
        removeAll();
    }
}
