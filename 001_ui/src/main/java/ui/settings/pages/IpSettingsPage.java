/*
 * Builds the IP Defaults settings page, which edits the default IP example project location and
 * the IP repository search paths held by IpRepository3. The location is stored under the
 * Preferences key DEFAULT_IP_EXAMPLE_LOCATION as ROOT_LOCATION, CWD_LOCATION, HOME_LOCATION or an
 * encoded directory path. createExampleDirPanel and reset load it into the radio buttons and
 * chooser field, and applyChanges writes it back. The package-private specifyDirRadio and
 * exampleDirField are shared with IpDirChangeListener, and the listener classes and
 * SearchPathsList report edits through notifyChanged. The static resolveExampleDirectory combines
 * the stored setting with a caller's directory and resets the setting to ROOT_LOCATION when a
 * stored path no longer works.
 */
package ui.settings.pages;

import java.io.File;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsPage;
import ui.boards.widgets.ChangeListener2;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ListEditor;
import ui.boards.widgets.ScrollablePanel;
import ui.data.coregen.IpRepository3;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.utils.setup.UiBootstrap;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.form.FormPanel;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * IpSettingsPage: A page in the Settings dialog for IP settings
 */
public class IpSettingsPage extends SettingsPage {

  public static final String TITLE = "IP Defaults";
  
  /** The list of IP default repository search paths */
  private ListEditor searchPathsList;
  
  private ResourceRadioButton startedInRadio;
  /**
   * Package-private so IpDirChangeListener can read its selection and toggle exampleDirField.
   */
  ResourceRadioButton specifyDirRadio;
  FileChooserField exampleDirField;

  /** Transient fields (not serialized) */
  private transient Preferences preferences = Preferences.getInstance();
  /**
   * Registered on exampleDirField in createExampleDirPanel.
   */
  private transient ChangeListener2 listener = new IpSettingsListener(this);
  
  // Example project location settings
  public static final String CWD_LOCATION = "CWD";
  public static final String HOME_LOCATION = "HOME";
  /**
   * Stored when startedInRadio is chosen, and used as the default when the preference is unset.
   */
  public static final String ROOT_LOCATION = "ROOT";

  /**
   * IpSettingsPage constructor
   * 
   * @param section
   */
  public IpSettingsPage(SettingsContext section) {
    super(section, TITLE);
  }

  @Override
  protected void buildContent() {
    // Row index: the example directory panel takes row 0 and the IP catalog panel row 1.
    int y = 0;
    
    ScrollablePanel panel = new ScrollablePanel();
    panel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
    FormBuilder form = panel.getInnerPanel();
    
    JPanel exampleDirPanel = createExampleDirPanel();
    form.addComponent(0,y++, exampleDirPanel, true);
    
    JPanel ipPanel = createIpCatalogPanel();
    form.addComponent(0,y++, ipPanel, true);

    // finally, set the content panel and we're done
    content = panel;
  }
  
  private JPanel createIpCatalogPanel() {
    int y = 1;
    FormBuilder panel = new FormPanel("IP Catalog");
    
    // Widget: Default IP Repository Search Paths list
    ArrayList<String> repositoryDir = IpRepository3.getSearchPaths();
    searchPathsList = new SearchPathsList(this, this, "Default IP Repository Search Paths", ResourceStrings.SettingsIPPage_DEFAULT_IP_REPOSITORY_SEARCH_PATHS, null, true);
    searchPathsList.getListComponent().setMnemonic('D');
    // Seeds the editor with the current search paths; SearchPathsList compares its item count with
    // this same IpRepository3 source.
    searchPathsList.setItems(repositoryDir);
    panel.addComponent(0,y++, searchPathsList, true);
    
    // Tips Label
    JComponent label = UiBootstrap.createStatusPanel("Note: Default IP repository search paths will be applied only at new project creation.", ResourceStrings.SettingsIPPage_NOTE_DEFAULT_IP_REPOSITORY_SEARCH_PATHS);
    panel.addComponent(0,y++, label, true);
    return panel;
  }
  /**
   * Creates component panel to set default example project location.
   * 
   * @return component panel
   */
  private JPanel createExampleDirPanel() {
    int y = 0;
    FormBuilder panel = new FormPanel("Default IP Example Project Directory");
    
    // Widget: Group buttons
    ButtonGroup b1 = new ButtonGroup();

    // Widget: Use 'started-in' directory as default IP example project directory
    {
      final String hint = "Use the 'started-in' directory as default project directory";
      startedInRadio = panel.addRadioButton(0,y++, "Last project's directory", ResourceStrings.SettingsIPPage_USE_STARTED_IN_DIRECTORY_AS_DEFAULT, b1, true, true, true);
    }

    // Widget: Specify directory as default example location directory
    {
      final String hint = "Specify directory as default example IP project directory";
      specifyDirRadio = panel.addRadioButton(0,y, "Specify project directory:", ResourceStrings.SettingsIPPage_SPECIFY_PROJECT_DIRECTORY, b1, true, false, false);    
      
      exampleDirField = new FileChooserField(dialogParent, "Specify project directory", null, true, ResourceStrings.SettingsIPPage_SPECIFY_DIRECTORY_AS_DEFAULT_EXAMPLE, true);
      panel.addComponent(1,y, exampleDirField, true);
      // Starts disabled; it is enabled only when a readable stored path selects specifyDirRadio,
      // or later by IpDirChangeListener.
      exampleDirField.setEnabled(false);
    }
    
    // Initialize
    String exampleLocation = preferences.getString("DEFAULT_IP_EXAMPLE_LOCATION", ROOT_LOCATION);
    // Any value other than ROOT_LOCATION is decoded as a directory path. Example: a stored path to
    // an existing readable directory selects specifyDirRadio and fills the field, while a path to
    // a removed directory rewrites the preference to ROOT_LOCATION.
    switch (exampleLocation) {
      default:
        File file = new File(FileUtils2.decodeSpecialChars(exampleLocation));
        if (file.exists() && file.isDirectory() && file.canRead()) {
          specifyDirRadio.setSelected(true);
          exampleDirField.setEnabled(true);
          exampleDirField.getTextField().setText(FileUtils2.getPathString(file, false));
          break;
        }
        // Overwrites the unusable stored value so later reads, including resolveExampleDirectory,
        // see ROOT_LOCATION.
        preferences.setPreference("DEFAULT_IP_EXAMPLE_LOCATION", ROOT_LOCATION);
        break;
      case ROOT_LOCATION:
        startedInRadio.setSelected(true);
        break;
    }
    
    // Set listeners    
    IpDirChangeListener changeListener = new IpDirChangeListener(this);
    exampleDirField.getTextField().addKeyListener(new IpDirKeyListener(this));
    // The same IpDirChangeListener is on both radios, so switching either way reports a change and
    // updates the field's enabled state.
    startedInRadio.addActionListener(changeListener);
    specifyDirRadio.addActionListener(changeListener);
    exampleDirField.addListener(listener);

    return panel;
  }

  @Override
  protected String getDescription() {
    return "Specify default IP example directory and IP repository search paths.";
  }
  
  @Override
  protected Resource getLocalizedDescription() {
    return ResourceStrings.SettingsIPPage_SPECIFY_DEFAULT_IP_EXAMPLE_DIRECTORY;
  }

  /**
   * Search paths are saved first. The method then returns false without storing a location when
   * the specify option is chosen but the field's path is null or empty. A path that is a readable
   * directory is stored encoded; otherwise CWD_LOCATION on Linux or HOME_LOCATION elsewhere is
   * stored. Example: on Linux with a deleted directory typed in, the preference becomes
   * CWD_LOCATION and true is returned.
   */
  @Override
  protected boolean applyChanges() {
    // handle default IP repository search paths
    if (searchPathsList != null) {
      IpRepository3.setSearchPaths(searchPathsList.getItems());
    }
    
    String exampleLocation;
    if (startedInRadio.isSelected()) {
      exampleLocation = ROOT_LOCATION;
    } else {
      String directory = exampleDirField.getPath(false, true);
      if ((directory == null) || (directory.isEmpty())) {
        return false;
      }
      File file = new File(directory);
      if (file.exists() && file.isDirectory() && file.canRead()) {
        exampleLocation = FileUtils2.encodeSpecialChars(directory);
      } else {
        exampleLocation = AppEnvironment.isLinux() ? CWD_LOCATION : HOME_LOCATION;
      }
    }
    if (exampleLocation != null) {
      preferences.setPreference("DEFAULT_IP_EXAMPLE_LOCATION", exampleLocation);
    }
    return true;
  }

  @Override
  protected void reset() {
    exampleDirField.getTextField().setText(null); // clear out in case unable to use saved value
    String exampleLocation = preferences.getString("DEFAULT_IP_EXAMPLE_LOCATION", ROOT_LOCATION);
    switch (exampleLocation) {
      default:
        File file = new File(FileUtils2.decodeSpecialChars(exampleLocation));
        if (file.exists() && file.isDirectory() && file.canRead()) {
          specifyDirRadio.setSelected(true);
          exampleDirField.setEnabled(true);
          exampleDirField.getTextField().setText(FileUtils2.getPathString(file, false));
          break;
        }
        preferences.setPreference("DEFAULT_IP_EXAMPLE_LOCATION", ROOT_LOCATION);
      // Reached for ROOT_LOCATION and, by fall-through, after an unusable stored path has just
      // been replaced.
      case ROOT_LOCATION:
        startedInRadio.setSelected(true);
        break;
    }
  }
  
  /**
   * Resolves the directory for creating the example project.
   * 
   * @param exampleLocation
   * @return the resolved pathname
   */
  public static String resolveExampleDirectory(String exampleLocation) {
    // exampleLocation is the caller's fallback. It is replaced by the working directory on Linux
    // or the home directory elsewhere when it is not a readable directory. ROOT_LOCATION returns
    // that fallback, and any other setting is decoded as a path and returned if readable. Example:
    // if the stored path was deleted and exampleLocation is valid, the preference resets to
    // ROOT_LOCATION. The method then returns exampleLocation on a non-Linux system and the working
    // directory on Linux.
    String setting = Preferences.getInstance().getString("DEFAULT_IP_EXAMPLE_LOCATION", ROOT_LOCATION);
    
    // figure out where the root is (started-in dir)
    File file = new File(exampleLocation);
    if (!file.exists() || !file.isDirectory() || !file.canRead()) {
      exampleLocation = AppEnvironment.isLinux() ? AppEnvironment.getWorkingDirectoryPath() :
                                                   AppEnvironment.getHomeDirectoryPath();
    }

    if (setting.equals(ROOT_LOCATION)) {
      return exampleLocation;
    } else {
      file = new File(FileUtils2.decodeSpecialChars(setting));
      if (file.exists() && file.isDirectory() && file.canRead()) {
        return FileUtils2.getPathString(file, false);
      }
    }
    Preferences.getInstance().setPreference("DEFAULT_IP_EXAMPLE_LOCATION", ROOT_LOCATION);
    return AppEnvironment.isLinux() ? AppEnvironment.getWorkingDirectoryPath() : exampleLocation;
  }

}
