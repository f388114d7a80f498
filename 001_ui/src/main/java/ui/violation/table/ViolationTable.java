/*
 * Shows rule violations in a table whose DETAILS, RESOLUTION and NAME cells can hold clickable
 * links. Click, motion and tooltip handling all follow the same steps. First the event point is
 * mapped to a row and a ViolationColumn through the owner's treeModel. Then the cell's renderer is
 * filled with that cell's value, and the renderer is asked whether the point, made relative to the
 * cell, falls on a link. A hit on a link sets the link cursor, shows the CellValue or gives its
 * tooltip. The renderers, the model and the source provider all come from the shared TreeTableView
 * owner.
 */
package ui.violation.table;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import app.waveform.ReportBase;
import ui.utils.AppEnvironment;
import ui.utils.table.DataTable;
import ui.utils.table.TableHelper;
import ui.utils.swing.SwingUtils;

/**
 * Table of rule violations whose cells may contain clickable links
 */
public class ViolationTable extends DataTable {

    /**
     * Supplies the tree model, the row items, the controller and the two shared
     * StyledLabelRenderer fields that createColumnRenderer fills in.
     */
    final TreeTableView owner;



    public ViolationTable( TreeTableView owner, Resource rsrc) {
        super( rsrc);
        this.owner = owner;
        // This listener sets the cursor on hover, alongside the cursor work done in
        // processMouseMotionEvent.
        addMouseMotionListener(new ViolationTableMouseMotionListener(this, owner));
    }

    /**
     * Only a left-button release is checked for links. When a link is hit, inActionCell stays true
     * and the event is not passed to the superclass, so the normal table handling does not also
     * run for that click.
     */
    protected void processMouseEvent(MouseEvent e) {
        boolean inActionCell = false;
        if (SwingUtilities.isLeftMouseButton(e) && e.getID() == MouseEvent.MOUSE_RELEASED) {
            final Point point = e.getPoint();
            int row = rowAtPoint(point);
            int col = columnAtPoint(point);
            // The view column is converted to a model column and then to its position in the tree
            // model's column list. That position is what isDetailsColumn and isNameColumn use to
            // index getColumns.
            int actualCol = TableModelWrapperUtils.getActualColumnAt(owner.treeModel, convertColumnIndexToModel(col));
            if (isDetailsColumn(row,col, actualCol)) {
                // find link
                StyledLabelRenderer renderer = (StyledLabelRenderer)getActualCellRenderer( row, col);
                // With no renderer there is nothing to hit-test, so the cursor is reset and the
                // event is dropped without reaching the superclass.
                if (renderer == null) {
                    setCursor( Cursor.getDefaultCursor());
                    return;
                }
                // The renderer is shared across rows, so it has to be filled with this cell's
                // value before getLinkIndexAt can report where this cell's links lie.
                renderer.getTableCellRendererComponent(this, getValueAt(row, col), false,
                        false, row, col);
                Rectangle rect = getCellRect(row, col, false);
                Point loc = rect.getLocation();
                // Converts to cell-relative coordinates. For example, a release at (250, 130) in a
                // cell whose rectangle starts at (200, 120) is tested at (50, 10).
                loc = new Point( point.x - loc.x, point.y - loc.y);

                int linkIdx = renderer.getLinkIndexAt( loc);
                if (linkIdx > -1) {
                    inActionCell = true;
                    // The link index and the row pick the CellValue, which then shows itself at
                    // the original event point.
                    CellValue cellVal = renderer.getCellAt(row, linkIdx);
                    if (cellVal != null) {
                        cellVal.showAt( this, e.getPoint());
                    }
                }
            }
            else if (isNameColumn(row,col, actualCol)){
                DataObject dataItem = owner.itemAt(row);
                // Only these item kinds have hit-testing on their name cell. Other rows in the
                // NAME column fall through to normal handling.
                if ( (dataItem instanceof NameCellItem) ||
                     (dataItem instanceof ViolationNode) ||
                     (dataItem instanceof AffirmationItem)
                   ) {

                    TableCellRenderer trenderer = getActualCellRenderer(row, col);
                    if (trenderer instanceof NameCellRenderer) {
                        NameCellRenderer renderer = (NameCellRenderer) trenderer;
                        renderer.getTableCellRendererComponent(this, getValueAt(row, col), false,
                                false, row, col);
                        Rectangle rect = getCellRect(row, col, false);
                        Point loc = rect.getLocation();
                        loc = new Point(point.x - loc.x, point.y - loc.y);

                        if (renderer.isOverLink(loc)) {
                            inActionCell = true;
                            ViolationItem violation = (ViolationItem) dataItem;
                            // valueFor is called with the checker's name in the RULE_SPEC section
                            // before cellValueAt reads cell 0 of that section, which is the value
                            // shown for a name link.
                            violation.valueFor(
                                    RuleFormatter.findChecker(violation).getName(violation),
                                    ReportSection.RULE_SPEC);
                            CellValue cellVal = violation.cellValueAt(0,
                                    ReportSection.RULE_SPEC);
                            if (cellVal != null) {
                                cellVal.showAt(this, point);
                            }
                        }
                        setCursor(renderer.isOverLink(point) ? SwingUtils.LINK_CURSOR : SwingUtils.DEFAULT_CURSOR);
                    }
                }
            }
        }

        // Reached for every event that did not hit a link, including presses, right clicks and
        // releases outside link cells.
        if (!inActionCell) {
            super.processMouseEvent(e);
        }
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent e) {
        // Works out the cursor for the pixel under the mouse in the same way as the click handler,
        // but it only tests for a link and never acts on one.
        int row = rowAtPoint(e.getPoint());
        int col = columnAtPoint(e.getPoint());
        int actualCol = TableModelWrapperUtils.getActualColumnAt(owner.treeModel, convertColumnIndexToModel(col));
        Cursor cursor = Cursor.getDefaultCursor();
        if (isDetailsColumn(row, col, actualCol)) {
            StyledLabelRenderer renderer = (StyledLabelRenderer)getCellRenderer(row, col);
            if (renderer != null) {
                Object value = getValueAt(row, col);
                renderer.getTableCellRendererComponent(this, value, false, false, row, col);
                final Point point = e.getPoint();
                Rectangle rect = getCellRect(row, col, false);
                final Point relativeLoc = rect.getLocation();
                if (renderer.isPointOnLink(new Point(point.x - relativeLoc.x, point.y - relativeLoc.y))) {
                    cursor = SwingUtils.LINK_CURSOR;
                }
            }
        }
        else if (isNameColumn(row, col, actualCol)){
            DataObject dataItem = owner.itemAt(row);
            if ( (dataItem instanceof NameCellItem)    ||
                 (dataItem instanceof ViolationNode)   ||
                 (dataItem instanceof AffirmationItem)
               ){

                TableCellRenderer trenderer = getActualCellRenderer(row, col);
                if (trenderer instanceof NameCellRenderer) {
                    NameCellRenderer renderer = (NameCellRenderer) trenderer;
                    Object value = getValueAt(row, col);
                    renderer.getTableCellRendererComponent(this, value, false, false, row, col);
                    final Point point = e.getPoint();
                    final Rectangle rect = getCellRect(row, col, false);
                    final Point relativeLoc = rect.getLocation();
                    if (renderer.isOverLink(new Point(point.x - relativeLoc.x, point.y - relativeLoc.y))) {
                        cursor = SwingUtils.LINK_CURSOR;
                    }
                }
            }
        }
        // The cursor is set both before and after the superclass handles the event, so the cursor
        // chosen here is the one left in place.
        setCursor( cursor);
        super.processMouseMotionEvent(e);
        setCursor( cursor);
    }


    /**
     * In a restricted AppEnvironment there are no tooltips. Otherwise the cursor is updated as a
     * side effect. A link's own tooltip takes precedence over the table's ordinary cell tooltip.
     */
    public String getToolTipText(MouseEvent e) {
        if (AppEnvironment.isRestricted())
            return null;

        String text = null;
        CellValue action = findActionAt( e);
        setCursor( action != null ? SwingUtils.LINK_CURSOR : Cursor.getDefaultCursor());
        if (action != null) {
            text = action.getTooltip();
        }
        else {
            text = super.getToolTipText(e);
        }
        return text;
    }

    /**
     * Returns the CellValue of the link under the mouse, or null when there is none. DETAILS and
     * RESOLUTION cells give the renderer's cell at the link index. NAME cells give cell 0 of the
     * item's RULE_SPEC section after filling it through valueFor.
     */
    private CellValue findActionAt(MouseEvent e) {
        int row = rowAtPoint(e.getPoint());
        int col = columnAtPoint(e.getPoint());

        int actualCol = TableModelWrapperUtils.getActualColumnAt(owner.treeModel, convertColumnIndexToModel(col));
        if (isDetailsColumn(row, col, actualCol)) {
            StyledLabelRenderer renderer = (StyledLabelRenderer)getCellRenderer(row, col);
            if (renderer != null) {
                Object value = getValueAt(row, col);
                renderer.getTableCellRendererComponent(this, value, false, false, row, col);
                final Point point = e.getPoint();
                Rectangle rect = getCellRect(row, col, false);
                final Point relativeLoc = rect.getLocation();
                int linkCellIdx = renderer.getLinkIndexAt( new Point(point.x - relativeLoc.x, point.y - relativeLoc.y));
                // getLinkIndexAt returns a negative index when the point is not on a link, and
                // that yields null.
                return linkCellIdx >= 0 ? renderer.getCellAt(row, linkCellIdx) : null;
            }
        }
        else if (isNameColumn(row, col, actualCol)){
            DataObject dataItem = owner.itemAt(row);
            if ( (dataItem instanceof NameCellItem) ||
                    (dataItem instanceof ViolationNode)
                  ||
                    (dataItem instanceof AffirmationItem)
                    ){

                NameCellRenderer renderer = (NameCellRenderer) getActualCellRenderer(row, col);
                Object value = getValueAt(row, col);
                renderer.getTableCellRendererComponent(this, value, false, false, row, col);
                final Point point = e.getPoint();
                final Rectangle rect = getCellRect(row, col, false);
                final Point relativeLoc = rect.getLocation();
                if (renderer.isOverLink(new Point(point.x - relativeLoc.x, point.y - relativeLoc.y))) {
                    ViolationItem violation = (ViolationItem) dataItem;
                    violation.valueFor(
                            RuleFormatter.findChecker( violation).getName(violation),
                            ReportSection.RULE_SPEC);
                    return violation.cellValueAt(0, ReportSection.RULE_SPEC);
                }
            }
        }

        return null;
    }



    /**
     * Names the key under which the column layout is kept in the preferences.
     */
    @Override
    public String getPreferenceKey() {
        return "GUIDANCE_TREE_COLUMNS";
    }

    /**
     * Returns renderer for given colIdx.
     * @param colIdx column index that can be used to determine renderer to return
     * @return  correct cell renderer.
     */
    @Override
    public TableCellRenderer createColumnRenderer(int colIdx) {
        // The view index is mapped to a ViolationColumn ordinal through the model. NAME and IMPACT
        // get a new renderer on each call. DETAILS and RESOLUTION reuse a single renderer each,
        // stored on the owner. Every other column takes the superclass renderer, with its text set
        // at the top of the cell when it is a JLabel.
        int actualCol = getTableModel().getColumnIndex(colIdx);
        if (actualCol == ViolationColumn.NAME.ordinal()) {
            return  new NameCellRenderer(owner, owner);
        }
        if (actualCol == ViolationColumn.DETAILS.ordinal()) {
            // The renderer is created and registered only once, so later calls return the same
            // instance and do not add a second registration. It is registered as following links
            // and not wrapping.
            if (owner.defaultRenderer == null) {
                owner.defaultRenderer = new StyledLabelRenderer(owner, ReportSection.DETAILS);
                registerRenderer(owner.defaultRenderer, true, false);
            }
            return owner.defaultRenderer;
        }
        if (actualCol == ViolationColumn.RESOLUTION.ordinal()) {
            if (owner.selectedRenderer == null) {
                owner.selectedRenderer = new StyledLabelRenderer(owner, ReportSection.RESOLUTION);
                registerRenderer(owner.selectedRenderer, true, false);
            }
            return owner.selectedRenderer;
        }
        if (actualCol == ViolationColumn.IMPACT.ordinal()) {
            return  new ImpactCellRenderer(owner);
        }

        TableCellRenderer renderer = super.createColumnRenderer(colIdx);
        if (renderer instanceof JLabel) {
            ((JLabel)renderer).setVerticalTextPosition(JLabel.TOP);
        }
        return renderer;
    }


    public ViolationTableModel getTableModel() {
        return owner.treeModel;
    }

    @Override
    public void adjustColumnWidths() {
        // Stretches the columns to fit the parent container instead of sizing each one separately.
        TableHelper.fitStretchColumns( getParent(), columnModel);

    }

    /**
     * Negative row or column values, which rowAtPoint and columnAtPoint return outside the table,
     * give false. So does an actualCol past the end of the model's column list. RESOLUTION cells
     * count as details cells because they are drawn the same link-aware way.
     */
    boolean isDetailsColumn(int row, int col, int actualCol) {
        if (row < 0 || col < 0)
            return false;
        List<ViolationColumn> columns = getTableModel().getColumns();
        if (actualCol >= columns.size())
            return false;
        return columns.get(actualCol).equals(ViolationColumn.DETAILS)
                || columns.get(actualCol).equals(ViolationColumn.RESOLUTION);
    }

    /**
     * Uses the same bounds checks as isDetailsColumn, but matches only the NAME column.
     */
    final boolean isNameColumn(int row, int col, int actualCol) {
        if (row < 0 || col < 0)
            return false;
        List<ViolationColumn> columns = getTableModel().getColumns();
        if (actualCol >= columns.size())
            return false;
        return columns.get(actualCol).equals(ViolationColumn.NAME);
    }


    List<File> getSourceFiles() {
        // Assumes the controller's source provider is a GuidanceReport.
        return ((GuidanceReport) owner.controller.getSourceProvider()).getSourceFiles();
    }

    boolean isArchive() {
        return owner.controller.getSourceProvider().isArchive();
    }

    InputStream openStream(File file) {
        return owner.controller.getSourceProvider().openStream( file);
    }

    public ReportBase getSourceProvider() {
        return owner.controller.getSourceProvider();
    }

    /**
     * The renderers of the table's cells that hold links, with whether a click follows their
     * links and whether their text wraps over several lines: the mouse handling of the table asks
     * them where the links are.
     */
    private final java.util.Map<StyledLabelRenderer, boolean[]> linkRenderers = new java.util.HashMap<StyledLabelRenderer, boolean[]>();

    /**
     * A second registration of the same renderer replaces its flags instead of adding another
     * entry.
     */
    void registerRenderer(StyledLabelRenderer renderer, boolean followsLinks, boolean wraps) {
        linkRenderers.put(renderer, new boolean[] { followsLinks, wraps });
    }

    /** Whether a click on a link of the renderer's cells follows the link. */
    boolean followsLinks(StyledLabelRenderer renderer) {
        boolean[] flags = linkRenderers.get(renderer);
        // A renderer that was never registered is treated as not following links.
        return flags != null && flags[0];
    }

    /** Whether a reload fits the columns to their content (see setAutoFitColumns). */
    public void setAutoFit(boolean autoFit) {
        setAutoFitColumns(autoFit);
    }
}
