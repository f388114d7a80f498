package ui.views.buspath;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;

import com.jidesoft.grid.HierarchicalTable;

import ui.actions3.MenuItem;
import ui.data.device.slr.DeviceSlr;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataRef;
import ui.data.prefs.DesignData;
import ui.data.prefs.PblockRect;
import ui.data.timing.TimingObject;
import ui.data.timing.TimingPath;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The report of a timing path: a hierarchical table with a row for each section of the path (its
 * summary, the source clock path, the data path, the destination clock path), which opens to the
 * table of the section. The tables of the sections share the report's click action, selection and
 * key state; their cells show the objects of the design with their icons and link to them.
 */
public class ReportTableFactory extends ReportView {

    private static final long serialVersionUID = 1L;

    /** The format of the delays of the report, in ns with three decimals. */
    static final DecimalFormat delayFormat = new DecimalFormat("0.000");
    /** The text color of a selected cell and of a plain cell. */
    static final Color selectedTextColor = UIManager.getColor("Table.selectionForeground") != null
            ? UIManager.getColor("Table.selectionForeground") : Color.white;
    /**
     * Like the selected text color, read from the look and feel once, when the class loads. Black
     * is used when the key is missing.
     */
    static final Color defaultTextColor = UIManager.getColor("Table.foreground") != null
            ? UIManager.getColor("Table.foreground") : Color.black;

    /** The view that the report shows objects of, and in which its links select them. */
    final ProjectView frameContext;
    /** The model of the sections of the path. */
    final PathReportModel hierarchicalModel;
    private final HierarchicalTable hierarchicalTable;
    /** The component whose cursor shows a link under the pointer. */
    Component cursorComponent;
    /** The shift and control keys of the last input event of the section tables. */
    int keyModifiers;
    /** The shift and control keys that the selection of the section tables follows. */
    int modifiers;
    /** Set to skip the next selection change of a section table (the one that a link click makes). */
    boolean ignoreNextSelectionChange;

    public ReportTableFactory(ProjectView view, TimingPath path) {
        // A null path is allowed and titles the report "Path Report".
        super(ViewType.TIMING_RESULTS, view, path != null ? path.getName() : "Path Report");
        this.frameContext = view;
        hierarchicalModel = new PathReportModel(view);
        // The path is set before the table is built, so that the table sees the sections of the
        // path.
        hierarchicalModel.setTimingData(path);
        hierarchicalTable = new HierarchicalTable(hierarchicalModel);
        // The factory must be set before expandAllRows, since expanding a row builds its child
        // component through the factory.
        hierarchicalTable.setComponentFactory(new HierarchicalChildFactory(this));
        hierarchicalTable.expandAllRows();
        // Until a section table takes it over, the link cursor shows on the hierarchical table.
        cursorComponent = hierarchicalTable;
        setLayout(new BorderLayout());
        add(new JScrollPane(hierarchicalTable), BorderLayout.CENTER);
    }

    /** The path that the report shows. */
    public TimingPath getPath() {
        return hierarchicalModel.getTimingData();
    }

    public HierarchicalTable getHierarchicalTable() {
        return hierarchicalTable;
    }

    /** The view that shows the report, which gives the icons of its objects. */
    /** The view (a floorplan) whose report the table shows: the parent of its dialogs. */
    public ProjectView getFloorplanView() {
        return frameContext;
    }

    public ProjectView getParentView() {
        return frameContext;
    }

    public ProjectView getIconProvider() {
        return frameContext;
    }

    /** The design of the path, whose mappings resolve the references of the report. */
    public DesignData getDataModel() {
        return frameContext.getDesign();
    }

    /** What a click on a delay does, as the settings of the hyperlinks say. */
    public PathReportClickAction getClickAction() {
        // The setting holds the constant's name. A missing or unknown name gives Display_menu.
        String action = Preferences.getInstance().getString("PATH_REPORT_CLICK_ACTION",
                PathReportClickAction.Display_menu.name());
        try {
            return PathReportClickAction.valueOf(action);
        } catch (IllegalArgumentException e) {
            return PathReportClickAction.Display_menu;
        }
    }

    /** Takes a section table into the report: its links show the link cursor over the report. */
    void installTable(JTable table) {
        table.setRowSelectionAllowed(true);
        // With both on, a click selects the single cell that holds the link.
        table.setCellSelectionEnabled(true);
    }

    // ---------------------------------------------------------------------------------------------
    // The values of the cells

    /** The object of the design that a cell value stands for, or null. */
    static DataObject toDataObject(Object value) {
        return (value instanceof DataObject) ? (DataObject) value : null;
    }

    /** The name of a reference as the design resolves it: the name of the object it maps to, else its own. */
    static String getRefDisplayName(DataRef ref, DesignData design) {
        // Without a design or a mapping, the reference keeps its own name.
        Object mapping = (design != null) ? design.getMappings().findMapping(ref) : null;
        return (mapping != null) ? mapping.toString() : ref.getName();
    }

    /** The label of a super logic region, for example "SLR1". */
    static String getSlrLabel(DeviceSlr slr) {
        return "SLR" + slr.getIndex();
    }

    static String slrLabel(DeviceSlr slr) {
        // The same label as getSlrLabel, for example "SLR1" for index 1.
        return getSlrLabel(slr);
    }

    /** The label of a pblock's rectangle: the pblock's name, with the rectangle's. */
    static String pblockLabel(PblockRect rect, TimingPath path) {
        String pblock = (rect.getPblock() != null) ? rect.getPblock().getName() : null;
        // The rectangle's name alone is shown when there is no pblock or the names match. For
        // example, pblock "pb1" with rectangle "r0" shows "pb1 (r0)".
        return (pblock != null && !pblock.equals(rect.getName())) ? pblock + " (" + rect.getName() + ")" : rect.getName();
    }

    /**
     * Adds the items that select the cell pin, the cell and the site of the timing object in the
     * view; a null object adds none.
     */
    static void addObjectMenuItems(JPopupMenu menu, TimingObject t, boolean separator, ProjectView frameContext) {
        if (t == null) {
            return;
        }
        if (separator) {
            menu.addSeparator();
        }
        if (t.hasCellPin()) {
            MenuItem item = new MenuItem("Select Cell Pin", (Resource) null);
            // The selection is made when the item is clicked, with the menu as its source.
            item.addActionListener(e -> frameContext.getSelectionManager().select(t.getCellPin(), menu));
            menu.add(item);
        }
        // Select Cell is offered for a cell pin as well as for a cell.
        if (t.hasCellPin() || t.hasCell()) {
            MenuItem item = new MenuItem("Select Cell", (Resource) null);
            item.addActionListener(e -> frameContext.getSelectionManager().select(t.getCell(), menu));
            menu.add(item);
        }
        if (t.getSite() != null) {
            MenuItem item = new MenuItem("Select Site", (Resource) null);
            item.addActionListener(e -> frameContext.getSelectionManager().select(t.getSite(), menu));
            menu.add(item);
        }
    }
}
