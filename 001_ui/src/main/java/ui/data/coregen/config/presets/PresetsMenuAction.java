/*
 * Toolbar action that builds a popup of presets for the core selected in the dialog's list pane. A
 * disabled label first names the current preset, with an asterisk when modified. For four named IP
 * definitions it adds Save and Apply Configuration items. Then one item per valid preset, wired to
 * PresetItemAction, follows.
 */
package ui.data.coregen.config.presets;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.data.coregen.CoreInstance;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;
import ui.utils.swing.SwingUtils;

class PresetsMenuAction extends AbstractAction
{
    final CustomizeMultipleCoresDialog dialog;

    PresetsMenuAction(CustomizeMultipleCoresDialog dialog)
    {
        super();

        this.dialog = dialog;
        putValue(Action.ACTION_COMMAND_KEY, "ipPresets");
        putValue(SHORT_DESCRIPTION, "Presets");
        putValue(LONG_DESCRIPTION, ResourceHelper.getResourceDescription(Strings2.CustomizeMultipleCoresDialog_PRESETS));
        putValue(Action.LARGE_ICON_KEY, IconSet.PROJECT_SETTINGS.getIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The list index picks a name from coreNames, and coreInstances maps that name to the
        // core.
        CoreInstance core = dialog.coreInstances.get(dialog.coreNames[dialog.listPane.getSelectedIndex()]);

        ui.customizerjni.PresetList pl = core.getCustomizer().getPresets();

        JPopupMenu menu;

        // long preset lists get a scrollable menu
        if (pl.size() > 25) {
            // 26 presets give this scrollable menu; 25 or fewer give a plain PopupMenu.
            menu = new TallPresetsPopupMenu(this, (Resource) null);
        } else {
            menu = new PopupMenu();
        }

        String label ="";
        Strings2 menuResource = null;
        if (core.getCustomizer().getCurrentPreset() != null) {
            label = "Current Preset: " + core.getCustomizer().getCurrentPreset().getDisplayName();

            if (core.getCustomizer().isPresetModified()) {
                label = label + "*";
            }
            menuResource = Strings2.CustomizeMultipleCoresDialog_CURRENT_PRESET;
        } else {
            menuResource = Strings2.CustomizeMultipleCoresDialog_CURRENT_PRESET_NONE;
            label = "Current Preset: None";
        }

        MenuItem mi = new MenuItem(label, menuResource);
        mi.setEnabled2(false);
        mi.setFocusable(false);
        // The current-preset label and its separator appear only when the core has presets.
        if (pl.size() > 0) {
            menu.add(mi);
            menu.add(new JSeparator());
        }

        if(core.getIpInstance() != null && ((core.getIpInstance().getIpDefinition().getName().equals("processing_system7")) ||
            (core.getIpInstance().getIpDefinition().getName().equals("high_speed_selectio_wiz")) ||
            (core.getIpInstance().getIpDefinition().getName().equals("usp_rf_data_converter")) || (core.getIpInstance().getIpDefinition().getName().equals("zynq_ultra_ps_e")))) {
        
            MenuItem menuItem = new MenuItem("Save Configuration...", Strings2.CustomizeCoreDialog_SAVE_CONFIGURATION);

            // The item gets a listener only when settings allow saving; setEnabled2 is always set
            // opposite to setEnabled.
            if (core.getCustomizer().getSettings().isSaveEnabled()) {
                menuItem.setEnabled2(false);
                menuItem.setEnabled(true);
                menuItem.addActionListener(new SaveConfigurationAction(this));
            } else {
                menuItem.setEnabled2(true);
                menuItem.setEnabled(false);
            }

            menu.add(menuItem);

            MenuItem applyMi = new MenuItem("Apply Configuration...", Strings2.CustomizeMultipleCoresDialog_APPLY_CONFIGURATION);
            applyMi.setEnabled2(false);
            applyMi.addActionListener(new ApplyConfigurationAction(this, core));
            menu.add(applyMi);

            menu.add(new JSeparator());
        }
        

        if (pl.size() != 0)
        {
            ui.customizerjni.PresetIterator pIter = pl.presetIterator();

            while (pIter.hasNext())
            {
                ui.customizerjni.Preset p = pIter.nextPreset();

                // Presets that report invalid are left out of the menu.
                if (!p.isValid()) {
                    continue;
                }

                MenuItem item = new MenuItem(p.getName(), (Resource) null);
                item.setEnabled2(false);
                // The action command holds the preset name for PresetItemAction, while the label
                // shows the display name.
                item.setActionCommand(p.getName());
                item.setLabel(p.getDisplayName());
                item.addActionListener(new PresetItemAction(this));
                menu.add(item);
            }
        }

        // The popup opens at offset 25, 30 from the component that fired the event.
        SwingUtils.showPopup(menu, (Component) e.getSource(), 25, 30);
    }
}
