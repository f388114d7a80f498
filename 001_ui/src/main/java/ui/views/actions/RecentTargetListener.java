/*
 * Menu listener that parses a recent-target entry's text and opens that target through an
 * OpenTargetDialog task, opening the Hardware Manager first when the program-and-debug stage has
 * no hardware view.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.actions3.MenuItem;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.utils.AppEnvironment;
import ui.views.OpenTargetDialog;
import ui.views.stages.DebugStage;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;
import ui.views.stages.HardwareStage;

/**
 * Opens the recent target named by the selected menu item
 */
class RecentTargetListener implements ActionListener {

  final MenuItem menuItem;
  final DialogOwner view;

  RecentTargetListener(MenuItem menuItem, DialogOwner view) {
    this.menuItem= menuItem;
    this.view= view;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    boolean hasCableType = AppEnvironment.hasCableTypePrefix();

    ArrayList<String> publicKeys= new ArrayList<String>();

    // The text is comma-separated: a cable type only when the environment has the cable-type
    // prefix, then the cable name, the target name and an optional colon-separated key list at
    // index id.
    String[] tokens = menuItem.getText().split(",");
    String cableType = hasCableType ? tokens[0] : "";
    String cableName = hasCableType ? tokens[1] : tokens[0];
    String targetName = hasCableType ? tokens[2] : tokens[1];
    int id = hasCableType ? 3 : 2;

    if (tokens.length > id) {
      // Keys are taken two at a time and an odd trailing key is dropped, so "a:b:c" adds a and b
      // only.
      String[] keys = tokens[id].split(":");

      // keys are stored in pairs
      for (int cnt= 0; (cnt < keys.length) && ((cnt+1) != keys.length); cnt++) {
        publicKeys.add(keys[cnt++]);
        publicKeys.add(keys[cnt]);
      }
    }

    DebugStage dStage = view.getOwner().getStage(DesignStage.PROGRAM_DEBUG);
    // dStage is not read again after the Hardware Manager is opened, so when the stage did not
    // exist before, the dialog below is not started in this call.
    if (!(dStage instanceof HardwareStage) || ((HardwareStage)dStage).getView() == null) {
      // If hardware manager isn't active, open it before opening the target.
    	ActionHandler action = view.getAction(CommandId.OPEN_HARDWARE_MANAGER);
  	    action.perform();
    }

    if (dStage instanceof HardwareStage && ((HardwareStage)dStage).getView() != null) {
      // Switch to the hardware manager
      if (view.getOwner().getCurrentView() != ((HardwareStage)dStage).getView()) {
        view.getOwner().showStage(DesignStage.PROGRAM_DEBUG);
      }

      OpenTargetDialog task= new OpenTargetDialog(cableType, cableName, targetName, publicKeys, view.getCurrentView(), new TargetOpenedCallback(this));
      TaskRunner runner= new TaskRunner(view.getFrame(), task);
      runner.start();
    }
  }
}
