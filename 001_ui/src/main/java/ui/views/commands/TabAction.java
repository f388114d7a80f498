package ui.views.commands;

import ui.BaseTab;
import ui.frmwork.ActionHandler;
import ui.views.ContentView;

/**
 * Base of the handlers of the edit commands of a tab (copy, paste): the tab (a project view or the
 * workspace that holds the views) is their host. A handler says whether it applies and whether it
 * is enabled now; it runs only while both hold.
 */
public abstract class TabAction extends ActionHandler {

  /** The tab that the handler works for. */
  protected final BaseTab host;

  protected TabAction(BaseTab host) {
    // Only a host that is a ContentView becomes the handler's view; any other host gives the base
    // a null view.
    super(host instanceof ContentView ? (ContentView) host : null);
    this.host = host;
  }

  /** Whether the command can act now, for example whether there is a selection to copy. */
  public abstract boolean isActionEnabled();

  /** The name under which the command is logged and counted. */
  public abstract String getCommandName();

  /** Whether the command applies to the tab at all. */
  public boolean isApplicable() {
    return true;
  }

  @Override
  protected boolean canRunSelf() {
    // isApplicable is asked first; isActionEnabled is reached only when the command applies.
    return isApplicable() && isActionEnabled();
  }

  /** Enabled as its delegate is while one stands in for it (a text editor's copy), else by its own check. */
  @Override
  public boolean isEnabled() {
    // Unlike canRunSelf, this does not ask isApplicable. While a delegate is set, only the
    // delegate's state counts.
    return (m_delegate != null) ? m_delegate.isEnabled() : isActionEnabled();
  }

  @Override
  public String getHandlerName() {
    return getCommandName();
  }
}
