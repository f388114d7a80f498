/*
 * Builds the package options panel: a tri-state visibility tree of pin layers and, under the
 * Synthetica look and feel, a second General tab with check boxes for legal I/O placement, bottom
 * view and differential pairs. The PackageView2 passed in is held in options and reached by the
 * small listener and action classes, which toggle the view side, repaint or hide overlays. A
 * preferences listener registered while building the tree keeps the placed-port and fixed-port
 * layers in step with the package view until cleanup removes it. reset restores the tree states
 * and, when chosen in a dialog, unselects the check boxes by clicking them.
 */
package ui.views.packageview;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.boards.widgets.FormBuilder;
import ui.frmwork.ActionHandler;
import ui.frmwork.ColorKey;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.strings.UiStrings;
import ui.utils.base.types.TriState;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.config.ComponentHost;
import ui.utils.swing.config.ConfigurablePanel;
import ui.utils.swing.panels.TreePanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ContentView;

public class PinTreeView extends ConfigurablePanel
    implements ClusterEventListener {

    /**
     * Package-private so that BottomViewListener, DifferentialPairsListener and ResetAction can
     * call into it through their owner reference.
     */
    PackageView2 options;

    PinTree visibilityTree;
    /**
     * accepts treats the children of this node as the layer nodes and builds paths of the form
     * model root, rootNode, child.
     */
    BaseNode rootNode;
    BaseNode portsNode;

    private TabbedPane tabbedPane;

    private ActionHandler contentSource;

    private ButtonGroup optionGroup;
    private ResourceCheckBox legalIoCheckBox;    // value kept in preferences
    private ResourceCheckBox bottomViewCheckBox;
    private ResourceCheckBox differentialPairsCheckBox;

    /**
     * Read by reset after the options dialog closes; they choose whether the tree states and the
     * check boxes are reset.
     */
    ResourceCheckBox resetVisibilityBox;
    ResourceCheckBox resetCheckBoxesBox;

//------------------------------------------------------------------

    /**
     * Creates an instance of <code>PinTreeView</code> providing a
     * visibilityTree of <code>PinTree</code>, enclosed in a tabbed pane
     * when the Synthetica look and feel is active.
     */
    public PinTreeView(final ComponentHost host, final ContentView contentSource,
                       final PackageView2 options) {

        super(host, contentSource, "Package Options");
        this.options = options;

        // Under Synthetica the content is a tabbed pane with Layers and General tabs; otherwise
        // only the layers panel is shown and the General check boxes are never created.
        if (LookAndFeelManager.isSynthetica()) {
            buildTabbedContent();
        } else {
            setContent(buildLayersPanel());
        }
    }

//------------------------------------------------------------------

    private void buildTabbedContent() {
        final String paneName = "Tabbed Pane";
        tabbedPane = new TabbedPane(
            1,
            UiStrings.PackageOptions_TABBED_PANE);
        setDecorated(false);
        setContent(tabbedPane);

        final String layersTabName = "Layers";
        tabbedPane.addTab(layersTabName, buildLayersPanel(),
                                  UiStrings.PackageOptions_LAYERS);

        final String generalTabName = "General";
        tabbedPane.addTab(generalTabName, new ScrollPaneFactory(buildGeneralPanel()),
                                  UiStrings.PackageOptions_GENERAL);
        // Each tab switch reads the view side and the preference back into the General check
        // boxes.
        tabbedPane.addChangeListener(new TabChangeListener(this));
        tabbedPane.setTabTrailingComponent(getTrailingComponent());
    }

//------------------------------------------------------------------

    @Override protected JButton createResetButton() {
        // The reset button runs ResetAction, which hides the package view's overlays; it does not
        // call reset().
        return super.createButton(new ResetAction(this));
    }

//------------------------------------------------------------------

    private Component buildGeneralPanel() {
        final FormBuilder formBuilder = new FormBuilder();
        int row = 0;
        {
            final FormBuilder layersForm = new FormBuilder(false);
            // grow numbers the rows of the inner form: legal I/O is row 0, bottom view row 1,
            // differential pairs row 2.
            int grow = 0;
            this.legalIoCheckBox = layersForm.addCommandCheckBox(0, grow++,
                CommandId.ENFORCE_LEGAL_IO_PLACEMENT,
                "ENFORCE_LEGAL_IO_PLACEMENT",
                false, true);
            // Starts selected exactly when the options report view side 1; each click then toggles
            // the view side through BottomViewListener.
            bottomViewCheckBox = layersForm.addCheckBox(0, grow++, "Show Bottom View",
                this.options.getViewSide() == 1,
                UiStrings.PackageOptions_SHOW_BOTTOM_VIEW, true, true);
            bottomViewCheckBox.addActionListener(new BottomViewListener(this));
            // Starts unselected; isDifferentialPairsShown reports its current state.
            this.differentialPairsCheckBox = layersForm.addCheckBox(0, grow++,
                "Show Differential I/O pairs", false,
                UiStrings.PackageOptions_SHOW_DIFFERENTIAL_IO_PAIRS, true, true);
            differentialPairsCheckBox.addActionListener(new DifferentialPairsListener(this));
            formBuilder.addComponentRow(0, row++, layersForm, true);
        }

        // Syncs the newly built boxes once before the panel is shown.
        refreshSelections();
        return formBuilder;
    }

//------------------------------------------------------------------

    public void refreshSelections() {
        // package view
        bottomViewCheckBox.setSelected(options.getViewSide() == 1);
        // Reads the preference on every call, defaulting to false when it is unset; like the
        // bottom-view line, this needs the General tab to have been built, which happens only
        // under Synthetica.
        legalIoCheckBox.setSelected(Preferences.getInstance().getBooleanPreference("ENFORCE_LEGAL_IO_PLACEMENT", false));
    }

//------------------------------------------------------------------

    private Component buildLayersPanel() {
        // initStates runs only after the model is installed, and the renderer is given the same
        // tree it draws.
        visibilityTree = new PinTree(this, UiStrings.PackageOptions_PACKAGE_OPTIONS_VISIBILITY_TREE);
        visibilityTree.setModel(new PinTreeModel(this));
        visibilityTree.initStates();
        visibilityTree.setCellRenderer(new NodeCellRenderer(this, visibilityTree));
        visibilityTree.expandFirstLevel();

        final String TREE_NAME = "Package Options Visibility Tree";

        final Toolbar toolbar = createToolbar();
        final TreePanel treePanel = new TreePanel(this, visibilityTree);
        visibilityTree.addVetoListener(new TreeSelectionVetoListener(this));
        // cleanup undoes this registration; until cleanup is called, this panel keeps receiving
        // preference events.
        Preferences.getInstance().addListener(this);

        if (LookAndFeelManager.isSynthetica()) {
            treePanel.add(createToolbar(), BorderLayout.NORTH);
            final JPanel content = new JPanel(new BorderLayout());
            content.add(treePanel);
            content.add(toolbar, BorderLayout.NORTH);
            return content;
        } else {
            return treePanel;
        }
    }

//------------------------------------------------------------------

    @Override public void accepts(final FrameworkEvent event) {
        // Reacts only to events of type 245 whose object equals the name of the placed-port or
        // fixed-port colour key; any other object leaves colorKey null and nothing changes.
        if (event.getType() == 245) {
            ColorKey colorKey = ColorKey.PLACED_PORT;
            if (colorKey.getName().equals(event.getObject())) { // do nothing
            } else {
                colorKey = ColorKey.FIXED_PORT;
                if (colorKey.getName().equals(event.getObject())) { // do nothing
                } else {
                    colorKey = null;
                }
            }

            if (colorKey != null) {
                final TreeModel treeModel = visibilityTree.getModel();
                final PackageView packageView = options.getPackageView();
                // Each direct child of rootNode whose text contains the key's name is set to True
                // or False from the package view; for example, an event naming FIXED_PORT sets
                // every child whose label includes that name to the view's current fixed-port
                // visibility.
                for (int i = 0; i < treeModel.getChildCount(rootNode); i++) {
                    final BaseNode child = (BaseNode) treeModel.getChild(rootNode, i);
                    if (child.getText().contains(colorKey.getName())) {
                        final TreePath path = new TreePath(new Object[] {
                            treeModel.getRoot(),
                            rootNode,
                            child});
                        TriState state;
                        if (packageView.isPortKindVisible(colorKey)) {
                            state = TriState.True;
                        } else {
                            state = TriState.False;
                        }
                        visibilityTree.setState(path, state);
                    }
                }
            }
        }
    }

//------------------------------------------------------------------

    public boolean isDifferentialPairsShown() {
        // Valid only after the General tab has been built.
        return differentialPairsCheckBox.isSelected();
    }

//------------------------------------------------------------------

    @Override
    public void reset() {
        // Under Synthetica a dialog decides what to reset; cancelling it returns without any
        // change.
        if (LookAndFeelManager.isSynthetica()) {
            final ResetOptionsDialog resetOptionsDialog = new ResetOptionsDialog(this, SwingUtils.getOwnerWindow(options));
            resetOptionsDialog.showDialog();
            if (!resetOptionsDialog.isOK()) {
                return;
            }

            // Tree states and check boxes are reset independently, each according to its own box
            // read after the dialog closes.
            if (resetVisibilityBox.isSelected()) visibilityTree.reapplyStates();

            if (resetCheckBoxesBox.isSelected()) {
                resetCheckBoxes();
            }
        } else {
            // reset visibility tree
            visibilityTree.reapplyStates();
        }
    }

//------------------------------------------------------------------

    private void resetCheckBoxes() {
        // Uses doClick rather than setSelected so each box's listeners or command run as they
        // would for a user click; only selected boxes are clicked, so all three end unselected.
        if (legalIoCheckBox.isSelected()) legalIoCheckBox.doClick();
        if (bottomViewCheckBox.isSelected()) bottomViewCheckBox.doClick();
        if (differentialPairsCheckBox.isSelected()) differentialPairsCheckBox.doClick();
    }

//------------------------------------------------------------------

    public void cleanup() {
        // Call this when the panel is discarded, to drop the preferences listener added while
        // building the layers panel.
        Preferences.getInstance().removeListener(this);
    }

//------------------------------------------------------------------
}
// End of file.
