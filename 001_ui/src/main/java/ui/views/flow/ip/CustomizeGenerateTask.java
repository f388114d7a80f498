package ui.views.flow.ip;

import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpCoreRef;
import ui.views.ProjectView;

/**
 * The task that customizes an existing core in the customize IP dialog and generates it; when the
 * customization succeeded, the caller's onGenerate runs.
 */
public abstract class CustomizeGenerateTask extends CustomizePropertyTask
{
  /** Run once the core is customized. */
  protected final Runnable onGenerate;

  /** The core that is customized. */
  protected final CoreInstance component;

  /**
   * Whether this customization creates the core rather than changing an existing one.
   */
  protected final boolean isNew;

  protected CustomizeGenerateTask(ProjectView projectView, IpCoreRef ipCore, Runnable onGenerate,
      CoreInstance component, boolean isNew)
  {
    super(projectView, ipCore);
    this.onGenerate = onGenerate;
    this.component = component;
    this.isNew = isNew;
    // A new core is not a recustomization, so it is not treated as an existing core whose instance
    // name stays.
    this.recustomize = !isNew;
    // The dialog opens over this core once loading ends (see onFinished), so the core is set here.
    this.core = component;
  }

  @Override
  public String getActionName()
  {
    return "Re-customize IP";
  }

  @Override
  protected void onSuccess()
  {
    // The core is selected first; onGenerate runs only after a successful customization.
    super.onSuccess();
    if (this.onGenerate != null) {
      this.onGenerate.run();
    }
  }
}
