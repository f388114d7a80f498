/*
 * Builds and runs the dialog that creates one cell or an array of cells under a chosen hierarchy.
 * createContent lays out the form and picks the available cell types from a selected device cell,
 * else a selected device site, else the whole library. It also wires up the package's listener
 * classes, which read this dialog's package-private fields and call updateOkState and
 * isLutEnabled. On apply, doApply expands and validates the names, checks for duplicates and for a
 * bad LUT equation, and prefixes the hierarchy path. It then hands the result to a CreateCellTask,
 * which is started through a TaskRunner.
 */
package ui.cellcreate;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.actions.TclCommands;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.panel.selection.ListPanelBase;
import ui.data.Design;
import ui.data.ahier.Hierarchy;
import ui.data.ahier.HierarchyInfo;
import ui.data.ahier.HierSource;
import ui.data.device.DeviceModes;
import ui.data.device.site.DeviceSite;
import ui.data.place.PlaceApi;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.StringUtils2;
import ui.utils.setup.popup.BubblePopup;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.DotsButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.filterlist.FilterableList;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.spinner.IntSpinner;
import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.device.tree.DeviceTree;
import ui.views.scratchpad.HierarchyChooser;

public class CreateCellDialog extends BaseDialog {

    private static final String CREATE_CELL_TITLE = "Create Cell";
    /**
     * The view the dialog works on. Its design, selection, device state, view manager and main
     * frame are all read from here.
     */
    FloorplanView context;
    private HierarchyChooser hierarchyChooser;
    ResourceTextField cellNameField;
    ResourceCheckBox arrayCheckBox;
    JLabel fromLabel;
    IntSpinner fromSpinner;
    JLabel toLabel;
    IntSpinner toSpinner;
    ResourceCheckBox hierarchicalCheckBox;
    ResourceTextField cellReferenceField;
    FilterableList cellTypeList;
    private ResourceTextField locationField;
    ResourceTextField lutField;
    DotsButton lutButton;
    private ResourceCheckBox fixedCheckBox;
    /**
     * Device cell taken from the current selection in createContent. When set, doApply uses it in
     * preference to deviceSite.
     */
    private DeviceModes.DeviceCell deviceCell;
    /**
     * Device site taken from the selection. It is only looked for when no device cell was found.
     */
    private DeviceSite deviceSite;

    public CreateCellDialog(Component parent, FloorplanView context) {
        super(parent, CREATE_CELL_TITLE);
        this.context = context;
        init();
    }

    @Override
    public void doApply() {
        Design design = context.getDesign();
        boolean isArray = arrayCheckBox.isSelected();
        int arrayStart = isArray ? fromSpinner.getIntValue() : -1;
        int arrayEnd = isArray ? toSpinner.getIntValue() : -1;
        // The name text and range go to expandBusNames. The returned list is validated, checked
        // for duplicates and later rewritten in place with the hierarchy prefix, so it must be
        // modifiable.
        List<String> cellNames = TclCommands.expandBusNames(cellNameField.getText(), isArray, arrayStart, arrayEnd);

        // An invalid name stops the apply with a popup beside the name field, and nothing is
        // created.
        if (!validateNames(cellNames)) {
            return;
        }

        Hierarchy hierarchy = hierarchyChooser.getSelectedHierarchy();
        // If the chooser reports that its instance was not found, the apply stops here with a
        // popup on the chooser.
        if (!hierarchyChooser.isInstanceFound()) {
            String msg = "Hierarchy instance was not found.";
            BubblePopup.showMessage(hierarchyChooser, msg, Strings2.CreateCellsDialog_HIERARCHY_INSTANCE_WAS_NOT_FOUND);
            return;
        }

        // Names are looked up in the selected hierarchy's info, or with null when no hierarchy is
        // chosen. The first existing name aborts the whole batch, so a partial set is never
        // created.
        HierarchyInfo ahier = hierarchy != null ? hierarchy.getHierarchyInfo() : null;
        for (String cellName : cellNames) {
            if (design.findCell(cellName, ahier) != null) {
                String msg = "Cell name already exists. Please enter another cell name";
                String placement = "'" + cellName + "' already exists. Please enter another cell name.";
                BubblePopup.showMessage(cellNameField, placement, Strings2.CreateCellsDialog_CELL_NAME_ALREADY_EXISTS_PLEASE_ENTER);
                return;
            }
        }

        Object selectedVal = cellTypeList.getSelectedValue();
        String celltype = selectedVal != null ? selectedVal.toString() : null;
        String lutInput = lutField.getText();
        // The parser reports failures as text starting with "error"
        String lutEquation = !hierarchicalCheckBox.isSelected() && StringUtils2.isValid(celltype)
                             && StringUtils2.isValid(lutInput)
                             ? PlaceApi.parseLutEquation(lutInput, celltype) : null;

        // Parsing runs only for a native cell that has both a type and LUT text; otherwise
        // lutEquation stays null and is passed on as null. An error result is shown as the popup
        // text itself.
        if (lutEquation != null && lutEquation.toLowerCase().startsWith("error")) {
            String errorType = "Invalid LUT Equation";
            BubblePopup.showMessage(lutField, lutEquation, Strings2.CreateCellsDialog_INVALID_LUT_EQUATION);
            return;
        }

        // Prefix the new names with the chosen hierarchy path
        String prefix;
        // prefix is assigned inside the condition. With separator "/", prefix "top/u1" and name
        // "c0", the name becomes "top/u1/c0". A missing or invalid prefix leaves the names as
        // entered.
        if (hierarchy != null && StringUtils2.isValid(prefix = design.getHierarchicalName((HierSource) hierarchy))) {
            cellNames.replaceAll(name -> prefix + design.getHierarchySeparator() + name);
        }

        // A reference name is sent only for a hierarchical cell; native cells get null.
        String cellReferenceName = hierarchicalCheckBox.isSelected() ? cellReferenceField.getText() : null;
        // This local shadows the field. The selected device cell is used as is; otherwise the
        // selected site is resolved to a cell on the design's device; otherwise the value is null.
        DeviceModes.DeviceCell deviceCell = this.deviceCell != null ? this.deviceCell
                                          : deviceSite != null ? deviceSite.getCell(design.getDevice()) : null;

        // Fixed placement counts only while the check box is enabled, which createContent ties to
        // having a location text.
        boolean fixed = fixedCheckBox.isEnabledAndSelected();
        super.doApply();
        // The task receives the prepared names and settings, and TaskRunner runs it against the
        // main frame. The chooser's selection is remembered after the runner is started.
        CreateCellTask createCellTask = new CreateCellTask(this, design, cellNames, celltype, cellReferenceName, lutEquation, deviceCell, fixed);
        new TaskRunner(context.getMainFrame(), createCellTask).start();
        hierarchyChooser.rememberSelection();
    }

    @Override
    protected String getDescription() {
        return "Create a cell or an array of cells at a specified level of hierarchy.";
    }

    @Override
    protected Resource getTitleResource() {
        return Strings2.CreateCellsDialog_CREATE_CELL_OR_ARRAY_OF_CELLS;
    }

    @Override
    protected Component createContent() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        FormBuilder topForm = new FormBuilder();
        int row = 0;
        String hierarchyLabelText = "Hierarchy";
        topForm.addLabel(0, row, "Hierarchy:", Strings2.CreateCellsDialog_HIERARCHY);
        // The chooser is created here, so hierarchyChooser is only usable after createContent has
        // run.
        hierarchyChooser = HierarchyChooser.create(context);
        topForm.addComponent(1, row++, hierarchyChooser, true);

        String cellNameTooltip = "Please choose the hierarchy above. Hierarchical separators are not allowed.";
        cellNameField = topForm.addTextField(0, row++, "Cell name:", "", Strings2.CreateCellsDialog_CHOOSE_HIERARCHY_ABOVE_HIERARCHICAL, true, true);

        ((JLabel) cellNameField.getLabelComponent()).setDisplayedMnemonic('n');

        // The cell name label's preferred size becomes the shared label size for the LUT and
        // location rows below. It is widened if either of their labels needs more room.
        Dimension topFormPreferredSize = cellNameField.getLabelComponent().getPreferredSize();
        Insets formInsets = topForm.getInsets();
        // Pulls the form's left inset in by a scaled 3 pixels and keeps its other insets.
        topForm.setBorder(BorderFactory.createEmptyBorder(formInsets.top, formInsets.left - SwingUtils.scale(3.0f), formInsets.bottom, formInsets.right));
        setInitialFocus(cellNameField);

        Design design = context.getDesign();
        // Preselects the first non-primitive hierarchy among the selected objects. Iterables.find
        // returns null when none matches, and the chooser then keeps its own selection.
        Hierarchy currentHierarchy = Iterables.find(
            Design.filterByType(design, context.getSelection().getSelectedObjects(), Hierarchy.class),
            new HierarchyNonPrimitivePredicate(this), null);

        if (currentHierarchy != null) {
            hierarchyChooser.setSelectedHierarchy(currentHierarchy);
        }
        if (hierarchyChooser.getSelectedHierarchy() != null) {
            setInitialFocus(cellNameField);
        }

        // One listener serves the chooser, the name field and later the reference field, so any
        // edit to them re-runs updateOkState.
        DocumentChangeListener documentChangeListener = new DocumentChangeListener(this);
        hierarchyChooser.addDocumentListener(documentChangeListener);
        cellNameField.getDocument().addDocumentListener(documentChangeListener);

        panel.add(topForm);

        arrayCheckBox = topForm.addCheckBox(0, row, "Create array: ", false, Strings2.CreateCellsDialog_CREATE_ARRAY, true, false);

        fromLabel = topForm.addLabel(1, row, "From ", Strings2.CreateCellsDialog_FROM);
        fromLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        // The range spinners accept -9999 to 9999, default to 0 and 31, and start disabled until
        // the array box is ticked.
        fromSpinner = topForm.addSpinner(2, row, null, null, Strings2.CreateCellsDialog_FROM, -9999, 9999, 0, false, false);
        fromLabel.setLabelFor(fromSpinner);
        fromSpinner.setEnabled(false);
        fromLabel.setEnabled(false);

        toLabel = topForm.addLabel(3, row, "To ", Strings2.CreateCellsDialog_TO);
        toLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        toSpinner = topForm.addSpinner(4, row, null, null, Strings2.CreateCellsDialog_TO, -9999, 9999, 31, false, false);
        toLabel.setLabelFor(toSpinner);
        toSpinner.setEnabled(false);
        toLabel.setEnabled(false);
        topForm.addHorizontalFiller(5, row);
        ++row;

        arrayCheckBox.addActionListener(new ArrayToggleListener(this));
        String moreLabel = "More";
        // The narrow button opens the LUT editor. It is made here so that the LUT row below can
        // place it beside the field.
        lutButton = new NarrowButton(this, Strings2.CreateCellsDialog_MORE);
        lutButton.addActionListener(new LutEditorOpenListener(this));

        List selectionList = context.getSelection().getSelectionList();
        // Takes an available selected device cell. The assert expects at most one; with assertions
        // off, the last one found is kept.
        for (DeviceModes.DeviceCell selectedCell : Design.filterByType(design, selectionList, DeviceModes.DeviceCell.class)) {
            if (context.getDeviceState().isCellAvailable(selectedCell)) {
                assert deviceCell == null;
                deviceCell = selectedCell;
            }
        }

        if (deviceCell == null) {
            // Sites are considered only when no device cell was taken and the device view is
            // absent or not in cell mode.
            DeviceTree deviceTree = (DeviceTree) context.getViewManager().getView(ViewType.DEVICE);
            if (deviceTree == null || !deviceTree.isCellMode()) {
                for (DeviceSite selectedSite : Design.filterByType(design, selectionList, DeviceSite.class)) {
                    if (context.getDeviceState().isSiteAvailable(selectedSite)) {
                        assert deviceSite == null;
                        deviceSite = selectedSite;
                    }
                }
            }
        }

        List<String> availableCellTypes;
        // Cell types come from the device cell, else from the site, else from every cell type name
        // in the design's library.
        if (deviceCell != null) {
            availableCellTypes = deviceCell.getCellTypes(context.getDevice());
        } else if (deviceSite != null) {
            availableCellTypes = deviceSite.getCellTypes(context.getDevice());
        } else {
            availableCellTypes = Lists.newArrayList(design.getLibrary().getCellTypeNames());
        }

        JPanel cellTypePanel = new JPanel(new BorderLayout());
        String cellTypeListLabel = "Cell Type List";
        cellTypeList = new FilterableList(availableCellTypes.toArray(), Strings2.CreateCellsDialog_CELL_TYPE_LIST);
        cellTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Constructing the panel rewires the list's model and may select its first entry.
        ListPanelBase cellTypeListPanel = new CellTypeListPanel(this, cellTypeList.getResource());
        cellTypeListPanel.setFilterVisible(true);
        cellTypeListPanel.setPreferredSize(new Dimension(200, 150));
        cellTypePanel.add(cellTypeListPanel);
        cellTypePanel.setBorder(BorderFactory.createCompoundBorder(
            SwingUtils.createEmptyBorder(3, 1, 3, 0),
            SwingUtils.createTitledBorder("Cell type")));

        panel.add(cellTypePanel);

        JLabel lutLabel = new ResourceLabel("LUT Equation:", null, 10, Strings2.CreateCellsDialog_LUT_EQUATION);
        JPanel lutPanel = new JPanel(new BorderLayout());
        lutField = new ResourceTextField(Strings2.CreateCellsDialog_LUT_EQUATION);
        lutPanel.add(lutField, "Center");
        lutPanel.add(lutButton, "East");
        JPanel lutRowPanel = new JPanel();
        lutRowPanel.setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));
        lutRowPanel.setLayout(new BoxLayout(lutRowPanel, BoxLayout.X_AXIS));
        lutRowPanel.add(lutLabel);
        lutRowPanel.add(lutPanel);

        // The first entry may already be selected, but no selection listener exists yet, so the
        // LUT controls are set from it directly here.
        boolean lutEnabled = isLutEnabled();
        lutField.setEnabled(lutEnabled);
        lutButton.setEnabled(lutEnabled);

        // Example: a name label 90 wide and a LUT label 95 wide make the shared width 95 + 3 = 98.
        if (lutLabel.getPreferredSize().width + 3 > topFormPreferredSize.width) {
            topFormPreferredSize.setSize(lutLabel.getPreferredSize().width + 3, topFormPreferredSize.height);
        }
        lutLabel.setMinimumSize(topFormPreferredSize);
        lutLabel.setPreferredSize(topFormPreferredSize);
        lutLabel.setMaximumSize(topFormPreferredSize);
        lutRowPanel.setMaximumSize(new Dimension(32767, lutRowPanel.getPreferredSize().height));
        lutRowPanel.setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));
        panel.add(lutRowPanel);

        ResourceLabel locationLabel = new ResourceLabel("Location:", null, 10, Strings2.CreateCellsDialog_LOCATION);
        locationField = new ResourceTextField(6, Strings2.CreateCellsDialog_LOCATION);
        locationField.setEditable(false);
        if (deviceSite != null) {
            locationField.setText(deviceSite.getLocationName(context.getLocationFormat()));
        } else if (deviceCell != null) {
            String parentName = deviceCell.getParent().getName();
            locationField.setText(parentName + "/" + deviceCell.getName());
        }

        JPanel locationPanel = new JPanel(new BorderLayout());
        locationPanel.add(locationField, "Center");
        // Fixed starts ticked but is enabled only when a location text was filled in from the site
        // or the cell.
        fixedCheckBox = new ResourceCheckBox("Fixed", true, Strings2.CreateCellsDialog_FIXED);
        fixedCheckBox.setEnabled(StringUtils2.isValid(locationField.getText()));
        locationPanel.add(fixedCheckBox, "East");
        // The location column is 175 wide, or the text width plus 60 if that is larger; text 150
        // wide gives 210.
        int fixedWidth = 175;
        if (StringUtils2.isValid(locationField.getText())) {
            int textWidth = SwingUtilities.computeStringWidth(
                locationField.getFontMetrics(locationField.getFont()), locationField.getText());
            fixedWidth = Math.max(fixedWidth, textWidth + 60);
        }

        if (locationLabel.getPreferredSize().width + 3 > topFormPreferredSize.width) {
            topFormPreferredSize.setSize(locationLabel.getPreferredSize().width + 3, topFormPreferredSize.height);
        }
        locationLabel.setMinimumSize(topFormPreferredSize);
        locationLabel.setPreferredSize(topFormPreferredSize);
        locationLabel.setMaximumSize(topFormPreferredSize);
        locationPanel.setPreferredSize(new Dimension(fixedWidth, locationPanel.getPreferredSize().height));
        locationPanel.setMaximumSize(new Dimension(32767, locationPanel.getPreferredSize().height));
        JPanel locationRowPanel = new JPanel();
        locationRowPanel.setLayout(new BoxLayout(locationRowPanel, BoxLayout.X_AXIS));
        locationRowPanel.add(locationLabel);
        locationRowPanel.add(locationPanel);
        locationRowPanel.setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));
        panel.add(locationRowPanel);

        // Added after the initial selection, so only later selections trigger it.
        cellTypeList.getSelectionModel().addListSelectionListener(new CellTypeSelectionListener(this));
        FormBuilder hierarchicalForm = new FormBuilder();
        hierarchicalForm.setBorder(SwingUtils.createEmptyBorder(0, -2, 0, 0));
        String createHierarchicalLabel = "Create hierarchical cell";
        boolean hierarchicalEnabled = false;
        // The box starts selected and is cleared after its item listener is attached. That change
        // fires the listener and sets every control for native cell creation.
        hierarchicalCheckBox = hierarchicalForm.addCheckBox(0, 0, createHierarchicalLabel, !hierarchicalEnabled, Strings2.CreateCellsDialog_CREATE_HIERARCHICAL_CELL, true, true);

        cellReferenceField = hierarchicalForm.addTextField(0, 1, "Cell reference name:", null, Strings2.CreateCellsDialog_CELL_REFERENCE_NAME, true, true);
        cellReferenceField.getDocument().addDocumentListener(documentChangeListener);

        panel.add(hierarchicalForm);
        hierarchicalCheckBox.addItemListener(new HierarchicalToggleListener(this, cellTypePanel, lutRowPanel, locationRowPanel));
        hierarchicalCheckBox.setSelected(hierarchicalEnabled);

        return panel;
    }

    @Override
    protected void updateButtons(JPanel panel) {
        super.updateButtons(panel);
        // Apply needs a non-empty name and a selected cell type, whatever the hierarchy or
        // hierarchical mode.
        getApplyButton().setEnabled(
            (!cellNameField.getText().isEmpty()) &&
            (cellTypeList.getSelectedIndex() >= 0));
    }

    /**
     * Checks each name in order: it must be valid, ASCII only, free of Tcl special characters and
     * free of the hierarchy separator. The first failure shows a popup beside the name field and
     * returns false.
     */
    private boolean validateNames(List<String> names) {
        for (String name : names) {
            if (!StringUtils2.isValid(name)) {
                String str = "Please enter a valid name for the new cell";
                String actual = "Please enter a valid name for the new cell '" + name + "'";
                String placement = actual;
                BubblePopup.showMessage(cellNameField, placement, Strings2.CreateCellsDialog_ENTER_VALID_NAME_FOR_NEW);
                return false;
            } else if (!StringUtils2.isAscii(name)) {
                String str = "Non-ASCII characters found";
                String actual = "Non-ASCII characters found: " + name;
                BubblePopup.showMessage(cellNameField, actual, Strings2.CreateCellsDialog_NON_ASCII_CHARACTERS_FOUND);
                return false;
            }
            if (!StringUtils2.hasNoTclSpecialChars(name)) {
                String msg = "New object names may not contain tcl special characters '\"\\{};$#?*";
                BubblePopup.showMessage(cellNameField, msg, Strings2.CreateCellsDialog_NEW_OBJECT_NAMES_MAY_NOT_CONTAIN_TCL);
                return false;
            } else {
                String hierarchySeparator = context.getDesign().getHierarchySeparator();
                if (name.contains(hierarchySeparator)) {
                    String badCharMsg = "New object names may not contain tcl hierarchy separator";
                    String badCharPlacement = "New object names may not contain tcl hierarchy separator \"" + hierarchySeparator + "\"";
                    BubblePopup.showMessage(cellNameField, badCharPlacement, Strings2.CreateCellsDialog_NEW_OBJECT_NAMES_MAY_NOT_CONTAIN_TCL);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * True only when the selected type's text contains "LUT" in upper case; false when nothing is
     * selected.
     */
    final boolean isLutEnabled() {
        String selectedCellType = (String) cellTypeList.getSelectedValue();
        return selectedCellType != null && selectedCellType.contains("LUT");
    }

    /**
     * Enables OK when the name is valid, the hierarchy is absent or not primitive, and either a
     * cell type is chosen for a native cell or a hierarchical cell has a valid reference.
     */
    final void updateOkState() {
        // Without an apply button nothing is updated, so listeners may call this at any point.
        if (getApplyButton() == null) {
            return;
        }

        Design design = context.getDesign();
        String cellName = cellNameField.getText();
        boolean nameValid = StringUtils2.isValid(cellName);
        Hierarchy hierarchy = hierarchyChooser.getSelectedHierarchy();
        boolean hierarchyValid = hierarchy == null || !hierarchy.isPrimitive();
        boolean nativeCellSelected = !hierarchicalCheckBox.isSelected()
                                     && cellTypeList.getSelectedIndex() >= 0;
        // The reference check also rejects a cell name that contains the design's separator or a
        // slash.
        boolean referenceNameValid = StringUtils2.isValid(cellReferenceField.getText())
                                     && !cellName.contains(design.getHierarchySeparator()) && !cellName.contains("/");
        boolean hierarchicalCellValid = hierarchicalCheckBox.isSelected() && referenceNameValid;
        getOkButton().setEnabled(
            nameValid &&
            hierarchyValid &&
            (nativeCellSelected || hierarchicalCellValid));
    }
}
