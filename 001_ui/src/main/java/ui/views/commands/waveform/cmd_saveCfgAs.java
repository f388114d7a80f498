/*
 * Passes a null file name and false to WaveformHelper.saveWaveform, where cmd_saveCfg passes the
 * configuration's current file name and true.
 */
package ui.views.commands.waveform;

import ui.views.ProjectView;
import ui.views.waveform.WaveformView;
import ui.views.waveform.shared.WaveformHelper;

/**
 * Saves the waveform configuration in front under a name that the user chooses.
 */
public class cmd_saveCfgAs extends ConfigAction {

  public cmd_saveCfgAs(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    WaveformView wave = getTargetWaveform();
    // Unlike Save, no unsaved changes are needed: any target waveform with an executive qualifies
    // while the project is not busy.
    return wave != null && wave.executive != null && !isBusy();
  }

  @Override
  protected void run() {
    WaveformView wave = getTargetWaveform();
    if (wave != null) {
      WaveformHelper.saveWaveform(wave, null, false);
    }
  }

  @Override
  protected String getCommandName() {
    return "WaveformSaveConfigurationAs";
  }
}
