package ui.views.waveform.list;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import com.jidesoft.swing.JideSplitPane;

import ui.frmwork.Preferences;
import ui.views.waveform.WaveformView;
import ui.views.waveform.shared.WaveformStyle;
import ui.views.waveform.tree.ObjectTree;

/**
 * The left part of a waveform view: the name tree and the value list side by side, each row
 * beside the row of its waveform, and a panel below them that tools of the view can fill.
 */
public class ListController extends JPanel {
    private static final long serialVersionUID = 1L;

    public WaveformView waveform;
    public JideSplitPane splitPane;
    private NameTreePanel nameTree;
    private ValueTreeList valueList;
    /**
     * Holds at most one panel and stays hidden until the first addPanel.
     */
    private final JPanel extraPanel = new JPanel(new BorderLayout());
    private boolean busy;

    public ListController(WaveformView waveform) {
        super(new BorderLayout());
        this.waveform = waveform;
        nameTree = new NameTreePanel(waveform, this);
        JScrollPane namePane = new JScrollPane(nameTree);
        namePane.setBorder(null);
        nameTree.setScrollPane(namePane);
        valueList = new ValueTreeList(waveform, this);
        JScrollPane valuePane = new JScrollPane(valueList);
        valuePane.setBorder(null);
        // The value list has no scroll bar of its own. Its position is set only from the name
        // tree's bar, below.
        valuePane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        valueList.setScrollPane(valuePane);
        // The two lists scroll together: the value list follows the name tree.
        namePane.getVerticalScrollBar().getModel().addChangeListener(
                e -> valuePane.getVerticalScrollBar().setValue(namePane.getVerticalScrollBar().getValue()));

        splitPane = new JideSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
        // The name pane is the first pane, so divider 0 sets the width of the name tree.
        splitPane.add(namePane);
        splitPane.add(valuePane, "vary");
        add(splitPane, BorderLayout.CENTER);
        extraPanel.setVisible(false);
        add(extraPanel, BorderLayout.SOUTH);
    }

    /** Shows the panel below the lists, in place of the one shown before. */
    public void addPanel(JPanel panel) {
        // Removing first keeps exactly one panel below the lists.
        extraPanel.removeAll();
        extraPanel.add(panel, BorderLayout.CENTER);
        extraPanel.setVisible(true);
        revalidate();
    }

    public JPanel getPanel() {
        // Null until a panel is added. The cast holds because only addPanel adds to extraPanel,
        // and it adds only JPanels.
        return extraPanel.getComponentCount() > 0 ? (JPanel) extraPanel.getComponent(0) : null;
    }

    public ObjectTree getDataPanel() {
        return nameTree;
    }

    public ValueTreeList getValuePanel() {
        return valueList;
    }

    /** The width of the name tree. */
    public int getDividerLocation() {
        return splitPane.getDividerLocation(0);
    }

    public void setDividerLocation(int location) {
        splitPane.setDividerLocation(0, location);
    }

    /** Puts the divider between names and values where the user left it. */
    public void restoreLayout() {
        // Falls back to the default name width when no location was stored.
        int location = Preferences.getInstance().getPreference("WAVEFORM_NAME_VALUE_SPLITPANE_DIVIDER_LOCATION",
                WaveformStyle.DEFAULT_NAME_WIDTH);
        splitPane.setDividerLocation(0, location);
    }

    /** True while the names and values are being read from the executive. */
    public boolean isBusy() {
        return busy;
    }

    /** The lists may not be changed while the view is locked. */
    public boolean isLocked() {
        // A controller without a view, as after cleanup, counts as locked.
        return waveform == null || waveform.isLocked();
    }

    /**
     * Reads the names and values again from the executive; with force set, the name tree is
     * rebuilt even when the executive has no new names.
     */
    public void loadNameValues(boolean force) {
        // busy is reset in finally so that a failed reload does not leave the lists marked busy.
        busy = true;
        try {
            // The flag is the inverse of force: false here rebuilds the tree even without new
            // names.
            nameTree.reloadModel(!force);
            valueList.refresh(true);
        } finally {
            busy = false;
        }
    }

    /** Whether the names show the index of their row. */
    public boolean isSignalIndicesOn() {
        return Preferences.getInstance().getBooleanPreference("WAVEFORM_SHOW_SIGNAL_INDICES", false);
    }

    /** Draws the names again after the signal index option changed. */
    public void updateSignalIndices() {
        // Revalidate as well as repaint, since the index prefix changes the width of each name.
        nameTree.revalidate();
        nameTree.repaint();
    }

    /** Repaints the lists with the data they have. */
    public void refreshList() {
        valueList.refresh(false);
        nameTree.repaint();
    }

    public void cleanup() {
        // The lists are cleaned up before the references are dropped. The controller is not to be
        // used after this.
        nameTree.cleanup();
        valueList.cleanup();
        nameTree = null;
        valueList = null;
        waveform = null;
        removeAll();
    }
}
