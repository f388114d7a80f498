/*
 * Background task that opens the settings dialog on the active frame through the SETTINGS action
 * of that frame's view, returns null and does nothing when finished.
 */
package ui;

import ui.frmwork.AppCommand;
import ui.frmwork.BackgroundTask;
import ui.views.commands.ToolsSettingsAction;

class SettingsApplyWorker extends BackgroundTask
  {
  final StartupCheckTimer parent;

  SettingsApplyWorker(StartupCheckTimer parent)
    {
    this.parent = parent;
    }

  public Object construct()
    {
    if (parent.owner.activeFrame == null)
      {
      return null;
      }

    if (parent.owner.getViewOfActiveFrame() != null)
      {
      // The action is cast to ToolsSettingsAction; a null action, view or frame means no dialog.
      final ToolsSettingsAction f = (ToolsSettingsAction) parent.owner.getViewOfActiveFrame().getAction(AppCommand.SETTINGS);
      if (f != null)
        {
        f.openSettingsDialog(parent.owner.activeFrame);
        }
      }
    return null;
    }

  public void finished()
    {
    }
  }
