package ui.views.buspath;

import com.jidesoft.grid.SortableTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions3.TimingPathMenu;
import ui.widgets.common.BaseTablePanel;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.Design;
import ui.data.ahier.Hierarchy;
import ui.data.timing.TimingPath;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;
import ui.views.ProjectView;
import ui.views.menu.BusPathCollection;
import ui.views.reports.menus.ReportMenuContributor;

/**
 * Property table listing the scalar timing paths of one bus path collection.
 */
public class BusPathTable extends BaseTablePanel implements ActionListener {
    /** Design associated with the paths in this table. */
    private transient Design design;

    /** Table model. */
    BusPathTableModel tableModel = new BusPathTableModel(this);

    /** Hierarchy to put path objects in. */
    transient Hierarchy hierarchy;

    /** The table of the panel, as createTableView made it. */
    BaseTable tableView;

    /**
     * Creates a bus path table.
     *
     * @param parent  ProjectView this table uses to access common properties
     * @param b whether to listen for design and floorplan changes
     */
    public BusPathTable(ProjectView parent, boolean b) {
        super(parent, true, (Resource) null);
        setModel(tableModel);
        setDragEnabled(true);

        design = getDesign();
        // Design and floorplan listeners are registered only when asked for and a design exists.
        if (design != null && b) {
            design.addListener(this);
            ((ConfigRegistry) null).getNotifier().addListener(
                    ((ConfigEventType) null).FLOORPLAN_MODIFY, design, this);
        }
    }

    /**
     * Creates the "table header" column model for this table.
     *
     * @return BusPathColumnModel
     */
    @Override
    protected BaseTable createTableView() {
        tableView = new BusPathColumnModel(this, getResource());
        return tableView;
    }

    /**
     * Initialize the BusPathTable.
     * @param hierarchy is the hierarchy
     * @param reqdVisColumns is not used
     * @param objects is an iterator on the list of bus path objects
     */
    public void initialize(Hierarchy hierarchy, ArrayList reqdVisColumns,
            Iterator objects) {
        this.hierarchy = hierarchy;
        loadObjects(objects);
    }

    /**
     * Populates the table with rows of objects from the passed
     * iterator.
     *
     * @param  objects iterator on the list of paths
     */
    @Override
    public void loadRows(Iterator objects) {
        tableModel.setRows(hierarchy, objects);
    }

    /**
     * Appends path specific items to the menu.
     *
     * @param  menu is the PopupMenu to append the properties items to
     */
    @Override
    protected void populateMenu(JPopupMenu menu) {
        // The menu is built from the selected path objects; report timing is offered only for
        // exactly one path.
        ArrayList list = getSelectedOfType(DataType.PATH);
        TimingPathMenu timingMenu = new TimingPathMenu(design, parentView, list);
        // Path options
        menu.add(timingMenu.createMenuItem());
        menu.addSeparator();
        menu.add(timingMenu.createPathItem());
        ((ReportMenuContributor) null).addReportItems(menu, getSelectedObjects().size(), this);

        if (list.size() == 1 && list.get(0) instanceof TimingPath) {
            TimingPath path = (TimingPath) list.get(0);
            menu.add(timingMenu.getReportTimingItem(path.getOwner().getHierarchy()));
        }

        menu.addSeparator();

        timingMenu.populateMenu(menu);

        if (design != null) {
            menu.addSeparator();
            menu.add(timingMenu.createDesignItem());
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        // For a bus collection only its first path is shown; an empty collection makes next throw.
        if (command.equals("open_timing_report")) {
            DataObject selectedObj = parentView.getWorkspace().getActiveDesign()
                    .getSelection().getSelectedObject();

            if (selectedObj != null) {
                BlockKind type = selectedObj.getKind();
                if (type == DataType.PATH) {
                    TimingPath path = (TimingPath)selectedObj;
                    parentView.getWorkspace().getTimingReportView().showPath(path);
                } else if (type == DataType.BUS_PATHS) {
                    BusPathCollection paths = (BusPathCollection) selectedObj;
                    Iterator iter = paths.getPaths().iterator();
                    TimingPath path = (TimingPath)iter.next();
                    parentView.getWorkspace().getTimingReportView().showPath(path);
                }
            }
        }
    }

    /**
     * Gets the text description of an object.
     *
     * @param  o object to fetch description from
     * @return String with object description
     */
    protected String getDescription(DataObject o) {
        return ((TimingPath)o).getName();
    }

    @Override
    public DataObject getItemAt(int whichRow) {
        // Rows are indexed in model order, so a view index must be converted before this call.
        return tableModel.rows.get(whichRow);
    }

    @Override
    public void onEvent(ConfigNotification cn) {
        // A floorplan change only needs a repaint; other notifications go to the superclass.
        if ((ConfigEventType) cn.getEventType() ==
            ((ConfigEventType) null).FLOORPLAN_MODIFY) {
            repaint();
        }
        super.onEvent(cn);
    }

    public void clearTable() {
        // Panel state is cleared before the model rows, so the model fires its change last.
        clearAll();
        tableModel.clearRows();
    }

    @Override
    public void cleanup() {
        ((ConfigRegistry) null).getNotifier().removeListener(this);
        super.cleanup();
    }

    @Override
    protected SortableTable createTable() {
        return createTableView(); 
    }

    /** Shows the rows of the model in the table. */
    void setModel(BusPathTableModel model) {
        table.setModel(model);
    }

    /** The design of the view whose paths the table lists. */
    Design getDesign() {
        return parentView != null ? parentView.getDesign() : null;
    }

    /**
     * Replaces the rows of the table with the objects of the iterator and shows them.
     *
     * @param  objects iterator on the list of paths
     */
    public void loadObjects(Iterator objects) {
        loadRows(objects);
        resetView();
    }
}
