/*
 * Serves as the table for each section of the path report. It wires in the path renderer and mouse
 * handler, supplies editors, tooltips and styling per cell, builds the right-click menu, and can
 * flatten the whole hierarchical report into one exportable table. Cell values drive most
 * decisions: a LinkValue with no data object is a link cell (underlined, blue, with a
 * location-aware editor and action tooltips), a SlackValue below zero is red, and a
 * HighlightedValue is bold italic. View indices are converted to model indices and then mapped
 * through TableModelWrapperUtils to the ColumnedTableModel or HeaderlessTableModel underneath,
 * whose column kinds or row kinds pick tooltips and graying. Shared state with the owning
 * ReportTableFactory includes the current key modifiers and a one-shot flag that drops the next
 * selection change.
 */
package ui.views.buspath;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.StyledTableCellRenderer;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.StyleRange;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.Design;
import ui.data.prefs.Netlist;
import ui.data.prefs.PblockRect;
import ui.data.device.site.DeviceSite;
import ui.data.device.slr.DeviceSlr;
import ui.data.timing.TimingObject;
import ui.actions3.CategoryMenu;
import ui.actions3.InstanceContextMenu;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.actions3.SelectionMenu;
import ui.actions3.TimingPathMenu;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.utils.ColumnOptions;
import ui.utils.StringUtils2;
import ui.utils.text.TextUtils2;
import ui.utils.table.BaseTable;
import ui.utils.table.ElideSettingMenu;
import ui.utils.widgets.table.renderers.NumberRenderer;
import ui.views.ProjectView;

@SuppressWarnings("serial")
class ReportTableBase extends BaseTable {

    /**
     * Created on the first request from a link cell and then reused for every later link cell.
     */
    private LocationAwareCellEditor cellEditor;

    /**
     * The factory that built this table; it supplies the path, click action, frame context, parent
     * view and shared flags.
     */
    final ReportTableFactory owner;

    /**
     * The renderer and mouse handler both keep this table and the factory. The handler is added
     * for button events and for motion events, so it can show the link cursor on hover.
     */
    ReportTableBase(final ReportTableFactory view, final TableModel model,
            final Resource displayParameters) {
        super(model, displayParameters);
        this.owner = view;

        this.setSortable(true);
        this.customCellRendering = true;
        final PathReportCellRenderer renderer =
                new PathReportCellRenderer(this, false, 0, this.owner);
        this.setDefaultCellRenderer(renderer);

        final PathReportMouseHandler mouseHandler =
                new PathReportMouseHandler(this, this.owner);
        this.addMouseListener(mouseHandler);
        this.addMouseMotionListener(mouseHandler);
    }

    @Override
    public TableCellRenderer getColumnRenderer(final int col) {
        // A new renderer is built on each call, so the elide option reflects the preference at
        // that moment; Middle is the default passed for PATH_REPORT_ELIDE_SETTING.
        final int backColIndex = 0;
        final NumberRenderer renderer = new TimingObjectCellRenderer(this, false, backColIndex);
        final String elidePreferance = Preferences.getInstance().getStringProperty(
                "PATH_REPORT_ELIDE_SETTING", "Middle");
        final ColumnOptions elideSettings = StringUtils2.toColumnOptions(elidePreferance);
        renderer.setColumnOptions(elideSettings);
        return renderer;
    }

    /**
     * Returns the first TimingObject in the row under the pointer, or null if that row holds none.
     */
    final TimingObject getTimingObjectAt(
        final MouseEvent e) {
        final Point p = e.getPoint();
        final int row = this.rowAtPoint(p);
        final TimingObject timingObject;
        timingObject = this.findTimingObjectInRow(row);
        return timingObject;
    }

    private TimingObject findTimingObjectInRow(
        final int row) {
        final int columns = this.getColumnCount();
        // Scans the row in view column order and stops at the first TimingObject it finds.
        for (int col = 0; col < columns; col++) {
            final Object value = this.getValueAt(row, col);
            if (value instanceof TimingObject) {
                return (TimingObject) value;
            }
        }
        return null;
    }

    @Override
    public TableCellEditor getCellEditor(final int row, final int column) {
        final Object value = this.getValueAt(row, column);
        final DataObject dataObject = ReportTableFactory.toDataObject(value);
        final boolean isLinkCell = this.isLinkCell(row, column, dataObject);

        // Link cells share the one LocationAwareCellEditor; all other cells get the editor the
        // superclass chooses.
        if (isLinkCell) {
            if (this.cellEditor == null) {
                this.cellEditor = new LocationAwareCellEditor(this.owner);
            }

            return this.cellEditor;
        }
        return super.getCellEditor(row, column);
    }

    @Override
    public Point getToolTipLocation(
        final MouseEvent e) {
        // Returning null leaves Swing to place the tooltip at its default position near the
        // pointer.
        return null;
    }

    /**
     * Builds tooltips in three cases: link cells in a Delay_Type column name the click action;
     * Pin_Reuse and Logical_Resource cells show the item's text; and link cells in column 1 of a
     * headerless model name the equation they open. Every other cell defers to the superclass
     * tooltip.
     */
    @Override
    public String getToolTipText(final MouseEvent e) {
        final int row = this.rowAtPoint(e.getPoint());
        final int col = this.columnAtPoint(e.getPoint());
        // Tables with a column model and tables with row kinds get different tooltips.
        // The actual row and column are looked up below all wrapping table models.
        final ColumnedTableModel columnedTableModel = (ColumnedTableModel) TableModelWrapperUtils.getActualTableModel(
                this.getModel(), ColumnedTableModel.class);
        if (columnedTableModel != null) {
            final int unFilteredColumnIndex = TableModelWrapperUtils.getActualColumnAt(this.getModel(),
                this.convertColumnIndexToModel(col), columnedTableModel);
            final int unFilteredRowIndex = TableModelWrapperUtils.getActualRowAt(this.getModel(),
                this.convertRowIndexToModel(row), columnedTableModel);
            // Passing a null data object reduces isLinkCell to a test of whether the value is a
            // LinkValue.
            if (col >= 0
                    && col < this.getColumnCount()
                        && this.isLinkCell(row, col, null)) {
                if (columnedTableModel.getColumns().get(unFilteredColumnIndex) == ColumnKind.Delay_Type) {
                    String tooltip = "";
                    Resource advancedTooltip = null;
                    final PathReportClickAction action = this.owner.getClickAction();

                    // With Display_menu, or when the timing item lacks what the action selects,
                    // tooltip stays empty and the generic select-or-describe text is used below.
                    if (action != PathReportClickAction.Display_menu) {
                        final TimingObject timingObject = columnedTableModel.getTimingItem(unFilteredRowIndex);
                        if (action == PathReportClickAction.Select_cell_pin
                                && timingObject.hasCellPin()) {
                            tooltip = "Select cell pin for ";
                            advancedTooltip = UiStrings.PathReportTableView_SELECT_CELL_PIN;
                        } else if (action == PathReportClickAction.Select_cell
                                && timingObject.hasCellPin()) {
                            tooltip = "Select cell for ";
                            advancedTooltip = UiStrings.PathReportTableView_SELECT_CELL;
                        } else if (action == PathReportClickAction.Select_site
                                && timingObject.getSite() != null) {
                            tooltip = "Select site for ";
                            advancedTooltip = UiStrings.PathReportTableView_SELECT_SITE;
                        } else if (action == PathReportClickAction.Show_description_for_delay) {
                            tooltip = "Show delay description for ";
                            advancedTooltip = UiStrings.PathReportTableView_SHOW_DELAY_DESCRIPTION;
                        }
                    }

                    if (tooltip.isEmpty()) {
                        tooltip = "Select object or show delay description for ";
                        advancedTooltip = UiStrings.PathReportTableView_SELECT_OBJECT_OR_SHOW_DELAY_DESCRIPTION;
                    }

                    // Once a resource is chosen, its description replaces the literal text and the
                    // cell value is appended. For example, Select_site on a row with a site gives
                    // the SELECT_SITE description, a space, then the cell's text.
                    tooltip = (advancedTooltip != null ? advancedTooltip.getDescription() : tooltip)
                            + " " + this.getValueAt(row, col);
                    final String settingsHint =
                            "To change the default action go to Settings > Tool Settings > Display > Hyperlinks.";
                    // A blank line separates the action text from the hint about changing the
                    // default action, and formatTooltip formats the whole string.
                    tooltip +=
                            "\n\n" + UiStrings.PathReportTableView_TO_CHANGE_DEFAULT_ACTION_GOTO_SETTINGS.getDescription();
                    return TextUtils2.formatTooltip(tooltip);
                }
            } else {
                // Non-link cells of a columned model: Pin_Reuse shows the timing item's pin reuse
                // text (null if there is no item), and Logical_Resource shows the cell's full
                // text.
                if (col >= 0 && col < this.getColumnCount()
                        && columnedTableModel.getColumns().get(unFilteredColumnIndex) == ColumnKind.Pin_Reuse) {
                    final TimingObject timingObject = columnedTableModel.getTimingItem(unFilteredRowIndex);
                    return timingObject != null ? timingObject.getPinReuseText() : null;
                }
                if (col >= 0 && col < this.getColumnCount()
                        && columnedTableModel.getColumns().get(unFilteredColumnIndex) == ColumnKind.Logical_Resource) {
                    final Object value = this.getValueAt(row, col);
                    // A null value gives an empty tooltip rather than the superclass one.
                    return value == null ? "" : value.toString();
                }
            }
        } else {
            // When there is no columned model, the headerless model is tried; its rows carry a
            // PathReportColumn kind, and column 1 is the one checked here.
            final HeaderlessTableModel headerlessTableModel = (HeaderlessTableModel) TableModelWrapperUtils.getActualTableModel(
                    this.getModel(), HeaderlessTableModel.class);
            if (headerlessTableModel != null) {
                final int unFilteredColumnIndex = TableModelWrapperUtils.getActualColumnAt(this.getModel(),
                    this.convertColumnIndexToModel(this.columnAtPoint(e.getPoint())), headerlessTableModel);
                final int unFilteredRowIndex = TableModelWrapperUtils.getActualRowAt(this.getModel(),
                    this.convertRowIndexToModel(this.rowAtPoint(e.getPoint())), headerlessTableModel);
                // Only link cells in model column 1 get a tooltip chosen by row kind; other row
                // kinds fall through to the superclass.
                if (unFilteredColumnIndex == 1 && this.isLinkCell(row, col, null)) {
                    if (headerlessTableModel.getRowKind(unFilteredRowIndex) == PathReportColumn.Slack) {
                        final String tooltip = "Show slack equation for ";
                        return UiStrings.PathReportTableView_SHOW_SLACK_EQUATION.getDescription() + " "
                                + this.getValueAt(row, col);
                    } else if (headerlessTableModel.getRowKind(unFilteredRowIndex) == PathReportColumn.Clock_Path_Skew) {
                        final String tooltip = "Show clock path skew equation for ";
                        return UiStrings.PathReportTableView_SHOW_CLOCK_PATH_SKEW_EQUATION.getDescription()
                                + " " + this.getValueAt(row, col);
                    } else if (headerlessTableModel.getRowKind(unFilteredRowIndex) == PathReportColumn.Clock_Uncertainty) {
                        final String tooltip = "Show clock uncertainty equation for ";
                        return UiStrings.PathReportTableView_SHOW_CLOCK_UNCERTAINTY_EQUATION.getDescription()
                                + " " + this.getValueAt(row, col);
                    } else if (headerlessTableModel.getRowKind(unFilteredRowIndex) == PathReportColumn.Time_Borrowing) {
                        final String tooltip = "Show time borrowing for ";
                        return UiStrings.PathReportTableView_SHOW_TIME_BORROWING.getDescription() + " "
                                + this.getValueAt(row, col);
                    } else if (headerlessTableModel.getRowKind(unFilteredRowIndex) == PathReportColumn.Inter_SLR_Compensation) {
                        final String tooltip = "Show inter-SRL compensation for ";
                        return UiStrings.PathReportTableView_SHOW_INTER_SRL_COMPENSATION.getDescription()
                                + " " + this.getValueAt(row, col);
                    }
                }
            }
        }

        return super.getToolTipText(e);
    }

    /**
     * Builds a new menu on each right click. t is the row's timing object from getTimingObjectAt
     * and may be null. The selection given to the instance and selection menus comes from the
     * BusPathSelectionModel.
     */
    final JPopupMenu createContextMenu(final TimingObject t) {
        ProjectView view = this.owner.getParentView();
        final Design design = view.getDesign();
        final CellSelection selection =
                this.getTimingData();

        final Netlist netlist = design.getNetlist();

        final JPopupMenu tableMenu = new PopupMenu();

        // The elide submenu is given the same preference key that getColumnRenderer and
        // prepareRenderer read.
        final ElideSettingMenu elideSettingMenu = new ElideSettingMenu(this, "PATH_REPORT_ELIDE_SETTING");
        tableMenu.add(elideSettingMenu);
        tableMenu.addSeparator();

        // Build explicit path report menu for timing pathsList.
        final ArrayList pathList = new ArrayList<>();
        // The timing path menu works on a one-element list that holds this report's path.
        pathList.add(this.owner.getPath());
        final TimingPathMenu pathContextMenu =
                new TimingPathMenu(
                    design, view, pathList);

        final InstanceContextMenu cellContextMenu;
        cellContextMenu =
                new InstanceContextMenu(view, netlist, selection
                        .getObjectsOfType(DataType.INSTANCE));
        tableMenu.add(pathContextMenu.createMenuItem());
        tableMenu.addSeparator();

        // Groups the path menu's pblock and floorplan items under one Floorplanning submenu.
        tableMenu.add(new CategoryMenu(
            "Floorplanning",
            UiStrings.PathReportTableView_FLOORPLANNING,
            pathContextMenu.getAssignPblockItem(),
            pathContextMenu.getFloorplanSubItem(),
            pathContextMenu.getFloorplanExtraItem()));
        tableMenu.addSeparator();

        tableMenu.add(pathContextMenu.getSelectLeafCellsItem());
        tableMenu.add(cellContextMenu.getSelectLeafCellParentsItem());
        // Adds the items for the row's timing object, with true and the factory's frame context
        // passed through.
        ReportTableFactory.addObjectMenuItems(tableMenu,
            t, true, this.owner.frameContext);
        tableMenu.addSeparator();

        final SelectionMenu selectionMenu = new SelectionMenu(view, selection.getObjects());
        selectionMenu.populateMenu(tableMenu);
        tableMenu.addSeparator();

        tableMenu.add(pathContextMenu.getReportPathItem());
        tableMenu.addSeparator();

        // The static lastPath is set to a description of each export item just before that
        // MenuItem is created.
        ResourceHelper.lastPath = "Export the current table to a spreadsheet";
        MenuItem menuItem = new MenuItem("Export to Spreadsheet...", UiStrings.PathReportTableView_EXPORT_TO_SPREADSHEET);
        // Exporting this table and exporting the whole path use different dialog listeners; both
        // items are disabled while this table has no rows.
        menuItem.addActionListener(new OpenDialogListener(this));
        menuItem.setEnabled(this.getRowCount() > 0);

        tableMenu.add(menuItem);
        ResourceHelper.lastPath = "Export all sections of the timing path to a spreadsheet";
        menuItem = new MenuItem("Export Entire Path to Spreadsheet...", UiStrings.PathReportTableView_EXPORT_ENTIRE_PATH_TO_SPREADSHEET);
        menuItem.addActionListener(new OpenDialogWithViewListener(this));
        menuItem.setEnabled(this.getRowCount() > 0);

        tableMenu.add(menuItem);
        return tableMenu;
    }

    /**
     * Flattens the hierarchical report into one table. For each section it emits the first-column
     * label, then the column names (except for headerless sections), then every row of values;
     * sections after the first are preceded by a one-cell blank row. For example, two sections
     * with two columns and one row each give 3 + 4 = 7 rows.
     */
    final SortableTable createExportTable() {

        List<List<Object>> rowData = new ArrayList<List<Object>>();

        final HierarchicalTable hierarchicalTable =
            this.owner.getHierarchicalTable();

        for (int row = 0; row < hierarchicalTable.getRowCount(); row++) {
            final List<Object> row1Data = new ArrayList<Object>();
            if (row > 0) {
                // The new column and blank line
                final List<Object> rowX = new ArrayList<>();
                rowX.add("");
                rowData.add(rowX);
            }

            Object val = hierarchicalTable.getModel().getValueAt(row, 0);
            // The non-greedy pattern removes every <...> span, so a label such as <b>Data Path</b>
            // becomes Data Path.
            String s = val.toString().replaceAll("<(.*?)>", "");
            row1Data.add(s);
            rowData.add(row1Data);

            // A child that is not a ReportTableModel adds only its label row.
            final Object childModel = this.owner.hierarchicalModel.getChildValueAt(row);
            if (childModel != null && childModel instanceof ReportTableModel) {
                final ReportTableModel model = (ReportTableModel) childModel;
                if (!(model instanceof HeaderlessTableModel)) {
                    final List<Object> rowHdrData = new ArrayList<Object>();
                    for (int col = 0; col < model.getColumnCount(); col++) {
                        rowHdrData.add(model.getColumnName(col));
                    }
                    rowData.add(rowHdrData);
                }
                for (int row2 = 0; row2 < model.getRowCount(); row2++) {
                    final List<Object> row2Data = new ArrayList<Object>();
                    for (int col = 0; col < model.getColumnCount(); col++) {
                        row2Data.add(model.getValueAt(row2, col));
                    }
                    rowData.add(row2Data);
                }
            }

        }
        return new SortableTable(new RowListTableModel(this, rowData));
    }

    /**
     * Returns null unless the table's selection model is a BusPathSelectionModel.
     */
    private CellSelection getTimingData() {
        final ListSelectionModel selectionModel = this.getSelectionModel();
        if (selectionModel != null && selectionModel instanceof BusPathSelectionModel) {
            return ((BusPathSelectionModel)selectionModel).getSelectionData();
        }
        return null;
    }

    /**
     * A cell is a link only when its value is a LinkValue and the caller found no data object for
     * it.
     */
    boolean isLinkCell(final int row, final int col, final DataObject dataObject) {
        return dataObject == null && this.getValueAt(row, col) instanceof LinkValue;
    }

    /**
     * Only SlackValue cells count; any slack below zero, such as -0.1, makes the cell red in
     * prepareRenderer.
     */
    private boolean isNegativeSlackCell(final int row, final int column) {
        Object o = this.getValueAt(row, column);
        if (o instanceof SlackValue){
            return ((SlackValue)o).getSlack() < 0f;
        }
        return false;
    }

    /**
     * Stores the Shift and Ctrl state of every input event in the factory before normal dispatch,
     * masking off all other modifier bits; for example, a Ctrl+Alt click stores only
     * CTRL_DOWN_MASK.
     */
    @Override
    public void processEvent(AWTEvent e){
        if (e instanceof InputEvent){
            this.owner.keyModifiers = (((InputEvent)e).getModifiersEx())
                    & (InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK);
        }
        super.processEvent(e);
    }
    /**
     * When the factory has set ignoreNextSelectionChange, exactly one change is dropped and the
     * flag is cleared, so the change after it goes through.
     */
    @Override
    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
        if (!this.owner.ignoreNextSelectionChange) {
            super.changeSelection(rowIndex, columnIndex, toggle, extend);
        } else {
            // Skip this one selection change and clear the request.
            this.owner.ignoreNextSelectionChange = false;
        }
    }

    @Override
    public TransferHandler getTransferHandler() {
        // A new PathReportTransferHandler is returned on each call.
        return new PathReportTransferHandler();
    }
    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
        Component comp;

        // Styled renderers are cleared of colors, text and style ranges before the base call, so
        // styling from the previous cell does not carry over; NumberRenderers also take the
        // current elide preference.
        if (renderer instanceof StyledTableCellRenderer){
            ((StyledTableCellRenderer)renderer).setForeground(null);
            ((StyledTableCellRenderer)renderer).setBackground(null);
            ((StyledTableCellRenderer)renderer).setText(null);
            ((StyledTableCellRenderer)renderer).clearStyleRanges();

            if (renderer instanceof NumberRenderer){
                final String elidePreferance = Preferences.getInstance().getStringProperty(
                    "PATH_REPORT_ELIDE_SETTING", "Middle");
                final ColumnOptions elideSettings = StringUtils2.toColumnOptions(elidePreferance);
                ((NumberRenderer)renderer).setColumnOptions(elideSettings);
            }
        }
        comp = super.prepareRenderer(renderer, row, col);

        if (comp instanceof JLabel) {
            final Object value = this.getValueAt(row, col);
            final DataObject dataObject = ReportTableFactory.toDataObject(value);
            // Some data objects replace the base text: pblocks get pblockLabel for this report's
            // path, sites get their name, and SLRs get slrLabel.
            if (dataObject instanceof PblockRect) {
                ((JLabel) comp).setText(ReportTableFactory.pblockLabel((PblockRect) dataObject,
                    this.owner.getPath()));
            } else if (dataObject instanceof DeviceSite) {
                ((JLabel) comp).setText(dataObject.getName());
            } else if (dataObject instanceof DeviceSlr) {
                ((JLabel) comp).setText(ReportTableFactory.slrLabel(
                    (DeviceSlr) dataObject));
            }
            final boolean isLinkCell = this.isLinkCell(row, col, dataObject);
            // A link cell is never also treated as negative slack, so it stays blue rather than
            // red.
            final boolean isNegativeSlackCell = !isLinkCell && this.isNegativeSlackCell(row, col);

            final Icon icon;
            // Only cells with a data object get an icon from the parent view; the rest have their
            // icon cleared.
            if (dataObject != null) {
                icon = this.owner.getParentView().getIcon(dataObject, true);
            } else {
                icon = null;
            }
            if (((JLabel) comp).getIcon() != icon) {
                ((JLabel) comp).setIcon(icon);
            }
            final Font cf = comp.getFont();
            // The font is rebuilt only when its underline state differs from the cell's link
            // status; -1 for UNDERLINE means no underline.
            if (TextAttribute.UNDERLINE_ON.equals(
                cf.getAttributes().get(TextAttribute.UNDERLINE)) != isLinkCell) {
                final Map<TextAttribute, Integer> map =
                        new HashMap<TextAttribute, Integer>();
                map.put(TextAttribute.UNDERLINE,
                    isLinkCell ? TextAttribute.UNDERLINE_ON : -1);
                comp.setFont(cf.deriveFont(map));
            }
            // Color precedence: negative slack is red, then selected rows use the selection text
            // color, then link cells are blue, and everything else gets the default. For example,
            // a selected link cell uses the selection color, not blue.
            Color color =
                    isNegativeSlackCell ? Color.red : this.getSelectionModel().isSelectedIndex(row) ? ReportTableFactory.selectedTextColor
                            : isLinkCell ? Color.blue : ReportTableFactory.defaultTextColor;

            ReportTableModel model = (ReportTableModel) TableModelWrapperUtils.getActualTableModel(this.getModel(),
                ReportTableModel.class);

            // Cells without a data object in resource, source and destination cells are grayed out.
            if (model instanceof ColumnedTableModel) {
                // The model column is mapped to the column kind, and a Logical_Resource cell with
                // no data object is grayed.
                int actualColumnIndex = TableModelWrapperUtils.getActualColumnAt(this.getModel(),
                    this.convertColumnIndexToModel(col), this.getModel());

                final ColumnKind columnKind = ((ColumnedTableModel) model).getColumns().get(actualColumnIndex);
                if (columnKind == ColumnKind.Logical_Resource) {
                    if (dataObject == null) {
                        color = Color.gray;
                    }
                }
            } else if (model instanceof HeaderlessTableModel) {
                // In a headerless model, only column 1 of Source and Destination rows is grayed,
                // and only when it has no data object.
                if (col == 1) {
                    int unFilteredRowIndex = TableModelWrapperUtils.getActualRowAt(this.getModel(),
                        this.convertRowIndexToModel(row), this.getModel());
                    PathReportColumn pathReportColumn = ((HeaderlessTableModel) model).getRowKind(unFilteredRowIndex);
                    if (pathReportColumn == PathReportColumn.Source
                        || pathReportColumn == PathReportColumn.Destination) {
                        if (dataObject == null) {
                            color = Color.gray;
                        }
                    }
                }
            }
            if (comp.getForeground() != color) {
                comp.setForeground(color);
            }

            // For non-link styled cells, the text from the first '(' on is gray; a '(' at index 0
            // is left as is because start must be positive. For example, 'clk (rise)' is grayed
            // from index 4 for 6 characters.
            if (!isLinkCell && comp instanceof StyledTableCellRenderer){
                // Gray out the text from the first opening parenthesis on.
                String text = ((StyledTableCellRenderer)comp).getText();
                int start = text.indexOf("(");
                if (start > 0){
                    ((StyledTableCellRenderer)comp).addStyleRange(new StyleRange(start, text.length() - start, 0, Color.gray));
                }
            }

            // Columns whose model class is Float are right-aligned and all others left-aligned;
            // every cell is vertically centered.
            boolean alignRight = this.getModel().getColumnClass(this.convertColumnIndexToModel(col)) ==
                                 Float.class;
            ((JLabel) comp).setHorizontalAlignment(alignRight ? SwingConstants.RIGHT :
                                                 SwingConstants.LEFT);
            ((JLabel) comp).setVerticalAlignment(SwingConstants.CENTER);

            final Object v = this.getValueAt(row, col);
            // HighlightedValue cells switch to a bold italic version of the font read before the
            // underline step.
            if (v instanceof HighlightedValue) {
                comp.setFont(cf.deriveFont(Font.BOLD | Font.ITALIC));
            }
        }

        return comp;
    }

    /** A right click selects the row under the pointer, unless it is selected already. */
    final void handleRightClick(final MouseEvent e) {
        // A row of -1 (pointer below the last row) leaves the selection alone, and a row that is
        // already selected keeps any multi-row selection intact.
        final int row = this.rowAtPoint(e.getPoint());
        if (row >= 0 && !this.getSelectionModel().isSelectedIndex(row)) {
            this.getSelectionModel().setSelectionInterval(row, row);
        }
    }
}
