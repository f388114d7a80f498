package ui.views.configmode;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.project.Project;

/**
 * A choice of an enumerated property of the device properties dialog: sets the property to the
 * value chosen, unless it is stored already (the case of the letters does not count).
 */
class EnumSelectionListener implements ItemListener {

  final DevicePropertiesDialog dialog;
  final String property;
  final Project project;

  EnumSelectionListener(DevicePropertiesDialog dialog, String property, Project project) {
    this.dialog = dialog;
    this.property = property;
    this.project = project;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    // Only the SELECTED event carries the new choice; the DESELECTED event for the old item is
    // ignored.
    if (e.getStateChange() != ItemEvent.SELECTED) {
      return;
    }
    String value = String.valueOf(e.getItem());
    // The true argument ignores case, so "Fast" against a stored "FAST" writes nothing and leaves
    // modified as it was.
    if (!dialog.valuesMatch(value, dialog.getDbValue(String.class, property), true)) {
      dialog.setPropertyValue(project, property, value);
      dialog.modified = true;
    }
  }
}
