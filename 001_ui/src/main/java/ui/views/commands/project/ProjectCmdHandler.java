package ui.views.commands.project;

import ui.project.Project2;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.workspace.DesignStage;

/**
 * Base of the project-wide command handlers (export, launch, ...): a handler says whether it can
 * execute, in which stages it is allowed, and names itself with getCommandId.
 */
public abstract class ProjectCmdHandler extends ViewAction {

  public ProjectCmdHandler(ProjectView view) {
    super(view);
  }

  /** The handler runs when canExecute says so. */
  @Override
  protected boolean canRun() {
    return canExecute();
  }

  /** By default a handler can execute in its default enabled state. */
  public boolean canExecute() {
    return isDefaultEnabled();
  }

  @Override
  protected String getCommandName() {
    // The command name follows getCommandId, which defaults to getId. To rename a handler,
    // override getCommandId.
    return getCommandId();
  }

  public String getCommandId() {
    return getId();
  }

  @Override
  public boolean isEnabledFor(DesignStage stage) {
    // Stage enabling is delegated to isAllowedIn, so a handler restricts its stages there.
    return isAllowedIn(stage);
  }

  /** Whether the command is allowed in the given stage; in every stage by default. */
  public boolean isAllowedIn(DesignStage stage) {
    return true;
  }

  /** The project whose design the command works on. */
  protected Project2 getCurrentDesign() {
    return project;
  }

  /** The log that the command writes its steps to. */
  protected ActionLogger getCommandLog() {
    return getActionLogger();
  }
}
