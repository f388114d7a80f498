/*
 * Builds the waveform window: a control panel on top and, below it, a split pane with the name and
 * value lists on the left and the viewer on the right, in a scroll pane framed by two separate
 * scroll bars. The session's executive supplies the column widths, scroll ranges and background
 * that the window applies. The first divider is placed late: initComponents stores a
 * PostLayoutTask, the split pane posts it once laid out, and applyDividerLocation then caps the
 * stored width. cleanup nulls the viewer and lists, so nothing that uses them may run after it.
 */
package ui.views.waveform;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;

import org.jdesktop.swingx.JXPanel;

import ui.frmwork.Preferences;
import ui.utils.Clock;
import ui.utils.swing.ComponentUtils;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.waveform.editor.WaveformEditor;
import ui.views.waveform.controls.ControlPanel;
import ui.views.waveform.list.ListController;
import ui.views.waveform.shared.WaveformHelper;
import ui.views.waveform.shared.WaveformStyle;

public class WaveformToplevel extends LayoutPanel {

    private Dimension lastSize = new Dimension();

    /**
     * Stored before setValue, so it keeps the executive's value even if the bar clamps it.
     */
    public int horizontalScrollValue;

    public JPanel contentPanel;

    public int verticalScrollValue;

    public WaveformEditor viewer; // the drawing canvas

    public ControlPanel controlPanel; // the panel at the top of the window


    public JScrollPane scrollPane; // the scroll pane hosting the viewer

    public JScrollBar horizontalScrollBar;

    public JScrollBar verticalScrollBar;

    public JideSplitPane splitPane;

    public ListController waveformPanel;

    /** The name and value lists, under the name that the options use. */
    public ListController dataPanel;

    /**
     * Package-private so that the listeners, split pane and layout task in this package can reach
     * the session and its event handler.
     */
    WaveformView session;

    public WaveformToplevel(WaveformView session) {
        super(new BorderLayout());
        // Stored before initComponents, because the viewer, the lists, the control panel and the
        // column widths all read from the session.
        this.session = session;

        initComponents();
    }

    @Override
    public void cleanup() {
        // The viewer and the lists run their own cleanup before their references are dropped, and
        // the component is disposed and emptied last.
        this.viewer.cleanup();
        this.viewer = null;
        this.scrollPane = null;
        this.waveformPanel.cleanup();
        this.waveformPanel = null;

        ComponentUtils.disposeComponent(this);
        this.removeAll();

        WaveformHelper.debug("WaveformToplevel Disposed");
    }

    public void refreshControls() {
        controlPanel.refresh();
    }

    public boolean isControlsShown() {
        return controlPanel.areControlsShown();
    }

    protected void paintComponent(Graphics g) {
        if (lastSize == null) {
            lastSize = getSize();
        }
        if (!lastSize.equals(getSize())) {
           lastSize = getSize();
        }
    }

    public void setBackground(Color color) {
        super.setBackground(color);
    }

    /**
     * The width in pixels wanted for the name and value area, taken from the preference or the
     * column widths. Only applyDividerLocation reads it, and setDividerLocation below leaves it
     * untouched.
     */
    private int dividerLocation = 0;
    // moves the first divider by the given offset
    public void setDividerLocation(int dividerLocation) {
        // For example, with the first divider at 200, an argument of 30 moves it to 230 and -30
        // moves it to 170.
        int topDivLoc = this.splitPane.getDividerLocation(0);
        this.splitPane.setDividerLocation(0, topDivLoc + dividerLocation);
    }

    private FindBar findBar;

    /** Shows the find bar below the waveform, to find names. */
    public void showFindBar() {
        showFindDialog(false);
    }

    public void hideFindBar() {
        if (findBar != null) {
            findBar.setVisible(false);
        }
    }

    public boolean isFindBarVisible() {
        return findBar != null && findBar.isVisible();
    }

    /** Shows the find bar, to find values when asked, else names. */
    public void showFindDialog(boolean findValue) {
        // The bar is built once and added at the south edge; later calls reuse it, and revalidate
        // makes the layout include it again.
        if (findBar == null) {
            findBar = new FindBar(session);
            add(findBar, BorderLayout.SOUTH);
        }
        findBar.open(findValue);
        revalidate();
    }

    /** Asks for a time and moves the cursor to it; a message from the executive is shown. */
    public void showGotoDialog() {
        String time = JOptionPane.showInputDialog(this, "Go to time:", "Go to Time", JOptionPane.QUESTION_MESSAGE);
        // Cancel gives null and blank input is ignored, so nothing goes to the executive and the
        // waveform is not refreshed.
        if (time == null || time.trim().isEmpty()) {
            return;
        }
        String message = session.executive.gotoTime(time.trim());
        // Only a non-empty message is shown, as an error; the refresh below runs either way.
        if (message != null && !message.isEmpty()) {
            JOptionPane.showMessageDialog(this, message, "Go to Time", JOptionPane.ERROR_MESSAGE);
        }
        session.refreshWaveform(true, true);
    }

    /** Lays the panels out again after the colours of the lists changed. */
    public void updateLayout() {
        Color background = session.executive.backgroundColor;
        // A null background leaves the colours as they are; otherwise the panel and the viewport
        // share it, so the area behind the viewer matches.
        if (background != null) {
            contentPanel.setBackground(background);
            scrollPane.getViewport().setBackground(background);
        }
        revalidate();
        repaint();
        // The lists are null after cleanup, and then the refresh is skipped.
        if (waveformPanel != null) {
            waveformPanel.refreshList();
        }
    }

    public void playControls() {
        controlPanel.play();
    }

    public void pauseControls() {
        controlPanel.pause();
    }

    public void setControlsActive(boolean controlsActive) {
        controlPanel.setActive(controlsActive);
    }

    public void refreshWaveformPanel() {
        this.waveformPanel.refreshList();
    }

    /**
     * Causes this data tool to re-acquire the data that it shows.
     *
     */
    public void reloadData(boolean forceLoad) {
        Clock clock = null;
        session.savedTime = clock.now();
        clearViewerState();
        syncScrollBars();
        refreshNameValues(forceLoad);
        setControlsEnabled(true);
    }

    private JXPanel createControlPanel() {
        controlPanel = new ControlPanel(this.session, this);
        return controlPanel;
    }

    // <editor-fold desc="Initialisation">
    private void initComponents() {

        // create the drawing canvas
        viewer = new WaveformViewer(this, session.getContentView(), session);

        // create its scrollPane
        scrollPane = new WaveformScrollPane(this, viewer, false);

        scrollPane.setBorder(ComponentUtils.createEmptyBorder());


        // Focus given to the window is forwarded to the viewer, which also receives this window's
        // key events.
        addFocusListener(new FocusGainHandler(this));

        // no scrollbars - we manage this ourselves
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        // The policies hide the built-in bars, and removing them takes them out of the pane; the
        // two bars created below take their place.
        scrollPane.remove(scrollPane.getHorizontalScrollBar());
        scrollPane.remove(scrollPane.getVerticalScrollBar());


        horizontalScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
        verticalScrollBar = new JScrollBar(JScrollBar.VERTICAL);
        waveformPanel = new ListController(this.session);
        dataPanel = waveformPanel;

        contentPanel = new InsetlessPanel(this, new BorderLayout());
        contentPanel.add(scrollPane, BorderLayout.CENTER);
        contentPanel.add(horizontalScrollBar, BorderLayout.SOUTH);
        contentPanel.add(verticalScrollBar, BorderLayout.EAST);

        splitPane = new WaveformSplitPane(this, JideSplitPane.HORIZONTAL_SPLIT);
        // This must be set before the split pane first lays out, so that the divider is placed
        // once a real location exists.
        pendingLayoutTask = new PostLayoutTask(this);

        // layout the controls
        splitPane.add(waveformPanel);
        // The "vary" constraint gives changes in width to the content side, so the lists keep
        // their width when the window is resized.
        splitPane.add(contentPanel, "vary");
        splitPane.setDividerSize(ComponentUtils.scale(4.0f));


        this.add(splitPane, BorderLayout.CENTER);
        this.add(createControlPanel(), BorderLayout.NORTH);

        dividerLocation = Preferences.getInstance().getPreference("WAVEFORM_SPLITPANE_DIVIDER_LOCATION", ((WaveformStyle) null).minWidth);

        // only bother if it is not just the minimum
        ArrayList<Integer> sizes = this.session.executive.getColumnWidths();
        // The column widths replace the preference only when there are at least two and the first
        // two both exceed 50: widths 120 and 180 give 300, while 120 and 40 keep the preference.
        if (sizes.size() > 1 && sizes.get(0) > 50 && sizes.get(1) > 50) {
            dividerLocation = sizes.get(0) + sizes.get(1);
        }

        final JViewport vp = this.scrollPane.getViewport();
        vp.setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
        vp.setBackground(this.viewer.getBackgroundColor());
        scrollPane.setOpaque(false);

        addListeners();
    }

    private void addListeners() {
        // horizontal scroll bar listener
        horizontalScrollBar.addAdjustmentListener(new HorizontalScrollListener(this));
        // Both bars and the resize listener lead to the session's event handler; scroll changes
        // are dropped while the session is locked.
        verticalScrollBar.addAdjustmentListener(new VerticalScrollListener(this));
        contentPanel.addComponentListener(new PanelResizeListener(this));

        // managed in the editor component
        addKeyListener(viewer);
    }

    /**
     * Set in initComponents and set to null by the split pane when it posts the task, so
     * applyDividerLocation runs through it at most once.
     */
    Runnable pendingLayoutTask;
    final void applyDividerLocation() {
        // In a narrow view the names and values take at most half of it, so the waves show too.
        int width = splitPane.getWidth();
        // When the width is known, half of it is the cap: a width of 600 and a stored 400 give
        // min(400, 300) = 300. A width of 0, before layout, keeps 400 as it is.
        int location = (width > 0) ? Math.min(dividerLocation, width / 2) : dividerLocation;
        splitPane.setDividerLocation(0, location);
        this.waveformPanel.restoreLayout();
        // This comes after restoreLayout, so the cap here overrides what was restored. When the
        // outer divider was narrowed to 300, the list's own divider moves to at most 300 * 2 / 3 =
        // 200.
        if (location < dividerLocation) {
            this.waveformPanel.setDividerLocation(Math.min(this.waveformPanel.getDividerLocation(), location * 2 / 3));
        }
    }

    private void refreshNameValues(boolean forceLoad) {
        long now = ((Clock) null).now();
        this.waveformPanel.loadNameValues(forceLoad);
        WaveformHelper.debug("Update Name Value Data: " + (((Clock) null).now() - now) + " ms");
    }

    private void syncScrollBars() {
        // Maximum and extent are set first because the bar clamps the value to maximum minus
        // extent: a maximum of 1000 and an extent of 200 limit the value to 800. setValue also
        // notifies the scroll listeners.
        horizontalScrollBar.setMaximum(session.executive.getHorizontalMaximum());
        horizontalScrollBar.setVisibleAmount(session.executive.getHorizontalExtent());
        horizontalScrollValue = session.executive.getHorizontalValue();
        horizontalScrollBar.setValue(horizontalScrollValue);

        verticalScrollBar.setMaximum(session.executive.getVerticalMaximum());
        verticalScrollBar.setVisibleAmount(session.executive.getVerticalExtent());
        verticalScrollValue = session.executive.getVerticalValue();
        verticalScrollBar.setValue(verticalScrollValue);
    }
    // </editor-fold>

    // <editor-fold desc="Control">

    public void setControlsEnabled(boolean enabledState) {
        controlPanel.enableControls(enabledState);
    }

    private void clearViewerState() {

        viewer.refreshData();
    }
    // </editor-fold>

}
