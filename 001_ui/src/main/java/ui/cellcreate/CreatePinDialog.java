/*
 * Collects a pin or pin-bus name, a target hierarchy, a direction and optional bit bounds,
 * validates them and starts a CreatePinTask through a TaskRunner. buildContent builds the form and
 * attaches PinNameListener and PinBusToggleListener, which call updateOkEnabled and toggle the
 * spinners through the package-private fields. okPressed returns early with a popup on the first
 * failed check. When all checks pass it closes the dialog, runs the task, saves chooser history
 * and remembers the chosen direction for the next dialog.
 */
package ui.cellcreate;

import java.awt.Component;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ui.actions.TclCommands;
import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.ahier.HierSource;
import ui.data.ahier.Hierarchy;
import ui.data.ahier.PinDirection;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.StringUtils2;
import ui.utils.setup.popup.BubblePopup;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.spinner.IntSpinner;
import ui.views.FloorplanView;
import ui.views.scratchpad.HierarchyChooser;

public class CreatePinDialog<T extends HierSource & DataObject> extends BaseDialog {
  private static final String pinDialogTitle = "Create Pin";
  /**
   * Static, so the direction chosen in one dialog is preselected in every later one until the
   * application ends.
   */
  private static PinDirection lastDirection;
  FloorplanView viewContext;
  private Component parentComponent;
  private HierarchyChooser hierarchyChooser;
  private ResourceTextField pinNameField;
  private BlockDesignComboBoxBase directionCombo;
  ResourceCheckBox busCheckBox;
  JLabel fromLabel;
  IntSpinner fromField;
  JLabel toLabel;
  IntSpinner toField;

  public CreatePinDialog(Component parent, FloorplanView view) {
    super(parent, "Create Pin");
    this.viewContext = view;
    this.parentComponent = parent;
    init();
    // Called once after init so the button state matches the form before any edits occur.
    updateOkEnabled();
  }

  @Override
  public void okPressed() {
    Design design = this.viewContext.getDesign();
    boolean bus = this.busCheckBox.isSelected();
    // When not in bus mode the bounds are -1.
    int from = bus ? this.fromField.getIntValue() : -1;
    int to = bus ? this.toField.getIntValue() : -1;
    String text = this.pinNameField.getText();
    // baseNames ignores the bus flag and pinNames honours it; both are validated before the
    // duplicate checks.
    List<String> baseNames = TclCommands.expandBusNames(text, false, from, to);
    List<String> pinNames = TclCommands.expandBusNames(text, bus, from, to);
    PinDirection direction = (PinDirection) this.directionCombo.getSelectedItem();
    if (!isValidNameList(baseNames)) {
      return;
    }
    if (!isValidNameList(pinNames)) {
      return;
    }
    Hierarchy hierarchy = this.hierarchyChooser.getSelectedHierarchy();
    if (!this.hierarchyChooser.isHierarchyFound()) {
      BubblePopup.showError(this.hierarchyChooser, "Hierarchy instance was not found.", Strings2.CreatePinsDialog_HIERARCHY_INSTANCE_WAS_NOT_FOUND);

      return;
    }
    // Pin names are looked up against the Hierarchy itself, not a cell as in the net dialog.
    for (String pinName : pinNames) {
      if (design.findPin(pinName, hierarchy) != null) {
        String message = "'" + pinName + "' already exists. Please enter another pin name.";
        BubblePopup.showError(this.pinNameField, message, Strings2.CreatePinsDialog_PIN_NAME_ALREADY_EXISTS_PLEASE_ENTER);

        return;
      }
    }
    // In bus mode each base name must also not already exist as a pin bus.
    if (bus) {
      for (String busName : baseNames) {
        if (design.findPinBus(busName, hierarchy) != null) {
          String message = "Cell Pin Bus name '" + busName + "' already exists. Please enter another name.";
          BubblePopup.showError(this.pinNameField, message, Strings2.CreatePinsDialog_CELL_PIN_BUS_NAME_ALREADY_EXISTS);

          return;
        }
      }
    }
    // Joins the hierarchy path and separator in front of each base name, as the net dialog does.
    if (hierarchy != null) {
      String prefix = design.getHierarchicalName((HierSource) hierarchy);
      if (StringUtils2.isValid(prefix)) {
        baseNames.replaceAll(name -> prefix + design.getHierarchySeparator() + name);
      }
    }
    super.okPressed();
    // The direction read before validation is the one passed to the task.
    CreatePinTask createPinTask = new CreatePinTask(this, bus, design, baseNames, direction, from, to);
    new TaskRunner(this.viewContext.getMainFrame(), createPinTask).startTask();
    this.hierarchyChooser.saveHistory();
    // The direction is remembered only after a successful OK, not when the dialog is cancelled.
    lastDirection = (PinDirection) this.directionCombo.getSelectedItem();
  }

  @Override
  protected String getDescription() {
    return "Create a hierarchical pin or bus of pins.";
  }

  @Override
  protected Resource getDescriptionResource() {
    return Strings2.CreatePinsDialog_CREATE_HIERARCHICAL_PIN_OR_BUS;
  }

  @Override
  protected Component buildContent() {
    FormBuilder formBuilder = new FormBuilder();
    int row = 0;
    formBuilder.addLabel(0, row, "Hierarchy:", Strings2.CreatePinsDialog_HIERARCHY);

    this.hierarchyChooser = HierarchyChooser.create(this.viewContext);
    formBuilder.addComponentRow(1, row++, this.hierarchyChooser, true);

    this.pinNameField = formBuilder.addTextInput(0, row++, "Pin Name:", "", Strings2.CreatePinsDialog_CHOOSE_HIERARCHY_ABOVE_HIERARCHICAL, true, true);
    // Only a selected Hierarchy is used to preselect; other selected objects are ignored, unlike
    // in the net dialog.
    Collection<Hierarchy> selectedHierarchies = Design.filterByType(this.viewContext.getDesign(), this.viewContext.getSelection().getSelectedObjects(), Hierarchy.class);
    if (!selectedHierarchies.isEmpty()) {
      this.hierarchyChooser.setSelectedHierarchy(selectedHierarchies.iterator().next());
    }

    // The name field takes focus only when a hierarchy was preselected.
    if (this.hierarchyChooser.getSelectedHierarchy() != null) {
      setInitialFocus(this.pinNameField);
    }

    List<PinDirection> directions = Arrays.asList(PinDirection.getValues());
    this.directionCombo = formBuilder.addComboBox2(0, row++, "Direction:", Strings2.CreatePinsDialog_DIRECTION, directions.iterator(), false, true);
    // Restores the direction from the previous successful use, if there was one.
    if (lastDirection != null) {
      this.directionCombo.setSelectedItem(lastDirection);
    }
    formBuilder.setPreferredWidth(SwingUtils.scale(400.0F));

    PinNameListener pinNameListener = new PinNameListener(this);
    this.hierarchyChooser.addDocumentListener(pinNameListener);
    this.pinNameField.getDocument().addDocumentListener(pinNameListener);

    this.busCheckBox = formBuilder.addCheckBox(0, row, "Create bus: ", false, Strings2.CreatePinsDialog_CREATE_BUS, true, false);
    this.fromLabel = formBuilder.addLabel(1, row, "From ", Strings2.CreatePinsDialog_FROM);
    this.fromLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    this.fromField = formBuilder.addSpinner(2, row, null, null, Strings2.CreatePinsDialog_FROM, -9999, 9999, 0, false, false);
    this.fromLabel.setLabelFor(this.fromField);
    this.fromField.setEnabled(false);
    this.fromLabel.setEnabled(false);

    this.toLabel = formBuilder.addLabel(3, row, "To ", Strings2.CreatePinsDialog_TO);
    this.toLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    // The bounds default to 0 and 31 within -9999 to 9999 and stay disabled until the bus box is
    // ticked.
    this.toField = formBuilder.addSpinner(4, row, null, null, Strings2.CreatePinsDialog_TO, -9999, 9999, 31, false, false);
    this.toLabel.setLabelFor(this.toField);
    this.toField.setEnabled(false);
    this.toLabel.setEnabled(false);
    formBuilder.addBlankLine(5, row);
    row++;
    this.busCheckBox.addActionListener(new PinBusToggleListener(this));

    return formBuilder;
  }

  @Override
  protected void refreshOkState() {
    setOkAllowed(this.getOkButton().isEnabled());
  }

  /**
   * Applies the same four checks as the net dialog, in the same order, and stops at the first
   * failing name.
   */
  private boolean isValidNameList(List<String> names) {
    for (String name : names) {
      if (!StringUtils2.isValid(name)) {
        String message = "Please enter a valid name for the new cell pin '" + name + "'";
        BubblePopup.showError(this.pinNameField, message, Strings2.CreatePinsDialog_ENTER_VALID_NAME_FOR_NEW);

        return false;
      }
      if (!StringUtils2.isAscii(name)) {
        String message = "Non-ASCII characters found: " + name;
        BubblePopup.showError(this.pinNameField, message, Strings2.CreatePinsDialog_NON_ASCII_CHARACTERS_FOUND);

        return false;
      }
      if (!StringUtils2.hasNoTclSpecialChars(name)) {
        BubblePopup.showError(this.pinNameField, "New object names may not contain tcl special characters '\"\\{};$#?*",
                Strings2.CreatePinsDialog_NEW_OBJECT_NAMES_MAY_NOT_CONTAIN_TCL);

        return false;
      }
      String separator = this.viewContext.getDesign().getHierarchySeparator();
      if (name.contains(separator)) {
        String message = "New object names may not contain tcl hierarchy separator \"" + separator + "\"";
        BubblePopup.showError(this.pinNameField, message, Strings2.CreatePinsDialog_NEW_OBJECT_NAMES_MAY_NOT_CONTAIN_TCL);

        return false;
      }
    }

    return true;
  }

  final void updateOkEnabled() {
    Design design = this.viewContext.getDesign();
    boolean validName = StringUtils2.isValid(this.pinNameField.getText());

    Hierarchy hierarchy = this.hierarchyChooser.getSelectedHierarchy();
    // Unlike the net dialog, a hierarchy must be chosen, and it must not be primitive.
    boolean validHierarchy = (hierarchy != null) && (!hierarchy.isPrimitive());

    // The name and hierarchy results together drive the enabled state of the apply button.
    this.getApplyButton().setEnabled((validName) && (validHierarchy));
  }
}
