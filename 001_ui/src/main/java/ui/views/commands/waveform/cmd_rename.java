package ui.views.commands.waveform;

import ui.views.ProjectView;
import ui.views.waveform.WaveformView;
import ui.views.waveform.list.NameTreePanel;

/**
 * Renames the object selected in the waveform in front: the name of the object is edited in the
 * waveform's name list, which hands the new name to the waveform.
 */
public class cmd_rename extends ConfigAction {

  public cmd_rename(ProjectView view) {
    super(view);
  }

  /**
   * Null when no waveform is in front.
   */
  private NameTreePanel getNameTree() {
    WaveformView wave = getTargetWaveform();
    return wave != null ? wave.getNameTree() : null;
  }

  @Override
  protected boolean canRun() {
    NameTreePanel names = getNameTree();
    // Renaming edits one node in place, so an empty or multiple selection disables the command.
    return names != null && names.isSelectionSingle();
  }

  @Override
  protected void run() {
    NameTreePanel names = getNameTree();
    // The same test as canRun, made again on the selection as it is now.
    if (names != null && names.isSelectionSingle()) {
      names.editSelectedNode();
    }
  }

  @Override
  protected String getCommandName() {
    return "WaveformRenameObject";
  }
}
