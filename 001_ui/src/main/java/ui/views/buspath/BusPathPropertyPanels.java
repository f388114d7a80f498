/*
 * Property form for a bus path collection, shown as two tabs: a general tab with the collection's
 * name and path count, and a table listing its scalar paths. createPanels builds both tabs once,
 * and each setObject resets the panels and then refills both from the new collection. The general
 * fields are text fields on consecutive rows of a form builder, and the path table is loaded from
 * the collection's path iterator.
 */
package ui.views.buspath;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ItemType;
import ui.boards.widgets.ScrollablePanel;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;
import ui.views.menu.BusPathCollection;

public class BusPathPropertyPanels extends ItemType {

    // Tab constants
    public static final int TAB_GENERAL = 0;
    public static final int TAB_SCALAR_PATHS = 1;

    /**
     * Must equal the number of tab indices handled by getTabPanel and getTabTitle, where index 0
     * is the general tab and 1 the scalar path table.
     */
    public static final int TAB_COUNT = 2;

    // The current associated bus path
    private BusPathCollection busPath;

    // The panel builder
    private FormBuilder panelBuilder;

    // Fields in the general panel
    private ResourceTextField nameField;
    private ResourceTextField countField;

    // The tab panels
    private BusPathTable scalarPanel;
    private ScrollablePanel generalPanel;

    public BusPathPropertyPanels(ProjectView projectView, Component parent) {
        super(projectView, parent);
    }

    @Override
    public void createPanels() {
        createGeneralPanel();
        createScalarPanel();
    }

    @Override
    public void setObject(DataObject object) {
        // The object must be a BusPathCollection or the cast throws; createPanels must already
        // have run, since both refresh methods use the fields it creates.
        busPath = (BusPathCollection) object;
        
        resetPanels();
        refreshGeneralPanel();
        refreshScalarPanel();
    }

    /**
     * This method creates the general panel for Selection form
     */
    private void createGeneralPanel() {

        generalPanel = new ScrollablePanel();
        panelBuilder = generalPanel.getInnerPanel();

        int row = 0;

        // Bus bit names
        Resource name = Strings2.BusPathPropPanels_BUS_CLOCK_PAIR_NAMES;
        // row++ places the count field on the row below the name.
        nameField = panelBuilder.addTextField(0, row++, "Name: ", "", name, false);

        // Bus bit number
        Resource bit = Strings2.BusPathPropPanels_NUMBER_OF_BITS_IN_BUS;
        countField = panelBuilder.addTextField(0, row, "Number of paths: ", "", bit, false);
    }

    private void refreshGeneralPanel() {
        String name = busPath.getName();
        nameField.setText(name);
        // The count is the size of the collection's path list, so an empty collection shows 0.
        int count = busPath.getPaths().size();
        countField.setValue(count, true);
    }

    private void createScalarPanel() {
        // Passing true makes the table listen for design and floorplan changes when a design is
        // present.
        scalarPanel = new BusPathTable(projectView, true);
        scalarPanel.setSourceComponent(parentComponent);
    }

    private void refreshScalarPanel() {
        // Initialize it
        scalarPanel.initialize(hierarchy, null, scalarPathIterator());
    }

    @Override
    public void clear() {
        // clear can run before createPanels, when the table does not exist yet.
        if (scalarPanel != null) {
            scalarPanel.clearTable();
        }

        super.clear();
    }

    /**
     * Return the path collection iterator from the bit path collection.
     * @return iterator
     */
    private Iterator scalarPathIterator() {
        return busPath.getPaths().iterator();
    }

    @Override
    public int getTabCount() {
        return TAB_COUNT;
    }

    @Override
    public JPanel getTabPanel(int tabIndex) {
        switch (tabIndex) {
            case TAB_GENERAL:
                return generalPanel;
            case TAB_SCALAR_PATHS:
                return scalarPanel;
        }
        // Indices other than the two tabs are left to the superclass.
        return super.getTabPanel(tabIndex);
    }

    @Override
    public String getTabTitle(int tabIndex) {
        switch (tabIndex) {
            case TAB_GENERAL:
                return "General";
            case TAB_SCALAR_PATHS:
                return "Scalar Paths";
        }
        return super.getTabTitle(tabIndex);
    }

    @Override
    public Resource getTabResource(int tabIndex) {
        final String helpTopicID = "";
        
        Resource res = null;
        switch (tabIndex) {
        case TAB_GENERAL:
            final String generalDescription = "General";
            res = Strings2.BusPathPropPanels_GENERAL;
            break;
        case TAB_SCALAR_PATHS:
            final String scalarDescription = "Scalar Paths";
            res = Strings2.BusPathPropPanels_SCALAR_PATHS;
            break;
        default:
            res = super.getTabResource(tabIndex);
        }
        
        if (res == null)  {
            return null;            
        } else  {
            return res;
        }
    }

    @Override
    public void cleanup() {
        // Requires createPanels to have run; the table is cleaned up before the superclass state.
        scalarPanel.cleanup();
        super.cleanup();
    }

    @Override
    protected boolean isTabbed()  {
        return true;
    }

}
