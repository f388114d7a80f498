/*
 * File chooser for WriteProjectTclDialog. After the normal chooser handling, it records an opened
 * path in the dialog and marks an existing file for forced overwrite.
 */
package ui.project.dialogs;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;

import ui.boards.widgets.FileChooserField;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;

class TclFileChooser extends FileChooserField
{
  final WriteProjectTclDialog owner;
  
  TclFileChooser(WriteProjectTclDialog owner, Component owningComponent, String name, String description, boolean save, Resource resource, String[] installedExtensions)
  {
    super(owningComponent, name, description, save, resource, installedExtensions);
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent ae)
  {
    // Runs first so that getSelectedPath reflects the choice just made.
    super.actionPerformed(ae);

    // an existing file picked here skips the overwrite check on OK
    if ("open".equals(ae.getActionCommand()))
    {
      String path = getSelectedPath();
      // An invalid path leaves both dialog fields unchanged.
      File outFile = (StringUtils2.isValid(path)) ? new File(path) : null;

      if (outFile != null)
      {
        if (outFile.exists())
        {
          owner.forceOverwrite = true;
        }

        // Recorded even when the file does not exist yet; in that case forceOverwrite is left as
        // it was.
        owner.openedFilePath = path;
      }
    }
  }
}
