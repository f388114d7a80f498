package ui.views.commands.waveform;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.tabs.ViewPaneHost;
import ui.views.waveform.shared.WaveformHelper;

/**
 * Opens a waveform configuration file that the user chooses, unless it is open already.
 */
public class cmd_openCfg extends ViewAction {

  public cmd_openCfg(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Without a pane host there is nowhere to open the file, so the command stays disabled.
    return view.getPaneHost() != null && !isBusy();
  }

  @Override
  protected void run() {
    ViewPaneHost pane = view.getPaneHost();
    // The host is read again here rather than trusted from canRun.
    if (pane != null) {
      WaveformHelper.openWaveformDialog(pane);
    }
  }

  @Override
  protected String getCommandName() {
    return "WaveformOpenConfiguration";
  }
}
