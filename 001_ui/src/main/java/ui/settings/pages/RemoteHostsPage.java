package ui.settings.pages;

import ui.boards.widgets.ScrollablePanel;
import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsPage;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.swing.SwingUtils;

/**
 * Hosts the remote-host panel. The page stores no settings of its own, so applyChanges always
 * succeeds and reset has nothing to undo.
 */
public class RemoteHostsPage extends SettingsPage
{
  public static final String TITLE = "Remote Hosts";

  protected static RemoteHostsPanel remoteHostsPanel;

  //
  // constructors
  //
  public RemoteHostsPage(SettingsContext context)
  {
    super(context, TITLE);
  }

  public RemoteHostsPage(SettingsContext context, String title)
  {
    super(context, title, TITLE);
  }

  //
  // implemented methods
  //
  @Override
  protected void buildContent()
  {
    // The field is static, so each build replaces the panel shared by every instance of this page.
    remoteHostsPanel = new RemoteHostsPanel(this);

    ScrollablePanel panel = new ScrollablePanel();

    panel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());

    addPanel(panel.getInnerPanel(), 0, "Remote Hosts");

    content = panel;
  }

  @Override
  protected String getDescription()
  {
    return "Configure remote hosts.";
  }

  @Override
  protected Resource getLocalizedDescription()
  {
    return ResourceStrings.SettingsRemoteHostsPage_CONFIGURE_REMOTE_HOSTS;
  }

  @Override
  protected boolean applyChanges()
  {
    return true;
  }

  @Override
  protected void reset()
  {
  }
}
