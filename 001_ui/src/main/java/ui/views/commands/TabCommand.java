package ui.views.commands;

import ui.PlanAheadBaseTab;

/**
 * Base of the command handlers that act on a tab as a whole rather than on what its views select
 * (exit, for one): a handler is enabled while its isEnabledCheck holds, which by default is while
 * the tab allows commands, and does its work in run().
 */
public abstract class TabCommand extends ReportView {

  public TabCommand(PlanAheadBaseTab tab) {
    super(tab);
  }

  @Override
  public boolean isEnabled() {
    // Both the base's enablement and isEnabledCheck must hold; isEnabledCheck is asked only when
    // the base allows.
    return super.isEnabled() && isEnabledCheck();
  }
}
