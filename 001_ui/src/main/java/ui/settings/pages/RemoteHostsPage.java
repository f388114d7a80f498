package ui.settings.pages;

import ui.boards.widgets.FormBuilder;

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

  /** The window that tasks and dialogs of the page open over: the settings dialog. */
  protected final java.awt.Component owner;
  /** Same as owner. */
  protected final java.awt.Component parentWindow;

  //
  // constructors
  //
  public RemoteHostsPage(SettingsContext context)
  {
    super(context, TITLE);
    owner = parentWindow = context;
  }

  public RemoteHostsPage(SettingsContext context, String title)
  {
    super(context, title, TITLE);
    owner = parentWindow = context;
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

  /**
   * Adds the overview of the remote hosts settings to the form at the row, under the title.
   */
  protected void addPanel(FormBuilder form, int row, String title)
  {
    remoteHostsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(title));
    form.addComponent(0, row, remoteHostsPanel, true);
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
