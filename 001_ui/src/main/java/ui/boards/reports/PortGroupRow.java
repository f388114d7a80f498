/*
 * Holds the widgets for one datasheet group: a numbered reference label and field, a ports label
 * and field, and an add/remove button pair. The buttons' listeners call back into the owning
 * GroupPanel. Both text fields send caret changes to the dialog's changeHandler. GroupPanel places
 * and removes these widgets; the row itself only builds them, renumbers its label and releases its
 * two fields.
 */
package ui.boards.reports;

import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.icons.IconSet;
import ui.sdc.SdcDialogBase;
import ui.strings.ResourceStrings;
import ui.resources.ResourceHelper;
import ui.utils.swing.button.ResourceJideButton2;
import ui.utils.swing.label.ResourceLabel;

class PortGroupRow {

    JLabel referenceLabel;
    JLabel portsLabel;
    SdcDialogBase referencePort;
    SdcDialogBase portList;
    JPanel buttonPanel;
    ResourceJideButton2 removeButton;
    /**
     * Not final; the add and remove listeners read it at click time, so they act on whatever panel
     * is set then.
     */
    GroupPanel parent;
    final DatasheetDialog dialog;

    public PortGroupRow(final DatasheetDialog aDialog, GroupPanel aParent, int pos) {
        this.dialog = aDialog;
        this.parent = aParent;
        // Buttons are built first, so buttonPanel and removeButton exist before GroupPanel lays
        // them out or enables them.
        initButtons();

        // The static pendingDescription is assigned just before each ResourceLabel is built;
        // moving these lines changes which value is in place when each label is constructed.
        ResourceHelper.pendingDescription = "Reference port for group";
        referenceLabel = new ResourceLabel("Reference", ResourceStrings.ReportDatasheetDialog_REFERENCE);
        ResourceHelper.pendingDescription = "Port list for group";
        portsLabel = new ResourceLabel("Ports", ResourceStrings.ReportDatasheetDialog_PORTS);
        referencePort = SdcDialogBase.createReferenceField(dialog.view, dialog.view.getDesign());
        // Each caret move in either field reaches the dialog's changeHandler.
        referencePort.getTextArea().addCaretListener(dialog.changeHandler);

        portList = SdcDialogBase.createPortListField(dialog.view, dialog.view.getDesign());
        portList.getTextArea().addCaretListener(dialog.changeHandler);
        setPosition(pos);
    }

    public void setPosition(int pos) {
        // Only the reference label carries the number, e.g. position 2 shows "2. Reference"; the
        // ports label keeps its text.
        referenceLabel.setText(pos + ". Reference");
    }

    protected void initButtons() {
        ResourceJideButton2 addButton = createAddButton();
        removeButton = createRemoveButton();

        // Both buttons get 3-pixel margins and sit in a FlowLayout with zero gaps, keeping the
        // pair compact.
        Insets iPadding = new Insets(3, 3, 3, 3);
        addButton.setMargin(iPadding);
        removeButton.setMargin(iPadding);

        buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        buttonPanel.add(addButton);
        buttonPanel.add(removeButton);

        addButton.addActionListener(new AddGroupListener(this));
        removeButton.addActionListener(new RemoveGroupListener(this));
    }

    protected ResourceJideButton2 createAddButton() {
        return new ResourceJideButton2(IconSet.ADD.getIcon(), "Add a new group", ResourceStrings.ReportDatasheetDialog_ADD_NEW_GROUP);
    }

    protected ResourceJideButton2 createRemoveButton() {
        return new ResourceJideButton2(IconSet.REMOVE_ROW.getIcon(), "Remove this group", ResourceStrings.ReportDatasheetDialog_REMOVE_THIS_GROUP);
    }

    public void cleanup() {
        // Only the two text fields are released and set to null, and the null checks make a second
        // call do nothing. Afterwards referencePort and portList must not be read.
        if (referencePort != null) {
            referencePort.cleanup();
            referencePort = null;
        }
        if (portList != null) {
            portList.cleanup();
            portList = null;
        }
    }
}
