/*
 * Applies the choices from a BusDialog to a BusViewPanel. Nothing happens if the frame is closing
 * or the dialog is not confirmed. Otherwise two checkboxes decide whether bus mode and colours are
 * applied. The frames are then repainted, and the settings are either merged or shown in the
 * settings dialog.
 */
package ui.views.menu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.PlanAhead;
import ui.data.common.collections.StringList;
import ui.cluster.config.SettingsDialog;
import ui.frmwork.Preferences;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.views.commands.MergeSettingsCommand;

class BusToggleAction extends AbstractAction
{
   final BusViewPanel view;

   BusToggleAction(BusViewPanel view)
   {
      this.view = view;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      if (view.frame.isClosing())
      {
         return;
      }

      BusDialog dialog = new BusDialog(view, SwingUtils.getParentWindow(view.owner));

      dialog.showDialog();

      if (!dialog.isOK())
      {
         return;
      }

      Preferences preferences = Preferences.getInstance();

      // busModeActive is static, so it switches bus mode for every BusViewPanel, not only this
      // one.
      if (view.busCheckBox.isSelected())
      {
         view.busRefresher.prepareUpdate();

         BusViewPanel.busModeActive = true;

         view.busActive = true;

         // Each schematic flag is set only the first time through, because all three guard fields
         // are true after this block. pairsSet is checked here but only set at the end.
         if (!view.pairsSet)
         {
            view.owner.schematicPanel.setFlagA(true);
         }

         if (!view.colorsSet)
         {
            view.owner.schematicPanel.setFlagB(false);
         }

         view.colorsSet = true;

         if (!view.gridSet)
         {
            view.owner.schematicPanel.setFlagC(false);
         }

         view.gridSet = true;

         view.pairsSet = true;

         view.paramTable.startUpdate();

         // Once busLoaded is true, every later confirmation also clears the schematic and turns
         // routing off.
         if (view.pendingBus || view.busLoaded)
         {
            view.pendingBus = false;
            view.busLoaded = true;

            view.owner.schematicPanel.clearSchematic();
            view.owner.schematicPanel.setRouting(false, false);
         }

         // The Bus column is given a single value, and this happens inside the
         // startUpdate/endUpdate pair.
         StringList values = new StringList();

         values.pushBack("Value");

         int busIndex = view.paramTable.findColumn("Bus");

         view.paramTable.setValues(busIndex, values);

         view.paramTable.endUpdate();
      }

      // The colour checkbox is checked separately, so colours can be enabled even when bus mode is
      // off.
      if (view.colorCheckBox.isSelected())
      {
         preferences.setColorsEnabled(true);

         view.updateColors();
      }

      PlanAhead.getInstance().repaintFrames();

      // The repaint and the settings step run whether or not either checkbox was selected.
      if (AppEnvironment.isMergeSettings())
      {
         MergeSettingsCommand.apply();
      }
      else
      {
         SettingsDialog.showSettings();
      }
   }
}
