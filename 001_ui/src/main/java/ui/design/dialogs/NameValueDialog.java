/*
 * Add or edit dialog for one name/value pair owned by a NameValueEditor. In edit mode it preloads
 * the editor's selected item. Key listeners on both fields call updateOkEnabled, so OK is enabled
 * only for a valid name and, when editing, only for a changed entry. On OK it builds a
 * NameValueItem and hands it to the owner's saveItem. Adding a name that already exists becomes a
 * replacement after the user confirms.
 */
package ui.design.dialogs;

import java.awt.Component;

import javax.swing.JOptionPane;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.data.rtl.NameValueItem;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.fields.ResourceTextField;

class NameValueDialog extends BaseDialog {
  final NameValueEditor owner;

  /** The name field. */
  private ResourceTextField nameField;

  /** The value field. */
  private ResourceTextField valueField;

  private int selectedIndex;
  private NameValueItem selectedItem;

  /**
   * Not final: onOk switches it to true when an add names an existing item, so the save becomes a
   * replacement and the list is refreshed.
   */
  private boolean isEdit;

  NameValueDialog(NameValueEditor owner, boolean isEdit) {
    super(owner.parent, isEdit ? "Edit Value" : "Add Value"); //$NON-NLS$
    this.owner = owner;
    this.isEdit = isEdit;
    init();
    // Sets the starting OK state: disabled for an empty add, and disabled for an unchanged edit.
    updateOkEnabled();
  }

  @Override
  protected String getDescription() {
    return isEdit ? "Edit name and value." : "Define name and value."; //$NON-NLS$
  }

  @Override
  protected Resource getHelpKey() {
    return isEdit ? MainMenuMgr.NameValuePanel_EDIT_NAME_AND_VALUE : MainMenuMgr.NameValuePanel_DEFINE_NAME_AND_VALUE;
  }

  @Override
  protected Component createContentPanel() {
    FormBuilder panel = new FormBuilder();

    int i = 0;
    if (isEdit) {
      selectedIndex = owner.getSelectedIndex();
      selectedItem = owner.items.get(selectedIndex);
    }

    nameField = panel.addRow(0, i++, "Name: ", isEdit ? selectedItem.getName()
        : "", MainMenuMgr.NameValuePanel_NAME, true, true);
    valueField = panel.addRow(0, i++, "Value: ", isEdit ? selectedItem.getValue()
        : "", MainMenuMgr.NameValuePanel_VALUE, true, true);

    nameField.addKeyListener(new NameFieldKeyListener(this));
    valueField.addKeyListener(new ValueFieldKeyListener(this));

    return panel;
  }

  /**
   * Example: when editing WIDTH = 8, leaving both fields as they are keeps OK disabled. Changing
   * the value to 16 enables OK as long as the name is still valid, and clearing the name disables
   * it again.
   */
  final void updateOkEnabled() {
    // If we're adding, just check if the name is valid
    if (!isEdit) {
      okButton.setEnabled(StringUtils2.isValid(nameField.getText()));
    }
    // If we're editing, check if the name/value have changed from the original
    else {
      if (selectedItem.getName().equals(nameField.getText()) &&
          selectedItem.getValue().equals(valueField.getText())) {
        okButton.setEnabled(false);
      } else {
        okButton.setEnabled(StringUtils2.isValid(nameField.getText()));
      }
    }
  }

  /**
   * Uses an exact, case-sensitive name comparison and selects the first matching item in the
   * owner's combo. Returns false, leaving the selection alone, when no name matches.
   */
  private boolean selectExistingName() {
    for (NameValueItem item : owner.items) {
      if (item.getName().equals(nameField.getText())) {
        owner.getItemCombo().setSelectedIndex(owner.items.indexOf(item));
        return true;
      }
    }
    return false;
  }

  @Override
  public void onOk() {
    // A duplicate name with an identical value closes the dialog as a cancel and saves nothing. A
    // different value needs Yes to replace it; No returns and leaves the dialog open. The value
    // comparison relies on the selection that selectExistingName just made.
    if (!isEdit && selectExistingName()) {
      // Name already exists, check if the value is also the same.
      if (valueField.getText().equals(owner.items.get(owner.getSelectedIndex()).getValue())) {
        super.onCancel();
        return;
      }
      // Item with this name already exists, ask to replace it's value.
      int result = CustomOptionPane.showTypedDialog(getParent(),
          "OK to replace the existing value?",
          "Name Already Exists", JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE);
      if (result != JOptionPane.YES_OPTION) {
        return;
      }
      isEdit = true;
    }

    // Use the given item as an item in the combo box.
    NameValueItem item;
    if (StringUtils2.isValid(valueField.getText())) {
      item = new NameValueItem(nameField.getText(), valueField.getText());
    } else {
      item = new NameValueItem(nameField.getText());
    }
    owner.saveItem(item, isEdit);
    super.onOk();

    // Refreshes after onOk so a replaced entry shows its new value.
    if (isEdit) {
      owner.refreshList();
    }
  }
}
