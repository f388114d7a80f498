/*
 * Collects a net or bus name, a target hierarchy, optional bus bit bounds and whether to wire the
 * current selection, then validates everything before handing the work to a CreateNetTask run by a
 * TaskRunner. buildContent creates the form and wires NetNameListener and NetBusToggleListener,
 * which call back into updateOkEnabled and toggle the bit spinners through the package-private
 * fields. okPressed checks each rule in turn and returns early with a popup on the first failure.
 * Only after every check passes does it close through super.okPressed, start the task and save the
 * chooser history.
 */
package ui.cellcreate;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.actions.NetGroupingStrategy;
import ui.actions.TclCommands;
import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.ahier.HierSource;
import ui.data.ahier.Hierarchy;
import ui.data.ahier.HierarchyCell;
import ui.data.signal.PortSignal;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.StringUtils2;
import ui.utils.setup.popup.BubblePopup;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.spinner.IntSpinner;
import ui.views.FloorplanView;
import ui.views.scratchpad.HierarchyChooser;

public class CreateNetDialog<T extends HierSource & DataObject> extends BaseDialog {
  private static final String netDialogTitle = "Create Net";
  /**
   * Package-private so CreateNetTask can reach the view for selection and routing updates after
   * nets are made.
   */
  FloorplanView viewContext;
  private HierarchyChooser hierarchyChooser;
  private ResourceTextField netNameField;
  /**
   * These five are package-private because NetBusToggleListener enables and disables them when the
   * bus box is toggled.
   */
  ResourceCheckBox busCheckBox;
  JLabel fromLabel;
  IntSpinner fromField;
  JLabel toLabel;
  IntSpinner toField;
  private ResourceCheckBox connectCheckBox;
  private Component parentComponent;

  public CreateNetDialog(Component parent, FloorplanView view) {
    super(parent, "Create Net");
    this.viewContext = view;
    this.parentComponent = parent;
    setOkAllowed(true);
    init();
  }

  @Override
  public void setVisible(boolean visible) {
    // Re-centres over the parent on every show, not only the first.
    setLocationRelativeTo(this.parentComponent);
    super.setVisible(visible);
  }

  @Override
  public void okPressed() {
    Design design = this.viewContext.getDesign();
    boolean bus = this.busCheckBox.isSelected();
    // Bit bounds are only read from the spinners when the bus box is ticked; otherwise -1 is
    // passed on to name expansion and the task.
    int from = bus ? this.fromField.getIntValue() : -1;
    int to = bus ? this.toField.getIntValue() : -1;
    String text = this.netNameField.getText();
    // baseNames is expanded with bus forced off and netNames with the real bus flag; both lists
    // are validated, and netNames is used for the duplicate and connection-count checks.
    List<String> baseNames = TclCommands.expandBusNames(text, false, from, to);
    List<String> netNames = TclCommands.expandBusNames(text, bus, from, to);
    if (!isValidNameList(baseNames)) {
      return;
    }
    if (!isValidNameList(netNames)) {
      return;
    }
    Hierarchy hierarchy = this.hierarchyChooser.getSelectedHierarchy();
    // Checked after reading the selection, so a typed hierarchy path that matches nothing stops
    // here before any lookups.
    if (!this.hierarchyChooser.isHierarchyFound()) {
      BubblePopup.showError(this.hierarchyChooser, "Hierarchy instance was not found.", Strings2.CreateNetsDialog_HIERARCHY_INSTANCE_WAS_NOT_FOUND);

      return;
    }
    // When no hierarchy is chosen the cell stays null and is passed as is to findNet and findCell.
    HierarchyCell cell = hierarchy != null ? hierarchy.getCell() : null;
    for (String netName : netNames) {
      // A new name is rejected if either a net or a cell of that name already exists in the chosen
      // cell.
      if ((design.findNet(netName, cell) != null) || (design.findCell(netName, cell) != null)) {
        String message = "Net name '" + netName + "' already exists for a Net or Cell. Please enter another net name.";
        BubblePopup.showError(this.netNameField, message, Strings2.CreateNetsDialog_NET_NAME_ALREADY_EXISTS_FOR_NET);

        return;
      }
    }
    // In bus mode each base name must also not already exist as a net.
    if (bus) {
      for (String busName : baseNames) {
        if (design.findNet(busName, cell) != null) {
          String message = "Bus name '" + busName + "' already exists. Please enter another bus name.";
          BubblePopup.showError(this.netNameField, message, Strings2.CreateNetsDialog_BUS_NAME_ALREADY_EXISTS_PLEASE_ENTER);

          return;
        }
      }
    }
    List<DataObject> selectedObjects = getSelectedNonNetObjects();
    // Connections are used only when the box is both ticked and enabled and something is selected;
    // otherwise an empty list goes to the task.
    List<DataObject> connections = (this.connectCheckBox.isSelected()) && (this.connectCheckBox.isEnabled()) && (!selectedObjects.isEmpty()) ? selectedObjects : Collections.emptyList();
    // The connection count must be a whole multiple of the net count: with 8 nets, 16 selected
    // objects pass (16 % 8 = 0) but 12 fail (12 % 8 = 4).
    if ((!connections.isEmpty()) && (connections.size() % netNames.size() != 0)) {
      BubblePopup.showMessage(this.connectCheckBox, "Bus bit connection count mismatch.", Strings2.CreateNetsDialog_BUS_BIT_CONNECTION_COUNT_MISMATCH, true);

      return;
    }
    // Prefixes only the base names with the hierarchy path; for a hierarchy named top/u1, a
    // separator of / and the name data, the task receives top/u1/data.
    if (hierarchy != null) {
      String prefix = design.getHierarchicalName((HierSource) hierarchy);
      if (StringUtils2.isValid(prefix)) {
        baseNames.replaceAll(name -> prefix + design.getHierarchySeparator() + name);
      }
    }
    super.okPressed();
    // Only baseNames goes to the task, together with the bus flag and bounds, so any bus expansion
    // happens inside the task's call.
    CreateNetTask createNetTask = new CreateNetTask(this, design, bus, baseNames, connections, from, to);
    new TaskRunner(this.viewContext.getMainFrame(), createNetTask).startTask();
    this.hierarchyChooser.saveHistory();
  }

  @Override
  protected String getDescription() {
    return "Create a net or a bus at a specified level of hierarchy.";
  }

  @Override
  protected Resource getDescriptionResource() {
    return Strings2.CreateNetsDialog_CREATE_NET_OR_BUS_AT_SPECIFIED;
  }

  @Override
  protected Component buildContent() {
    int row = 0;
    FormBuilder formBuilder = new FormBuilder();
    formBuilder.addLabel(0, row, "Hierarchy:", Strings2.CreateNetsDialog_HIERARCHY);

    // The chooser is created before the selection is inspected so that a preselected hierarchy can
    // be pushed into it.
    this.hierarchyChooser = HierarchyChooser.create(this.viewContext);
    formBuilder.addComponentRow(1, row++, this.hierarchyChooser, true);

    this.netNameField = formBuilder.addTextInput(0, row++, "Net name:", "", Character.valueOf('n'),
            Strings2.CreateNetsDialog_CHOOSE_HIERARCHY_ABOVE_HIERARCHICAL, true, true);
    this.netNameField.setPreferredSize(new Dimension(300, this.netNameField.getPreferredSize().height));
    Design design = this.viewContext.getDesign();
    Collection<DataObject> selection = this.viewContext.getSelection().getSelectedObjects();

    // A selected Hierarchy takes priority; failing that, the first selected object is used if it
    // is a HierSource, by looking up its hierarchy.
    Collection<Hierarchy> selectedHierarchies = Design.filterByType(design, selection, Hierarchy.class);
    if (!selectedHierarchies.isEmpty()) {
      Hierarchy hierarchy = selectedHierarchies.iterator().next();
      this.hierarchyChooser.setSelectedHierarchy(hierarchy);
    }
    else if (!selection.isEmpty()) {
      DataObject firstObject = selection.iterator().next();
      if ((firstObject instanceof HierSource)) {
        Hierarchy hierarchy = design.getHierarchy((HierSource) firstObject);
        this.hierarchyChooser.setSelectedHierarchy(hierarchy);
      }
    }
    setInitialFocus(this.netNameField);
    NetNameListener netNameListener = new NetNameListener(this);
    // One listener watches both the chooser and the name field, so editing either re-runs
    // updateOkEnabled.
    this.hierarchyChooser.addDocumentListener(netNameListener);
    this.netNameField.getDocument().addDocumentListener(netNameListener);
    this.busCheckBox = formBuilder.addCheckBox(0, row, "Create bus: ", false, Strings2.CreateNetsDialog_CREATE_BUS, true, false);

    this.fromLabel = formBuilder.addLabel(1, row, "From ", Strings2.CreateNetsDialog_FROM);
    this.fromLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    // Both spinners accept -9999 to 9999, with defaults 0 and 31, and start disabled until the bus
    // box is ticked.
    this.fromField = formBuilder.addSpinner(2, row, null, null, Strings2.CreateNetsDialog_FROM, -9999, 9999, 0, false, false);
    this.fromLabel.setLabelFor(this.fromField);
    this.fromField.setEnabled(false);
    this.fromLabel.setEnabled(false);
    this.toLabel = formBuilder.addLabel(3, row, "To ", Strings2.CreateNetsDialog_TO);
    this.toLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    this.toField = formBuilder.addSpinner(4, row, null, null, Strings2.CreateNetsDialog_TO, -9999, 9999, 31, false, false);
    this.toLabel.setLabelFor(this.toField);
    this.toField.setEnabled(false);
    this.toLabel.setEnabled(false);
    formBuilder.addBlankLine(5, row);
    row++;
    this.busCheckBox.addActionListener(new NetBusToggleListener(this));
    // Everything selected that is not a PortSignal is counted as a pin.
    List<DataObject> selectedObjects = getSelectedNonNetObjects();
    int portCount = Design.filterByType(this.viewContext.getDesign(), selectedObjects, PortSignal.class).size();
    int pinCount = selectedObjects.size() - portCount;
    // The label names whichever counts are non-zero, joined by "and" when both are present, and
    // falls back to a generic text when neither is. The checkbox's enabling argument is true only
    // if at least one pin or port is selected.
    this.connectCheckBox = formBuilder.addCheckBox(0, row++, (pinCount <= 0) && (portCount <= 0) ? "Connect selected pins and ports" : new StringBuilder().append("Connect ").append(pinCount > 0 ? pinCount == 1 ? pinCount + " selected " + " pin" : pinCount + " selected " + " pins" : "").append(portCount > 0 ? (pinCount > 0 ? " and " : "") + (portCount == 1 ? portCount + " selected " + " port" : portCount + " selected " + " ports") : "").toString(), true, Strings2.CreateNetsDialog_CONNECT_SELECTED_PINS_AND_PORTS, (pinCount > 0) || (portCount > 0), true);

    return formBuilder;
  }

  @Override
  protected void afterPanelCreated(JPanel panel) {
    super.afterPanelCreated(panel);
    // The initial OK state follows only whether the name field is empty; later changes go through
    // updateOkEnabled.
    getOkButton().setEnabled(!this.netNameField.getText().isEmpty());
  }

  /**
   * Stops at the first bad name and reports only that one. Each name must, in this order, be
   * valid, be ASCII, have no Tcl special characters and not contain the design's hierarchy
   * separator.
   */
  private boolean isValidNameList(List<String> names) {
    for (String name : names) {
      if (!StringUtils2.isValid(name)) {
        String message = "Please enter a valid net name for the new net '" + name + "'";
        BubblePopup.showError(this.netNameField, message, Strings2.CreateNetsDialog_ENTER_VALID_NET_NAME);

        return false;
      }
      if (!StringUtils2.isAscii(name)) {
        String message = "Non-ASCII characters found: " + name;
        BubblePopup.showError(this.netNameField, message, Strings2.CreateNetsDialog_NON_ASCII_CHARACTERS_FOUND);

        return false;
      }
      if (!StringUtils2.hasNoTclSpecialChars(name)) {
        BubblePopup.showError(this.netNameField, "New object names may not contain tcl special characters '\"\\{};$#?*",
                Strings2.CreateNetsDialog_NEW_OBJECT_NAMES_MAY_NOT_CONTAIN_TCL);

        return false;
      }
      // Rejecting the separator keeps each typed name a single path element, since okPressed later
      // joins the hierarchy prefix to it with that same separator.
      String separator = this.viewContext.getDesign().getHierarchySeparator();
      if (name.contains(separator)) {
        String message = "New object names may not contain tcl hierarchy separator \"" + separator + "\"";
        BubblePopup.showError(this.netNameField, message, Strings2.CreateNetsDialog_NEW_OBJECT_NAMES_MAY_NOT_CONTAIN_TCL);

        return false;
      }
    }
    return true;
  }

  // Selected objects that are not grouped under any net
  private List<DataObject> getSelectedNonNetObjects() {
    // Groups the selection's terminals while ignoring nets and takes the group stored under the
    // null key. The double cast retypes that set as DataObject.
    Set<DataObject> selectedSet = (Set<DataObject>) (Set<?>) TclCommands.groupNetTerminals(this.viewContext.getDesign(), this.viewContext.getSelection().getSelectionList(), NetGroupingStrategy.IGNORE_NETS).get(null);
    // Returns a new list copied from the set, or an empty list when there is no null-key group.
    return selectedSet != null ? new ArrayList<>(selectedSet) : Collections.emptyList();
  }

  final void updateOkEnabled() {
    // Listener events can arrive before the OK button exists, so it returns early then.
    if (getOkButton() == null) {
      return;
    }
    Design design = this.viewContext.getDesign();
    boolean validName = StringUtils2.isValid(this.netNameField.getText());

    Hierarchy hierarchy = this.hierarchyChooser.getSelectedHierarchy();
    // No hierarchy is accepted here, but a primitive one is not.
    boolean validHierarchy = (hierarchy == null) || (!hierarchy.isPrimitive());

    getOkButton().setEnabled((validName) && (validHierarchy));
  }
}
