/*
 * Shows one labeled combo per device property from DeviceSelection, three to a row, with a
 * "Selected Device" text field below them. Choosing an item in any combo fires itemStateChanged,
 * which runs update. Update writes each combo's current item back into the selection by index,
 * refills every combo from the options the selection then reports, and shows the resulting device
 * in the field. The combos map is keyed 0..n-1 in property order, and that key is the same index
 * passed to setSelection and getOptions.
 */
package ui.estimate.panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.data.common.collections.StringList;
import ui.frmwork.resources.Resource;
import ui.k.power.DeviceSelection;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;

/**
 * GUI panel for part specification.
 */
public class DevicePanel extends JPanel implements ItemListener {
  /**
   * Obtained from DeviceSelection.getInstance(); every selection read and write in this panel goes
   * through it.
   */
  protected final DeviceSelection deviceData = DeviceSelection.getInstance();
  private ResourceTextField selectedDeviceText;
  /**
   * Combos keyed by property index; the loops fetch keys 0 to size()-1, so the keys must stay
   * contiguous.
   */
  private HashMap<Integer, DeviceCombo> combos;

  /**
   * Creates the panel.
   */
  public DevicePanel() {
    // buildPanel has to run before update, because update reads the combos map and
    // selectedDeviceText that buildPanel creates.
    super(new GridLayout());
    this.setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));
    this.add(buildPanel(), BorderLayout.CENTER);
    update();
  }

  /* (non-Javadoc)
   * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
   */
  @Override
  public void itemStateChanged(ItemEvent e) {
    // DESELECTED events are ignored so that a change of item runs update once rather than twice.
    if (e.getStateChange() == ItemEvent.SELECTED) {
      update();
    }
  }

  /**
   * Sets the enabled state flag of all combos.
   * @param flag The new state.
   */
  public void setComboEnabled(boolean flag) {
    for (int i = 0; i < combos.size(); i++) {
      combos.get(i).setEnabledState(flag);
    }
  }

  /**
   * Synchronizes the combos with the device data.
   */
  public void update() {
    // Combos are flagged enabled while selections are recorded and models rebuilt, then flagged
    // disabled again before the text field is set.
    setComboEnabled(true);
    // Record the edits.
    for (int i = 0; i < combos.size(); i++) {
      Object o = combos.get(i).getSelectedItem();
      // A combo with no item, as after reset, leaves that property's selection untouched.
      if (o != null)
        deviceData.setSelection(i, o.toString());
    }
    for (int i = 0; i < combos.size(); i++) {
      StringList options = new StringList();
      // getOptions fills options for property i and returns the index to select, or -1; with no
      // options or -1 the combo keeps its current model.
      int selected = deviceData.getOptions(i, options);
      if (!options.isEmpty() && selected != -1) {
        // populate the combo.
        combos.get(i).setModel(new DefaultComboBoxModel<>(options.toStringArray()));
        combos.get(i).setSelectedIndex(selected);
      }
    }
    setComboEnabled(false);
    selectedDeviceText.setText(deviceData.getSelectedDevice());
  }

  public void reset() {
    // Selections are cleared and the combos emptied first, so the record step in update finds null
    // items and writes nothing back before the options are reloaded.
    deviceData.clearSelections();
    for (int i = 0; i < combos.size(); i++) {
      combos.get(i).setSelectedItem(null);
    }
    this.update();
  }

  /**
   * Build the GUI panel.
   * @return The panel object.
   */
  private JPanel buildPanel() {
    JPanel panel = new JPanel(new GridLayout());
    int x = 0, y = 0;
    FormBuilder form = new FormBuilder();
    FormBuilder deviceFieldPanel = new FormBuilder();
    int i = 0;
    combos = new HashMap<Integer, DeviceCombo>();
    for (String prop : deviceData.getPropertyNames()) {
      // create combo
      StringList options = new StringList();
      int selected = deviceData.getOptions(i, options);
      // Built with a null Resource; an initial model is set only when the selection reports
      // options and a valid index, otherwise the combo starts empty.
      DeviceCombo combo = new DeviceCombo(null);
      if (options != null && !options.isEmpty() && selected != -1) {
        combo.setModel(new DefaultComboBoxModel<>(options.toStringArray()));
        combo.setSelectedIndex(selected);
      }
      combo.setEditable(false);
      JLabel label = new JLabel(prop);
      label.setLabelFor(combo);
      deviceFieldPanel.addCell(x++, y, label, false);
      // Closes the row after every third combo: for i = 2, (2 + 1) % 3 == 0, so this combo ends
      // the row and the next label starts a new row at x = 0.
      boolean endRow = ( (i + 1) % 3 == 0);
      deviceFieldPanel.addCell(x++, y, combo, endRow);
      combos.put(Integer.valueOf(i), combo);
      // The panel listens to every combo, so any selection change reaches itemStateChanged.
      combo.addItemListener(this);
      if (endRow) {
        x = 0;
        y++;
      } else {
        x++;
      }
      i++;
    }

    FormBuilder statusFieldPanel = new FormBuilder();

    selectedDeviceText =       
     statusFieldPanel.addTextField(0, 0, "Selected Device", 
                              deviceData.getSelectedDevice(), 
                              (Resource) null, false, true);
    // Set the width of the selected device field.
    Dimension d = new Dimension(300, selectedDeviceText.getPreferredSize().height);
    // Keeps the field's natural height while fixing its width at 300 pixels.
    selectedDeviceText.setPreferredSize(d);

    final int col = 0;
    int row = 0;
    // Property combos go in row 0 and the status field in row 1 of a single column.
    form.addCell(col, row++, deviceFieldPanel, true);
    form.addCell(col, row++, statusFieldPanel, true);

    panel.add(form, BorderLayout.CENTER);
    return panel;
  }
}
