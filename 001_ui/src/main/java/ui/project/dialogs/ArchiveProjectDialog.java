/*
 * Collects archive options for a project and, on OK, starts an archive task behind an exit prompt.
 * The constructor builds the project options panel, and on Windows a second options panel, before
 * initDialog so that createMainPanel can place them. onOk checks both panels and asks about
 * pending or in-progress runs when run or IP cache results are requested. It then hands an
 * ArchiveProjectTask, wrapped in ArchiveProjectRunnable, to ExitPrompt.runWithPrompt.
 */
package ui.project.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JOptionPane;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ProjectView;
import ui.views.workspace.ExitPrompt;

public class ArchiveProjectDialog extends BaseDialog
{
  static String title = "Archive Project";

  private static int defaultColumns = 80;

  ProjectView project;
  ResourceCheckBox runResultsBox = null;
  ProjectOptionsPanel projectOptionsPanel;
  WindowsOptionsPanel windowsOptionsPanel;
  ResourceCheckBox configSettingsBox;
  ResourceCheckBox ipCacheResultsBox;

  boolean enabled = true;

  public ArchiveProjectDialog(ProjectView project)
  {
    super(project.getOwnerWindow(), title);  
    this.project = project;
    // Both panels must exist before initDialog runs, because createMainPanel adds them to the
    // form.
    projectOptionsPanel = new ProjectOptionsPanel(this, project.getOwnerWindow());
    if (AppEnvironment.isWindows())
    {
      // Left null on other platforms; every use is guarded by the same isWindows check.
      windowsOptionsPanel = new WindowsOptionsPanel(this, project.getOwnerWindow());
    }
    initDialog();
  }

  @Override
  protected String getDescription()
  {
    return "Create a compressed (.zip) file that contains all the sources, settings and other files associated with this project.";
  }

  @Override
  protected Resource getHelpResource()
  {
    return Strings2.ArchiveProjectDialog_CREATE_COMPRESSED;
  }

  @Override
  protected Component createMainPanel()
  {
    int row = 0;
    FormBuilder infoBuilder = createFormBuilder();
    // Each addTo returns the next free row, so the Windows rows follow the project rows in the
    // same info builder.
    row = projectOptionsPanel.addTo(infoBuilder, 0, row);

    if (AppEnvironment.isWindows())
    {
      row = windowsOptionsPanel.addTo(infoBuilder, 0, row);
    }

    // The row counter restarts because the checkboxes go into a second builder, whose first row
    // holds the whole info builder.
    row = 0;
    FormBuilder optionsBuilder = new FormBuilder(false, new Insets(3, 0, 0, 0));
    optionsBuilder.addComponentRow(0, row++, infoBuilder, true);

    configSettingsBox = optionsBuilder.addCheckBox(0, row++, "Include configuration settings", Strings2.ArchiveProjectDialog_INCLUDE_CONFIGURATION_SETTINGS, "ARCHIVE_PROJECT_INCLUDE_CONFIGURATION_SETTINGS", false, false);
    
    // Under Labtools the two result boxes are never created, so runResultsBox stays null, and onOk
    // relies on that null to skip every run-related prompt.
    if (!AppEnvironment.isLabtools())
    {
      runResultsBox = optionsBuilder.addCheckBox(0, row++, "Include run results", Strings2.ArchiveProjectDialog_INCLUDE_RUN_RESULTS, "ARCHIVE_PROJECT_INCLUDE_RUN_RESULTS", true, false);
      
      // This is the last row, so row is not advanced.
      ipCacheResultsBox = optionsBuilder.addCheckBox(0, row, "Include local IP cache results", Strings2.ArchiveProjectDialog_INCLUDE_LOCAL_IP_CACHE_RESULTS, "ARCHIVE_PROJECT_INCLUDE_LOCAL_IP_CACHE_RESULTS", true, false);
    }

    return optionsBuilder;
  }

  @Override
  public Dimension getPreferredSize()
  {
    Dimension pSize = super.getPreferredSize();
    // The width is fixed at 550 units scaled for display DPI, while the height keeps the computed
    // preferred value.
    pSize.width = SwingUtils.scaleForDpi(550.0F);
    return pSize;
  }

  @Override
  public void onOk()
  {
    // An invalid panel keeps the dialog open, because the method returns before super.onOk.
    if (!projectOptionsPanel.isValid())
    {
     return;
    }
    if (AppEnvironment.isWindows())
    {
      if (!windowsOptionsPanel.isValid())
      {
        return;
      }
    }
    super.onOk();

    boolean ignoreInProgress = false;
    // ipCacheResultsBox is created together with runResultsBox, so this single null check covers
    // both.
    if (runResultsBox != null)
    {
      if ((ipCacheResultsBox.isSelected() || runResultsBox.isSelected()) && 
          project.getProject().getExperimentMgr().hasPendingRuns())
      {
        String msg = "You currently have pending runs. Do you wish to proceed with the archive?";
        String title = ArchiveProjectDialog.title;
        int mType = JOptionPane.YES_NO_OPTION;
        int selectedIndex = CustomOptionPane.showTypedDialog(project.getOwnerWindow(), msg, title, mType, JOptionPane.QUESTION_MESSAGE);
        if (selectedIndex == JOptionPane.NO_OPTION)
        {
          return;
        }
      }

      if (runResultsBox.isSelected() || ipCacheResultsBox.isSelected())
      {
        // YES means the user chose to include results from a run in progress, and that choice
        // reaches the task as ignoreInProgress. CANCEL aborts the archive. NO covers both a
        // declined run and the case where no run is in progress.
        int val = validateRunsInProgress();
        if (val == JOptionPane.YES_OPTION)
        {
          ignoreInProgress = true;
        }
        else if (val == JOptionPane.CANCEL_OPTION) 
        {
          return;
        }
        else 
        {
          assert(val == JOptionPane.NO_OPTION) : "Unknown return value from validateRunsInProgress";
        }
      }
    }
    ArchiveProjectTask task = new ArchiveProjectTask(this, project.getWorkspace(), ignoreInProgress);
    new ExitPrompt(project.getWorkspace()).runWithPrompt("archiving", new ArchiveProjectRunnable(this, task));
  }

  /**
   * Asks only when the experiment manager reports at least one run in progress. Otherwise it
   * answers NO_OPTION without a dialog, so onOk proceeds with ignoreInProgress false.
   */
  private int validateRunsInProgress()
  {
    if (!project.getProject().getExperimentMgr().getRunsInProgress().isEmpty())
    {
      String msg = "A run is currently in progress. Do you want to include results from this run? Note that these results could be incomplete and opening this archive later could incorrectly indicate that the run is automatically being invoked. If this happens, the run can be canceled to get the project back into a consistent state.";
      String title = "Runs In Progress";
      int mType = JOptionPane.YES_NO_CANCEL_OPTION;
      return  CustomOptionPane.showTypedDialog(this, msg, title, mType, JOptionPane.QUESTION_MESSAGE);
    }
    return JOptionPane.NO_OPTION;
  }
}
