package ui.common.panels;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

import ui.boards.widgets.AbstractPropertyPanels;
import ui.boards.widgets.FormBuilder;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;

/**
 * Base of the tabbed property pages of an object of a view (a net of a block design, for one). A
 * subclass builds its tab panels once (createTabs), shows a picked object in them (loadObject)
 * and names its tabs (getTabPanel, getTabTitle, getTabResource); the base hands them to the
 * property panels as pages and tells the subclass which tab is shown (tabShown) or left
 * (tabHidden). The base's own tab is the statistics of the object.
 */
public abstract class TabbedPropertyPage extends AbstractPropertyPanels {

    /** The view whose object the page shows. */
    protected final ProjectView parent;

    /** The same view as the session the panels of the tabs are made for. */
    protected final ProjectView session;

    /** The tab shown; -1 while none is. */
    private int shownTab = -1;

    protected TabbedPropertyPage(ProjectView parent, Component owner) {
        super(parent, owner);
        this.parent = parent;
        // Both fields hold the same view; subclasses may read either.
        this.session = parent;
    }

    // ------------------------------------------------------------------ hooks of a subclass

    /** Whether the page shows its panels as tabs. */
    protected boolean hasTabs() {
        // While this is false the page count is 1, whatever getTabCount returns.
        return false;
    }

    /** Builds the tab panels; runs once, before the first object is loaded. */
    protected abstract void createTabs();

    /** Shows the picked object in the tabs. */
    protected abstract void loadObject(DataObject picked);

    /** The number of tabs; the base has the statistics tab alone. */
    public int getTabCount() {
        return 1;
    }

    /** The panel of the tab; the base has the statistics panel. */
    public JPanel getTabPanel(int tabIndex) {
        // The statistics panel is made on the first request and reused after; the index is
        // ignored.
        if (statsPanel == null) {
            createStatsPanel();
        }
        return statsPanel;
    }

    /** The title of the tab; the base names its tab "Statistics". */
    public String getTabTitle(int tabIndex) {
        return "Statistics";
    }

    /** The text resource (and help topic) of the tab; none for the base's tab. */
    public Resource getTabResource(int tabIndex) {
        return null;
    }

    /** The tab was brought to the front. */
    public void tabShown(int i) {
        shownTab = i;
    }

    /** The tab was left for another one. */
    public void tabHidden(int i) {
        // Only the tab recorded as shown is cleared; hiding another tab leaves the record as it
        // is.
        if (shownTab == i) {
            shownTab = -1;
        }
    }

    /** Whether the tab holds edits that are not applied. */
    public boolean isTabModified(int i) {
        return false;
    }

    /** The tab shown; -1 while none is. */
    public int getShownTab() {
        return shownTab;
    }

    // ------------------------------------------------------------------ helpers of a subclass

    /**
     * Adds a labelled text field to the form at the column (moved right by the indent) and row, with
     * the listener (when there is one) told of each change of its text.
     */
    protected ResourceTextField addTextField(FormBuilder form, int gridX, int gridY, int indent, String label,
            String value, DocumentListener listener, Resource resource, boolean editable, boolean forceAdd) {
        // The indent only shifts the column: column 1 with indent 2 places the field at column 3,
        // same row.
        ResourceTextField field = form.addTextField(gridX + indent, gridY, label, value, resource, editable, forceAdd);
        // A null field gets no listener and is returned as null.
        if (field != null && listener != null) {
            field.getDocument().addDocumentListener(listener);
        }
        return field;
    }

    /**
     * Takes back the state the tabs showed for the previous object: the edits not applied are
     * dropped, before the next object is loaded.
     */
    protected void resetTabs() {
        // Only modified tabs are reverted; the others keep their state.
        for (int tab = 0; tab < getTabCount(); tab++) {
            if (isTabModified(tab)) {
                revertPage(tab);
            }
        }
    }

    // ------------------------------------------------------------------ the pages of the base

    @Override
    protected void doInit() {
        createTabs();
    }

    @Override
    protected void loadData(DataObject data) {
        loadObject(data);
    }

    @Override
    public int getPageCount() {
        // Without tabs one page is shown, the panel of tab 0.
        return hasTabs() ? getTabCount() : 1;
    }

    @Override
    public JPanel createPagePanel(int page) {
        return getTabPanel(page);
    }

    @Override
    public String getPageTitle(int page) {
        return getTabTitle(page);
    }

    @Override
    public Resource getPageHelpTopic(int page) {
        return getTabResource(page);
    }

    @Override
    public void onPageShown(int page) {
        super.onPageShown(page);
        // The previous tab is hidden before the new one is recorded; showing the shown page again
        // skips tabHidden.
        if (shownTab >= 0 && shownTab != page) {
            tabHidden(shownTab);
        }
        tabShown(page);
    }

    @Override
    public boolean isPageModified(int page) {
        // Pages and tabs share indices, so page i reports tab i.
        return isTabModified(page);
    }

    @Override
    public boolean isPageValid() {
        // The page itself never blocks applying.
        return true;
    }
}
