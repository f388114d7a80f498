/*
 * Sets a user column value on package pins, with a dialog to choose the column and value.
 * collectPackagePins gathers pins from the current selection: selected package pins, pins of
 * selected I/O banks, and DeviceConstraint children of selected pin folders. setUserColumnValue
 * uses that list, falls back to every pin in the package grid when the selection yields none, and
 * hands the pins to SiteProhibitCommands. The dialog heads itself with the selected-pin count,
 * binds Enter to OK through DoClickAction, and keeps OK from closing until a column name is given.
 */
package ui.views.configmode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import ui.actions.SiteProhibitCommands;
import ui.boards.widgets.HelpTitled;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.Design;
import ui.data.common.Folder;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.packaging.PackageInfo;
import ui.frmwork.resources.Resource;
import ui.strings.ElfStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.PaddingBorder;
import ui.utils.swing.label.ResourceLabel;
import ui.views.FloorplanView;

public class SetColumnValuesDialog extends HelpTitled {

    /**
     * Throws IllegalArgumentException for a null design or a column name that fails
     * StringUtils2.isValid.
     */
    public static void setUserColumnValue(Design design, String columnName, String columnValue) {
        if (design == null || !StringUtils2.isValid(columnName)) {
            throw new IllegalArgumentException("Call to setUserColumnValue must have valid floorplan and column name");
        }

        if (!StringUtils2.isValid(columnValue)) {
            // A value that fails StringUtils2.isValid is passed on as the empty string.
            columnValue = "";
        }

        ArrayList<DeviceConstraint> packagePins = new ArrayList<DeviceConstraint>();

        java.util.List<DataObject> objects = collectPackagePins(design);

        // With nothing usable selected, every row and column of the package grid is visited and
        // empty cells are skipped. getPin takes the column index first, then the row. A 2x3 grid
        // makes six lookups.
        if (objects.isEmpty()) {
            PackageInfo packageInfo = design.getPackage();
            if (packageInfo != null) {
                for (int i = 0; i < design.getPackage().getRowCount(); i++) {
                    for (int j = 0; j < design.getPackage().getColumnCount(); j++) {
                        DeviceConstraint deviceConstraint = packageInfo.getPin(j, i);
                        if (deviceConstraint != null) {
                            packagePins.add(deviceConstraint);
                        }
                    }
                }
            }
        } else {
            for (DataObject dataObject : objects) {
                // Only DeviceConstraint objects from the collected list are kept.
                if (dataObject instanceof DeviceConstraint) {
                    DeviceConstraint deviceConstraint = (DeviceConstraint) dataObject;
                    packagePins.add(deviceConstraint);
                }
            }
        }

        // Nothing is sent when no pins were found, for example with an empty selection and no
        // package.
        if (!packagePins.isEmpty()) {
            SiteProhibitCommands.setUserColumn(design, packagePins, columnName, columnValue);
        }
    }

    /**
     * Pins are appended in order: selected pins, then bank pins, then folder children. A pin that
     * is both selected directly and inside a selected bank appears twice, since duplicates are not
     * removed.
     */
    public static java.util.List<DataObject> collectPackagePins(Design designToUse) {
        // Bank and folder pins are appended to the list returned for PACKAGE_PIN, and that same
        // list is returned.
        ArrayList<DataObject> objects = designToUse.getSelection().getByType(DataType.PACKAGE_PIN);

        for (DataObject dataObject : designToUse.getSelection().getByType(DataType.IOBANK)) {
            if (dataObject instanceof ConstraintHolder) {
                for (DeviceConstraint deviceConstraint : ((ConstraintHolder) dataObject).getPins()) {
                    objects.add(deviceConstraint);
                }
            }
        }

        for (DataObject dataObject : designToUse.getSelection().getByType(DataType.PACKAGE_PINS)) {
            if (dataObject instanceof Folder) {
                for (DataObject child : ((Folder) dataObject).getChildren()) {
                    if (child instanceof DeviceConstraint) {
                        objects.add(child);
                    }
                }
            }
        }
        return objects;
    }
    private static final String TITLE = "Set Column Values";

    private static final String COLUMN_NAME_LABEL = "Column name:";
    private static final String COLUMN_VALUE_LABEL = "Column value:";


    public SetColumnValuesDialog(FloorplanView view) {
        super(view.getFrame(), TITLE);
        this.views = view;
        buildLayout();
        setPreferredSize(SwingUtils.createDimension(300, 200));

        DoClickAction $do = new DoClickAction(this);
        getRootPane().getActionMap().put("doClick", $do);
        // "pressed ENTER" anywhere in the focused window maps to "doClick", which runs
        // DoClickAction and clicks OK.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("pressed ENTER"), "doClick");
    }



    public String getSelectedColumnName() {
        Object selectedItem = columnCombo.getSelectedItem();
        return selectedItem != null ? selectedItem.toString() : null;
    }

    public String getValue() {
        return valueField.getText();
    }


    @Override
    public void onOk() {
        // An empty or null column name shows an error message and returns focus to the combo; the
        // dialog stays open.
        if (!StringUtils2.isValid(getSelectedColumnName())) {
            CustomOptionPane.showTextDialog(this, "Please select or type a column name", TITLE, JOptionPane.ERROR_MESSAGE);
            columnCombo.requestFocusInWindow();
        } else {
            super.onOk();
        }

    }


    FloorplanView views;

    /**
     * The combo must be built before the value field, because the field copies the combo's
     * preferred height.
     */
    private ColumnCombo columnCombo;
    ColumnValueField valueField;

    private void buildLayout() {
        Box content = Box.createVerticalBox();
        content.add(createHeaderLabel());

        // Column name widgets
        Box box = Box.createHorizontalBox();
        String labelText = COLUMN_NAME_LABEL;
        ResourceLabel label = new ResourceLabel(labelText, ElfStrings.EditUserColumnsDialog_COLUMN_NAME);
        box.add(label);
        box.add(Box.createRigidArea(new Dimension(6, 0)));
        // The combo already has its first item selected when it is returned here.
        columnCombo = createColumnCombo(ElfStrings.EditUserColumnsDialog_COLUMN_NAME);
        box.add(columnCombo);
        box.setAlignmentX(0.0f);
        box.setBorder(new PaddingBorder(10, 10, 10, 6));
        content.add(box);
        
        // column value widgets
        box = Box.createHorizontalBox();
        labelText = COLUMN_VALUE_LABEL;
        label = new ResourceLabel(labelText, ElfStrings.EditUserColumnsDialog_COLUMN_VALUE);
        box.add(label);
        box.add(Box.createRigidArea(new Dimension(6, 0)));
        valueField = createValueField();
        box.add(valueField);
        box.setAlignmentX(0.0f);
        box.setBorder(new PaddingBorder(10, 10, 10, 6));
        content.add(box);

        content.add(Box.createVerticalGlue());

        JPanel root = new JPanel();
        root.setLayout(new BorderLayout());

        root.add(content, BorderLayout.CENTER);
        root.add(createButtonPanel(), BorderLayout.SOUTH);

        setContentPane(root);

        // The listener is added after the first item was selected in createColumnCombo, so that
        // selection fires nothing. The value for the first item is therefore loaded explicitly
        // just below.
        columnCombo.addItemListener(new ColumnSelectionListener(this));
        if (getSelectedColumnName() != null) {
            valueField.updateValue(views.getDesign(), getSelectedColumnName());
        }
    }

    private JLabel createHeaderLabel() {
        // Uses the same selection rule as setUserColumnValue. A count of 0 reads "all package
        // pins", matching its fallback; 3 gives "the 3 selected package pins:" and 1 gives "the 1
        // selected package pin:".
        int size = collectPackagePins(views.getDesign()).size();

        StringBuilder builder = new StringBuilder();
        builder.append("Set a value for ");
        if (size == 0) {
            builder.append("all package pins");
        } else {
            builder.append("the ").append(size).append(" selected package ").append(size == 1 ? "pin" : "pins");
        }
        builder.append(":");

        String labelText = "Set a value for the selected package pins:";
        JLabel label = new ResourceLabel(builder.toString(),
                                                   ElfStrings.EditUserColumnsDialog_SET_VALUE_FOR_SELECTED_PACKAGE);
        label.setAlignmentX(0.0f);
        label.setBorder(new PaddingBorder(10, 10, 10, 6));
        return label;
    }

    private ColumnCombo createColumnCombo(Resource resource) {
        ColumnCombo combo = new ColumnCombo(views.getDesign(), resource);
        // The first column is preselected when any exist; with none, the name stays null and OK is
        // refused.
        if (combo.getItemCount() > 0) {
            combo.setSelectedIndex(0);
        }
        registerInputComponent(combo);
        // The combo's height is capped at its preferred height, so the horizontal box stretches it
        // only in width.
        combo.setMaximumSize(new Dimension(Short.MAX_VALUE, combo.getPreferredSize().height));
        return combo;
    }

    private ColumnValueField createValueField() {
        ColumnValueField field = new ColumnValueField((Resource) null);
        int newHeight = columnCombo.getPreferredSize().height;
        field.setMaximumSize(new Dimension(Short.MAX_VALUE, newHeight));
        // The value field takes the combo's preferred height so both rows line up; its width still
        // stretches.
        field.setPreferredSize(new Dimension(field.getPreferredSize().width, newHeight));
        return field;
    }

}
