package ui.base.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import ui.boards.widgets.AbstractPropertyPanels;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.frmwork.resources.ResourceKey;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.PropertiesView;
import ui.views.schematic.SessionContext;

/**
 * Base of the property panels of a block design object in the Properties view. A subclass builds
 * its tab panels (initTabs), shows an object in them (setDataObject) and names its tabs
 * (getPanel, getTitle, getTitleResource); the base lays the tabs out (buildLayout) and keeps which
 * one is in front (selectTab, onTabSelected). The base's own tab is the statistics of the object.
 */
public abstract class PropertyPanelBase extends AbstractPropertyPanels {

    /** The index of the base's statistics tab. */
    public static final int TAB_STATISTICS = 1;

    /** The Properties view the panels are shown in. */
    protected final PropertiesView parentView;

    /** The component the panels sit in (the parent of their dialogs). */
    protected final Component parentPanel;

    /** The block design session whose object the panels show. */
    protected final SessionContext contentView;

    /** The panel that holds the layout: the tabs, or the one panel when there are no tabs. */
    private final JPanel layoutPanel = new JPanel(new BorderLayout());

    private TabbedPane tabs;

    /**
     * Stays -1 until a tab is selected or reported as changed.
     */
    private int selectedTab = -1;

    protected PropertyPanelBase(PropertiesView parent, Component parentPanel) {
        super(parent.getHost(), parentPanel);
        this.parentView = parent;
        this.parentPanel = parentPanel;
        // Null when the host is not a block design session, so code that uses contentView must
        // allow for that.
        this.contentView = parent.getHost() instanceof SessionContext ? (SessionContext) parent.getHost() : null;
    }

    // ------------------------------------------------------------------ hooks of a subclass

    /** Whether the panels are shown as tabs; else the default tab's panel shows alone. */
    protected boolean useTabs() {
        return false;
    }

    /** Whether the panels edit their object; read-only panels say so. */
    protected boolean isEditable() {
        return true;
    }

    /** Builds the tab panels; runs once, before the first object is shown. */
    protected abstract void initTabs();

    /** Shows the object in the tab panels. */
    protected abstract void setDataObject(DataObject dataObject);

    /** The number of tabs: the subclass's general tab and the statistics tab. */
    public int getTabCount() {
        // Tab numbers run from 0 to getTabCount() - 1; a subclass that adds tabs overrides this
        // together with getPanel and getTitle.
        return 2;
    }

    /** The tab in front when the panels are shown. */
    public int getDefaultTab() {
        return 0;
    }

    /** The panel of the tab; the base has the statistics panel. */
    public JPanel getPanel(int tab) {
        // Made on the first call and reused; in the base, every tab number gets this same panel.
        if (statsPanel == null) {
            createStatsPanel();
        }
        return statsPanel;
    }

    /** The title of the tab; the base names its tab "Statistics". */
    public String getTitle(int tab) {
        return "Statistics";
    }

    /** The text resource of the tab's title; none for the base's tab. */
    public ResourceKey getTitleResource(int tab) {
        return null;
    }

    /** The tab in front changed to the given one. */
    public void onTabChanged(int tab) {
        selectedTab = tab;
    }

    /** The tab was brought to the front; the subclass refreshes its content. */
    public void onTabSelected(int tab) {
        onPageShown(tab);
    }

    /** Whether the tab is shown among the tabs. */
    public boolean isTabAvailable(int tab) {
        return true;
    }

    // ------------------------------------------------------------------ layout

    /**
     * Lays the panels out: the available tabs in a tabbed pane when the subclass uses tabs (and at
     * least one is available), else the default tab's panel alone.
     */
    protected void buildLayout() {
        layoutPanel.removeAll();
        // Cleared first, so a rebuild that finds no available tab falls back to the single panel.
        tabs = null;
        if (useTabs()) {
            TabbedPane pane = new TabbedPane((Resource) null);
            for (int tab = 0; tab < getTabCount(); tab++) {
                // Only available tabs that have a panel go into the pane, so pane indexes and tab
                // numbers can differ; tabIndexOf and selectTab map between them.
                if (isTabAvailable(tab) && getPanel(tab) != null) {
                    pane.addTab(getTitle(tab), getPanel(tab));
                }
            }
            if (pane.getTabCount() > 0) {
                tabs = pane;
                // Only the new pane gets this listener; the old pane is dropped together with its
                // listener.
                tabs.addChangeListener(event -> {
                    int index = tabs.getSelectedIndex();
                    if (index >= 0) {
                        // The pane index is mapped back to the tab number before the subclass
                        // hears of it.
                        onTabChanged(tabIndexOf(index));
                        onTabSelected(tabIndexOf(index));
                    }
                });
                setOptions(tabs);
                layoutPanel.add(tabs, BorderLayout.CENTER);
            }
        }
        if (tabs == null) {
            // A default tab that is out of range falls back to tab 0.
            JPanel panel = getPanel(getDefaultTab() < getTabCount() ? getDefaultTab() : 0);
            if (panel != null) {
                layoutPanel.add(panel, BorderLayout.CENTER);
            }
        }
        layoutPanel.revalidate();
        layoutPanel.repaint();
    }

    /** The tab number of the index in the tabbed pane (which holds the available tabs only). */
    private int tabIndexOf(int paneIndex) {
        // Example: with tabs 0 and 2 available and tab 1 not, pane index 1 maps to tab 2.
        int seen = -1;
        for (int tab = 0; tab < getTabCount(); tab++) {
            // Must use the same test as buildLayout, or indexes map to the wrong tab.
            if (isTabAvailable(tab) && getPanel(tab) != null && ++seen == paneIndex) {
                return tab;
            }
        }
        // An index past the available tabs comes back unchanged.
        return paneIndex;
    }

    /** Brings the tab to the front (when it is shown) and tells the subclass. */
    public void selectTab(int tab) {
        // Remembered even when the tab is not shown or there is no pane.
        selectedTab = tab;
        if (tabs != null) {
            int seen = -1;
            for (int index = 0; index < getTabCount(); index++) {
                if (isTabAvailable(index) && getPanel(index) != null) {
                    seen++;
                    if (index == tab) {
                        // The subclass hears of the change through the listener that buildLayout
                        // added to the pane.
                        tabs.setSelectedIndex(seen);
                        break;
                    }
                }
            }
        }
    }

    /** The tab in front; -1 before one is selected. */
    public int getSelectedTab() {
        return selectedTab;
    }

    /** The panel that holds the layout of the tabs. */
    public JPanel getLayoutPanel() {
        return layoutPanel;
    }

    /** The object becomes the data of the panels, and its statistics show in the base's tab. */
    protected void bindComponent(DataObject object) {
        // When the same object is shown again, setData is not called.
        if (getData() != object) {
            setData(object);
        }
    }

    // ------------------------------------------------------------------ the pages of the base

    @Override
    protected void doInit() {
        initTabs();
    }

    @Override
    protected void loadData(DataObject data) {
        setDataObject(data);
    }

    @Override
    public int getPageCount() {
        return getTabCount();
    }

    @Override
    public JPanel createPagePanel(int page) {
        return getPanel(page);
    }

    @Override
    public String getPageTitle(int page) {
        return getTitle(page);
    }

    @Override
    public Resource getPageHelpTopic(int page) {
        ResourceKey key = getTitleResource(page);
        // Only a key that is itself a Resource gives a help topic.
        return key instanceof Resource ? (Resource) key : null;
    }

    @Override
    public boolean isPageValid() {
        // Always valid; the base checks nothing.
        return true;
    }
}
