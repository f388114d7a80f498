package ui.views.commands.common;

import ui.frmwork.ActionKey;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.workspace.DesignStage;

/**
 * Base of the commands of the hardware and debug views: a command says whether it can run,
 * whether it is shown, in which stages it applies, and names itself with getActionName.
 */
public abstract class ViewCommandBase extends ViewAction {

  public ViewCommandBase(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isVisibleCheck() {
    return isShown();
  }

  /** Whether the command is shown; where it applies, by default. */
  public boolean isShown() {
    return isApplicable();
  }

  @Override
  public boolean isEnabledFor(DesignStage stage) {
    // A stage must pass both hooks; overriding either one narrows the command.
    return appliesToStage(stage) && isEnabledInStage(stage);
  }

  /** Whether the command applies in the given stage; in every stage by default. */
  public boolean appliesToStage(DesignStage stage) {
    return true;
  }

  /** Whether the command is enabled in the given stage; in every stage by default. */
  public boolean isEnabledInStage(DesignStage stage) {
    return true;
  }

  /** Whether the command also applies to the logic analyzer cores shown in waveform windows. */
  public boolean appliesToWaveformIlas() {
    return false;
  }

  @Override
  public void onStageChanged(ActionKey key, DesignStage stage) {
    stageChanged(key, stage);
  }

  /** Told when the stage of the design changes; the state is computed again by default. */
  public void stageChanged(ActionKey key, DesignStage stage) {
    // This calls ViewAction's onStageChanged directly. The override above calls this method, and
    // ViewAction.stageChanged calls onStageChanged, so going through either would recurse without
    // end.
    super.onStageChanged(key, stage);
  }
}
