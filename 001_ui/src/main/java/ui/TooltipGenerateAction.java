/*
 * A developer action that runs ResourceGenerator over a ui source folder two levels above the base
 * root path. It passes pa.properties and enums.txt in the working directory, and any exception is
 * logged rather than thrown.
 */
package ui;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resources.generator.ResourceGenerator;
import ui.utils.AppEnvironment;

class TooltipGenerateAction extends AbstractAction
{
  final MainMenuBar w;

  TooltipGenerateAction(MainMenuBar mainWindow) {
    super();
    w = mainWindow;
    putValue(Action.NAME, "generate (hresource) tool tips");
  }

  public void actionPerformed(ActionEvent ae) {
    try {
      // With a base root of /x/y/z, the source folder resolves to
      // /x/y/z/../../src/products/planAhead/ui, which is /x/src/products/planAhead/ui.
      File f = new File(AppEnvironment.getBaseRootPath() + "/../..");
      File ui = new File(f,"src/products/planAhead/ui");
      f = new File(AppEnvironment.getWorkingDirectoryPath());
      ResourceGenerator.generate(ui, "pa", new File(f,"pa.properties"), new File(f,"enums.txt"));
    } catch (Exception e) {
      AppEnvironment.logError(e);
    }
  }
}
