package ui.base.panels;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.views.ProjectView;

/**
 * The property pages of a selected object, one tab each. A subclass builds its pages and says how
 * many there are, their titles and contents; the panel shows them for the object given last and
 * tells the subclass which page shows.
 */
public abstract class PropertyPagesPanel extends JPanel {

    protected final ProjectView projectView;

    /** The panel this one sits in (the parent of the dialogs of its pages). */
    protected final Component parentComponent;

    /** The view whose handlers run the buttons of the pages' toolbars. */
    protected final ProjectView toolbarContext;

    /**
     * Pages are tabs in the order of their index, so a tab index and a page index are the same
     * number.
     */
    private final JTabbedPane tabs = new JTabbedPane();

    private DataObject object;

    private boolean built;

    protected PropertyPagesPanel(ProjectView projectView, Component parentPanel) {
        super(new BorderLayout());
        this.projectView = projectView;
        this.parentComponent = parentPanel;
        this.toolbarContext = projectView;
        add(tabs, BorderLayout.CENTER);
        // A tab the user picks is refreshed here. getSelectedIndex is -1 while no tab exists, and
        // then nothing runs.
        tabs.addChangeListener(e -> {
            int page = tabs.getSelectedIndex();
            if (page >= 0) {
                onPageShown(page);
            }
        });
    }

    /** Builds the components of the pages, once, before they are first shown. */
    protected abstract void buildPages();

    /** Whether the pages edit the object; read-only pages otherwise. */
    protected boolean supportsEditing() {
        return false;
    }

    /** The object the pages show changed. */
    protected void onBlockChanged(DataObject object) {
    }

    public int getPageCount() {
        return 0;
    }

    public String getPageTitle(int page) {
        return "Page " + (page + 1);
    }

    public Resource getPageIcon(int index) {
        return null;
    }

    /** The component of the page; an empty panel unless the subclass makes one. */
    public JPanel getPageComponent(int page) {
        return new JPanel();
    }

    public boolean isPageEnabled(int page) {
        return true;
    }

    /** The page became the one shown; its values are brought up to date. */
    public void onPageShown(int page) {
        onPageRefresh(page);
    }

    public void onPageRefresh(int page) {
    }

    /** Shows the pages of the object. */
    public void setObject(DataObject object) {
        // This is set before the pages are built. Adding the first tab selects it, which already
        // runs onPageShown(0), and getObject must give the new object by then.
        this.object = object;
        // The pages are built and the tabs added only once. getPageCount is read only here, so a
        // page counted later gets no tab.
        if (!built) {
            built = true;
            buildPages();
            for (int page = 0; page < getPageCount(); page++) {
                tabs.addTab(getPageTitle(page), getPageComponent(page));
                tabs.setEnabledAt(page, isPageEnabled(page));
            }
        }
        // The selected tab is kept from one object to the next. The page shown is refreshed for
        // the new object only after the subclass has heard of it.
        onBlockChanged(object);
        int page = tabs.getSelectedIndex();
        if (page >= 0) {
            onPageShown(page);
        }
    }

    /** The tabbed pane of the pages. */
    public JTabbedPane getTabbedPane() {
        return tabs;
    }

    /**
     * Clears what the pages show of the previous object (their text fields and check boxes),
     * before the next object is shown.
     */
    protected void clearFields() {
        for (int page = 0; page < tabs.getTabCount(); page++) {
            clearFieldsOf(tabs.getComponentAt(page));
        }
    }

    private static void clearFieldsOf(Component component) {
        // Text components and check boxes are Containers too. They must be tested before the
        // Container case, or they would only be walked and never cleared.
        if (component instanceof javax.swing.text.JTextComponent) {
            ((javax.swing.text.JTextComponent) component).setText("");
        } else if (component instanceof javax.swing.JCheckBox) {
            ((javax.swing.JCheckBox) component).setSelected(false);
        } else if (component instanceof java.awt.Container) {
            for (Component child : ((java.awt.Container) component).getComponents()) {
                clearFieldsOf(child);
            }
        }
    }

    public DataObject getObject() {
        return object;
    }

    public ProjectView getProjectView() {
        return projectView;
    }
}
