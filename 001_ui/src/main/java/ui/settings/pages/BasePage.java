package ui.settings.pages;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import ui.actions.DesignActions;
import ui.boards.settings.ProjectSettingsPage;
import ui.boards.settings.SettingsContext;
import ui.boards.widgets.FileChooserField;
import ui.project.Project2;
import ui.views.workspace.DialogOwner;

/**
 * Base of the project pages whose fields are loaded from the stored settings (the IP repositories,
 * the packager defaults).
 */
public abstract class BasePage extends ProjectSettingsPage {

  /** The IP cache choices: none, the project's own cache, or a directory shared by projects. */
  static final String IP_CACHE_DISABLED = "Disabled";
  static final String IP_CACHE_LOCAL = "Local";
  static final String IP_CACHE_REMOTE = "Remote";

  /** The type of the IP cache, on the page that shows the IP cache (one page shows it). */
  static JComboBox<String> repoTypeCombo;

  /** The directory of the IP cache, on the page that shows the IP cache. */
  static FileChooserField repoPathField;

  /** The text field of the cache directory (the one of repoPathField). */
  JTextField repoLocationField;

  /** Whether the IP cache was enabled when the IP settings were applied last. */
  boolean currentIpCacheEnabled;

  /** Whether IP is kept in core containers as applied last. */
  boolean currentUseCoreContainer;

  /** The settings dialog that shows the page (see context). */
  protected final SettingsContext settings;

  /** The project, whose listeners hear of the settings the page saved. */
  protected final Project2 eventBus;

  protected BasePage(SettingsContext context, Project2 project, String name) {
    super(context, project, name);
    this.settings = context;
    this.eventBus = project;
    // Read once at construction. Without a project the cache counts as disabled.
    currentIpCacheEnabled = project != null && DesignActions.isIpCacheEnabled(project);
  }

  /**
   * The IP cache the project uses now: "Local" for the project's own cache, "Remote" for
   * another directory, "Disabled" when there is none.
   */
  public String getSelectedItemText() {
    // With no project, the answer is Disabled.
    if (project == null || !DesignActions.isIpCacheEnabled(project)) {
      return IP_CACHE_DISABLED;
    }
    return DesignActions.isIpCacheProjectCache(project) ? IP_CACHE_LOCAL : IP_CACHE_REMOTE;
  }

  /** The cache directory may be edited only for a remote cache. */
  public void setRemote(boolean remote) {
    // Stays null until the IP cache page built its field, and until then this does nothing.
    if (repoPathField != null) {
      repoPathField.setEnabled(remote);
    }
  }

  /** Shows the cache directory. */
  public void setPath(String path) {
    if (repoPathField != null) {
      repoPathField.setPath(path);
    }
  }

  /** The IP cache choice changed: the page holds a change to apply. */
  public void updateRepositoryState() {
    notifyChanged();
  }

  /**
   * Loads the fields from the stored settings.
   * @param reset true when the fields are loaded again over edits, false on the first load
   */
  public abstract void loadPreferences(boolean reset);

  /** The project is given at construction; nothing changes when the dialog is opened again. */
  @Override
  public void initialize(SettingsContext context, Project2 project, DialogOwner window) {
  }

  @Override
  public void ensureBuilt() {
    // Must be read before super.ensureBuilt, which makes the page built. This way the first load
    // runs only once.
    boolean first = !isBuilt();
    super.ensureBuilt();
    if (first)
      loadPreferences(false);
  }

  @Override
  protected void reset() {
    // Loads the stored values again over the user's edits.
    loadPreferences(true);
  }
}
