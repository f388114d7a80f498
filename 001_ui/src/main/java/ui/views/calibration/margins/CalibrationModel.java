/*
 * Abstract base for a calibration-and-margins view over data of type T, whose subclasses supply
 * the rows of read and write margins through the abstract queries. createContent drives setup in a
 * fixed order: onPrepare, initModel, initColumns, refreshAll, initLayout. It then builds a split
 * pane with a vertical status split on one side and, on the other, marginModel wrapped in an
 * overlay that covers it while hasErrors is true. The mode queries ask marginModel whether the
 * simple or the complex pattern is selected and route to isValueEnabled or isValueVisible. reset
 * re-applies state from marginModel's current selections, and cleanup drops the panels and the
 * data.
 */
package ui.views.calibration.margins;

import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.StyledLabel;
import com.jidesoft.swing.StyledLabelBuilder;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JComponent;

import ui.ProjectWindow;
import ui.data.labtools.model.LabtoolsData;
import ui.data.common.AppMode;
import ui.frmwork.resources.Resource;
import ui.utils.collections.tuples.PreferenceEntry;
import ui.utils.setup.ComponentWrapper;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.ProjectView;
import ui.views.calibration.margins.BaseStateView;

public abstract class CalibrationModel<T> extends BaseStateView {

    /**
     * Static and mutable, so one value is shared by every instance; MarginTableModel.getRowPrefix
     * returns it as the row label prefix once its view is gone.
     */
    protected static String rankPrefix = "Rank ";

    /**
     * Can be null: getCalibrationData and isBusy check it, but getContext and getHost hand it back
     * unchecked.
     */
    protected transient ProjectView host;
    /**
     * Set to the same object as dataModel, but cleanup clears only this field, so afterwards
     * getData and getSample return null while dataModel still holds the object.
     */
    protected T data;
    /** The data of the view, under the name that the subclasses use. */
    protected T dataModel;
    protected ComponentWrapper overlayPane;
    protected StyledLabel overlayLabel;
    protected Resource resource;
    protected CleanablePanel leftStatus;
    protected LayoutPanel rightStatus;
    public AbstractMarginsPanel marginModel;
    /**
     * MarginTableModel.getRowPrefix returns this for the top-level row labels: with "Rank " the
     * row of index 2 reads "Rank 2", and with the default empty string it reads "2".
     */
    public String namePrefix = "";

    /**
     * All fields are set before initialize() runs, so anything it calls on this object already
     * sees them; field initializers of a subclass have not run yet at that point, as always in a
     * superclass constructor.
     */
    public CalibrationModel(String value, ProjectView host, T data, Resource r) {
        super(value);
        this.host = host;
        this.data = data;
        this.dataModel = data;
        this.resource = r;

        initialize();
    }

    public ProjectWindow getCalibrationData() {
        return host == null ? null : host.getProjectWindow();
    }

    public Resource getResource() {
        return resource;
    }

    public T getData() {
        return data;
    }

    public ProjectView getHost() {
        return host;
    }

    /**
     * Optional hook and the first step of createContent; it does nothing by default.
     */
    protected void onPrepare() {

    }

    /**
     * initModel, initColumns and initLayout run in that order from createContent, with refreshAll
     * between initColumns and initLayout; marginModel must be assigned by the end of them, because
     * createContent uses it right after.
     */
    protected abstract void initModel();

    protected abstract void initColumns();

    protected abstract void initLayout();

    public abstract String getTitle();

    public abstract boolean isGrouped();

    public abstract boolean isPairwise();

    public abstract boolean hasErrors();

    /**
     * isValueEnabled answers for the simple pattern and isValueVisible for the complex one;
     * isValueActive, isZeroActive and the isSimpleMarginRun and isComplexMarginRun aliases all
     * pick between them that way.
     */
    public abstract boolean isValueEnabled(int value, boolean value2);

    public abstract boolean isValueVisible(int value, boolean value2);

    /**
     * Callers pass different flags: hasWriteMargin asks with false, isByteLayout with the slot
     * mode, and MarginTableModel asks with true or false to choose byte-grouped rows over flat
     * ones.
     */
    public abstract boolean hasRowsFor(boolean value);

    public abstract int getRowCount(boolean value, boolean value2);

    public abstract int getGroupCount();

    public abstract int getItemCount(boolean value, boolean value2);

    public abstract ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>> getRowLists(int value, boolean value2);

    public abstract ArrayList<PreferenceEntry<Integer, Integer, Integer>> getRowList(int value, boolean value2);

    public abstract ArrayList<PreferenceEntry<Integer, Integer, Integer>> getRow(int value, int value2);

    public abstract ArrayList<PreferenceEntry<Integer, Integer, Integer>> getGroupRow(int group, int row);

    protected abstract void applyPairwise(boolean value);

    protected abstract void applyState(boolean value, boolean value2);

    /**
     * Both status panes are titled "Status"; subclasses can override either to add something else
     * to the vertical split.
     */
    protected void addLeftStatus(JideSplitPane panel) {
        panel.addPane(createSection("Status", (Resource) null, leftStatus));
    }

    protected void addRightStatus(JideSplitPane panel) {
        panel.addPane(createSection("Status", (Resource) null, rightStatus));
    }

    /**
     * applyPairwise runs only when the subclass reports pairwise data, and then always with true.
     */
    protected void refreshPairwise() {
        if (isPairwise()) {
            applyPairwise(true);
        }
    }

    protected void refreshState() {
        applyState(true, false);
    }

    /**
     * State is applied before pairwise, with the fixed defaults (true, false) and true, not with
     * marginModel's selections as reset uses.
     */
    protected void refreshAll() {
        refreshState();
        refreshPairwise();
    }

    protected Component wrapCalibration(JComponent panel) {
        return createSection("Calibration and Margins", (Resource) null, panel);
    }


    @Override
    protected Component createContent() {
        onPrepare();

        initModel();
        initColumns();

        refreshAll();

        initLayout();

        // Left and right status panes are stacked vertically in the first pane of the outer split.
        JideSplitPane statusPanel = new ContentSplitPane();
        statusPanel.setShowGripper(true);
        statusPanel.setOrientation(JideSplitPane.VERTICAL_SPLIT);
        addLeftStatus(statusPanel);
        addRightStatus(statusPanel);

        JideSplitPane splitPane = new ContentSplitPane();
        // Only a 9-pixel bottom gap; the other sides have none.
        splitPane.setBorder(SwingUtils.createEmptyBorder(0, 0, 9, 0));
        splitPane.setOpaque(true);
        splitPane.setBackground(Colors.getPanelBackground());
        splitPane.setShowGripper(true);

        splitPane.addPane(statusPanel);

        // Dereferences marginModel, so the hooks above must have assigned it.
        overlayPane = new ComponentWrapper(marginModel);
        // The text is in StyledLabel markup: the part after the colon sets the style (gray) of the
        // message.
        overlayLabel = StyledLabelBuilder.createStyledLabel("{Margin analysis was not\nperformed due to calibration\nerrors caught, or an\nunsupported memory type:f:gray}");
        overlayPane.addOverlayComponent(overlayLabel);

        splitPane.addPane(wrapCalibration(overlayPane));

        // On errors, marginModel keeps its present values but is disabled under the overlay;
        // without errors it is reset and left uncovered.
        if (hasErrors()) {
            marginModel.setAllEnabled(false);
            overlayPane.setOverlayVisible(true);
        } else {
            marginModel.reset();
            overlayPane.setOverlayVisible(false);
        }

        return splitPane;
    }

    /**
     * Needs a live marginModel, unlike the mode queries below, which return false without one.
     */
    public String getCalibrationText() {
        return marginModel.getMarginMessage();
    }

    /**
     * True only in extended mode, with marginModel set and its optional setting selected;
     * MarginTableModel uses it to choose slot-mode rows and the ps or taps unit in its headers.
     */
    public boolean isShowingMargins() {
        if (AppMode.isExtendedMode()) {
            if (marginModel != null) {
                return marginModel.isOptionalSelected();
            }
        }
        return false;
    }

    public boolean isPrimaryMode() {
        if (marginModel == null) {
            return false;
        }
        return marginModel.isSimplePattern();
    }

    public boolean isSecondaryMode() {
        if (marginModel == null) {
            return false;
        }
        return marginModel.isComplexPattern();
    }

    /**
     * The simple pattern is checked first, so when both report true the simple one decides; with
     * the simple pattern selected, index 2 becomes isValueEnabled(2, true).
     */
    public boolean isValueActive(int index) {
        if (marginModel == null) {
            return false;
        }
        if (marginModel.isSimplePattern()) {
            return isValueEnabled(index, true);
        }
        if (marginModel.isComplexPattern()) {
            return isValueVisible(index, true);
        }
        return false;
    }

    /**
     * Same choice as isValueActive, but always for index 0 with the flag false; MarginTableModel
     * uses it to decide whether the non-pairwise table gets any rows.
     */
    public boolean isZeroActive() {
        if (marginModel == null) {
            return false;
        }
        if (marginModel.isSimplePattern()) {
            return isValueEnabled(0, false);
        }
        if (marginModel.isComplexPattern()) {
            return isValueVisible(0, false);
        }
        return false;
    }

    /**
     * MarginTablePanel.reset calls this with whether its table got any rows.
     */
    public void setHasMargins(boolean value) {
        marginModel.setControlsEnabled(value);
    }

    /**
     * Returns a boolean despite the name; MarginTablePanel.reset passes it to setActionsEnabled.
     */
    public boolean getMarginIndex() {
        return marginModel.isEnableSelected();
    }

    /**
     * Unlike createContent, this takes the pattern and edge from marginModel's current selections
     * and resets marginModel in both branches; in the error branch the overlay label is added
     * again and setAllEnabled(false) runs after the reset, so the disabled state is the one left.
     */
    public void reset() {
        if (isPairwise()) {
            applyPairwise(marginModel.isSimplePattern());
        }
        applyState(marginModel.isSimplePattern(), marginModel.isFallingEdge());

        marginModel.reset();

        if (hasErrors()) {
            overlayPane.addOverlayComponent(overlayLabel);
            marginModel.setAllEnabled(false);
            overlayPane.setOverlayVisible(true);
        } else {
            overlayPane.setOverlayVisible(false);
        }
    }

    /**
     * Child panels are cleaned before their fields are cleared; afterwards getCalibrationText,
     * setHasMargins, getMarginIndex and reset need marginModel again, so they belong before this
     * call.
     */
    public void cleanup() {
        if (rightStatus != null) {
            rightStatus.cleanup();
        }
        if (leftStatus != null) {
            leftStatus.cleanup();
        }
        if (marginModel != null) {
            marginModel.cleanup();
        }
        rightStatus = null;
        leftStatus = null;
        marginModel = null;
        data = null;
    }

    // ---------------------------------------------------------------------------------------------
    // What the margin panels ask of the model

    /** The view that the model's toolbars run their commands in. */
    public ProjectView getContext() {
        return host;
    }

    /** Whether the data holds write margins besides the read margins. */
    public boolean hasWriteMargin() {
        return hasRowsFor(false);
    }

    /** Whether the view is busy with a task, during which the margin controls stay disabled. */
    public boolean isBusy() {
        // False without a host.
        return host != null && host.isBusy();
    }

    /** Whether the margin of that number was run with the simple pattern, for reads or for writes. */
    public boolean isSimpleMarginRun(int marginNo, boolean read) {
        // Alias for isValueEnabled, named for the margin panels.
        return isValueEnabled(marginNo, read);
    }

    /** Whether the margin of that number was run with the complex pattern, for reads or for writes. */
    public boolean isComplexMarginRun(int marginNo, boolean read) {
        // Alias for isValueVisible, named for the margin panels.
        return isValueVisible(marginNo, read);
    }

    // ---------------------------------------------------------------------------------------------
    // The margins of the view as its charts read them

    /** The sample whose status and margins the view shows; the data itself when it is a sample. */
    public LabtoolsData getSample() {
        // Null when the data is of another type, and after cleanup.
        return (data instanceof LabtoolsData) ? (LabtoolsData) data : null;
    }

    /** The window of the view, the parent of its charts. */
    public ProjectWindow getFrame() {
        return getCalibrationData();
    }

    /**
     * The length of the charts' position axis: the widest eye of the read and write margins, in
     * picoseconds (slot mode) or taps; at least 10.
     */
    public int computeAxisLength(boolean flat, boolean slotMode) {
        // The larger of the read and write item counts, with 10 as the floor: counts of 24 and 30
        // give 30, while 4 and 0 give 10.
        int length = Math.max(getItemCount(true, slotMode), getItemCount(false, slotMode));
        return Math.max(10, length);
    }

    /** Whether the margins come as a list of nibbles per byte, rather than one list of nibbles. */
    public boolean isByteLayout(boolean slotMode) {
        return hasRowsFor(slotMode);
    }

    /** The nibbles of the channel, by byte. */
    public ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>> getNibbleGroups(int channel, boolean slotMode) {
        // A null from the subclass becomes a new empty list, so callers can iterate without a null
        // check; each such call returns a fresh list.
        ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>> groups = getRowLists(channel, slotMode);
        return groups != null ? groups : new ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>>();
    }

    /** The nibbles of the channel in one list. */
    public ArrayList<PreferenceEntry<Integer, Integer, Integer>> getNibbleRow(int channel, boolean slotMode) {
        ArrayList<PreferenceEntry<Integer, Integer, Integer>> row = getRowList(channel, slotMode);
        return row != null ? row : new ArrayList<PreferenceEntry<Integer, Integer, Integer>>();
    }

    /** The byte margins of the channel. */
    public ArrayList<PreferenceEntry<Integer, Integer, Integer>> getByteValues(int channel, int row) {
        // Byte values come from getGroupRow and nibble values from getRow; each helper turns a
        // null into a new empty list.
        ArrayList<PreferenceEntry<Integer, Integer, Integer>> values = getGroupRow(channel, row);
        return values != null ? values : new ArrayList<PreferenceEntry<Integer, Integer, Integer>>();
    }

    /** The nibble margins of the channel. */
    public ArrayList<PreferenceEntry<Integer, Integer, Integer>> getNibbleValues(int channel, int row) {
        ArrayList<PreferenceEntry<Integer, Integer, Integer>> values = getRow(channel, row);
        return values != null ? values : new ArrayList<PreferenceEntry<Integer, Integer, Integer>>();
    }
}
