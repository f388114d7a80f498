package ui.views.commands.waveform;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.waveform.shared.WaveformHelper;

/**
 * Creates a new waveform configuration, in a task over the project view's window.
 */
public class cmd_newCfg extends ViewAction {

  public cmd_newCfg(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Needs no open waveform, only a project that is not busy.
    return !isBusy();
  }

  @Override
  protected void run() {
    // The dialog is shown over the project view's frame.
    WaveformHelper.showConfigDialog(view.getFrame());
  }

  @Override
  protected String getCommandName() {
    return "WaveformNewConfiguration";
  }
}
