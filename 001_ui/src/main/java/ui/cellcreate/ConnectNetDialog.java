package ui.cellcreate;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.actions.TclCommands;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.panel.selection.ListPanelBase;
import ui.data.Design;
import ui.data.ahier.HierBus;
import ui.data.ahier.HierCell;
import ui.data.ahier.HierNet;
import ui.data.ahier.Hierarchy;
import ui.data.ahier.HierSource;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.views.FloorplanView;
import ui.views.scratchpad.HierarchyChooser;

/**
 * A dialog for connecting the selected pins or ports with a net.
 */
public class ConnectNetDialog extends BaseDialog {

  private static final String TITLE = "Connect Net";

  private FloorplanView context;
  private Set<HierSource> busSet;
  HierarchyChooser hierarchyBox;
  NetTree netTree;

  /**
   * Constructor
   *
   * @param parent the parent component
   * @param context the current context
   * @param busSet the selected pins and ports
   */
  public ConnectNetDialog(final Component parent, final FloorplanView context, final Set<HierSource> busSet) {

    super(parent, TITLE);
    this.context = context;
    this.busSet = busSet;
    init();
    // Called after init so the OK button starts disabled until a net, bus or constant is chosen.
    updateOkState();
  }

  /**
   * Get the current selection within the tree
   *
   * @return an object which is context dependent
   */
  public Object getSelection() {

    return netTree.getSelectedItem();
  }

  /**
   * Get the hierarchy chosen in the hierarchy box
   *
   * @return current selected hierarchy
   */
  public Hierarchy getSelectedNet() {

    return hierarchyBox.getHierarchy();
  }

  @Override
  public void apply() {

    final Object selection = netTree.getSelectedItem();
    // The tree may also hold folder name strings; OK is disabled for those, so apply should only
    // see nets, buses, constants or nothing.
    assert (selection == null || selection instanceof HierNet || selection instanceof HierBus || isConstantNet(selection));

    // Ensure the cell pin and port count is a multiple of the bus bit count
    if ((selection instanceof HierBus) && busSet.size() % ((HierBus) selection).getWidth() != 0) {

      String msg = "Bus bit and cell pin/port count mismatch";
      CustomOptionPane.showTextDialog(context.getFrame(), msg, TITLE, JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    super.apply();
  }

  @Override
  public void closeDialog() {

    // A cancelled dialog clears the tree so callers reading getSelection see null.
    if (!applied) {
      // Clear selection
      netTree.clearSelection();
    }
    super.closeDialog();
  }


  @Override
  protected String getDescription() {
    return "Connect selected pins or ports with a net.";
  }

  @Override
  protected Resource getHelpText() {
    return Strings2.ConnectNetsDialog_CONNECT_SELECTED_PINS_OR_PORTS_WITH;
  }

  @Override
  protected Component buildContent() {

    final FormBuilder form = new FormBuilder();

    int row = 0;

    final String label = "Hierarchy";
    form.addLabel(0, row, "Hierarchy:", Strings2.ConnectNetsDialog_HIERARCHY);
    form.addComponent(1, row++, hierarchyBox = HierarchyChooser.create(context), true);
    hierarchyBox.setPreferredSize(new Dimension(300, hierarchyBox.getPreferredSize().height));

    // Initialize with the hierarchy of the first selected cell
    Design design = context.getDesign();
    List<?> currentSel = design.toDesignObjects(context.getSelectionManager().getSelectedObjects());
    // Only a cell as first selected object sets the hierarchy; a non-cell first object leaves the
    // chooser as created, while an empty selection selects null.
    if (!currentSel.isEmpty()) {
      if (currentSel.get(0) instanceof HierCell) {
        hierarchyBox.selectHierarchy(design.getHierarchy((HierSource) (HierCell) currentSel.get(0)));
      }
    } else {
      hierarchyBox.selectHierarchy(null);
    }

    // Hierarchy changed, rebuild the tree
    NetDocumentListener documentListener = new NetDocumentListener(this);
    hierarchyBox.addDocumentListener(documentListener);

    // Net selection
    final JPanel netsPanel = new JPanel(new BorderLayout());

    final String toolTip = "Select a net or bus";
    netTree = new NetTree(context);
    // NetTreePanel wraps netTree, so netTree must exist before the panel is built.
    ListPanelBase panel = new NetTreePanel(this, netTree.getResource());

    // Update enabled state of okay button
    netTree.addTreeSelectionListener(new NetTreeSelectionListener(this));

    panel.setFilterVisible(true);
    panel.setPreferredSize(panel.getPreferredSize());
    netsPanel.add(panel);
    netsPanel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(3, 1,
        3, 0), SwingUtils.createTitledBorder("Net or Bus:")));
    form.addComponent(0, row++, netsPanel, true);

    // Build tree
    netTree.rebuildTree(hierarchyBox.getHierarchy(), true);

    return form;
  }

  @Override
  protected void refreshButtons() {

    // Keeps the OK state computed by updateOkState instead of resetting it.
    updateButtons(getDefaultButton().isEnabled());
  }

  /**
   * Updates ok button enabled state
   */
  final void updateOkState() {

    final Object selection = netTree.getSelectedItem();
    final boolean enabled = (
        selection instanceof HierNet ||
            selection instanceof HierBus ||
            selection == TclCommands.VCC_PLACEHOLDER ||
            selection == TclCommands.GND_PLACEHOLDER);

    getOkButton().setEnabled(enabled);
  }

  /**
   * Is the specified selection a placeholder for a const net
   *
   * @param selection a selected object
   * @return true if selection is VCC or GND net placeholders
   */
  static boolean isConstantNet(final Object selection) {

    return selection == TclCommands.VCC_PLACEHOLDER || selection == TclCommands.GND_PLACEHOLDER;
  }
}
