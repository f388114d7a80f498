package ui.views.commands.waveform;

import ui.views.ProjectView;
import ui.views.waveform.WaveformView;
import ui.views.waveform.shared.WaveformHelper;

/**
 * Saves the waveform configuration in front to its file; a configuration that has no file yet is
 * saved under a name that the user chooses.
 */
public class cmd_saveCfg extends ConfigAction {

  public cmd_saveCfg(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return isSaveEnabled() && !isBusy();
  }

  /** Enabled only while there is a changed configuration to save (Ctrl+S is shared with Save File and Save Design). */
  @Override
  protected boolean isEnabledCheck() {
    return super.isEnabledCheck() && canRun();
  }

  @Override
  protected void run() {
    WaveformView wave = getTargetWaveform();
    // No waveform, or no configuration behind it, means nothing to save.
    if (wave == null || wave.executive == null) {
      return;
    }
    // A configuration still under its default name passes null, so saveWaveform asks for a name;
    // otherwise it saves to its own file.
    String fileName = wave.executive.hasDefaultFileName() ? null : wave.executive.getFileName();
    WaveformHelper.saveWaveform(wave, fileName, true);
  }

  @Override
  protected String getCommandName() {
    return "WaveformSaveConfiguration";
  }
}
