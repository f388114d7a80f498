package ui.dialogs.ipPackager.project;

import java.awt.Component;
import java.awt.Insets;

import ui.boards.widgets.FormBuilder;
import ui.project.dialogs.UserDirs;

/**
 * The name and location of the project that the IP packager makes to edit an IP: the fields of
 * UserDirs (name, location, whether a subdirectory is made) starting at the IP's location with the
 * given name.
 */
public class ProjectNamePanel extends FormBuilder {

  private static final long serialVersionUID = 1L;

  private final UserDirs userDirs;

  public ProjectNamePanel(Component parent, String location, String initialName) {
    super(false, new Insets(0, 0, 0, 0));
    // Starts at the IP's location. The true argument is passed through as UserDirs defines it.
    userDirs = new UserDirs(parent, "Project", true, location);
    userDirs.buildPanel(this, 0, 0);
    // A null or empty name leaves the name UserDirs starts with.
    if (initialName != null && !initialName.isEmpty()) {
      userDirs.setProjectName(initialName);
    }
  }

  public String getProjectName() {
    return userDirs.getProjectName();
  }

  /** The directory the project is made in (its subdirectory when one is made). */
  public String getProjectLocation() {
    return userDirs.getProjectLocation(false);
  }

  /** Whether the name and location are valid for a new project; an error is shown when not. */
  public boolean isValidInput() {
    // False is passed through to UserDirs.validateProject. Per the comment above, an error is
    // shown when the input is not valid.
    return userDirs.validateProject(false);
  }

  public UserDirs getUserDirs() {
    return userDirs;
  }
}
