/*
 * Shows calibration read and write margin tables in a tabbed view, with a vertical toolbar of
 * table controls and three combos for mode, pattern and clock edge. buildUi puts the toolbar and a
 * card panel of read and write tables into the first tab, then hands control to subclass hooks to
 * configure the view. Whenever a combo changes, the shared ResetListener resets the model. reset
 * rebuilds the tabs after the first one and restores the previous tab selection. Tab changes move
 * the toolbar into the selected tab and swap which tools are visible. The predicates such as
 * isWriteMode read the combos directly, so they only work after createToolbar has run.
 */
package ui.views.calibration.margins;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.common.AppMode;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.panel.selection.ListPanelBase;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.ComponentWrapper;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.toolbar.Toolbar;

/**
 * AbstractMarginsPanel extends LayoutPanel, handles user selection for the Read and Write margin
 * simple and complex points tables display.
 */
public abstract class AbstractMarginsPanel extends LayoutPanel implements FrameworkListener {

    public static String TIME_UNIT_NOTE = "Show Time unit in pico second";

    /**
     * The getType value of each option equals its position in these arrays (0 then 1), so the
     * is...Mode/Pattern/Edge checks can compare a combo's selected index with getType.
     */
    protected final CalibrationOption MODE_OPTIONS[] = new CalibrationOption[] { CalibrationOption.READ_MODE, CalibrationOption.WRITE_MODE };
    protected final CalibrationOption PATTERN_OPTIONS[] = new CalibrationOption[] { CalibrationOption.SIMPLE_PATTERN, CalibrationOption.COMPLEX_PATTERN };
    protected final CalibrationOption EDGE_OPTIONS[] = new CalibrationOption[] { CalibrationOption.RISING_EDGE, CalibrationOption.FALLING_EDGE };
    protected BlockDesignComboBoxBase m_pattCombo;
    protected BlockDesignComboBoxBase m_edgeCombo;
    /**
     * Last edge index that updateEdgeChoices saw. isRisingEdge and isFallingEdge fall back to it
     * while the edge combo has no selection.
     */
    protected int m_edgeIndex = 0;
    protected BlockDesignComboBoxBase m_modeCombo;
    protected TabbedPane m_tabbedPane;
    /**
     * True only while reset rebuilds the tabs. TabSelectionHandler ignores tab events while it is
     * set, so removing and re-adding tabs does not trigger table selection work.
     */
    protected boolean m_resetting = false;
    public CalibrationModel m_model;
    protected LayoutPanel cardPanel;
    protected CardLayout cardLayout;
    protected Toolbar toolbar;
    /**
     * One instance is shared by all three combos, so a change in any of them resets the model.
     */
    protected ResetListener modeListener;
    protected JideButton collapseAllButton;
    protected JideButton expandAllButton;
    protected JideButton zoomInTableButton;
    protected JideButton zoomOutTableButton;
    protected JideButton zoomFitTableButton;
    protected ParamWidget m_enableToggle;
    protected ParamWidget m_optionalToggle;
    protected ComponentWrapper[] m_sections;
    public MarginTablePanel m_readPanel;
    protected MarginTablePanel m_writePanel; // Panel for write can be null; make sure to check for null before using.
    private String m_helpKey = "";

    /**
     * buildUi runs from the constructor, so m_model and m_helpKey must be assigned first;
     * createPanels and createToolbar read them.
     */
    public AbstractMarginsPanel(CalibrationModel model, String helpKey) {
        super(new BorderLayout());
        m_model = model;
        m_helpKey = helpKey;
        buildUi();

    }


    /**
     * Also used by resetAll after the panel is emptied. The step order matters: the listener must
     * exist before the combos are built, and the combos and enable toggle must exist before the
     * panels are bound and configureCalibration runs.
     */
    protected void buildUi() {
        // The constructor already sets this layout. Setting it again keeps the layout right when
        // resetAll calls buildUi on an emptied panel.
        setLayout(new BorderLayout());

        createListener();

        // Create the tabbed pane
        m_tabbedPane = new TabSelectionHandler(this, (Resource) null);

        if (LookAndFeelManager.isSynthetica()) {
            m_tabbedPane.setTabPlacement(SwingConstants.TOP);
        }

        cardLayout = new CardLayout();
        cardPanel = new LayoutPanel(cardLayout);
        // Tables are built before the toolbar, but they are bound to the enable toggle only after
        // createToolbar has created that toggle.
        createPanels();
        toolbar = createToolbar();

        MarginTablePanel readPanel = m_readPanel;
        MarginTablePanel.bindSearchToggle(m_enableToggle, m_readPanel);
        cardPanel.add(m_readPanel, "Read");

        if (m_writePanel != null) {
            MarginTablePanel writePanel = m_writePanel;
            MarginTablePanel.bindSearchToggle(m_enableToggle, m_writePanel);
            cardPanel.add(m_writePanel, "Write");
        }

        // The toolbar and the read/write cards share the first tab, so tab index 0 always means
        // the table view.
        JPanel tableAndTimePanel = SwingUtils.createToolbarPanel(toolbar, cardPanel, false);
        m_tabbedPane.addTabWithHelp("Table", tableAndTimePanel, (Resource) null);

        // This needs m_modeCombo, which createToolbar has created by this point.
        configureCalibration();
        add(m_tabbedPane, BorderLayout.CENTER);
        // Picks the card for the current mode. The write card is shown only if a write panel
        // exists.
        showSelectedCard();

    }

    /**
     * Creates the margin panels for read and write (if necessary).
     * Subclasses may override this to provide their own panel content.
     */
    protected void createPanels() {
        m_readPanel = new MarginTablePanel(m_model);

        // With no write margin, no write panel is made. reset creates it later if the model gains
        // a write margin.
        if (m_model.hasWriteMargin()) {
            m_writePanel = new MarginTablePanel(m_model, false);
        } else {
            m_writePanel = null;
        }
    }

    /**
     * Creates the mode listener.
     */
    private void createListener() {

        modeListener = new ResetListener(this);
    }

    /**
     * First looks at the selected tab component itself, then at the direct children of a JPanel
     * tab, and returns the first ScrollPaneFactory it finds. It returns null for any other layout.
     */
    final ScrollPaneFactory getSelectedTable() {
        Component selected = m_tabbedPane.getSelectedComponent();
        if (selected instanceof ScrollPaneFactory) {
            return (ScrollPaneFactory) selected;
        }
        if (selected instanceof JPanel) {
            for (Component component : ((JPanel) selected).getComponents()) {
                if (component instanceof ScrollPaneFactory) {
                    return (ScrollPaneFactory) component;
                }
            }
        }
        return null;
    }

    /**
     * A Swing component has only one parent, so adding the toolbar here takes it out of the
     * previously selected tab. The containsToolbar check avoids adding it twice to the same panel.
     */
    final void addToolbarToSelectedTab() {
        if (m_tabbedPane.getSelectedComponent() instanceof JPanel) {
            JPanel panel = (JPanel) m_tabbedPane.getSelectedComponent();
            if (!containsToolbar(panel)) {
                panel.add(toolbar, BorderLayout.NORTH);
            }
        }
    }

    public boolean isFirstTabSelected() {
        return m_tabbedPane.getSelectedIndex() == 0;
    }

    /**
     * Invoked to setup the view.
     */
    protected void configureCalibration() {
        // In write mode, configureMode runs for read and then for write. In any other mode, only
        // configureTabs runs.
        if (isWriteMode()) {
            configureMode(true);
            configureMode(false);
        } else {
            configureTabs();
        }
    }

    public abstract void onTableSelected(ScrollPaneFactory table);

    protected abstract void configureMode(boolean read);

    protected abstract void configureTabs();

    protected abstract void configureToolbar(Toolbar toolbar);

    protected abstract MarginTableWrapper wrapTable(ScrollPaneFactory table);

    /**
     * Returns null, and hides the wrapper, when the model reports that the margin for marginNo has
     * run for the selected pattern. Otherwise it returns the wrapper, made visible, carrying the
     * matching "did not run" message.
     */
    protected ComponentWrapper createMarginSection(JComponent simpleTable, int marginNo) {
        String notRunMessage = null;
        ComponentWrapper helpWrapper = new ComponentWrapper(simpleTable);

        if (isSimplePattern()) {
            if (!m_model.isSimpleMarginRun(marginNo, true)) {
                notRunMessage = simpleNotRunMessage();
            }
        } else {
            if (!m_model.isComplexMarginRun(marginNo, true)) {
                notRunMessage = complexNotRunMessage();
            }
        }

        if (notRunMessage == null) {
            helpWrapper.setVisible(false);
            return null;
        } else {
            helpWrapper.setMessage(notRunMessage, (Resource) null);
            helpWrapper.setVisible(true);
            return helpWrapper;
        }
    }

    public String getMarginMessage() {
        if (isSimplePattern()) {
            return simpleNotRunMessage();
        }
        return complexNotRunMessage();
    }

    /**
     * The wording depends on the mode combo. In write mode it reads "Simple pattern write margin
     * did not run ...".
     */
    protected String simpleNotRunMessage() {
        String rdwr = isWriteMode() ? "write " : "read ";

        return "Simple pattern " + rdwr + "margin did not run because either a prior stage of calibration failed " +
                "or read leveling stage was skipped";
    }

    protected String complexNotRunMessage() {
        String rdwr = isWriteMode() ? "write " : "read ";

        return "Complex pattern " + rdwr + "margin did not run because either a prior stage of calibration failed " +
                "or read leveling (complex) stage was skipped";
    }

    public void showSelectedCard() {
        if (m_writePanel != null) {
            if (isWriteMode()) {
                cardLayout.show(cardPanel, "Write");
            } else {
                cardLayout.show(cardPanel, "Read");
            }
        } else {
            cardLayout.show(cardPanel, "Read");
        }
    }

    /**
     * The enable toggle, collapse and expand buttons come first, then subclass tools from
     * configureToolbar, then the three zoom commands. The mode, pattern and edge combos go into
     * the controls panel, and the is...Mode/Pattern/Edge methods depend on them.
     */
    protected Toolbar createToolbar() {
        Toolbar scaleToolbar = new Toolbar("CalibrationMarginsToplevelPanel", null, m_model.getContext());
        scaleToolbar.setOrientation(SwingConstants.VERTICAL);
        scaleToolbar.setPaintBackground(false);
        ListPanelBase listPanel = null;
        m_enableToggle = listPanel.createEnableToggle(scaleToolbar, this, "");
        collapseAllButton = scaleToolbar.addButton("collapse_all", ((IconSet) null).COLLAPSE, "Collapse All", (Resource) null);
        collapseAllButton.addActionListener(new CollapseAllListener(this));

        expandAllButton = scaleToolbar.addButton("expand_all", ((IconSet) null).EXPAND, "Expand All", (Resource) null);
        expandAllButton.addActionListener(new ExpandAllListener(this));

        configureToolbar(scaleToolbar);

        CommandId zoomIn = CommandId.ZOOM_IN;
        CommandId zoomOut = CommandId.ZOOM_OUT;
        CommandId zoomFit = CommandId.ZOOM_FIT;
        zoomInTableButton = scaleToolbar.addCommandButton(zoomIn, this, m_helpKey);
        zoomOutTableButton = scaleToolbar.addCommandButton(zoomOut, this, m_helpKey);
        zoomFitTableButton = scaleToolbar.addCommandButton(zoomFit, this, m_helpKey);
        scaleToolbar.addSeparator();
        scaleToolbar.getControlsPanel().add(createModeBox());
        scaleToolbar.getControlsPanel().add(createPatternBox());
        scaleToolbar.getControlsPanel().add(createEdgeBox());

        return scaleToolbar;
    }

    /**
     * The table tools are shown only on the first tab. The zoom buttons are shown on the other
     * tabs.
     */
    protected void updateAfterTabChange() {
        boolean firstSelected = m_tabbedPane.getSelectedIndex() == 0;
        setToolsVisible(firstSelected);
        if (LookAndFeelManager.isSynthetica()) {
            toolbar.forceRepaint();
        }
    }

    protected boolean containsToolbar(JPanel panel) {
        for (Component component : panel.getComponents()) {
            if (component instanceof Toolbar) {
                return true;
            }
        }
        return false;
    }

    /**
     * The optional toggle never appears outside advanced mode, whatever visible is.
     */
    protected void setOptionalVisible(boolean visible) {
        if (m_optionalToggle != null) {
            m_optionalToggle.setVisible(visible && AppMode.isAdvancedMode());
        }
    }

    /**
     * The optional toggle is hidden in write mode. In read mode it is shown only in advanced mode.
     * It is enabled from enableState in both cases.
     */
    protected void updateOptionalState(boolean enableState) {
        if (m_optionalToggle != null) {
            if (isWriteMode()) {
                m_optionalToggle.setVisible(false);
            } else {
                m_optionalToggle.setVisible(AppMode.isAdvancedMode());
            }
            m_optionalToggle.setEnabled(enableState);
        }
    }

    public void setControlsEnabled(boolean enableState) {
        m_enableToggle.setEnabled(enableState);
        collapseAllButton.setEnabled(enableState);
        expandAllButton.setEnabled(enableState);

        updateOptionalState(enableState);
        updateAfterTabChange();
    }

    /**
     * Unlike setControlsEnabled, this also covers the pattern and edge combos and the tab pane.
     * The edge combo's visibility follows enableState too. The mode combo is not touched.
     */
    public void setAllEnabled(boolean enableState) {
        m_enableToggle.setEnabled(enableState);
        collapseAllButton.setEnabled(enableState);
        expandAllButton.setEnabled(enableState);
        m_pattCombo.setEnabled(enableState);
        m_edgeCombo.setEnabled(enableState);
        m_edgeCombo.setVisible(enableState);
        m_tabbedPane.setEnabled(enableState);
    }

    /**
     * Returns true only when the toggle is both enabled and selected. A disabled but selected
     * toggle counts as off.
     */
    public boolean isEnableSelected() {
        return (m_enableToggle.isEnabled() && m_enableToggle.isSelected());
    }

    /**
     * Write mode always counts as selected. In read mode it needs advanced mode and an existing,
     * enabled, selected toggle.
     */
    public boolean isOptionalSelected() {
        if (isWriteMode()) {
            return true;
        }
        return AppMode.isAdvancedMode() && m_optionalToggle != null && m_optionalToggle.isEnabled() && m_optionalToggle.isSelected();
    }

    public boolean isReadMode() {
        return m_modeCombo.getSelectedIndex() == CalibrationOption.READ_MODE.getType();
    }

    public boolean isWriteMode() {
        return m_modeCombo.getSelectedIndex() == CalibrationOption.WRITE_MODE.getType();
    }

    public boolean isSimplePattern() {
        return m_pattCombo.getSelectedIndex() == CalibrationOption.SIMPLE_PATTERN.getType();
    }

    public boolean isComplexPattern() {
        return m_pattCombo.getSelectedIndex() == CalibrationOption.COMPLEX_PATTERN.getType();
    }

    public boolean isRisingEdge() {
        // A selected index of -1 means no item is selected.
        if (m_edgeCombo.getSelectedIndex() < 0) { // no selection yet; use the last stored edge index
            return m_edgeIndex == CalibrationOption.RISING_EDGE.getType();
        }
        return m_edgeCombo.getSelectedIndex() == CalibrationOption.RISING_EDGE.getType();
    }

    public boolean isFallingEdge() {
        if (m_edgeCombo.getSelectedIndex() < 0) { // no selection yet; use the last stored edge index
            return m_edgeIndex == CalibrationOption.FALLING_EDGE.getType();
        }
        return m_edgeCombo.getSelectedIndex() == CalibrationOption.FALLING_EDGE.getType();
    }

    /**
     * Searches the same way as getSelectedTable, but returns the match wrapped by the subclass
     * through wrapTable.
     */
    public MarginTableWrapper getSelectedGrid() {

        if (m_tabbedPane != null) {
            Component selected = m_tabbedPane.getSelectedComponent();
            if (selected instanceof ScrollPaneFactory) {
                return wrapTable((ScrollPaneFactory) selected);
            } else if (selected instanceof JPanel) {
                for (Component component : ((JPanel) selected).getComponents()) {
                    if (component instanceof ScrollPaneFactory) {
                        return wrapTable((ScrollPaneFactory) component);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Resets the view removing and recreating all components.
     */
    public void resetAll() {
        // Remove all components.
        removeAll();

        // Build ui.
        buildUi();
    }

    /**
     * While the model is busy, setAllEnabled(false) disables the controls during the rebuild.
     */
    public void reset() {
        int prevTabIndex = m_tabbedPane.getSelectedIndex();

        m_resetting = true;
        setAllEnabled(!m_model.isBusy());
        m_readPanel.reset();
        // The write panel is created the first time the model reports a write margin. It is bound
        // and added as the "Write" card, just as buildUi does it.
        if (m_model.hasWriteMargin() && m_writePanel == null) {
            m_writePanel = new MarginTablePanel(m_model, false);
            MarginTablePanel writePanel = m_writePanel;
            MarginTablePanel.bindSearchToggle(m_enableToggle, m_writePanel);
            cardPanel.add(m_writePanel, "Write");
        }
        if (m_writePanel != null) {
            m_writePanel.reset();
        }
        showSelectedCard();
        // Counts down from the last tab so that earlier indices stay valid, and stops before index
        // 0 so the table tab is kept.
        for (int i = m_tabbedPane.getTabCount() - 1; i > 0; i--) {
            m_tabbedPane.removeTabAt(i);
        }
        configureCalibration();
        m_resetting = false;
        // If fewer tabs come back than before, say the previous index was 3 and only 2 tabs now
        // exist, the selection falls back to index 1.
        if (m_tabbedPane.getTabCount() <= prevTabIndex) {
            prevTabIndex = 1;
        }
        // The toolbar is added to the selected tab first, and selection changes only after that.
        // m_resetting is already false here, so the handler runs.
        addToolbarToSelectedTab();
        m_tabbedPane.setSelectedIndex(prevTabIndex);
        ScrollPaneFactory table = getSelectedTable();
        if (table != null) {
            onTableSelected(table);
        }
    }

    /**
     * Shows the table controls and hides the zoom buttons, or the other way round.
     */
    private void setToolsVisible(boolean visible) {
        m_enableToggle.setVisible(visible);
        collapseAllButton.setVisible(visible);
        expandAllButton.setVisible(visible);
        setOptionalVisible(visible);
        if (zoomInTableButton != null) {
            zoomInTableButton.setVisible(!visible);
            zoomInTableButton.setEnabled(!visible);
        }
        if (zoomOutTableButton != null) {
            zoomOutTableButton.setVisible(!visible);
            zoomOutTableButton.setEnabled(!visible);
        }
        if (zoomFitTableButton != null) {
            zoomFitTableButton.setVisible(!visible);
            zoomFitTableButton.setEnabled(!visible);
        }
    }

    /**
     * Creates the mode box (holding a {@link JComboBox}).
     *
     * @return The box holding the combo box.
     */
    private JComponent createModeBox() {
        Box box = Box.createHorizontalBox();
        String tooltip = "Select Mode for Calibration and Margins";
        box.add(Box.createHorizontalStrut(3));
        m_modeCombo = new BlockDesignComboBoxBase("", MODE_OPTIONS, (Resource) null);
        m_modeCombo.addActionListener(modeListener);
        box.add(m_modeCombo);
        box.add(Box.createHorizontalStrut(7));
        m_modeCombo.setName("Mode");
        return box;
    }

    /**
     * Creates the pattern box (holding a {@link JComboBox}).
     *
     * @return The box holding the combo box.
     */
    private JComponent createPatternBox() {
        Box box = Box.createHorizontalBox();
        String tooltip = "Select Pattern for Calibration and Margins";
        m_pattCombo = new BlockDesignComboBoxBase("", PATTERN_OPTIONS, (Resource) null);
        m_pattCombo.addActionListener(modeListener);
        box.add(m_pattCombo);
        box.add(Box.createHorizontalStrut(7));
        m_pattCombo.setName("Pattern");
        return box;
    }

    /**
     * Creates the clock edge box (holding a {@link JComboBox}).
     *
     * @return The box holding the combo box.
     */
    private JComponent createEdgeBox() {
        Box box = Box.createHorizontalBox();
        String tooltip = "Select Clock Edge for Calibration and Margins";
        m_edgeCombo = new BlockDesignComboBoxBase("", EDGE_OPTIONS, (Resource) null);
        m_edgeCombo.addActionListener(modeListener);
        box.add(m_edgeCombo);
        box.add(Box.createHorizontalStrut(7));
        m_edgeCombo.setName("ClockEdge");
        return box;
    }

    public CalibrationModel getModel() {
        return m_model;
    }

    /**
     * The "Write Mode" item is present only while the model has a write margin. It is added when
     * fewer than two items exist and removed when more than one exists. The edge combo is enabled
     * and shown only while "Read Mode" is the selected item.
     */
    public void updateEdgeChoices(int altIndex) {
        if (m_model.hasWriteMargin()) {
            if (m_modeCombo.getItemCount() < 2) {
                m_modeCombo.addItem(CalibrationOption.WRITE_MODE);
            }
        } else if (m_modeCombo.getItemCount() > 1) {
            m_modeCombo.removeItem(CalibrationOption.WRITE_MODE);
        }

        // The edge selection is stored so that isRisingEdge and isFallingEdge still answer while
        // the combo has no selection.
        m_edgeIndex = m_edgeCombo.getSelectedIndex();
        boolean readMode = m_modeCombo.getSelectedItem() == CalibrationOption.READ_MODE;
        m_edgeCombo.setEnabled(readMode);
        m_edgeCombo.setVisible(readMode);
    }

    /**
     * Deregisters from events.
     */
    @Override
    public void cleanup() {
        // After this, any method that reads m_model, the table panels or the combos fails, so the
        // panel must not be used again.
        m_model = null;
        m_readPanel = null;
        m_writePanel = null;
        m_sections = null;

        m_modeCombo.removeActionListener(modeListener);
        m_pattCombo.removeActionListener(modeListener);
        m_edgeCombo.removeActionListener(modeListener);

        ConfigRegistry.getInstance().removeListener(this);
        super.cleanup();
    }

}
