package ui.views.configmode;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JLabel;

import ui.icons.IconSet;

/**
 * Beside a property's field of the device properties dialog: a lock while the field cannot be
 * edited (the property is read-only in the design's state), nothing otherwise.
 */
class ReadOnlyIndicator extends JLabel {

  /**
   * Never read in the shown code; present only because JLabel is Serializable.
   */
  private static final long serialVersionUID = 1L;

  final DevicePropertiesDialog dialog;
  final String property;

  ReadOnlyIndicator(DevicePropertiesDialog dialog, String property) {
    this.dialog = dialog;
    this.property = property;
    setToolTipText("This property cannot be edited");
  }

  /** Whether the property's field cannot be edited now. */
  boolean isReadOnly() {
    Component field = dialog.propertyComponents.get(property);
    return field != null && !field.isEnabled();
  }

  @Override
  protected void paintComponent(Graphics g) {
    // The icon is picked at each paint, so the lock follows the field being disabled or enabled
    // with no listener. A property with no field shows no lock.
    setIcon(isReadOnly() ? IconSet.LOCK.getIcon() : null);
    super.paintComponent(g);
  }
}
