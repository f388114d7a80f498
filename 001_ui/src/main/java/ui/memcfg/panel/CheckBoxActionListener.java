/*
 * Routes clicks from the write panel's check-all boxes, layout control, reload and apply buttons
 * to the matching update, then refreshes the panel after any source, including one it does not
 * recognise.
 */
package ui.memcfg.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

class CheckBoxActionListener implements ActionListener {
  final WriteCfgPanel owner;
  
  CheckBoxActionListener(WriteCfgPanel panel) {
    this.owner = panel;
  }

  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    // The layout control also reapplies the bitfile check-all state to every bitfile row, so the
    // fixed-layout rule in setRowEnabled is checked again.
    if (source.equals(owner.bitfileCheckAll) || 
        source.equals(owner.layoutSettings)) {
      Iterator<FileOptionPanel> it = owner.bitfilePanels.iterator();
      while (it.hasNext()) {
        FileOptionPanel p = it.next();
        p.setRowEnabled(owner.bitfileCheckAll.isSelected());
      }
    }
    else if (source.equals(owner.datafileCheckAll)) {
      Iterator<FileOptionPanel> it = owner.datafilePanels.iterator();
      while (it.hasNext()) {
        FileOptionPanel p = it.next();
        p.setRowEnabled(owner.datafileCheckAll.isSelected());
      }
    }
    else if (source.equals(owner.reloadButton)) {
      owner.updateControls();
      // Reload applies the current value only when it is present and not empty, while apply below
      // passes it on even when null or empty.
      if ((owner.currentValue != null) &&
          (!owner.currentValue.isEmpty())) {
        owner.applyValue(owner.currentValue);
        owner.valueLabel.setText(owner.getLabelText());
      }
    }
    else if (source.equals(owner.applyButton)) {
      owner.applyValue(owner.currentValue);
      owner.valueLabel.setText(owner.getLabelText());
      owner.updateControls();
    }
    owner.refresh();
  }

}
