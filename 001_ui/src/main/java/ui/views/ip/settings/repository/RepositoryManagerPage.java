package ui.views.ip.settings.repository;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import ui.actions.DesignActions;
import ui.data.common.collections.StringList;
import ui.data.coregen.IpRepository3;
import ui.ip.settings.Pin;
import ui.project.Project2;
import ui.views.ProjectView;

/**
 * The repository manager of the IP packager's settings: the IP repositories of the project, in
 * the order searched, which the user adds, removes and reorders. The page keeps the paths it was
 * loaded with, so it can tell whether they changed, put them back, or commit the new list to the
 * project (and then update the IP catalog).
 */
public class RepositoryManagerPage extends JPanel {

  private static final long serialVersionUID = 1L;

  private final Pin wizard;
  private final ProjectView session;
  /** Asks the enclosing settings page to refresh itself after a commit. */
  private final Runnable refresher;

  private final DefaultListModel<String> paths = new DefaultListModel<>();
  private final JList<String> pathList = new JList<>(paths);
  /** The paths as loaded from the project. */
  private final List<String> originals = new ArrayList<>();

  /** What prepare recorded for the next commit. */
  private boolean pendingForceReload;
  /**
   * Whether the next commit runs even when the list is unchanged.
   */
  private boolean pendingForce;
  /**
   * The names of the IP to refresh after the next commit; null for none.
   */
  private String[] pendingNames;

  public RepositoryManagerPage(Pin wizard, ProjectView session, Runnable refresher) {
    super(new BorderLayout(5, 0));
    this.wizard = wizard;
    this.session = session;
    this.refresher = refresher;

    // Several rows can be removed at once. Moving takes only the first selected row.
    pathList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    JPanel buttons = new JPanel(new GridLayout(4, 1, 0, 4));
    JButton add = new JButton("Add...");
    add.addActionListener(e -> addRepository());
    JButton remove = new JButton("Remove");
    remove.addActionListener(e -> removeSelected());
    JButton up = new JButton("Move Up");
    up.addActionListener(e -> moveSelected(-1));
    JButton down = new JButton("Move Down");
    down.addActionListener(e -> moveSelected(1));
    buttons.add(add);
    buttons.add(remove);
    buttons.add(up);
    buttons.add(down);
    JPanel east = new JPanel(new BorderLayout());
    east.add(buttons, BorderLayout.NORTH);

    setBorder(BorderFactory.createTitledBorder("IP Repositories"));
    add(new JScrollPane(pathList), BorderLayout.CENTER);
    add(east, BorderLayout.EAST);
    // The first load always takes the project's paths.
    loadSettings(true);
  }

  private Project2 getProject() {
    // Without a session there is no project: loading gives an empty list and committing does
    // nothing.
    return session != null ? session.getProject() : null;
  }

  /**
   * Loads the repositories of the project into the list; without forceAll a list the user has
   * changed is kept.
   */
  public void loadSettings(boolean forceAll) {
    // Without forceAll, the user's edits survive a reload.
    if (!forceAll && isModified()) {
      return;
    }
    originals.clear();
    Project2 project = getProject();
    if (project != null && project.getIpRepositoryStore() != null) {
      originals.addAll(IpRepository3.getPaths(project.getIpRepositoryStore()));
    }
    // The list now equals originals, so isModified is false right after a load.
    restoreOriginals();
  }

  /** The paths as the list shows them now. */
  public List<String> getPaths() {
    List<String> list = new ArrayList<>();
    for (int i = 0; i < paths.size(); i++) {
      list.add(paths.get(i));
    }
    return list;
  }

  /**
   * Gets the list ready for a commit: blank and repeated paths are dropped; the reload flags and
   * the names of the IP to refresh are kept for the next commit. With showDialog the user is told
   * of paths that do not exist.
   */
  public void prepare(boolean forceReload, boolean showDialog, boolean force, String[] names) {
    // Keeps the first occurrence in its place. Trimming comes before the duplicate test, so ["
    // /a", "/b", "/a", ""] gives ["/a", "/b"].
    LinkedHashSet<String> unique = new LinkedHashSet<>();
    for (String path : getPaths()) {
      if (path != null && !path.trim().isEmpty()) {
        unique.add(path.trim());
      }
    }
    paths.clear();
    for (String path : unique) {
      paths.addElement(path);
    }
    // These stay set until a commit that does not return early.
    pendingForceReload = forceReload;
    pendingForce = force;
    pendingNames = names;
    if (showDialog) {
      List<String> missing = new ArrayList<>();
      for (String path : unique) {
        // Only warns; missing paths stay in the list.
        if (!new File(path).exists()) {
          missing.add(path);
        }
      }
      if (!missing.isEmpty()) {
        JOptionPane.showMessageDialog(this, "These IP repositories do not exist:\n" + String.join("\n", missing),
            "IP Repositories", JOptionPane.WARNING_MESSAGE);
      }
    }
  }

  /** Whether the list differs from the repositories of the project. */
  public boolean isModified() {
    // Order counts, so moving a path is a change too.
    return !getPaths().equals(originals);
  }

  /** Whether the page has changes to apply. */
  public boolean isDirty() {
    return isModified();
  }

  /**
   * Sets the project's repositories to the list (when it changed, or when prepare forced it) and,
   * with updateCatalog, updates the IP catalog from them; then the enclosing page refreshes.
   */
  public void commitRepos(boolean forceReload, boolean updateCatalog) {
    Project2 project = getProject();
    // Returns early with no project, or with an unchanged list that prepare did not force. The
    // pending flags then stay for a later commit.
    if (project == null || (!isModified() && !pendingForce)) {
      return;
    }
    StringList list = new StringList(getPaths());
    if (updateCatalog) {
      // Reloads when either this call or prepare asked for it.
      DesignActions.setIpRepoPathsAndUpdate(project, list, forceReload || pendingForceReload);
    } else {
      DesignActions.setIpRepoPaths(project, list);
    }
    // The named IP are refreshed after the new paths are set.
    if (pendingNames != null) {
      for (String name : pendingNames) {
        DesignActions.refreshRepo(project, name);
      }
    }
    // The committed list becomes the new originals. isModified is then false, and restoreOriginals
    // returns to this list.
    originals.clear();
    originals.addAll(getPaths());
    pendingForceReload = false;
    pendingForce = false;
    pendingNames = null;
    if (refresher != null) {
      // Runs last, after the page's own state is reset.
      refresher.run();
    }
  }

  /** Puts the list back to the repositories it was loaded with. */
  public void restoreOriginals() {
    paths.clear();
    for (String path : originals) {
      paths.addElement(path);
    }
  }

  /**
   * The project's repositories are left as they are.
   */
  public void cleanup() {
    paths.clear();
    originals.clear();
  }

  private void addRepository() {
    JFileChooser chooser = new JFileChooser();
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    chooser.setDialogTitle("Add IP Repository");
    if (chooser.showOpenDialog(wizard != null ? wizard : this) == JFileChooser.APPROVE_OPTION) {
      String path = chooser.getSelectedFile().getAbsolutePath();
      // Exact string match. The same directory spelled another way is added again.
      if (!paths.contains(path)) {
        paths.addElement(path);
      }
    }
  }

  private void removeSelected() {
    int[] rows = pathList.getSelectedIndices();
    // Removes from the highest row down; rows are ascending. For {1, 3}, removing row 1 first
    // would shift row 3 to 2.
    for (int i = rows.length - 1; i >= 0; i--) {
      paths.remove(rows[i]);
    }
  }

  /** Moves the selected path one place up (-1) or down (1) in the search order. */
  private void moveSelected(int step) {
    int row = pathList.getSelectedIndex();
    int target = row + step;
    // No selection, or a step past either end, does nothing.
    if (row < 0 || target < 0 || target >= paths.size()) {
      return;
    }
    // Remove, then insert. With a step of one, target is the right place after the removal: row 2
    // down swaps rows 2 and 3.
    String path = paths.remove(row);
    paths.add(target, path);
    // The moved path stays selected, so repeated clicks keep moving it.
    pathList.setSelectedIndex(target);
  }
}
