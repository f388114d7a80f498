package ui.design.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import ui.data.rtl.NameValueItem;

/**
 * Edits a list of name/value pairs (generics, parameters, defines): a combo box of the items
 * ("name = value", or the name alone) with buttons that add an item, edit the selected one and
 * remove it. Adding a name that exists already offers to replace its value.
 */
public class NameValueEditor extends JPanel {

  private static final long serialVersionUID = 1L;

  /** The component the add and edit dialogs are shown over. */
  final Component parent;

  /** The items, in the order of the combo box. */
  final List<NameValueItem> items = new ArrayList<NameValueItem>();

  private final DefaultComboBoxModel<NameValueItem> comboModel = new DefaultComboBoxModel<NameValueItem>();
  private final JComboBox<NameValueItem> itemCombo = new JComboBox<NameValueItem>(comboModel);
  private final JButton addButton = new JButton("Add...");
  private final JButton editButton = new JButton("Edit...");
  private final JButton removeButton = new JButton("Remove");

  public NameValueEditor(Component parent, List<NameValueItem> initialItems) {
    super(new BorderLayout(5, 0));
    this.parent = parent;
    itemCombo.setRenderer(new NameValueCellRenderer());
    add(itemCombo, BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
    buttons.add(addButton);
    buttons.add(editButton);
    buttons.add(removeButton);
    add(buttons, BorderLayout.EAST);
    addButton.addActionListener(event -> new NameValueDialog(this, false).showDialog());
    // Edit opens only with an item selected; the button is disabled otherwise as well.
    editButton.addActionListener(event -> {
      if (getSelectedIndex() >= 0) {
        new NameValueDialog(this, true).showDialog();
      }
    });
    removeButton.addActionListener(event -> removeSelected());
    // Any change of the combo box's selection enables or disables Edit and Remove.
    itemCombo.addActionListener(event -> updateButtons());
    setItems(initialItems);
  }

  /** Shows these items. */
  public void setItems(List<NameValueItem> newItems) {
    items.clear();
    if (newItems != null) {
      items.addAll(newItems);
    }
    refreshList();
  }

  /** The items, in order. */
  public List<NameValueItem> getItems() {
    // A copy, so callers can't change items behind the combo box.
    return new ArrayList<NameValueItem>(items);
  }

  public JComboBox<NameValueItem> getItemCombo() {
    return itemCombo;
  }

  /** The index of the selected item; -1 when none is. */
  public int getSelectedIndex() {
    return itemCombo.getSelectedIndex();
  }

  /**
   * Puts the item into the list: in place of the selected item when editing, at the end (and
   * selected) when adding.
   */
  public void saveItem(NameValueItem item, boolean isEdit) {
    int index = getSelectedIndex();
    // items and comboModel hold the same items in the same order, so the combo index is also the
    // index into items. With no selection, an edit is added at the end instead.
    if (isEdit && index >= 0 && index < items.size()) {
      items.set(index, item);
      // Removing and inserting at the same index makes the combo box show the new item in the old
      // item's place.
      comboModel.removeElementAt(index);
      comboModel.insertElementAt(item, index);
      itemCombo.setSelectedIndex(index);
    } else {
      items.add(item);
      comboModel.addElement(item);
      itemCombo.setSelectedItem(item);
    }
    updateButtons();
  }

  /** Shows the items anew, keeping the selected index where it can. */
  public void refreshList() {
    // The index is read before removeAllElements, which leaves nothing selected.
    int index = getSelectedIndex();
    comboModel.removeAllElements();
    for (NameValueItem item : items) {
      comboModel.addElement(item);
    }
    if (!items.isEmpty()) {
      // The old index is clamped to the list. -1 selects the first item; removing the last of 3
      // items (index 2) selects index 1.
      itemCombo.setSelectedIndex(Math.max(0, Math.min(index, items.size() - 1)));
    }
    updateButtons();
  }

  private void removeSelected() {
    int index = getSelectedIndex();
    if (index < 0 || index >= items.size()) {
      return;
    }
    items.remove(index);
    refreshList();
  }

  private void updateButtons() {
    boolean selected = getSelectedIndex() >= 0;
    editButton.setEnabled(selected);
    removeButton.setEnabled(selected);
  }
}
