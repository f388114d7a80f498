package ui.views.timing.controls;

import javax.swing.JComboBox;

import ui.boards.reports.DelayType;

/**
 * The choice of the delay type of a timing report (max, min or both). It is enabled only while the
 * report can use a delay type (when a source and a target clock are chosen, say).
 */
public class DelayTypeBox extends JComboBox<DelayType> {

  public DelayTypeBox(boolean enabled) {
    // Items follow the order of DelayType.values(). The first item starts selected.
    super(DelayType.values());
    setDelayEnabled(enabled);
  }

  public void setDelayEnabled(boolean enabled) {
    setEnabled(enabled);
  }

  /** The delay type chosen. */
  public DelayType getSelected() {
    // Null when no item is selected.
    return (DelayType) getSelectedItem();
  }
}
