/*
 * Renders Internal VREF tree nodes with text and icons chosen by node type. Banks are shown as
 * "I/O Bank" plus their ID, device modes with their package pin count, and device constraints with
 * any matching signals. Voltage folders get a "V" suffix, and empty folders get a closed-folder
 * icon. Counted nodes also show their child count.
 */
package ui.views;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;

import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.modes.DeviceMode;
import ui.data.device.part.Part;
import ui.data.signal.SignalList;
import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FocusTreeCellRenderer;

class VrefTreeCellRenderer extends FocusTreeCellRenderer {
  final DeviceConstraintsView owner;

  VrefTreeCellRenderer(DeviceConstraintsView owner) {
    super();
    this.owner = owner;
  }

  @Override
  public Component getTreeCellRendererComponent(
      JTree jTree, Object object, boolean selected, boolean expanded, boolean leaf, int row,
      boolean hasFocus) {
    // The superclass sets the default text from toString and the default icon, which the branches
    // below then adjust.
    super.getTreeCellRendererComponent(jTree, object, selected, expanded, leaf, row, hasFocus);
    // The font is reset to plain for each cell, so a style applied to an earlier cell does not
    // carry over.
    setFont(getFont().deriveFont(Font.PLAIN));
    if (object instanceof ConstraintHolder) {
      setText("I/O Bank " + ((ConstraintHolder) object).getId());
      setIcon(owner.getDeviceView().getIcon((ConstraintHolder) object, true));
    } else if (object instanceof DeviceMode) {
      Part part = owner.getConstraintData().getPart();
      // Example: a mode with 48 pins in the current part renders as its display name followed by
      // "(48 pkg pins)".
      setText(
          ((DeviceMode) object).getDisplayName()
              + " ("
              + ((DeviceMode) object).getPins(part).size()
              + " pkg pins)");
      SwingUtils.applyLabelStyle(this);
      setIcon(null);
    } else if (object instanceof DeviceConstraint) {
      setIcon(owner.getDeviceView().getIcon((DeviceConstraint) object, true));
      SignalList signals =
          owner.getConstraintData()
              .getNetlist()
              .getSignalIndex()
              .findSignals(owner.getConstraintData(), (DeviceConstraint) object);
      // Signals are appended only when at least one is found, and only then is the label style
      // applied.
      if (signals.size() > 0) {
        setText(getText() + " (" + signals + ")");
        SwingUtils.applyLabelStyle(this);
      }
    } else if (object instanceof Float) {
      // Without this, an empty voltage folder would get the default icon instead of a folder icon.
      if (jTree.getModel().getChildCount(object) == 0) {
        setIcon(IconSet.CLOSED_FOLDER.getSmallIcon());
      }
      // A Float folder such as 0.75 renders as "0.75V".
      setText(getText() + "V");
    } else if (object instanceof String || object instanceof FolderNode) {
      if (jTree.getModel().getChildCount(object) == 0) {
        setIcon(IconSet.CLOSED_FOLDER.getSmallIcon());
      }
    }
    // Checked after the type branches, so it appends to text already set; a NONE folder holding 4
    // banks reads "NONE (4)".
    if (object instanceof CountedNode) {
      setText(getText() + " (" + jTree.getModel().getChildCount(object) + ")");
      SwingUtils.applyLabelStyle(this);
    }
    return this;
  }
}
