/*
 * Scrollable menu used when there are more than 25 presets; it keeps the parent's preferred
 * viewport width but fixes the height at 500.
 */
package ui.compatibility.popup;

import java.awt.Dimension;

import ui.actions3.ScrollableMenuList;
import ui.frmwork.resources.Resource;

class PresetListPane extends ScrollableMenuList {
  final PresetsAction action;

  PresetListPane(PresetsAction action, Resource resource) {
    super(resource);
    this.action = action;
  }

  @Override
  public Dimension getPreferredScrollableViewportSize() {
    Dimension result = super.getPreferredScrollableViewportSize();
    result.height = 500;
    return result;
  }
}
