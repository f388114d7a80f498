package ui.project.dialogs;

import java.io.File;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.frmwork.Task;
import ui.views.workspace.DialogOwner;

/**
 * Background task that archives the project with the options of the archive dialog: it runs the
 * archive_project command in the project's Tcl engine.
 */
class ArchiveProjectTask implements Task
{
  final ArchiveProjectDialog owner;
  final DialogOwner workspace;
  final boolean ignoreInProgress;

  ArchiveProjectTask(ArchiveProjectDialog owner, DialogOwner workspace, boolean ignoreInProgress)
  {
    this.owner = owner;
    this.workspace = workspace;
    this.ignoreInProgress = ignoreInProgress;
  }

  public String getTitle()
  {
    return "Archive Project";
  }

  public String getMessage()
  {
    return "Archiving project";
  }

  public boolean isAvailable()
  {
    return false;
  }

  /** The archive_project command that the dialog's options ask for. */
  String buildCommand()
  {
    File archive = owner.projectOptionsPanel.getArchiveFile();
    StringBuilder cmd = new StringBuilder("archive_project {");
    // Braced with forward slashes so Tcl reads spaces and backslashes literally.
    cmd.append(archive.getAbsolutePath().replace('\\', '/')).append("} -force");
    // Unlike the options below, run results are left out when their box is missing or unchecked.
    if (owner.runResultsBox == null || !owner.runResultsBox.isSelected())
    {
      cmd.append(" -exclude_run_results");
    }
    if (owner.ipCacheResultsBox != null && owner.ipCacheResultsBox.isSelected())
    {
      cmd.append(" -include_local_ip_cache");
    }
    if (owner.configSettingsBox != null && owner.configSettingsBox.isSelected())
    {
      cmd.append(" -include_config_settings");
    }
    if (ignoreInProgress)
    {
      cmd.append(" -ignore_in_progress");
    }
    // A temporary folder is passed only when the Windows options panel exists and gives one.
    if (owner.windowsOptionsPanel != null && owner.windowsOptionsPanel.getTempDirectory() != null)
    {
      cmd.append(" -temp_dir {").append(owner.windowsOptionsPanel.getTempDirectory().replace('\\', '/')).append("}");
    }
    return cmd.toString();
  }

  public void execute()
  {
    // the archive is made of the project that the dialog was opened for
    ProjectActions.setCurrentProject(owner.project.getProject());
    // Runs through the console with a dialog rather than silently.
    TclConsole.getInstance().evalTclCommandWithDialog(buildCommand());
  }

  public void setProgress(int percent)
  {
  }

  public boolean isFinished()
  {
    return false;
  }

  public boolean isIndeterminate()
  {
    // No percentage is reported; setProgress ignores its value.
    return true;
  }
}
