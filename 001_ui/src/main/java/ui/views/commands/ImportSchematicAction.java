/*
 * isEnabled always returns true and isVisible returns isEnabled, so the action is always shown and
 * usable. Each run builds a new dialog on the parent window instead of reusing one.
 */
package ui.views.commands;

import ui.views.FloorplanView;
import ui.views.menu.ImportSchematicDialog;

/**
 * <p>
 * Import schematic action. It opens ImportSchematicDialog
 *
 */
public class ImportSchematicAction extends AbstractViewCommand {
   public ImportSchematicAction(FloorplanView floorplanView) {
       super(floorplanView);
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public boolean isVisible() {
      return isEnabled();
   }

   @Override
   public void run() {
      new ImportSchematicDialog(parentWindow).showDialog();
   }

   @Override
   public String getId() {
      return "ImportSchematic";
   }
}
