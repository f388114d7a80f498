/*
 * Command that opens a noise analysis dialog for the floorplan view. The dialog is created lazily
 * and reused while PreferenceStore still reports it valid. It is offered only while the view's
 * design is loaded and Manager supports its part.
 */
package ui.views.commands;

import ui.boards.noise.NoiseAnalysisDialog;
import ui.boards.widgets.HelpTitled;
import ui.boards.widgets.PreferenceStore;
import ui.data.device.part.Part;
import ui.data.ssn.Manager;
import ui.project.Project;
import ui.views.FloorplanView;
import ui.views.workspace.DesignStage;

public class RunNoiseAnalysis
  extends AbstractViewCommand
{
  private NoiseAnalysisDialog dialog;

  public RunNoiseAnalysis(FloorplanView view)
  {
    super(view);
  }

  private HelpTitled getDialog()
  {
    // Returns null, and run then shows nothing, when the design is not loaded or its part is
    // unsupported.
    if ((!isProjectReady()) || (!hasSupportedDevice()))
      return null;
    if (!PreferenceStore.isValid(this.dialog))
      this.dialog = new NoiseAnalysisDialog(this.floorplanView);
    return this.dialog;
  }

  @Override
  public boolean isAvailable()
  {
    return isProjectReady();
  }

  @Override
  public boolean isEnabled()
  {
    Project project = this.view.getProjectHolder();
    // True when the design is loaded and the project either has design sources or is not a dummy.
    return ((project.hasDesignSources()) || ((!project.isDummy()) && (!project.hasDesignSources()))) && isProjectReady();
  }

  @Override
  public boolean isSupportedIn(DesignStage stage)
  {
    // Accepts every stage except PROJECT_MANAGER, provided the design is loaded.
    return ((stage.equals(DesignStage.RTL_PLANNING)) || ((!stage.equals(DesignStage.PROJECT_MANAGER)) && (!stage.equals(DesignStage.RTL_PLANNING)))) && isProjectReady();
  }

  @Override
  public void run()
  {
    HelpTitled dialog = getDialog();
    if (dialog != null)
      dialog.showDialog();
  }

  @Override
  public String getCommandName()
  {
    return "RunNoiseAnalysis";
  }

  @Override
  protected boolean requiresDesign()
  {
    return true;
  }

  private boolean isProjectReady()
  {
    return this.view.getDesign().isLoaded();
  }

  private boolean hasSupportedDevice()
  {
    Part part = getDesign().getPart();
    if (Manager.getInstance().supportsPart(part)) {
      return true;
    }
    return false;
  }
}
