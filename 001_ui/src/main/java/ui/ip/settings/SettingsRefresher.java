package ui.ip.settings;

/**
 * Utility for refreshing enclosing settings page
 */
class SettingsRefresher implements Runnable
{
  final PackagerSettingsPage owner;

  SettingsRefresher(PackagerSettingsPage owner){
    this.owner = owner;
  }

  /**
   * Lets the repository page ask the enclosing page to refresh itself.
   */
  @Override
  public void run() {
      owner.updatePage();
  }
}
