/*
 * Builds and validates the project name and location fields used by project dialogs: a name field,
 * a location chooser, a create-subdirectory checkbox and a label previewing where the project will
 * go. buildPanel must run before most other instance methods, since it creates the fields they
 * read. The name follows the location until userEdited is set. Key, path and document listeners
 * recompute the preview. getProjectLocation is the central step: it expands a tilde, can record
 * the projects root, appends the name when the subdirectory box is ticked and canonicalizes the
 * result. The validators and the preview build on that result.
 */
package ui.project.dialogs;

import java.awt.Component;
import java.awt.FontMetrics;
import java.io.File;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;

import ui.PlanAhead;
import ui.boards.events.listeners.DocumentChangeListener;
import ui.cluster.config.GeneralSettingsPage;
import ui.settings.pages.ProjectSettingsPage;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.filechooser.FileDialogs;
import ui.chooser.helpers.ChooserToolbarSetup;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.frmwork.tcl.TclNameUtil;
import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;
import ui.utils.LocaleUtils;
import ui.utils.StringUtils2;
import ui.utils.UiActions;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;

public class UserDirs {
  private ResourceTextField projectNameField;
  FileChooserField locationChooser;
  private Component parentComponent;
  private String title;
  private ResourceLabel locationLabel;
  private ResourceLabel willBeCreatedLabel;
  private ResourceLabel nameLabel;
  ResourceCheckBox createSubdirCheckBox;
  /**
   * Set by validateLocation to true when the location did not exist before the directory was
   * created there.
   */
  private boolean newLocation;
  boolean userEdited = false; // when set, the name field is no longer synced from the location
  private boolean allowBrowse = true;
  /**
   * When non-null, buildPanel uses this value in place of the default location, and the first
   * generated name comes from it.
   */
  private String initialName;

  public UserDirs(Component parentComponent, String title) {
    this.parentComponent = parentComponent;
    this.title = title;
  }

  public UserDirs(Component parentComponent, String title, boolean allowBrowse) {
    this.parentComponent = parentComponent;
    this.title = title;
    this.allowBrowse = allowBrowse;
  }

  public UserDirs(Component parentComponent, String title, boolean allowBrowse, String initialName) {
    this.parentComponent = parentComponent;
    this.title = title;
    this.allowBrowse = allowBrowse;
    this.initialName = initialName;
  }

  public boolean validateProject(boolean allowOverride) {
    String projectName = getProjectName();
    StringBuffer errorBuf = new StringBuffer();
    // Name rules come first. A name that fails the Tcl check, or a non-ASCII name while the locale
    // forbids one, shows the illegal-characters error.
    if (!TclNameUtil.isValidName(projectName, errorBuf) || (!StringUtils2.isAscii(projectName) && !LocaleUtils.isNonAsciiAllowed())) {
      SwingUtils.showIllegalCharactersError(parentComponent, title, "for project name");
      return false;
    }
    if (!StringUtils2.isValid(projectName)) {
      CustomOptionPane.showTextDialog(parentComponent, "Please choose a project name.", title, JOptionPane.ERROR_MESSAGE);
      return false;
    }
    // The raw location text is checked here, before getProjectLocation resolves tildes and appends
    // the name.
    String location = locationChooser.getPathText();
    if (!FileUtils2.isValidPath(location) || (!StringUtils2.isAscii(location) && !LocaleUtils.isNonAsciiAllowed())) {
      SwingUtils.showIllegalCharactersError(parentComponent, title, "for project directory");
      return false;
    }
    String projectLocation = getProjectLocation(false);
    String projectFilePath = PlanAhead.buildProjectPath(projectName, projectLocation);
    // A project already open from the same file path is refused whatever allowOverride says, and
    // the message is built in errorBuf.
    if (PlanAhead.getInstance().findProjectByFile(projectFilePath) != null) {
      errorBuf.append("Project '" + projectFilePath + "' is already open. Please choose another project file location.");
      CustomOptionPane.showMessageDialog(parentComponent, errorBuf, title, JOptionPane.ERROR_MESSAGE);
      return false;
    }

    // An existing project means the project file or the name plus ".data" entry in the resolved
    // location; for a name p, that entry is p.data.
    File projectDataFile = new File(projectLocation, projectName + ".data");
    if (!new File(projectFilePath).exists() && !projectDataFile.exists()) {
      return true;
    } else if (allowOverride) {
      errorBuf.append("The project '" + projectFilePath + "' already exists. Would you like to overwrite the existing project?");
      return (CustomOptionPane.showTypedDialog(parentComponent, errorBuf.toString(), "Overwrite Existing Project", JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION);
    } else {
      StringBuilder sb = new StringBuilder();
      sb.append("The file '").append(projectFilePath).append("' and/or the sub-directory '").append(projectDataFile.getName());
      sb.append("' already exists. Please remove them or choose another project location.");
      CustomOptionPane.showTextDialog(parentComponent, sb.toString(), title, JOptionPane.ERROR_MESSAGE);
      return false;
    }
  }

  public String getProjectName() {
    return projectNameField.getText();
  }

  public int buildPanel(FormBuilder formBuilder, int col, int row) {
    String defaultLocation = initialName != null ? initialName : getDefaultProjectLocation();
    // Use the default location to get a unique name
    String defaultProjectName = UiActions.nextProjectNames(defaultLocation)[0];
    nameLabel = formBuilder.addLabel(col, row, "Project name:", UiStrings.ProjectNameChooser_PROJECT_NAME, false);
    projectNameField = formBuilder.addTextField(col + 1, row, null, defaultProjectName, UiStrings.ProjectNameChooser_PROJECT_NAME, true, true);
    // The name field accepts at most 25 characters.
    projectNameField.setMaxLength(25);
    nameLabel.setLabelFor(projectNameField);
    nameLabel.setDisplayedMnemonic('P');
    ++row;
    locationLabel = new ResourceLabel("Project location: ", UiStrings.ProjectNameChooser_PROJECT_LOCATION);
    ResourceHelper.lastPath = "Choose a directory for project file and associated data files";

    locationChooser =
        new FileChooserField(parentComponent, "Choose project location", defaultLocation, allowBrowse,
            UiStrings.ProjectNameChooser_CHOOSE_PROJECT_LOCATION, true);
    // The first key listener on the location text. addListeners later adds another key listener
    // plus path and document listeners.
    locationChooser.getTextField().addKeyListener(new LocationKeyListener(this));
    locationChooser.setPath(defaultLocation);
    locationLabel.setLabelFor(locationChooser);
    locationLabel.setDisplayedMnemonic('L');
    formBuilder.addComponent(col, row, locationLabel, false);
    formBuilder.addComponent(col + 1, row, locationChooser, true);
    row++;

    // The checkbox starts from the CREATE_PROJECT_SUBDIRECTORY preference, which defaults to true
    // when unset.
    boolean createDirectory = Preferences.getInstance().getBooleanPreference("CREATE_PROJECT_SUBDIRECTORY", true);
    createSubdirCheckBox =
        formBuilder.addCheckBox(col, row++, "Create project subdirectory", createDirectory, UiStrings.ProjectNameChooser_CREATE_PROJECT_SUBDIRECTORY, true, true);
    createSubdirCheckBox.addActionListener(new CreateSubdirListener(this));

    willBeCreatedLabel = new ResourceLabel((Resource) null);
    formBuilder.addComponent(col, row, willBeCreatedLabel, true);
    // The first preview runs once the label exists. It changes nothing while no Graphics is
    // available yet.
    updateLocationPreview();

    addListeners();

    // Returns the row of the preview label, which is the last row used; starting at row 0 gives 3.
    return row;
  }

  /** Recompute and update the 'Project will be created at:' string */
  public void updateLocationPreview() {
    final String projectLocation = getProjectLocation(false);
    final String msg = "Project will be created at";
    final String fullMsg = msg + ": ";

    // Font metrics come from the label if it has Graphics, otherwise from its parent, otherwise
    // from parentComponent. With no Graphics anywhere, the label keeps its old text.
    Component c = willBeCreatedLabel.getParent();
    if (c == null || c.getGraphics() == null) {
      c = parentComponent;
    }
    if (willBeCreatedLabel.getGraphics() == null && c.getGraphics() == null) {
      return; // unable to compute string length
    }

    FontMetrics fm =
        willBeCreatedLabel.getGraphics() != null ? willBeCreatedLabel.getGraphics().getFontMetrics() : c.getGraphics().getFontMetrics();

    int availableWidth = 0;

    // Before the label has Graphics, the width is 55 widths of 'Z', for example 55 × 8 = 440 px.
    // Otherwise it is the container width, or 315 while that is still 0, minus the width of the
    // prefix.
    if (willBeCreatedLabel.getGraphics() == null) {
      // default to 55 characters
      availableWidth = fm.charWidth('Z') * 55;
    } else {
      final int panelWidth = (int) c.getSize().getWidth();
      // If there is no size yet, use a fixed default width.
      final int containerWidth = panelWidth == 0 ? 315 : panelWidth;

      //width allocated for rendering the path is container width minus the width of the msg
      availableWidth = containerWidth - fm.stringWidth(fullMsg);
    }

    // Truncate if too long.
    final int maxLength = 1000;
    // The width passed to truncateToWidth is clamped to the range 150 to 1000. For example, 100 px
    // of space becomes 150, and 2000 px becomes 1000.
    final int minLength = 150;
    final String path =
        FileUtils2.normalizeString(StringUtils2.truncateToWidth(projectLocation, fm, Math.min(maxLength, Math.max(minLength, availableWidth)), true));

    willBeCreatedLabel.setTextAndResource(msg + ": " + path, UiStrings.ProjectNameChooser_PROJECT_WILL_BE_CREATED);
  }

  private void addListeners() {
    // Update the preview if the location field changes for any reason (editing, Browse...)
    locationChooser.getTextField().addKeyListener(new LocationKeyUpdater(this));
    projectNameField.addKeyListener(new ProjectNameKeyListener(this));
    locationChooser.addPathListener(new LocationChangeListener(this));
    // the preview follows both fields whatever changes their text (typing, a paste with the mouse, setText)
    DocumentChangeListener preview = new DocumentChangeListener() {
      @Override
      protected void documentChanged(DocumentEvent e) {
        updateLocationPreview();
      }
    };
    // One listener serves both fields, so a change in either field recomputes the whole preview.
    locationChooser.getTextField().getDocument().addDocumentListener(preview);
    projectNameField.getDocument().addDocumentListener(preview);
  }

  /**
   * Updates the content of the name field to the next available name in the selected location, unless the
   * user has edited the name.
   */
  final void syncNameFromLocation() {
    if (!userEdited) {
      String location = locationChooser.getPath(false);
      if (StringUtils2.isValid(location) && AppEnvironment.isWindows() && FileUtils2.isUncPath(location)) {
        // UNC paths are left alone
        return;
      }

      // Use the first available name for the location
      String name = UiActions.nextProjectNames(location)[0];

      // setText fires the name field's document listener, so the preview is refreshed as well.
      projectNameField.setText(name);
    }
  }

  public void setProjectName(String name) {
    // Names that fail StringUtils2.isValid are ignored, and the field keeps its text.
    if (!StringUtils2.isValid(name)) {
      return;
    }
    // The name is made unique in the current location, so the text set may differ from the
    // argument.
    name = UiActions.uniqueNames(locationChooser.getPath(false), name)[0];
    projectNameField.setText(name);
    // The preview is refreshed on a later event-thread turn, after the text change has been
    // handled.
    SwingUtilities.invokeLater(() -> updateLocationPreview());
  }

  /**
   * Returns the path specified by the user where the project is to be created. Returns either the path
   * the user selected or the same with the Project Name selected appended to it depending on the
   * selected state of the createSubdirCheckBox.
   * 
   * Expands any tilde and, if requested, stores the resulting path in the recent projects root.
   * 
   * @param unixIfy whether to store the location as the recent projects root
   * @return the project path
   */
  public String getProjectLocation(boolean unixIfy) {
    String location = locationChooser.getPath(false);
    // Invalid text and Windows UNC paths are returned as typed, without the name appended and
    // without canonicalizing.
    if (!StringUtils2.isValid(location) || (AppEnvironment.isWindows() && FileUtils2.isUncPath(location))) {
      // unable to construct valid project location string
      return location;
    }

    // A lone "~" becomes the home directory, and other "~" prefixes go to ChooserToolbarSetup. A
    // "$" prefix is returned as typed, before the projects root is recorded.
    if (location.equals("~")) {
      location = AppEnvironment.getHomeDirectoryPath();
    } else if (location.startsWith("~")) {
      location = ChooserToolbarSetup.resolveTildePath(location);
    } else if (location.startsWith("$")) {
      return location;
    }

    if (unixIfy) {
      // Save recent projects
      PlanAhead.getInstance().setProjectsRoot(location, projectNameField.getText());
    }

    String path;
    // A null checkbox counts as ticked. For example, /home/u/work with the name proj gives
    // /home/u/work/proj, and unticked gives /home/u/work/.
    if (createSubdirCheckBox == null || createSubdirCheckBox.isSelected()) {
      path = FileUtils2.withTrailingSeparator(location) + getProjectName();
    } else {
      path = FileUtils2.withTrailingSeparator(location);
    }
    try {
      // Canonicalizing resolves "." and ".." and drops the trailing separator. If it throws
      // IOException, the uncanonicalized path is returned.
      return FileUtils2.normalizeString(new File(path).getCanonicalPath());
    } catch(IOException e) {
    }
    return path;
  }

  private boolean checkDirectoryName(String dirName, String wholeProjectDir) {
    // Empty names, which File.getName returns for a root, pass. For an invalid segment, the error
    // shows the whole location.
    if (dirName.equals("")) {
      return true;
    } else if (!FileUtils2.isValidPath(dirName)) {
      CustomOptionPane.showTextDialog(parentComponent, "Invalid directory name: " + wholeProjectDir, title, JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }

  public boolean validateProjectPath() {
    final String projectLocation = getProjectLocation(false);
    final String projectName = getProjectName();
    // Joins the resolved location and the name with a Unix separator.
    String projectPath = projectLocation + FileUtils2.unixSeparator + projectName;

    // On Windows a UNC path returns false without showing any message.
    if (AppEnvironment.isWindows() && FileUtils2.isUncPath(projectPath)) {
      // UNC paths cannot be validated
      return false;
    }

    // Both checks always run and each shows its own dialog. A failure in either one makes the
    // result false.
    boolean rc = true;
    if (!StringUtils2.isAscii(projectPath) && !LocaleUtils.isNonAsciiAllowed()) {
      SwingUtils.showNonAsciiWarning(parentComponent, "in your project path");
      rc = false;
    }

    // need to check for illegal java, tcl, windows extension characters in the path
    StringBuffer errorBuf = new StringBuffer();
    File projectFile = new File(projectPath);
    String fileName = projectFile.getName();
    // Only the last path segment is checked as a Tcl name, while the whole path must also be
    // valid. The Tcl checker's own message is preferred over the generic text.
    if (!TclNameUtil.isValidName(fileName, errorBuf) || !FileUtils2.isValidPath(projectPath)) {
      String msg =
          StringUtils2.isValid(errorBuf) ? errorBuf.toString()
              : "Project name and location cannot end with periods " + "or contain characters that might prevent Tcl script execution.";
      CustomOptionPane.showMessageDialog(parentComponent, msg, "Illegal Characters", JOptionPane.ERROR_MESSAGE);
      rc = false;
    }

    return rc;
  }

  public boolean validateLocation() {
    String location = getProjectLocation(false);
    if (!StringUtils2.isValid(location)) {
      CustomOptionPane.showTextDialog(parentComponent, "Please specify a valid location for project files.", title, JOptionPane.ERROR_MESSAGE);
      return false;
    }

    if (AppEnvironment.isWindows() && FileUtils2.isUncPath(location)) {
      CustomOptionPane.showTextDialog(parentComponent, "UNC paths are not supported. Please use a mapped drive.", "Project Location",
          JOptionPane.ERROR_MESSAGE);
      return false;
    }

    File f = new File(location);

    // Go up the entire tree,  checking for valid names in underlying directories
    while (true) {
      String dirName = f.getName();
      // For example, /a/b/c checks c, then b, then a, then the root's empty name, and stops when
      // getParentFile returns null.
      if (!checkDirectoryName(dirName, location)) {
        return false;
      }

      f = f.getParentFile();
      if (f == null) {
        break;
      }
    }
    // newLocation is recorded before the directory is created. The result is what
    // FileDialogs.createDirectory returns, so this validator may create the directory.
    newLocation = !new File(location).exists();
    return FileDialogs.createDirectory(location, false, false, parentComponent);
  }

  public boolean isNewLocation() {
    return newLocation;
  }

  public ResourceTextField getProjectNameField() {
    return projectNameField;
  }

  public FileChooserField getLocationChooser() {
    return locationChooser;
  }

  public JCheckBox getCreateSubdirCheckBox() {
    return createSubdirCheckBox;
  }

  public JLabel getWillBeCreatedLabel() {
    return willBeCreatedLabel;
  }

  public void setEnabled(boolean enabled) {
    projectNameField.setEnabled(enabled);
    locationChooser.setEnabled(enabled);
    nameLabel.setEnabled(enabled);
    locationLabel.setEnabled(enabled);
    willBeCreatedLabel.setEnabled(enabled);
  }

  public boolean hasProjectName() {
    return StringUtils2.isValid(projectNameField.getText());
  }

  public static String getDefaultProjectLocation() {
    String projectsRoot = PlanAhead.getInstance().getProjectsRoot();
    // When the stored root matches the default root, ignoring case, Linux uses the working
    // directory and other systems the home directory. The settings page picked by isMergeSettings
    // then resolves the result.
    if (projectsRoot.equalsIgnoreCase(PlanAhead.getDefaultProjectsRoot())) {
      projectsRoot = AppEnvironment.isLinux() ? AppEnvironment.getWorkingDirectoryPath() : AppEnvironment.getHomeDirectoryPath();
    }
    return AppEnvironment.isMergeSettings() ? ProjectSettingsPage.resolveProjectDirectory(projectsRoot) : GeneralSettingsPage
        .resolveProjectDirectory(projectsRoot);
  }

  public static String getDisplayDefaultLocation() {
    String projectsRoot = PlanAhead.getInstance().getProjectsRoot();
    // Unlike getDefaultProjectLocation, Linux always shows the working directory whatever root is
    // stored, and no further resolution is done.
    if (AppEnvironment.isLinux()) {
      projectsRoot = AppEnvironment.getWorkingDirectoryPath();
    } else if (projectsRoot.equalsIgnoreCase(PlanAhead.getDefaultProjectsRoot())) {
      projectsRoot = AppEnvironment.getHomeDirectoryPath();
    }
    return projectsRoot;
  }

  //======================================================================
  // The names that the project dialogs and wizard pages call
  //======================================================================
  public int addPanel(FormBuilder formBuilder, int col, int row) {
    return buildPanel(formBuilder, col, row);
  }

  public int addTo(FormBuilder formBuilder, int col, int row) {
    return buildPanel(formBuilder, col, row);
  }

  /** The directory that a new file goes to when no project directory can be used. */
  public static String getDefaultDirectory() {
    return getDefaultProjectLocation();
  }

  public String getLocation(boolean unixIfy) {
    return getProjectLocation(unixIfy);
  }

  public ResourceTextField getNameField() {
    return getProjectNameField();
  }

  /**
   * Like validateLocation, this may create the directory and sets newLocation.
   */
  public boolean isLocationValid() {
    return validateLocation();
  }

  public boolean isNameFilled() {
    return hasProjectName();
  }

  public boolean validate(boolean allowOverride) {
    return validateProject(allowOverride);
  }

  public boolean validateName(boolean allowOverride) {
    return validateProject(allowOverride);
  }
}
