/*
 * Builds the Project settings page, which loads from and saves to Preferences the default project
 * location, target language, recent list sizes, reopen-on-startup and the Tcl recording option.
 * The location is stored under PROJECT_LOCATION_PREFERENCE as CWD_LOCATION, LAST_LOCATION,
 * HOME_LOCATION or an encoded directory path, defaulting to CWD on Linux and LAST elsewhere.
 * createLocationPanel and reset map it onto four radio buttons and a chooser field, and
 * applyChanges maps it back. The language panel is skipped under AppEnvironment.isLabtools,
 * leaving the language radios null. The static resolveProjectDirectory combines the stored setting
 * with a caller's directory to choose where a new project goes.
 */
package ui.settings.pages;

import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsPage;
import ui.boards.widgets.ChangeListener2;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.strings.ResourceStrings;
import ui.text.manager.ResourceMgr;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panels.form.FormPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.IntSpinner;

/**
 * ProjectSettingsPage.java: A page in the Settings dialog for project-related settings
 */
public class ProjectSettingsPage extends SettingsPage {

  private static final String TITLE = "Project";
  
  private ResourceRadioButton startInDirRadio;
  private ResourceRadioButton lastProjectRadio;
  private ResourceRadioButton homeDirRadio;
  /**
   * Package-private, like specifyDirField, so other classes in this package can reach them.
   */
  ResourceRadioButton specifyDirRadio;
  FileChooserField specifyDirField;
  
  /**
   * Stored values for the non-path choices; any other stored string is read as an encoded
   * directory path.
   */
  public static final String CWD_LOCATION = "CWD";
  public static final String LAST_LOCATION = "LAST";
  public static final String HOME_LOCATION = "HOME";
  
  /** Transient fields (not serialized) */
  private transient Preferences preferences = Preferences.getInstance();
  private transient ChangeListener2 listener = new ProjectSettingsListener(this);
  /**
   * Shared by the language radios and the reopen checkbox.
   */
  private transient ActionListener changeListener = new ProjectChangeListener(this);

  /** Widget: Target language */
  private ResourceRadioButton verilogRadio;
  /**
   * Both stay null when buildContent skips the language panel under isLabtools.
   */
  private ResourceRadioButton vhdlRadio;
  
  private IntSpinner recentProjectsSpinner;
  private IntSpinner recentDirectoriesSpinner;
  private IntSpinner recentFilesSpinner;
  private ResourceCheckBox reopenLastProjectCheckbox;
  private ResourceCheckBox recordCommandsCheckbox;

  /**
   * ProjectSettingsPage constructor
   * 
   * @param section
   */
  public ProjectSettingsPage(SettingsContext section) {
    super(section, TITLE);
  }

  @Override
  protected void buildContent() {
    // Rows run 0 to 3, or 0 to 2 when the language panel is skipped, because y advances only as
    // each panel is added.
    int y = 0;
    
    ScrollablePanel panel = new ScrollablePanel();
    panel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
    FormBuilder form = panel.getInnerPanel();
    
    JPanel locationPanel = createLocationPanel();
    form.addComponent(0,y++, locationPanel, true);
    
    if (!AppEnvironment.isLabtools()) {
      JPanel languagePanel = createLanguagePanel();
      form.addComponent(0,y++, languagePanel, true);
    }
    
    JPanel recentPanel = createRecentPanel();
    form.addComponent(0,y++, recentPanel, true);
    
    JPanel recordPanel = createRecordPanel();
    form.addComponent(0,y++, recordPanel, true);

    // finally, set the content panel and we're done
    content = panel;
  }

  /**
   * Creates component panel to set default project location.
   * 
   * @return component panel
   */
  private JPanel createLocationPanel() {
    int y = 0;
    FormBuilder panel = new FormPanel("Default Project Directory");
    
    // Widget: Group buttons
    ButtonGroup b1 = new ButtonGroup();

    // Widget: Use 'started-in' directory as default project directory
    {
      String workingdir = AppEnvironment.getWorkingDirectoryPath();
      // Only the label uses the shortened path; the tooltip set below appends the full working
      // directory path.
      workingdir = StringUtils2.shorten(workingdir, 65, true);
      
      final String hint = "Use the 'started-in' directory as default project directory";
      startInDirRadio = panel.addRadioButton(0,y++, "Start in directory ("+workingdir+")" , ResourceStrings.SettingsOptionsProjectPage_USE_STARTED_IN_DIRECTORY_AS_DEFAULT, b1, true, true, true);
      startInDirRadio.setToolTipText(ResourceMgr.getResourceDescription(ResourceStrings.SettingsOptionsProjectPage_USE_STARTED_IN_DIRECTORY_AS_DEFAULT) + " (" + AppEnvironment.getWorkingDirectoryPath() + ")");
  
    }

    // Widget: Use last project's directory as default project directory
    {
      final String hint = "Use last project's directory as default project directory";
      lastProjectRadio = panel.addRadioButton(0,y++, "Last project's directory", ResourceStrings.SettingsOptionsProjectPage_USE_LAST_PROJECTS_DIRECTORY_AS_DEFAULT, b1, true, false, true);
    }
        
    // Widget: Use your home directory as default project directory
    {
      final String homePath = AppEnvironment.getHomeDirectoryPath();
      final String hint = "Use your home directory as default project directory";
      homeDirRadio = panel.addRadioButton(0,y++, "Home directory ("+homePath+")", ResourceStrings.SettingsOptionsProjectPage_USE_YOUR_HOME_DIRECTORY_AS_DEFAULT_PROJECT, b1, true, false, true);
    }
    
    // Widget: Specify directory as default project directory
    {
      final String hint = "Specify directory as default project directory";
      specifyDirRadio = panel.addRadioButton(0,y, "Specify project directory:", ResourceStrings.SettingsOptionsProjectPage_SPECIFY_DIRECTORY_AS_DEFAULT_PROJECT, b1, true, false, false);
      
      final String hint2 = "Specify directory as default project directory";
      specifyDirField = new FileChooserField(dialogParent, "Specify project directory", null, true, ResourceStrings.SettingsOptionsProjectPage_SPECIFY_DIRECTORY_AS_DEFAULT_PROJECT_DIRECTORY, true);
      panel.addComponent(1,y, specifyDirField, true);
      // Starts disabled; it is enabled below only when a readable stored path selects
      // specifyDirRadio.
      specifyDirField.setEnabled(false);
 
    }
    
    // Initialize
    String location = preferences.getString("PROJECT_LOCATION_PREFERENCE", AppEnvironment.isLinux() ? CWD_LOCATION : LAST_LOCATION);
    // The default depends on the platform: CWD_LOCATION on Linux, LAST_LOCATION elsewhere. Any
    // unlisted value is decoded as a directory path. Example: on Linux, a stored path to a removed
    // directory rewrites the preference to CWD_LOCATION and clicks startInDirRadio.
    switch (location) {
      default:
        // try to set the location as the directory name, otherwise fall back to a default
        File file = new File(FileUtils2.decodeSpecialChars(location));
        if (file.exists() && file.isDirectory() && file.canRead()) {
          specifyDirRadio.setSelected(true);
          specifyDirField.setEnabled(true);
          specifyDirField.getTextField().setText(FileUtils2.getPathString(file, false));
          break;
        }
        // if invalid Project location, provide a default
        if (AppEnvironment.isLinux()) {
          preferences.setPreference("PROJECT_LOCATION_PREFERENCE", CWD_LOCATION);
          // Unlike reset, which uses setSelected, this uses doClick; the listeners added at the
          // end of this method are not yet attached when it runs.
          startInDirRadio.doClick();
        } else {
          preferences.setPreference("PROJECT_LOCATION_PREFERENCE", LAST_LOCATION);
          lastProjectRadio.doClick();
        }
        break;
      case CWD_LOCATION:
        startInDirRadio.setSelected(true);
        break;
      case LAST_LOCATION:
        lastProjectRadio.setSelected(true);
        break;
      case HOME_LOCATION:
        homeDirRadio.setSelected(true);
        break;
    }
    
    // Set listeners    
    EnableOnCheckListener changeListener = new EnableOnCheckListener(this);
    // Attached only after the stored value has been loaded into the widgets, so the initial
    // selection above is not reported to these listeners.
    specifyDirField.getTextField().addKeyListener(new KeyReleaseRefreshAdapter(this));
    startInDirRadio.addActionListener(changeListener);
    lastProjectRadio.addActionListener(changeListener);
    homeDirRadio.addActionListener(changeListener);
    specifyDirRadio.addActionListener(changeListener);
    specifyDirField.addListener(listener);

    return panel;
  }

  private JPanel createLanguagePanel() {
    // Falls back to Project2.getDefaultTargetLanguage when nothing is stored. The exact strings
    // "Verilog" and "VHDL" are the ones applyChanges stores, so a saved choice matches one radio
    // on the next build.
    final String DEFAULT_LANGUAGE = preferences.getString("DEFAULT_TARGET_LANGUAGE", Project2.getDefaultTargetLanguage());
    
    int y = 0;
    FormBuilder panel = new FormPanel("Target Language");
    
    // Widget: Group languages
    ButtonGroup b1 = new ButtonGroup();    

    // Widget: Verilog target language
    {
      // Set a default source file type for the project
      final String hint = "Verilog Language";
      verilogRadio = panel.addRadioButton(0,y, "Verilog", ResourceStrings.SettingsOptionsProjectPage_VERILOG_LANGUAGE, b1, true, DEFAULT_LANGUAGE.equals("Verilog"), false);
      verilogRadio.addActionListener(changeListener);
    }
    
    // Widget: VHDL target language
    {
      // Set a default source file type for the project
      final String hint = "VHDL Language";
      vhdlRadio = panel.addRadioButton(1,y++, "VHDL", ResourceStrings.SettingsOptionsProjectPage_VHDL_LANGUAGE, b1, true, DEFAULT_LANGUAGE.equals("VHDL"), true);
      vhdlRadio.addActionListener(changeListener);
    }
    
    return panel;
  }
  
  /**
   * Constructs the project page "Recent" panel
   * 
   * @return the Recent group panel
   */
  private JPanel createRecentPanel() {
    FormBuilder panel = new FormPanel("Recent");
    int y = 0;
    
    // Widget: Reopen last project on startup
    boolean dflt = preferences.getBoolean("REOPEN_LAST_PROJECT_ON_STARTUP", false);
    reopenLastProjectCheckbox = panel.addCheckBox(0, y++, "Reopen last project on startup", dflt, ResourceStrings.SettingsOptionsProjectPage_REOPEN_LAST_PROJECT_ON_STARTUP, true, true);
    reopenLastProjectCheckbox.setName("reopen_last_project_on_startup");
    reopenLastProjectCheckbox.addActionListener(changeListener);
    
    // Widget: Number of recent projects to list
    int recentProjects = preferences.getPreference("NUM_RECENT_PROJECTS", 10);
    // Counts default to 10 projects, 15 directories and 10 files when unset; reset uses the same
    // defaults.
    recentProjectsSpinner = panel.addSpinner(0,y, "Number of recent projects to list: ", null, ResourceStrings.SettingsOptionsProjectPage_NUMBER_OF_RECENT_PROJECTS_TO_LIST, 1, 50, recentProjects, true, false);
    panel.addEmptyCell(1,y++);
    recentProjectsSpinner.addChangeListener(new SettingsChangeListener(this));

    // Widget: Number of recent directories to list
    int recentDirectories = preferences.getPreference("NUM_RECENT_DIRECTORIES", 15);
    recentDirectoriesSpinner = panel.addSpinner(0, y, "Number of recent directories to list: ", null, ResourceStrings.SettingsOptionsProjectPage_NUMBER_OF_RECENT_DIRECTORIES_TO_LIST, 1, 50, recentDirectories, true, false);
    panel.addEmptyCell(1,y++);
    recentDirectoriesSpinner.addChangeListener(new SettingsChangeListener2(this));
    
    // Widget: Number of recent files to list
    int recentFiles = preferences.getPreference("NUM_RECENT_FILES", 10);
    recentFilesSpinner = panel.addSpinner(0, y, "Number of recent files to list: ", null, ResourceStrings.SettingsOptionsProjectPage_NUMBER_OF_RECENT_FILES_TO_LIST, 1, 50, recentFiles, true, false);
    panel.addEmptyCell(1,y);
    recentFilesSpinner.addChangeListener(new SettingsChangeListener3(this));

    return panel;
  }
  
  private JPanel createRecordPanel() {
    int y = 0;
    FormBuilder panel = new FormPanel("Record Highlight and Mark actions");
    
    boolean recordCommandsFlag = preferences.getBoolean("RECORD_HIGHLIGHT_MARK_COMMANDS", false);
    // Seeded from RECORD_HIGHLIGHT_MARK_COMMANDS, defaulting to false; applyChanges writes it back
    // under the same key.
    recordCommandsCheckbox = panel.addCheckBox(0, y++, "Record Tcl commands for Highlight and Mark actions on netlist objects", recordCommandsFlag, null, true, true);
    
    return panel;
  }
  
  @Override
  protected String getDescription() {
    return "Specify various settings related to projects.";
  }
  
  @Override
  protected Resource getLocalizedDescription() {
    return ResourceStrings.SettingsOptionsProjectPage_SPECIFY_VARIOUS_SETTINGS_RELATED;
  }

  /**
   * Returns false and saves nothing when the specify option is chosen but the field's path is null
   * or empty. Because the location is checked first, the language, counts and checkboxes are not
   * saved in that case either. A path that is not a readable directory is replaced by CWD_LOCATION
   * on Linux or HOME_LOCATION elsewhere.
   */
  @Override
  protected boolean applyChanges() {
    String projectLocationSetting;
    if (startInDirRadio.isSelected()) {
      projectLocationSetting = CWD_LOCATION;
    } else if (lastProjectRadio.isSelected()) {
      projectLocationSetting = LAST_LOCATION;
    } else if (homeDirRadio.isSelected()) {
      projectLocationSetting = HOME_LOCATION;
    } else {
      String directory = specifyDirField.getPath(false, true);
      if ((directory == null) || (directory.isEmpty())) {
        return false;
      }
      // fall back to a default if the directory is not usable
      File file = new File(directory);
      // Example: on a non-Linux system, a typed path to a file rather than a directory stores
      // HOME_LOCATION, not LAST_LOCATION.
      if (file.exists() && file.isDirectory() && file.canRead()) {
        projectLocationSetting = FileUtils2.encodeSpecialChars(directory);
      } else {
        if (AppEnvironment.isLinux()) {
          projectLocationSetting = CWD_LOCATION;
        } else {
          projectLocationSetting = HOME_LOCATION;
        }        
      }
    }
    if (projectLocationSetting != null) {
      preferences.setPreference("PROJECT_LOCATION_PREFERENCE", projectLocationSetting);
    }

    // Anything other than a selected Verilog radio stores VHDL, including a null radio when the
    // language panel was skipped.
    if (verilogRadio != null && verilogRadio.isSelected()) {
      preferences.setPreference("DEFAULT_TARGET_LANGUAGE", "Verilog");
    } else {
      preferences.setPreference("DEFAULT_TARGET_LANGUAGE", "VHDL");
    }
    
    preferences.setInteger("NUM_RECENT_PROJECTS", (Integer)recentProjectsSpinner.getValue());
    preferences.setInteger("NUM_RECENT_DIRECTORIES", (Integer)recentDirectoriesSpinner.getValue());
    preferences.setInteger("NUM_RECENT_FILES", (Integer)recentFilesSpinner.getValue());
    // Saved without null checks, since these widgets are built on every platform.
    preferences.setBoolean("REOPEN_LAST_PROJECT_ON_STARTUP", reopenLastProjectCheckbox.isSelected());
    preferences.setBoolean("RECORD_HIGHLIGHT_MARK_COMMANDS", recordCommandsCheckbox.isSelected());

    return true;
  }

  /**
   * Reloads the location radios, the field and the three counts from Preferences. It uses the same
   * defaults and fallback rewrite as createLocationPanel, but selects with setSelected instead of
   * doClick.
   */
  @Override
  protected void reset() {
    specifyDirField.getTextField().setText(null); // clear out in case unable to use saved value
    String projectLocationSetting = preferences.getString("PROJECT_LOCATION_PREFERENCE", AppEnvironment.isLinux() ? CWD_LOCATION : LAST_LOCATION);
    switch (projectLocationSetting) {
      default:
        // try to set the location as the directory name, otherwise fall back to a default
        File file = new File(FileUtils2.decodeSpecialChars(projectLocationSetting));
        // Same check as in createLocationPanel, so a path deleted since the page was built is
        // replaced at reset.
        if (file.exists() && file.isDirectory() && file.canRead()) {
          specifyDirRadio.setSelected(true);
          specifyDirField.setEnabled(true);
          specifyDirField.getTextField().setText(FileUtils2.getPathString(file, false));
          break;
        }
        // if invalid Project location, provide a default
        if (AppEnvironment.isLinux()) {
          preferences.setPreference("PROJECT_LOCATION_PREFERENCE", CWD_LOCATION);
          startInDirRadio.setSelected(true);
        } else {
          preferences.setPreference("PROJECT_LOCATION_PREFERENCE", LAST_LOCATION);
          lastProjectRadio.setSelected(true);
        }
        break;
      case CWD_LOCATION:
        startInDirRadio.setSelected(true);
        break;
      case LAST_LOCATION:
        lastProjectRadio.setSelected(true);
        break;
      case HOME_LOCATION:
        homeDirRadio.setSelected(true);
        break;
    }
    // Reloaded with the same defaults used when the spinners were built: 10, 15 and 10.
    int recentProjects = preferences.getPreference("NUM_RECENT_PROJECTS", 10);
    recentProjectsSpinner.setValue(recentProjects);
    int recentDirectories = preferences.getPreference("NUM_RECENT_DIRECTORIES", 15);
    recentDirectoriesSpinner.setValue(recentDirectories);
    int recentFiles = preferences.getPreference("NUM_RECENT_FILES", 10);
    recentFilesSpinner.setValue(recentFiles);
  }
  
  /**
   * Resolves the directory for creating a new project.
   * 
   * @param dir
   * @return the resolved pathname
   */
  public static String resolveProjectDirectory(String dir) {
    // CWD_LOCATION and HOME_LOCATION return their fixed directories at once and ignore dir.
    // Otherwise dir is replaced by the working directory on Linux or the home directory elsewhere
    // when it is not a readable directory, and LAST_LOCATION returns it. Any other value is
    // decoded as a path and returned when readable. Example: if the stored path was deleted, Linux
    // resets the preference to CWD_LOCATION and returns the working directory. Other systems reset
    // it to LAST_LOCATION and return dir.
    String location = Preferences.getInstance().getString("PROJECT_LOCATION_PREFERENCE", AppEnvironment.isLinux() ? CWD_LOCATION : LAST_LOCATION);
    
    // Determine default project directory based on user preferences
    switch (location) {
      case ProjectSettingsPage.CWD_LOCATION:
        return AppEnvironment.getWorkingDirectoryPath();
      case ProjectSettingsPage.HOME_LOCATION:
        return AppEnvironment.getHomeDirectoryPath();
    }
    
    // fall back to the started-in (Linux) or home directory if dir is not usable
    File file = new File(dir);
    if (!file.exists() || !file.isDirectory() || !file.canRead()) {
      dir = AppEnvironment.isLinux() ? AppEnvironment.getWorkingDirectoryPath() :
                                       AppEnvironment.getHomeDirectoryPath();
    }

    if (location.equals(ProjectSettingsPage.LAST_LOCATION)) {
      return dir;
    } else {
      file = new File(FileUtils2.decodeSpecialChars(location));
      if (file.exists() && file.isDirectory() && file.canRead()) {
        return FileUtils2.getPathString(file, false);
      }
    }
    // Restore to default on Linux (other OS treat 'LAST' as the default)
    if (AppEnvironment.isLinux()) {
      Preferences.getInstance().setPreference("PROJECT_LOCATION_PREFERENCE", CWD_LOCATION);
    } else {
      Preferences.getInstance().setPreference("PROJECT_LOCATION_PREFERENCE", LAST_LOCATION);
    }
    return AppEnvironment.isLinux() ? AppEnvironment.getWorkingDirectoryPath() : dir;
  }
}
