/*
 * Builds and shows a fresh preset menu for owner.ip on every click. When presets exist, the menu
 * holds a status line naming the current preset. It then adds Save and Apply Configuration items
 * for four part families, followed by one item per valid preset, wired to PresetItemAction.
 */
package ui.compatibility.popup;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.customizerjni.Preset;
import ui.customizerjni.PresetIterator;
import ui.customizerjni.PresetList;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.resources.Command;
import ui.resources.ResourceHelper;
import ui.utils.swing.SwingUtils;

class PresetsAction extends AbstractAction {
  final CustomizeIpDialog owner;

  PresetsAction(CustomizeIpDialog owner) {
    this.owner = owner;

    String cmd = "ipPresets";
    putValue(ACTION_COMMAND_KEY, cmd);
    String name = "Presets";
    putValue(SHORT_DESCRIPTION, name);
    String shortName = ResourceHelper.getResourceDescription(Command.CustomizeCoreDialog_PRESETS);
    putValue(LONG_DESCRIPTION, shortName);
    putValue(LARGE_ICON_KEY, IconSet.PROJECT_SETTINGS.getIcon());
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    PresetList presetList = owner.ip.getPresetManager().getPresets();

    JPopupMenu presetMenu;
    // Example: 26 presets produce a PresetListPane that scrolls at a height of 500; exactly 25
    // produce a plain PopupMenu.
    if (presetList.size() > 25) {
      presetMenu = new PresetListPane(this, null);
    } else {
      presetMenu = new PopupMenu();
    }

    MenuItem item;
    String itemText;
    Command identifier;
    if (owner.ip.getPresetManager().getCurrentPreset() != null) {
      itemText = "Current Preset: " + owner.ip.getPresetManager().getCurrentPreset().
          getDisplayName();
      if (owner.ip.getPresetManager().isPresetModified()) {
        // A trailing asterisk marks a modified current preset, for example "Current Preset:
        // Default*".
        itemText += "*";
      }
      String shortName = "Current Preset";
      identifier = Command.CustomizeCoreDialog_CURRENT_PRESET;
    } else {
      itemText = "Current Preset: None";
      String name = "Current Preset: None";
      identifier = Command.CustomizeCoreDialog_CURRENT_PRESET_NONE;
    }
    item = new MenuItem(itemText, identifier);
    // The status line is informational: it takes no focus, does not close the menu and has no
    // listener.
    item.setAutoClose(false);
    item.setFocusable(false);

    // Show the current preset item only if there are presets
    if (presetList.size() > 0) {
      // With an empty preset list there is no status line; if the part family also does not match,
      // the popup is shown with no items.
      presetMenu.add(item);
      presetMenu.add(new JSeparator());
    }

    // Add the configuration save and apply items for these IPs
    if (owner.ip.getPart() != null && (
        owner.ip.getPart().getFamily().getName().equals("processing_system7")
            || owner.ip.getPart().getFamily().getName().equals("high_speed_selectio_wiz")
            || owner.ip.getPart().getFamily().getName().equals("usp_rf_data_converter")
            || owner.ip.getPart().getFamily().getName().equals("zynq_ultra_ps_e"))) {

      // Only reached when the part is non-null and its family name equals one of four exact
      // strings; any other family gets no configuration items.
      item = new MenuItem("Save Configuration...", Command.CustomizeCoreDialog_SAVE_CONFIGURATION);
      // When the config state cannot save, the item is still shown, but disabled, with auto-close
      // on and no listener.
      if (!owner.ip.getPresetManager().getConfigState().canSaveConfiguration()) {
        item.setAutoClose(true);
        item.setEnabled(false);
      } else {
        item.setAutoClose(false);
        item.setEnabled(true);
        item.addActionListener(new SaveConfigurationAction(this));
      }
      presetMenu.add(item);

      item = new MenuItem("Apply Configuration...", Command.CustomizeCoreDialog_APPLY_CONFIGURATION);
      item.setAutoClose(false);
      item.addActionListener(new ApplyConfigurationAction(this));
      presetMenu.add(item);
      presetMenu.add(new JSeparator());
    }

    // Invalid presets are skipped, so the menu can hold fewer preset items than presetList.size().
    if (presetList.size() != 0) {
      PresetIterator itr = presetList.iterator();
      Preset preset;
      while (itr.hasNext()) {
        preset = itr.next();
        if (!preset.isValid()) { // skip invalid presets
          continue;
        }
        // Created with the internal name, then setLabel shows the display name; the action command
        // keeps the name that PresetItemAction passes to applyPreset.
        item = new MenuItem(preset.getName(), (Resource) null);
        item.setAutoClose(false);
        item.setActionCommand(preset.getName());
        item.setLabel(preset.getDisplayName());
        item.addActionListener(new PresetItemAction(this));
        presetMenu.add(item);
      }
    }
    SwingUtils.showPopupAt(presetMenu, (Component) e.getSource(), 25, 30);
  }
}
