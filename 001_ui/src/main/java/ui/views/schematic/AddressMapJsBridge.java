/*
 * Holds the Java-side state that AddressMapView shares with its page under the name javaApp: one
 * boolean flag per option name, the check box built for each option, and the current scale label,
 * which starts as "Log". addOption and ensureToolbar act only while the view has no toolbar, so
 * options must be added before ensureToolbar builds the toolbar from view.checkBoxes.
 */
package ui.views.schematic;

import java.util.HashMap;
import java.util.Map;

import ui.frmwork.resources.Resource;
import ui.utils.swing.checkbox.ResourceCheckBox;

public class AddressMapJsBridge {
  Map<String, Boolean> flags;
  Map<String, ResourceCheckBox> checkBoxes;
  String scale;
  final AddressMapView view;

  public AddressMapJsBridge(AddressMapView view) {
    this.view = view;
    this.flags = new HashMap<String, Boolean>();
    this.checkBoxes = new HashMap<String, ResourceCheckBox>();
    this.scale = "Log";
  }

  /**
   * Stores the option's initial flag and builds a check box whose ToggleOptionAction flips that
   * flag. The box goes into the view's list, which feeds the toolbar, and into this map, so that
   * setFlag can update it later.
   */
  public void addOption(String optionName, boolean isSelected, String name) {
    if (view.panelHelper == null) {
      flags.put(optionName, isSelected);
      ResourceCheckBox checkBox = new ResourceCheckBox(new ToggleOptionAction(view, optionName, name), (Resource) null);
      checkBox.setSelected(isSelected);
      view.checkBoxes.add(checkBox);
      checkBoxes.put(optionName, checkBox);
    }
  }

  public void ensureToolbar() {
    if (view.panelHelper == null) {
      view.placeToolbar();
    }
  }

  public void log(String message) {
    System.out.println(message);
  }

  public void setScale(String scale) {
    if (scale != this.scale) {
      this.scale = scale;
      view.scaleCombo.setSelectedItem(scale);
    }
  }

  /**
   * An unknown option name reads as false instead of failing when a missing Boolean is unboxed.
   */
  public boolean getFlag(String optionName) {
    if (!flags.containsKey(optionName)) return false;
    return flags.get(optionName);
  }

  /**
   * Names never registered through addOption are ignored, and the check box is touched only when
   * the value actually changes.
   */
  public void setFlag(String optionName, boolean isSelected) {
    if (!flags.containsKey(optionName)) return;
    if (isSelected != flags.get(optionName)) {
      flags.put(optionName, isSelected);
      checkBoxes.get(optionName).setSelected(isSelected);
    }
  }

}
