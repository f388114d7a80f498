package ui.frmwork.xhub;

/**
 * What an app is judged for by RepositoryManager: the name of the work that is asked of it
 * ("Install", "Update" or "Uninstall"); the manager carries that work out when it is asked to.
 */
public class ItemCriteria {

  public static final String INSTALL = "Install";
  public static final String UPDATE = "Update";
  public static final String UNINSTALL = "Uninstall";

  private final String action;

  public ItemCriteria(String action) {
    this.action = action;
  }

  public String getAction() {
    return action;
  }

  public boolean isAction(String name) {
    // Case is ignored, so "install" matches INSTALL; a null action matches nothing.
    return action != null && action.equalsIgnoreCase(name);
  }
}
