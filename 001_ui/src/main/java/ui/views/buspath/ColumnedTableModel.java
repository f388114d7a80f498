/*
 * Supplies the rows and columns of one section table in the timing path report from a TimingPath.
 * Rows are the visible delays of the primary path, then the leading run of visible, non-empty
 * delays of the secondary path, then an optional summary row when getSummaryLabel is non-empty.
 * Subclasses choose the paths, the total and the label. getColumns picks the columns once per
 * model from the design, and getValueAt maps each row and ColumnKind to a cell value, walking the
 * path iterators again for every lookup. The Delay_Type column also drives hyperlinks, the context
 * menu and the description popup built by createDescriptionPanel.
 */
package ui.views.buspath;

import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.boards.widgets.FormBuilder;
import ui.data.prefs.DesignData;
import ui.data.prefs.PblockRect;
import ui.data.common.AppMode;
import ui.data.timing.TimingDelay;
import ui.data.timing.TimingDelayIterator;
import ui.data.timing.TimingPath;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.alertpopup.PopupOwner;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LabeledList;
import ui.views.ContentView;
import ui.views.ProjectView;

/**
 * This class controls the content of the various nodes within the timing path
 * table.
 */
abstract class ColumnedTableModel extends ReportTableModel {
    /**
     * The timing path shown; it may be null, in which case the model has no rows and no columns.
     */
    final TimingPath timingData;
    /**
     * Columns chosen by getColumns on first use and then cached for the life of this model.
     */
    private List<ColumnKind> columns;
    private ProjectView view;

    public ColumnedTableModel(TimingPath timingData, ProjectView view) {
        this.timingData = timingData;
        this.view = view;
    }

    /*
     * These methods are specific to the subclasses
     */
    public abstract TimingDelayIterator getPrimaryPath();

    /**
     * Value shown in the Cumulative cell of the summary row.
     */
    public abstract float getTotalDelay();

    /**
     * Base offset that Cumulative sums start from; zero unless a subclass overrides it. The base
     * getValueAt always passes true.
     */
    public float getStartOffset(boolean excludeInputDelay) {
        return 0;
    }

    /**
     * Optional second path whose rows follow the primary rows; null means there are no secondary
     * rows.
     */
    public TimingDelayIterator getSecondaryPath() {
        return null;
    }

    /*
     * Attributes common to all subclasses
     */
    @Override
    public int getRowCount() {
        int rows = 0;

        if (timingData == null) {
            rows = 0;
        } else {
            // Both counts walk their iterators, so every call scans the paths again. Example: 4
            // visible primary delays, 2 leading secondary delays and a summary label give 7 rows.
            rows = getPrimaryCount() + getSecondaryCount();
            if (hasSummaryRow()) {
                rows += 1;
            }
        }
        return rows;
    }

    /**
     * The summary row exists exactly when the subclass supplies a non-empty label.
     */
    boolean hasSummaryRow() {
        return !getSummaryLabel().isEmpty();
    }

    public int getSummaryRowIndex() {
        int row = getRowCount();
        // Without a summary row the index equals getRowCount(), one past the last row, so no real
        // row matches it in getValueAt.
        if (hasSummaryRow()) {
            row -= 1;
        }
        return row;
    }

    @Override
    public int getColumnCount() {
        return getColumns().size();
    }

    @Override
    public String getColumnName(int column) {
        String title = null;

        // Out-of-range indexes yield a null title instead of an exception.
        if (column >= 0 && column < getColumnCount()) {
            title = getColumns().get(column).getTitle();
        }
        return title;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (getColumns().get(columnIndex)) {
            case Delay:
            case Cumulative:
                return Float.class;

            default:
                return super.getColumnClass(columnIndex);
        }
    }

    /**
     * Column 0 is Delay_Type whenever there are columns, because it is the first enum constant and
     * getColumns adds it unconditionally.
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        /* The only editable cells are in the delay name column. */
        return column == 0;
    }

    public String getSummaryLabel() {
        return "";
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        assert 0 <= columnIndex && columnIndex <= getColumnCount();
        // Rows are resolved before columns: the summary index gets summary content, and any other
        // row is mapped to a delay by getTimingItem.
        int summaryRow = getSummaryRowIndex();
        Object value = null;
        ColumnKind kind = getColumns().get(columnIndex);

        if (rowIndex == summaryRow) {
            switch (kind) {
                case Cumulative:
                    if (timingData != null) {
                        // The summary Cumulative cell shows the subclass total, formatted like the
                        // other delays.
                        value = PinProperty.delayFormat.format(getTotalDelay());
                    }
                    break;

                case Delay_Type:
                    value = new SummaryCell(getSummaryLabel());
                    break;

                default:
                    /* Other cells have empty values. */
                    break;
            }
        } else {
            TimingDelay delayData = getTimingItem(rowIndex);

            assert (delayData != null);

            switch (kind) {
                case Delay:
                    // Delays without a value and SLR-crossing rows show an empty cell in both
                    // delay columns.
                    if (!delayData.hasDelay() || delayData.isSlrCrossing()) {
                        value =  "";
                    } else {
                        String transition = delayData.getTransition();
                        String delayValue = PinProperty.delayFormat.format(delayData.getDelay());
                        // A valid transition is placed in front of the number: transition r and
                        // delay 0.25 give "(r) " followed by the formatted 0.25.
                        if (StringUtils2.isValid(transition)) {
                            value = "(" + transition + ") " + delayValue;
                        } else {
                            value = delayValue;
                        }
                    }
                    break;

                case Cumulative:
                    if (!delayData.hasDelay() || delayData.isSlrCrossing()) {
                        value = "";
                    } else {
                        // The running sum starts from the subclass offset, excluding input delay.
                        // It then adds the delay of every item the iterator yields, hidden ones
                        // included, up to and including the matching item. Example: offset 1.0 and
                        // primary delays 0.2, 0.3 and 0.5 give 2.0 for the third item.
                        double sum = getStartOffset(true);

                        /*
                         * Search for the delay item. The row index does not
                         * distinguish which timing path it is from, so check the
                         * primary and then the secondary display values.
                         */
                        boolean found = false;

                        TimingDelayIterator timingPath = getPrimaryPath();
                        if (timingPath != null) {
                            while (!found && timingPath.hasNext()) {
                                TimingDelay currentItem = timingPath.nextDelay();
                                sum += currentItem.getDelay();
                                found = currentItem.equals(delayData);
                            }
                        }

                        // Didn't find it yet?
                        if (!found) {
                            // The secondary walk continues from the full primary total, so
                            // secondary sums include every primary delay.
                            timingPath = getSecondaryPath();
                            if (timingPath != null) {
                                while (!found && timingPath.hasNext()) {
                                    TimingDelay currentItem = timingPath.nextDelay();
                                    sum += currentItem.getDelay();
                                    found = currentItem.equals(delayData);
                                }
                            }
                        }
                        if (found) {
                            value = PinProperty.delayFormat.format(sum);
                        } else {
                            // An item found in neither path leaves the cell null.
                            value = null;
                        }
                    }
                    break;

                case Delay_Type:
                    // Hidden and SLR-crossing rows show fixed or crossing text instead of the
                    // role.
                    if (delayData.isHidden()) {
                       value = "<hidden>";
                    } else if (delayData.isSlrCrossing()) {
                        value = delayData.getSlrCrossingText();
                    } else {
                        // Only named delays become a DelayNameCell, which carries the row and
                        // column back to this model; others show the role as plain text. Example:
                        // role R and name N give "R (N)".
                        String delayName = delayData.hasDelayName() ? delayData.getDelayName() : null;
                        String fullName = delayData.getRole() +
                            (delayName != null ? (" (" + delayName + ")") : "");
                        value = (delayName != null ?
                            new DelayNameCell(fullName, this, rowIndex, columnIndex) :
                            fullName);
                    }
                    break;

                case Location:
                    // A placed location wins; otherwise a clock region with a physical name is
                    // labelled, and anything else leaves the cell empty.
                    if (delayData.getLocation() != null) {
                        value = delayData.getLocation().toString();
                    } else if (delayData.isClockRegion() && delayData.hasPhysicalName()) {
                        value = "Clock region: " + delayData.getPhysicalName();
                    } else {
                        value = null;
                    }
                    break;

                case Chip:
                    if (delayData.getChip() != null) {
                        value = PinProperty.formatChip(delayData.getChip());
                    } else {
                        value = null;
                    }
                    break;

                case PBlock:
                    value = delayData.getPblock();
                    break;

                case Logical_Resource:
                    /* Save the delay data to use for the cell renderer. */
                    value = delayData;
                    break;

                case Pin_Reuse:
                    value = delayData.getPinReuse();
                    break;

                case Partition:
                    value = delayData.getPartition();
                    break;
            }
        }
        return value;
    }

    /**
     *  This is used to set the delay name column's hyperlinks.
     */
    @Override
    public String getDelayLink(int rowIndex, int columnIndex) {
        String delayLink = null;

        // Only Delay_Type cells have links. A URL on the delay itself takes precedence over the
        // link PinProperty derives from the delay name and the timing path, and the name passed
        // there may be null.
        if (getColumns().get(columnIndex) == ColumnKind.Delay_Type) {
            TimingDelay delayData = getTimingItem(rowIndex);

            assert (delayData != null);

            String delayName = delayData.hasDelayName() ? delayData.getDelayName() : null;

            delayLink = delayData.hasDelayNameUrl() ?
                delayData.getDelayNameUrl() : PinProperty.getDelayNameLink(delayName, timingData);
        }
        return delayLink;
    }

    @Override
    public boolean isDelayTypeCell(int columnIndex) {
        return getColumns().get(columnIndex) == ColumnKind.Delay_Type;
    }

    @Override
    public JPopupMenu createPopupMenu(int rowIndex, int columnIndex,
        JTable table, MouseEvent mouseEvent, ContentView contentView)
    {
        // Cells outside the Delay_Type column get no menu, so null is returned.
        JPopupMenu popup = null;

        if (getColumns().get(columnIndex) == ColumnKind.Delay_Type) {
            popup = new PopupMenu();
            TimingDelay delayData = getTimingItem(rowIndex);

            /* Create the generic menu items first. */
            PinProperty.addDelayMenuItems(popup, delayData, false,
                contentView);

            /* Now add menu items for any delay name. */
            if (popup.getComponentCount() > 0) {
                // The separator is added only when generic items exist, so the description item
                // never follows a leading separator.
                popup.addSeparator();
            }
            String delayName = delayData.hasDelayName() ? delayData.getDelayName() : null;
            // The description item appears only for named delays; its listener later calls
            // createDescriptionPopup with the same row and column.
            if (delayName != null) {
                String menuText = "Show Description for " + delayName;
                String toolTip = "Show Description for";
                MenuItem descriptionMenuItem = new MenuItem(menuText, UiStrings.PathReportTableView_SHOW_DESCRIPTION);
                descriptionMenuItem.setIcon(IconSet.INFORMATION.getIcon());

                Localizer.setTooltipRecursive(descriptionMenuItem, menuText);
                popup.add(descriptionMenuItem);
                descriptionMenuItem.addActionListener(new ShowDescriptionListener(this, rowIndex, columnIndex,
                    table, mouseEvent));
            }
        }
        return popup;
    }

    @Override
    public PopupOwner createDescriptionPopup(int rowIndex, int columnIndex, Component parent) {
        PopupOwner owner = null;

        // No popup is made unless the cell resolves to a valid link, and that link is passed on as
        // the document URL shown in the panel.
        if (getColumns().get(columnIndex) == ColumnKind.Delay_Type) {
            String htmlUrl = getDelayLink(rowIndex, columnIndex);
            if (StringUtils2.isValid(htmlUrl)) {
                owner = new DelayDescriptionContent(this, rowIndex, htmlUrl, parent);
            }
        }
        return owner;
    }

    /**
     * Creates the content for the delay name description popup.
     *
     * @param delayData
     *            The structure containing the delay description.
     * @return The base Swing component.
     */
    final JPanel createDescriptionPanel(TimingDelay delayData,
        String documentUrl, Component parent)
    {
        // The FormBuilder itself is the returned panel. Row 0 holds the delay name, the next row
        // holds the optional description and the last holds the optional datasheet link; row
        // advances after each filled row.
        FormBuilder builder = new FormBuilder(true,
            new Insets(0, 3, 0, 3));
        builder.setOpaque(false);
        int row = 0;

        JLabel title = builder.addLabel(0, row, "Delay name:",
            UiStrings.PathReportTableView_DELAY_NAME);
        title.setFont(title.getFont().deriveFont(Font.BOLD));
        title.setBorder(SwingUtils.createEmptyBorder());
        // The name text may be null; its tooltip is set only when a name exists.
        JLabel titleValue = builder.addLabel(1, row++, delayData.getDelayName(),
            UiStrings.PathReportTableView_DELAY_NAME);
        if (delayData.getDelayName() != null) {
            Localizer.setTooltipRecursive(titleValue, delayData.getDelayName());
        }
        titleValue.setBorder(SwingUtils.createEmptyBorder());

        String delayDescription = delayData.getDelayDescription();
        if (StringUtils2.isValid(delayDescription)) {
            JLabel caption = new ResourceLabel("Description:", 10,
                    UiStrings.PathReportTableView_DESCRIPTION);
            caption.setFont(caption.getFont().deriveFont(Font.BOLD));
            caption.setBorder(SwingUtils.createEmptyBorder(7, 0, 0, 0));
            builder.placeInGrid(0, row, 1, 23, 0, 0, caption);

            LabeledList labeledList = new LabeledList(delayDescription,
                (Resource)null);
            if (StringUtils2.isValid(delayDescription)) {
                // Text that looks like markup but lacks the html prefix gets one, since Swing
                // renders tooltip text as HTML only when it starts with <html>.
                if (!delayDescription.startsWith("<html>")
                    && delayDescription.startsWith("<"))
                {
                    delayDescription = "<html>" + delayDescription;
                }
                Localizer.setTooltipRecursive(labeledList, delayDescription);
            }
            labeledList.setBorder(SwingUtils.createEmptyBorder(7, 0, 0, 0));
            builder.addComponentRow(1, row++, labeledList, true);
        }

        // The link row is added only for a valid document URL, and clicking it opens that URL
        // through OpenDatasheetListener.
        if (StringUtils2.isValid(documentUrl)) {
            ResourceHelper.lastPath = "Open device family datasheet";
            HyperlinkButton link = new HyperlinkButton("Open device family datasheet",
                new OpenDatasheetListener(this, documentUrl, parent),
                UiStrings.PathReportTableView_OPEN_DEVICE_FAMILY_DATASHEET);
            String toolTip = "Find delay name in datasheet";
            String tt = UiStrings.PathReportTableView_FIND_DELAY_NAME_IN_DATASHEET.getDescription();

            /*
             * Extract the URL and if it exists, use it for the tooltip.
             */
            if (StringUtils2.isValid(delayData.getDelayNameUrl())) {
                toolTip = "View details in a browser";
                tt = UiStrings.PathReportTableView_VIEW_DETAILS_IN_BROWSER.getDescription();
            }
            link.setToolTipText(tt);

            link.setBorder(SwingUtils.createEmptyBorder(7, 0, 0, 0));
            builder.placeInGrid(0, row, 2, 21, 0, 0, link);
        }
        return builder;
    }

    /**
     * Get the timing item in the table at the given row.
     *
     * @param row
     *            The row in the timing path.
     * @return The delay data, or null if there is none at that row.
     */
    public TimingDelay getTimingItem(int row) {
        TimingDelay timingItem = null;

        // Negative rows return null. Rows below getPrimaryCount index the visible primary delays;
        // higher rows are shifted down by that count and index the secondary delays.
        if (row >= 0) {
            if (row < getPrimaryCount()) {
                TimingDelayIterator data = (timingData == null ? null :
                    getPrimaryPath());
                if (data != null) {
                    while (data.hasNext()) {
                        TimingDelay tempItem = data.nextDelay();

                        // row counts down only on visible items, so hidden items are skipped.
                        // Example: A visible, B hidden, C visible and row 1: A takes row from 1 to
                        // 0, B is passed over, and C matches at 0.
                        if (tempItem.isVisible() && (row-- == 0)) {
                            timingItem = tempItem;
                            break;
                        }
                    }
                }
            } else if ((row -= getPrimaryCount()) < getSecondaryCount()) {
                TimingDelayIterator data = (timingData == null ? null :
                    getSecondaryPath());
                if (data != null) {
                    while (data.hasNext()) {
                        TimingDelay tempItem = data.nextDelay();

                        if (tempItem.isVisible() && (row-- == 0)) {
                            timingItem = tempItem;
                            break;
                        }
                    }
                }
            }
        }

        return timingItem;
    }

    /**
     * Return the number of visible delay items in the primary timing path.
     *
     * @return The count.
     */
    protected int getPrimaryCount() {
        int count = 0;
        TimingDelayIterator primaryValues = (timingData == null ?
            null : getPrimaryPath());
        if (primaryValues != null) {
            while (primaryValues.hasNext()) {
                TimingDelay value = primaryValues.nextDelay();
                if (value.isVisible()) {
                    ++count;
                }
            }
        }
        return count;
    }

    /**
     * Return the number of leading visible, non-empty delay items in the
     * secondary timing path.
     *
     * @return The count.
     */
    protected int getSecondaryCount() {
        int count = 0;
        TimingDelayIterator secondaryValues = getSecondaryPath();

        if (secondaryValues != null) {
            while (secondaryValues.hasNext()) {
                TimingDelay value = secondaryValues.nextDelay();
                // Unlike the primary count, this stops at the first hidden item or the first item
                // with an empty role and no netlist object, so no secondary item after that point
                // is counted.
                if (!value.isVisible() ||
                    (value.getRole().isEmpty() && (value.getNetlistObject() == null)))
                {
                    /* Stop at the first hidden or empty item */
                    break;
                }
                ++count;
            }
        }
        return count;
    }

    protected List<ColumnKind> getColumns() {
        // The list is built once. With null timingData the cached list stays empty, so the table
        // shows no columns.
        if (columns == null) {
            columns = new ArrayList<ColumnKind>(ColumnKind.values().length);

            if (timingData != null) {
                // Columns keep the enum's declaration order, and kinds not handled below are
                // always added.
                for (ColumnKind kind : ColumnKind.values()) {
                    switch (kind) {
                        case Chip:

                            DesignData designData = timingData.getDesign();
                            // Chip needs a multi-chip part and the chip column setting turned on.
                            if ((designData != null) && designData.getPart().isMultiChip()
                                && designData.getSettings().isChipColumnEnabled()) {
                                columns.add(kind);
                            }
                            break;

                        case PBlock:

                            /*
                             * Search for any different PBlocks other than the
                             * project PBlock
                             */
                            PblockRect projectPblock = timingData.getDesign().getPblock();

                            // Only visible primary delays are checked, and the loop stops at the
                            // first pblock that differs from the project pblock. A path whose
                            // items have no pblock, or only the project pblock, gets no PBlock
                            // column.
                            TimingDelayIterator values = getPrimaryPath();
                            while ((values != null) && values.hasNext()) {
                                TimingDelay timingItem = values.nextDelay();

                                if (timingItem.isVisible()) {
                                    PblockRect pblock = timingItem.getPblock();
                                    if ((pblock != null) && !pblock.equals(projectPblock)) {
                                        /*
                                         * Turn on the PBlock column since this
                                         * has something other than the project
                                         * PBlock
                                         */
                                        columns.add(kind);
                                        break;
                                    }
                                }
                            }
                            break;

                        case Pin_Reuse:
                            if (timingData.getDesign().hasPinReuse()) {
                                columns.add(kind);
                            }
                            break;

                        case Partition:
                            // Partition follows the application-wide mode rather than anything in
                            // this path.
                            if (AppMode.isPartitionEnabled()) {
                                columns.add(kind);
                            }
                            break;

                        default:
                            columns.add(kind);
                            break;
                    }
                }
            }
        }
        return columns;
    }

    /**
     * Widths live on the shared enum constants, so this resets them for every model at once;
     * setMaxWidth then only grows them from 20.
     */
    public static void resetColumnWidths() {
        for(ColumnKind kind: ColumnKind.values()){
            kind.maxWidth = 20;
        }
    }

    /** The section of the path that the model shows. */
    public ReportSection getSection() {
        // Dispatches on the concrete class; each subclass shown also overrides this and returns
        // the same section.
        if (this instanceof SourceClockPathModel) {
            return ReportSection.Source_Clock_Path;
        }
        if (this instanceof DestinationClockPathModel) {
            return ReportSection.Destination_Clock_Path;
        }
        return ReportSection.Data_Path;
    }

    /** The last row whose cells set the widths of the columns: the summary row spans them and is left out. */
    public int getLastRowIndex() {
        // Example: 5 rows with a summary give 3, since the summary is at 4; 5 rows without one
        // give 4; an empty model gives -1.
        return hasSummaryRow() ? getSummaryRowIndex() - 1 : getRowCount() - 1;
    }
}
