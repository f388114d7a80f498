/*
 * Builds a tabbed settings panel with General, Repository Manager and Packager tabs. It loads the
 * controls from the project and the Preferences store and writes edits back when the page is
 * applied. The constructor takes the wizard and its session's project, initComponents builds the
 * tabs, and loadSettings refreshes the controls. applyChanges either pushes project-level changes
 * (core containers, precompiled simulation, script generation, log file, default IP location) or
 * hands off to saveSettings for cache, repository and packager preferences. The *Original fields
 * hold the project values last loaded, which hasChanges and restoreOriginals compare against, and
 * General-tab controls exist only under certain environment flags, so many members null-check
 * them.
 */
package ui.ip.settings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import ui.actions.DesignActions;
import ui.actions.ProjectActions;
import ui.data.common.AppMode;
import ui.data.coregen.CoreGenDefaults;
import ui.data.coregen.CoreGenUtils;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.icons.IconSet;
import ui.project.Project2;
import ui.strings.UiStrings;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.UiBootstrap;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.fields.ValidationTarget;
import ui.utils.swing.layout.FlowLayoutWrap;
import ui.utils.swing.panels.form.FormPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ListEditor2;
import ui.boards.widgets.SettingsPage;
import ui.boards.widgets.TaskRunner;
import ui.filechooser.FileDialogs;
import ui.views.ip.settings.repository.RepositoryManagerPage;
import ui.views.packager.model.ProjectDefaults;

public class PackagerSettingsPage extends SettingsPage
{
  /**
   * Wizard that owns this page; the session, project, apply button and task queue are all reached
   * through it.
   */
  Pin ipWizard;
  private RepositoryManagerPage repoManagerPage;
  /**
   * Taken from the wizard's session in the constructor and stays null when no wizard is given;
   * transient keeps it out of serialization.
   */
  transient Project2 project;

  //Packager properties
  private ResourceCheckBox closeWindowBox;
  private ResourceCheckBox addToCatalogBox;
  private ResourceCheckBox createArchiveBox;
  private ResourceTextField categoryField;
  private ValidationTarget vendorField;
  private ValidationTarget libraryField;
  private ResourceTextField ipLocationField;
  BlockDesignComboBoxBase cacheScopeCombo;
  ValidationTarget cacheLocationField;
  FileChooserField cacheLocationChooser;
  protected ListEditor2 extensionsField;
  protected TabbedPane tabbedPane;
  protected ResourceCheckBox deleteProjectBox;
  private ResourceCheckBox useCoreContainersBox;
  /**
   * Value of project.isUseCoreContainers() captured when the box is built and again on each
   * loadSettings; hasChanges and restoreOriginals compare the box against it.
   */
  boolean coreContainersOriginal;
  private ResourceCheckBox genSimScriptsBox;
  boolean genSimScriptsOriginal;
  private ResourceCheckBox precompiledSimBox;
  private boolean precompiledSimOriginal;

  private ResourceCheckBox generateLogBox;
  private boolean generateLogOriginal;
  /**
   * Combo entry meaning "use the computed default"; applying it removes the
   * CUSTOMIZED_IP_DEFAULT_LOCATION preference instead of storing a path.
   */
  public static final String LOCAL_TO_PROJECT = "<Local to Project>";
  private static final String CHOOSE_LOCATION = "Choose Location...";
  private BlockDesignComboBoxBase ipLocationCombo;
  /**
   * Computed from the project in buildCorePanel and used as the fallback when reading
   * CUSTOMIZED_IP_DEFAULT_LOCATION, so an unset preference compares equal to the default.
   */
  private String defaultIpLocation;

  /**
   * Cache scope names used both as combo items and as currentCacheScope results; applyChanges
   * compares them with == and !=, so the combo items must stay these same String instances.
   */
  private static final String DISABLED = "Disabled";
  private static final String LOCAL = "Local";
  private static final String REMOTE = "Remote";

  public PackagerSettingsPage(Pin ipWizard, String title)
  {
    super(title, IconSet.IP_CATALOG.getIcon());

    this.ipWizard = ipWizard;
    // Without a wizard the project stays null.
    if(this.ipWizard != null)
      this.project = ipWizard.getSession().getProject();
  }

  @Override
  public void initComponents()
  {
    super.initComponents();

    tabbedPane = new TabbedPane(JTabbedPane.TOP, true, UiStrings.ProjectSettingsIPPage_TABBED_PANE);

    // General Page
    JPanel allPanel = new JPanel(new FlowLayoutWrap(FlowLayout.LEFT, true));
    // Gives the General content a 7-pixel empty margin on every side.
    allPanel.setBorder(SwingUtils.createEmptyBorder(7, 7, 7, 7));
    allPanel.add(buildCorePanel());

    // The General tab uses the same condition as buildCorePanel, so it is added only when that
    // method actually filled in its controls.
    if (AppEnvironment.isAlwaysEnabledB() || AppEnvironment.isExportSimulation()) {
      ScrollPaneFactory scroll = new ScrollPaneFactory(allPanel);
      // Under that look and feel the scroll pane's own border is replaced with an empty one.
      if (LookAndFeelManager.isSynthetica()) {
        scroll.setBorder(SwingUtils.createEmptyBorder());
      }
      tabbedPane.addTab("General", scroll, UiStrings.ProjectSettingsIPPage_GENERAL);
    }

    // Repository Manager Page
    repoManagerPage = new RepositoryManagerPage(ipWizard, ipWizard.getSession(), new SettingsRefresher(PackagerSettingsPage.this));
    tabbedPane.addTab("Repository Manager", repoManagerPage, UiStrings.ProjectSettingsIPPage_REPOSITORY_MANAGER);

    // Packager Page
    allPanel = new JPanel(new FlowLayoutWrap(FlowLayout.LEFT, true));
    allPanel.setBorder(SwingUtils.createEmptyBorder(7, 7, 7, 7));
    allPanel.add(buildDefaultValuesPanel());
    allPanel.add(buildAutomaticPanel());
    allPanel.add(buildExtensionsPanel());

    ScrollPaneFactory scroll = new ScrollPaneFactory(allPanel);

    if (LookAndFeelManager.isSynthetica()) {
      scroll.setBorder(SwingUtils.createEmptyBorder());
    }

    tabbedPane.addTab("Packager", scroll, UiStrings.ProjectSettingsIPPage_PACKAGER);

    // selectTab matches on title, so when no General tab was added nothing is selected by this
    // call.
    addTabs(tabbedPane);
    selectTab("General");
  }

  private JPanel buildCorePanel() {
    // Computed even when the controls below are skipped, so later preference lookups always have a
    // fallback value.
    defaultIpLocation = CoreGenUtils.getDefaultLocation(project);

    FormBuilder rootPanel = new FormBuilder();
    int rowIdx = 0;

    if (AppEnvironment.isAlwaysEnabledB() || AppEnvironment.isExportSimulation()) {
      FormBuilder coreContainersPanel = new FormBuilder("Core Containers");
      String useCoreContainersString = "Use Core Containers for IP";
      coreContainersOriginal = project.isUseCoreContainers();
      useCoreContainersBox = coreContainersPanel.addCheckBox(0, 0, useCoreContainersString, coreContainersOriginal,
          UiStrings.ProjectSettingsIPPage_USE_CORE_CONTAINERS_FOR_IP, true, true);
      rootPanel.addComponent(0, rowIdx++, coreContainersPanel, true);
      // The panel is always added inside this branch but shown only under isAlwaysEnabledB; when
      // hidden, its check box still feeds hasChanges and applyChanges.
      coreContainersPanel.setVisible(AppEnvironment.isAlwaysEnabledB());

      FormBuilder simPanel = new FormBuilder("Simulation");
      String precompiledSimString = "Use Precompiled IP simulation libraries";
      precompiledSimOriginal = project.isUsePrecompiledSim();
      precompiledSimBox = simPanel.addCheckBox(0, 0, precompiledSimString, precompiledSimOriginal,
          UiStrings.ProjectSettingsIPPage_USE_PRECOMPILED_IP_SIMULATION_LIBRARIES, true, true);
      // The box is still created when hidden, so its state keeps taking part in change checks;
      // loadSettings recomputes this visibility.
      if (!AppMode.isPrecompiledSimAllowed()) {
        precompiledSimBox.setVisible(false);
      }
      String genSimScriptsString = "Automatically generate simulation scripts for IP";
      genSimScriptsOriginal = project.isGenSimScripts();
      genSimScriptsBox = simPanel.addCheckBox(0, 1, genSimScriptsString, genSimScriptsOriginal, 
          UiStrings.ProjectSettingsIPPage_AUTOMATICALLY_GENERATE_SIMULATION_SCRIPTS, true, true);
      rootPanel.addComponent(0, rowIdx++, simPanel, true);

      // buildGenerateLogPanel assigns generateLogBox, so it must run before the listener
      // registration below that dereferences it.
      rootPanel.addComponent(0, rowIdx++, buildGenerateLogPanel(), true);

      // Listeners are attached after each box got its initial value, so building the panel does
      // not fire them.
      useCoreContainersBox.addItemListener(new CoreContainerItemListener(this));
      precompiledSimBox.addItemListener(new LocalCacheItemListener(this));
      genSimScriptsBox.addItemListener(new ProjectItemListener(this));
      generateLogBox.addItemListener(new ReportItemListener(this));

      FormBuilder versionPanel = new FormBuilder("Default IP Location");
      JComponent versionHelp = UiBootstrap
          .createHeaderComponent("Location that IP added to the project will have output products and customization stored.", null);
      versionPanel.addComponent(0, 0, versionHelp, true);
      List<String> existingLocation = new LocationChoices(PackagerSettingsPage.this, 3);
      String labelText = "IP location:";
      // The stored location falls back to defaultIpLocation. Example: preference unset gives the
      // default, which is shown as LOCAL_TO_PROJECT; a stored "/x/ip" differs, so it is appended
      // to the choices and shown as is.
      String existingLoc = Preferences.getInstance().getPreferenceString("CUSTOMIZED_IP_DEFAULT_LOCATION", defaultIpLocation);
      if(existingLoc.equals(defaultIpLocation))
      {
        existingLoc = LOCAL_TO_PROJECT;
      }
      else
      {
        existingLocation.add(existingLoc);
      }
      ipLocationCombo = versionPanel.addComboBox(1, 1, labelText, null, existingLocation.iterator(), existingLoc, this, true);
      ipLocationCombo.setSelectedItem(existingLoc);
      // The mnemonic can only be set when the label is a JLabel.
      if (ipLocationCombo.getLabelComponent() instanceof JLabel) {
        ((JLabel) ipLocationCombo.getLabelComponent()).setDisplayedMnemonic('a');
      }
      ipLocationCombo.addItemListener(new IpLocationListener(this));
      rootPanel.addComponent(0, rowIdx++, versionPanel, true);

      JPanel cachePanel = buildCachePanel();
      // Last row of the form, so rowIdx is not incremented here.
      rootPanel.addComponent(0, rowIdx, cachePanel, true);
    }

    return rootPanel;
  }

  /**
   * Calls updatePage when any tracked setting still differs after applying, and resetPage
   * otherwise.
   */
  final void applyIfChanged() {
    if (hasChanges()) {
      updatePage();
    } else {
      resetPage();
    }
  }

  /**
   * Three boxes are null-checked, but generateLogBox and ipLocationCombo are used directly, so
   * callers must only reach this after buildCorePanel has created them; applyChanges checks
   * ipLocationCombo first.
   */
  private boolean hasChanges() {
    boolean useCoreContainersEnabled = useCoreContainersBox != null && useCoreContainersBox.isSelected();
    boolean precompiledSimEnabled = precompiledSimBox != null && precompiledSimBox.isSelected();
    boolean genSimScriptsEnabled = genSimScriptsBox != null && genSimScriptsBox.isSelected();
    boolean generateLogEnabled = generateLogBox.isSelected();
    // Example: combo on "<Local to Project>" with the preference holding "/x/ip" counts as
    // changed; combo on "/x/ip" with the same preference does not; with the preference unset,
    // "<Local to Project>" does not count as a change.
    boolean locationChanged =
        (ipLocationCombo.getSelectedLocation().equals(LOCAL_TO_PROJECT) && !Preferences.getInstance().getPreferenceString("CUSTOMIZED_IP_DEFAULT_LOCATION", defaultIpLocation).equals(defaultIpLocation))
        || (!ipLocationCombo.getSelectedLocation().equals(LOCAL_TO_PROJECT) && !ipLocationCombo.getSelectedLocation().equals(
        Preferences.getInstance().getPreferenceString("CUSTOMIZED_IP_DEFAULT_LOCATION", defaultIpLocation)));
    // The log flag is compared against the live project value rather than generateLogOriginal.
    return (coreContainersOriginal != useCoreContainersEnabled)
        || (precompiledSimOriginal != precompiledSimEnabled)
        || (genSimScriptsOriginal != genSimScriptsEnabled)
        || (generateLogEnabled != project.isGenerateLog())
        || locationChanged;
  }

  private JPanel buildDefaultValuesPanel()
  {
    FormBuilder pan = new FormPanel("Default Values");
    int row = 0;

    JComponent definedValuesText = UiBootstrap.createHeaderComponent(
        "The following values will be automatically applied after finishing the IP Packager Wizard.",
        UiStrings.ProjectSettingsIPPage_FOLLOWING_VALUES_WILL_BE_AUTOMATICALLY);

    pan.addComponent(0, row++, definedValuesText, true);

    // Starts from ProjectDefaults; loadSettings later overwrites these fields with stored
    // preferences.
    vendorField = pan.addValidatedField(0, row++, "Vendor:", UiStrings.ProjectSettingsIPPage_VENDOR,
        ProjectDefaults.getVendor(), new VendorNameValidator(this), true);

    libraryField = pan.addValidatedField(0, row++, "Library:", UiStrings.ProjectSettingsIPPage_LIBRARY,
        ProjectDefaults.getLibrary(), new LibraryNameValidator(this), true);

    // The default categories are shown as one comma-joined string; saveSettings stores the field
    // text unchanged.
    categoryField = pan.addTextField(0, row++, "Category:",
        StringUtils2.join(ProjectDefaults.getCategories(), ","), UiStrings.ProjectSettingsIPPage_CATEGORY, true, true);

    // The fallback "../ip_repo" must match the default used in loadSettings and saveSettings so an
    // unset preference compares equal to it.
    ipLocationField = pan.addTextField(0, row++, "IP location:", Preferences.getInstance().getPreferenceString("DEFAULT_CREATE_IP_LOCATION", "../ip_repo"),
        UiStrings.ProjectSettingsIPPage_IP_LOCATION, true, true);

    if (ipLocationField.getLabelComponent() instanceof JLabel) {
      ((JLabel) ipLocationField.getLabelComponent()).setDisplayedMnemonic('n');
    }

    return pan;
  }

  /**
   * Gives DISABLED when caching is off or the project's cache location is empty, otherwise LOCAL
   * or REMOTE depending on isCacheLocal. Example: enabled, location "/c", not local → REMOTE.
   */
  final String currentCacheScope() {
    boolean localCacheLocation = DesignActions.isCacheLocal(project);
    boolean cacheClearOnExportAvailable = DesignActions.isCacheEnabled(project);
    String location = DesignActions.getCacheLocation(project);
    String scope;
    if (cacheClearOnExportAvailable && !location.isEmpty()) {
      if (localCacheLocation) {
        scope = LOCAL;
      } else {
        scope = REMOTE;
      }
    } else {
      scope = DISABLED;
    }
    return scope;
  }

  /**
   * Only the chooser is checked, since buildCachePanel creates the chooser and the field together.
   */
  final void setCacheLocationEnabled(boolean enabled) {
    if (cacheLocationChooser == null) {
      return;
    }
    cacheLocationChooser.setEnabled(enabled);
    cacheLocationField.setEnabled(enabled);
  }

  /**
   * Keeps the validated text field and the chooser's path in step; does nothing before the cache
   * panel exists.
   */
  final void setCacheLocation(String location) {
    if (cacheLocationChooser == null) {
      return;
    }
    cacheLocationField.setText(location);
    cacheLocationChooser.setPath(location);
  }

  private JPanel buildCachePanel() {
    FormBuilder pan = new FormPanel("IP Cache");
    // The listeners and validator get this page so they can act on its cache controls.
    CacheScopeListener cacheScopeListener = new CacheScopeListener(PackagerSettingsPage.this);
    CacheLocationListener cacheLocationListener = new CacheLocationListener(PackagerSettingsPage.this);
    CacheLocationValidator cacheLocationChecker = new CacheLocationValidator(PackagerSettingsPage.this);

    List<String> cacheOptions = new ArrayList<>();
    cacheOptions.add(DISABLED);
    cacheOptions.add(LOCAL);
    cacheOptions.add(REMOTE);
    int column = 0;
    int row = 0;
    JComponent detailText = UiBootstrap.createHeaderComponent(
        "Out of Context per IP Synthesis needs to be used to take advantage of IP Caching.", UiStrings.ProjectSettingsIPPage_OUT_OF_CONTEXT_PER_IP_SYNTHESIS_NEEDS);
    pan.addComponent(column, row++, detailText, true);

    // The scope is read once so the combo's selection and the enabled state of the location
    // controls agree.
    String currentCacheScope = currentCacheScope();
    String clearCacheLocation = DesignActions.getCacheLocation(project);

    cacheScopeCombo = pan.addDropDown(column, row++, "Cache scope:", UiStrings.ProjectSettingsIPPage_CACHE_SCOPE, cacheOptions.iterator(), false, true);
    cacheScopeCombo.setSelectedItem(currentCacheScope);
    cacheScopeCombo.addActionListener(cacheScopeListener);
    if (cacheScopeCombo.getLabelComponent() instanceof JLabel) {
      ((JLabel) cacheScopeCombo.getLabelComponent()).setDisplayedMnemonic('s');
    }

    String cacheSelectionTitle = "IP Synthesis Cache Location";
    cacheLocationField = new ValidationTarget(null);
    cacheLocationField.setText(clearCacheLocation);
    cacheLocationField.setEditable(true);
    cacheLocationField.addValidator(cacheLocationChecker);
    // The chooser is then rebuilt below so the validated field takes the place of its own text
    // field, with the browse button on the east side.
    cacheLocationChooser = new LocationChooserDialog(this, this, cacheSelectionTitle, clearCacheLocation, true, UiStrings.ProjectSettingsIPPage_IP_SYNTHESIS_CACHE_LOCATION, true);
    // Replace the chooser's own text field with the validated one
    cacheLocationChooser.removeAll();
    cacheLocationChooser.add(cacheLocationField,BorderLayout.CENTER);
    cacheLocationChooser.add(cacheLocationChooser.getBrowseButton(),BorderLayout.EAST);
    cacheLocationField.setActualComponent(cacheLocationChooser.getDisplayComponent());

    // When the project has no cache location, the chooser is given a default location from
    // DesignActions.
    if (clearCacheLocation.isEmpty()) {
      cacheLocationChooser.setDefaultLocation(DesignActions.getDefaultCacheLocation(project));
    }

    // The location can be edited only for the REMOTE scope; LOCAL and DISABLED lock it.
    setCacheLocationEnabled(currentCacheScope.equals(REMOTE));

    cacheLocationChooser.addListener(cacheLocationListener);

    // column++ places the label in column 0 and the chooser beside it in column 1.
    JLabel cacheLocationLabel = pan.addLabel(column++, row, "Cache location:", UiStrings.ProjectSettingsIPPage_CACHE_LOCATION);
    pan.addComponent(column, row++, cacheLocationChooser, true);
    cacheLocationLabel.setHorizontalAlignment(SwingConstants.LEADING);
    cacheLocationLabel.setLabelFor(cacheLocationChooser);
    cacheLocationLabel.setDisplayedMnemonic('e');

    OpenCacheListener cacheClearActionListener = new OpenCacheListener(PackagerSettingsPage.this);
    pan.addButton(0, row, "Clear Cache", null, UiStrings.ProjectSettingsIPPage_DELETE_IP_CACHE, "",  cacheClearActionListener, false);

    return pan;
  }

  private JPanel buildAutomaticPanel()
  {
    FormBuilder pan = new FormPanel("Automatic Behavior");

    int row = 0;

    // All four check boxes on this panel share one ResetListener.
    ResetListener resetListener = new ResetListener(PackagerSettingsPage.this);
    FormBuilder afterPkgNode = new FormPanel(" After Packaging ");

    int afterPkgRow = 0;
    // Preference defaults here (archive false, deploy true, close false, delete true) must match
    // those in loadSettings and saveSettings, or an unset preference would look changed.
    createArchiveBox = afterPkgNode.addCheckBox(0, afterPkgRow++, "Create archive of IP",
        Preferences.getInstance().getPreferenceBool("PACKAGER_AUTO_ARCHIVE", false), UiStrings.ProjectSettingsIPPage_CREATE_ARCHIVE_OF_IP,
        true, true);
    createArchiveBox.addActionListener(resetListener);
    createArchiveBox.setMnemonic('r');

    addToCatalogBox = afterPkgNode.addCheckBox(0, afterPkgRow++, "Add IP to the IP Catalog of the current project",
        Preferences.getInstance().getPreferenceBool("PACKAGER_AUTO_DEPLOY", true), UiStrings.ProjectSettingsIPPage_ADD_IP_TO_IP_CATALOG_OF_CURRENT,
        true, true);
    addToCatalogBox.addActionListener(resetListener);

    closeWindowBox = afterPkgNode.addCheckBox(0, afterPkgRow++, "Close IP Packager window",
        Preferences.getInstance().getPreferenceBool("PACKAGER_AUTO_CLOSE",false), UiStrings.ProjectSettingsIPPage_CLOSE_IP_PACKAGER_WINDOW,
        true, true);
    closeWindowBox.addActionListener(resetListener);

    pan.addComponent(0, row++, afterPkgNode, true);

    FormBuilder inPkgNode = new FormPanel(" Edit IP in IP Packager ");
    int inPkgRow = 0;

    deleteProjectBox = inPkgNode.addCheckBox(0, inPkgRow++, "Delete project after packaging",
        Preferences.getInstance().getPreferenceBool("PACKAGER_AUTO_DELETE_IP_PROJECT", true), UiStrings.ProjectSettingsIPPage_DELETE_PROJECT_AFTER_PACKAGING,
        true, true);
    deleteProjectBox.addActionListener(resetListener);
    pan.addComponent(0, row++, inPkgNode, true);

    return pan;
  }

  private JPanel buildExtensionsPanel()
  {
    JPanel listPanel = SwingUtils.createTitledPanel("File Extensions to Filter on Add Directory", false);

    // Starts from ProjectDefaults extensions; loadSettings replaces them when a stored list is
    // present.
    extensionsField = new ExtensionListEditor(PackagerSettingsPage.this, ipWizard, null, null, false, false);
    extensionsField.addActionListener(new ExtensionsChangeListener(PackagerSettingsPage.this));
    listPanel.add(extensionsField, BorderLayout.CENTER);
    List<String> defaults = ProjectDefaults.getExtensions();
    extensionsField.setValues(defaults);

    JComponent label = UiBootstrap.createHeaderComponent(
        "Create a list of file extensions that will be automatically filtered " +
        "when adding a directory to a File Group.",
        UiStrings.ProjectSettingsIPPage_CREATE_LIST_OF_FILE_EXTENSIONS_THAT);
    listPanel.add(label, BorderLayout.NORTH);
    return listPanel;
  }

  private JPanel buildGenerateLogPanel() {
    FormBuilder rootPanel = new FormBuilder("Upgrade IP");
    String generateLogString = "Generate log file";
    // Records the project value before creating the box so generateLogOriginal and the initial
    // selection agree.
    generateLogOriginal = project.isGenerateLog();
    generateLogBox = rootPanel.addCheckBox(0, 0, generateLogString, generateLogOriginal, UiStrings.ProjectSettingsIPPage_GENERATE_LOG_FILE, true, true);

    return rootPanel;
  }

  public void showPackagerTab() {
    selectTab("Packager");
  }

  /**
   * Selects a tab by displayed text
   *
   * @param str title of tab to select
   */
  public void selectTab(String str)
  {
    // Every tab is scanned, so with duplicate titles the last match wins; with no match the
    // selection is left unchanged.
    for (int i = 0; i < tabbedPane.getTabCount(); i++)
    {
      if (tabbedPane.getTitleAt(i).equals(str))
        tabbedPane.setSelectedIndex(i);
    }
  }

  /**
   * Refreshes every control that exists from preferences or the project; the null checks cover
   * controls that were never built because the General panel was skipped.
   */
  protected void loadSettings(boolean forceAll)
  {
    // Reload Repository Manager Page
    if(repoManagerPage != null)
      repoManagerPage.loadSettings(forceAll);

    Preferences pref = Preferences.getInstance();
    if (vendorField != null)
      vendorField.setText(pref.getPreferenceString("PACKAGER_DEFAULT_VENDOR", CoreGenDefaults.getDefaultVendor()));

    if (libraryField != null){
      libraryField.setText(pref.getPreferenceString("PACKAGER_DEFAULT_LIBRARY", "user"));
    }

    if (categoryField != null) {
      categoryField.setText(pref.getPreferenceString("PACKAGER_DEFAULT_TAXONOMY", "/UserIP"));
    }

    if (ipLocationField != null) {
      ipLocationField.setText(pref.getPreferenceString("DEFAULT_CREATE_IP_LOCATION", "../ip_repo"));
    }

    if (closeWindowBox != null) {
      closeWindowBox.setSelected(pref.getPreferenceBool("PACKAGER_AUTO_CLOSE", false));
    }

    if (addToCatalogBox != null) {
      addToCatalogBox.setSelected(pref.getPreferenceBool("PACKAGER_AUTO_DEPLOY", true));
    }

    if (createArchiveBox != null) {
      createArchiveBox.setSelected(pref.getPreferenceBool("PACKAGER_AUTO_ARCHIVE", false));
    }

    if (deleteProjectBox != null) {
      deleteProjectBox.setSelected(pref.getPreferenceBool("PACKAGER_AUTO_DELETE_IP_PROJECT", true));
    }

    // Extensions are stored as one space-separated string, e.g. "v sv" becomes ["v", "sv"]; when
    // the stored string is not valid the editor keeps its current values.
    String ext = pref.getPreferenceString("PACKAGER_EXCLUDE_EXTENSIONS", "");
    if (StringUtils2.isValid(ext))
    {
      String[] extToks = StringUtils2.split(ext, " ").toArray(new String[0]);
      if (extensionsField != null)
        extensionsField.setValues(Arrays.asList(extToks));
    }

    if (cacheScopeCombo != null) {
      cacheScopeCombo.setSelectedItem(currentCacheScope());
    }

    if (cacheLocationChooser != null) {
      String cacheLocation = DesignActions.getCacheLocation(project);
      setCacheLocation(cacheLocation);
    }

    // Originals are refreshed before comparing, so a later restoreOriginals reverts to this fresh
    // state; the box is only touched when it differs.
    coreContainersOriginal = project.isUseCoreContainers();
    if (useCoreContainersBox != null && useCoreContainersBox.isSelected() != coreContainersOriginal) {
      useCoreContainersBox.setSelected(coreContainersOriginal);
    }

    precompiledSimOriginal = project.isUsePrecompiledSim();
    if (precompiledSimBox != null) {
      if (precompiledSimBox.isSelected() != precompiledSimOriginal) {
        precompiledSimBox.setSelected(precompiledSimOriginal);
      }
      // Visibility is recomputed on each load because whether precompiled simulation is allowed
      // can differ from when the box was built.
      if (AppMode.isPrecompiledSimAllowed()) {
        precompiledSimBox.setVisible(true);
      } else {
        precompiledSimBox.setVisible(false);
      }
    }

    if (generateLogBox != null) {
      generateLogOriginal = project.isGenerateLog();
      generateLogBox.setSelected(generateLogOriginal);
    }

    genSimScriptsOriginal = project.isGenSimScripts();
    if (genSimScriptsBox != null && genSimScriptsBox.isSelected() != genSimScriptsOriginal) {
      genSimScriptsBox.setSelected(genSimScriptsOriginal);
    }

    // forceAll additionally resets the page after everything has been reloaded.
    if(forceAll) {
      resetPage();
    }
  }

  /**
   * Sets the various preferences with the values on the page.
   *
   * @return true if the page was handled, false if the settings could not be applied
   */
  @Override
  protected boolean applyChanges()
  {
    // A read-only project with a disabled apply button counts as handled without saving anything.
    if (ipWizard.getProject().isReadOnly() && !ipWizard.getApplyButton().isEnabled()) {
      return true;
    }
    // Returning false reports that the settings could not be applied while there is no open
    // project or the session is busy.
    if (!ipWizard.getSession().hasOpenProject() || ipWizard.getSession().isBusy()) {
      return false;
    }
    // Without cache controls the project's current scope and location are used, which makes
    // clearCacheChanged false.
    String selectedCacheScope = cacheScopeCombo != null ? (String) cacheScopeCombo.getSelectedItem() : currentCacheScope();
    String cacheLocationTextBox = cacheLocationField != null ? cacheLocationField.getText() : DesignActions.getCacheLocation(project);
    // True when the chosen scope differs from the project's, or when the editable location text
    // differs from the stored one. Example: project LOCAL, combo REMOTE → true.
    boolean clearCacheChanged = cacheScopeCombo != null && (selectedCacheScope != currentCacheScope()
        || (cacheLocationField.isEnabled() && !cacheLocationTextBox.equals(DesignActions.getCacheLocation(project))));
    boolean moveCache = clearCacheChanged && selectedCacheScope == REMOTE;
    // Only a change to REMOTE needs a directory: an enabled but empty location is rejected, and
    // the directory must be created successfully before anything is saved.
    if (moveCache) {
      if (cacheLocationField.isEnabled() && cacheLocationTextBox.isEmpty()) {
        CustomOptionPane.showTextDialog(this, "Global IP Synthesis Cache location can not be empty.", "Error", JOptionPane.ERROR_MESSAGE);
        return false;
      }
      if (!FileDialogs.createDirectory(cacheLocationTextBox, true, true, this)) {
        return false;
      }
    }

    // Project-level changes take this branch, and saveSettings is not called directly here.
    if (ipLocationCombo != null && hasChanges()) {
      boolean useCoreContainersEnabled = useCoreContainersBox != null && useCoreContainersBox.isSelected();
      boolean genSimScriptsEnabled = genSimScriptsBox != null && genSimScriptsBox.isSelected();
      boolean precompiledSimEnabled = precompiledSimBox != null && precompiledSimBox.isSelected();
      // Only the first differing setting in this chain is applied in one call, checked in the
      // order core containers, precompiled simulation, script generation.
      if (coreContainersOriginal != useCoreContainersEnabled) {
        // The cache choices are passed on to the task because this branch does not call
        // saveSettings itself.
        applyCoreContainerChange(useCoreContainersEnabled, genSimScriptsEnabled, selectedCacheScope, cacheLocationTextBox, clearCacheChanged);
      } else if (precompiledSimOriginal != precompiledSimEnabled) {
        ProjectActions.setUsePrecompiledSim(precompiledSimEnabled);
        // Updating the original stops hasChanges from reporting this setting again.
        precompiledSimOriginal = precompiledSimEnabled;
      } else if (genSimScriptsOriginal != genSimScriptsEnabled) {
        DesignActions.setGenSimScripts(project, genSimScriptsEnabled);
        genSimScriptsOriginal = genSimScriptsEnabled;
      }
      if (generateLogBox.isSelected() != project.isGenerateLog()) {
        ProjectActions.setGenerateLog(generateLogBox.isSelected());
      }
      // Choosing LOCAL_TO_PROJECT removes the preference, so later reads fall back to
      // defaultIpLocation.
      if (ipLocationCombo.getSelectedLocation().equals(LOCAL_TO_PROJECT)) {
        Preferences.getInstance().removePreference("CUSTOMIZED_IP_DEFAULT_LOCATION");
      } else {
        Preferences.getInstance().setPreference("CUSTOMIZED_IP_DEFAULT_LOCATION", ipLocationCombo.getSelectedLocation());
      }
      // Re-evaluates hasChanges after the updates above to choose between updatePage and
      // resetPage.
      applyIfChanged();
    } else {
      saveSettings(selectedCacheScope, cacheLocationTextBox, clearCacheChanged);
    }

    return true;
  }

  /**
   * Prepares the repository page and commits its repos when that page is modified or the cache
   * changed. It then writes each packager preference only when its value is valid and differs from
   * the stored one, and finally posts a framework event from the wizard's project.
   */
  final void saveSettings(String selectedCacheScope, String cacheLocationTextBox, boolean clearCacheChanged) {
    repoManagerPage.prepare(false, true, true, null);
    boolean needsCommit = repoManagerPage.isModified();
    if (clearCacheChanged) {
      // The cache action follows the selected scope: a REMOTE scope with an enabled field sets a
      // remote path, LOCAL switches to a local cache, and anything else disables it.
      if (selectedCacheScope.equals(REMOTE) && cacheLocationField.isEnabled()) {
        DesignActions.setRemoteCache(project, cacheLocationTextBox);
      } else if (selectedCacheScope.equals(LOCAL)) {
        DesignActions.setLocalCache(project);
      } else {
        DesignActions.disableCache(project);
      }
      needsCommit = true;
    }
    if (needsCommit) {
      repoManagerPage.commitRepos(false, true);
    }

    Preferences prefs = Preferences.getInstance();
    String defaultVendor = CoreGenDefaults.getDefaultVendor();
    String vendor = prefs.getPreferenceString("PACKAGER_DEFAULT_VENDOR", defaultVendor);
    // Blank text is never saved, so clearing the vendor field leaves the previous preference in
    // place; the same rule holds for library, category and IP location below.
    if(StringUtils2.isValid(vendorField.getText()) && !vendorField.getText().equals(vendor))
      prefs.setPreference("PACKAGER_DEFAULT_VENDOR", vendorField.getText());

    String defaultLibrary = "user";
    String library = prefs.getPreferenceString("PACKAGER_DEFAULT_LIBRARY", defaultLibrary);
    if(StringUtils2.isValid(libraryField.getText()) && !libraryField.getText().equals(library))
      prefs.setPreference("PACKAGER_DEFAULT_LIBRARY", libraryField.getText());

    String defaultTax = "/UserIP";
    String taxonomy = prefs.getPreferenceString("PACKAGER_DEFAULT_TAXONOMY", defaultTax);
    if(StringUtils2.isValid(categoryField.getText()) && !categoryField.getText().equals(taxonomy))
      prefs.setPreference("PACKAGER_DEFAULT_TAXONOMY", categoryField.getText());


    String defaultLoc = "../ip_repo";
    String loc = prefs.getPreferenceString("DEFAULT_CREATE_IP_LOCATION", defaultLoc);
    if(StringUtils2.isValid(ipLocationField.getText()) && !ipLocationField.getText().equals(loc))
      prefs.setPreference("DEFAULT_CREATE_IP_LOCATION", ipLocationField.getText());

    // Boolean preferences are written only when the box differs from the stored value, read with
    // the same defaults the page was built with.
    if(closeWindowBox.isSelected() != prefs.getPreferenceBool("PACKAGER_AUTO_CLOSE", false))
      prefs.setPreferenceBool("PACKAGER_AUTO_CLOSE", closeWindowBox.isSelected());

    if(addToCatalogBox.isSelected() != prefs.getPreferenceBool("PACKAGER_AUTO_DEPLOY", true))
      prefs.setPreferenceBool("PACKAGER_AUTO_DEPLOY", addToCatalogBox.isSelected());

    if(createArchiveBox.isSelected() != prefs.getPreferenceBool("PACKAGER_AUTO_ARCHIVE", false))
      prefs.setPreferenceBool("PACKAGER_AUTO_ARCHIVE", createArchiveBox.isSelected());

    if(deleteProjectBox.isSelected() != prefs.getPreferenceBool("PACKAGER_AUTO_DELETE_IP_PROJECT", true))
      prefs.setPreferenceBool("PACKAGER_AUTO_DELETE_IP_PROJECT", deleteProjectBox.isSelected());

    String defaultExt = "";
    String ext = prefs.getPreferenceString("PACKAGER_EXCLUDE_EXTENSIONS", defaultExt);
    // Joined with single spaces and trimmed to match the format loadSettings splits, e.g. ["v",
    // "sv"] becomes "v sv".
    String newExt = StringUtils2.join(extensionsField.getValues(), " ").trim();
    if(!newExt.equals(ext))
      prefs.setPreference("PACKAGER_EXCLUDE_EXTENSIONS", newExt);

    ipWizard.getProject().postEvent(new FrameworkEvent(285, ipWizard));
  }

  private void applyCoreContainerChange(boolean useCoreContainersEnabled, boolean genSimScriptsEnabled, String selectedCacheScope,
      String cacheLocationTextBox, boolean clearCacheChanged) {
      // The background task runs only when DesignActions reports no core containers to convert;
      // otherwise the user is told to unlock IP first.
      if (DesignActions.getCoreContainersToConvert(project, useCoreContainersEnabled).isEmpty()) {
        IpSettingsTask task = new IpSettingsTask(PackagerSettingsPage.this, useCoreContainersEnabled, genSimScriptsEnabled, selectedCacheScope, 
            cacheLocationTextBox, clearCacheChanged);
        new TaskRunner(ipWizard.getSession().getTaskQueue(), task).execute();
    } else {
      // Locked IP blocks the change: offer the IP status report and revert the check box
      String message = "While attempting to " + (useCoreContainersEnabled ? "enable" : "disable") + " the use of Core Containers by default, "
          + "we found locked IP. Unlock IP from the Tools menu at 'Report->Report IP Status'. "
          + "Then come back to this page to " + (useCoreContainersEnabled ? "enable" : "disable") + " Core Containers.";
      int result = CustomOptionPane.showChoiceDialog(null, message, "Use Core Containers for IP",
          JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, new Object[] { "Report IP Status", "OK" }, 0);
      // Index 0 is the first option, "Report IP Status"; that command runs only when the session
      // provides an action for it.
      if (result == 0) {
        ActionHandler action = ipWizard.getSession().getAction(CommandId.REPORT_IP_STATUS);
        if (action != null) {
          action.execute();
        }
      }
      // Inverts the box, undoing the user's toggle so the page matches the project again.
      useCoreContainersBox.setSelected(!useCoreContainersBox.isSelected());
    }
  }

  @Override
  protected void restoreOriginals() {
    if(repoManagerPage != null)
      repoManagerPage.restoreOriginals();

    boolean isUseCoreContainersSelected = useCoreContainersBox != null && useCoreContainersBox.isSelected();
    boolean isUsePrecompiledSimSelected = precompiledSimBox != null && precompiledSimBox.isSelected();
    boolean isGenSimScriptsSelected = genSimScriptsBox != null && genSimScriptsBox.isSelected();

    boolean setCoreContainers = useCoreContainersBox != null && coreContainersOriginal != isUseCoreContainersSelected;
    if (setCoreContainers) {
      useCoreContainersBox.setSelected(coreContainersOriginal);
    }

    boolean setPrecompiledSim = precompiledSimBox != null && precompiledSimOriginal != isUsePrecompiledSimSelected;
    if (setPrecompiledSim) {
      precompiledSimBox.setSelected(precompiledSimOriginal);
    }

    boolean setGenSimScripts = genSimScriptsBox != null && genSimScriptsOriginal != isGenSimScriptsSelected;
    if (setGenSimScripts) {
      genSimScriptsBox.setSelected(genSimScriptsOriginal);
    }
  }

  @Override
  protected boolean isDirty() {
    if(repoManagerPage != null)
      return repoManagerPage.isDirty();
    return super.isDirty();
  }

  @Override
  public void cleanup()
  {
    if(repoManagerPage != null)
      repoManagerPage.cleanup();
    repoManagerPage = null;
  }
}
