/*
 * Builds the General page of the options dialog and keeps its widgets in step with stored
 * preferences. buildContent stacks the directory, recent, optional reports and report-tab panels,
 * and each panel reads its initial values from preferences. Each editable widget gets one of the
 * small package listeners, which call reloadHost when it changes. isCollapsible writes the widget
 * values back and saves the session if one exists, and refresh2 reloads the directory choice and
 * the four recent counts. The default directory is stored under one key, either as one of three
 * marker constants or as an encoded custom path.
 */
package ui.options;

import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.boards.widgets.ChangeListener2;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panels.form.FormPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.IntSpinner;
import ui.views.context.AppContext;
import ui.views.context.AppState;
import ui.nav.section.OptionsDialog;
import ui.nav.section.SectionPanel;

/**
 * isCollapsible and refresh2 assume buildContent has run: they use the radios, path field and
 * spinners directly, and only the two check boxes are null-checked.
 */
public class GeneralSettings extends SectionPanel {

	public static final String GENERAL_TITLE     = "General";
	
	// Default Directory
	private ResourceRadioButton workingDirRadio;
	private ResourceRadioButton lastDirRadio;
	private ResourceRadioButton homeDirRadio;
	/**
	 * Package-visible, like specifyDirField, so DirectoryChoiceListener can read the selection and
	 * enable or disable the field.
	 */
	ResourceRadioButton         specifyDirRadio;
	
	FileChooserField            specifyDirField;
	
	/**
	 * Marker values stored under the default-directory preference; any other stored value is
	 * decoded as a custom path. Changing a constant would send previously saved markers into that
	 * path branch, where they fail the directory check and reset to last-visited.
	 */
	public static final String DEFAULT_DIR_WORKING_KEY       = "FRANK_DEFAULT_DIRECTORY_WORKING_DIR";
	public static final String DEFAULT_DIR_LAST_VISISTED_KEY = "FRANK_DEFAULT_DIRECTORY_LAST_VISISTED_DIR";
	public static final String DEFAULT_DIR_HOME_KEY          = "FRANK_DEFAULT_DIRECTORY_HOME_DIR";
	
	/**
	 * Read at build time and by refresh2, written by isCollapsible; transient, so serialization
	 * skips it.
	 */
	private transient Preferences   preferences                   = AppContext.getPreferences();
	
	// Recent Panel
	private IntSpinner recentSummariesSpinner;
	private IntSpinner recentXclbinsSpinner;
	private IntSpinner recentReportsSpinner;
	private IntSpinner recentDirectoriesSpinner;
	
	// Restore saved session
	private ResourceCheckBox restoreSessionCheck;
	
	// Report Holder open reports
	private ResourceCheckBox openReportsCheck;
	
	// Open tabs
	private IntSpinner        openTabsSpinner;
	
	/**
	 * Attached to specifyDirField so a completed path change calls reloadHost.
	 */
	private transient ChangeListener2  settingsListener = new SettingsChangeListener(this);

	/**
	 * One instance shared by the restore-session and open-reports check boxes.
	 */
	private transient ActionListener   actionListener   = new RefreshListener(this);

	public GeneralSettings(OptionsDialog host) {
		super(host, GENERAL_TITLE);
	}

	@Override
	protected void buildContent() {

		ScrollablePanel scrollablePanel = new ScrollablePanel();
		scrollablePanel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
		
		FormBuilder form = scrollablePanel.getInnerPanel();

		// Each panel takes the next row of column 0. When isOverrideUser14 is false the reports
		// panel is skipped, the report-tabs panel moves up one row, and openReportsCheck stays
		// null.
		int row = 0;

		JPanel directoryPanel = createDirectoryPanel();
		form.addField(0, row++, directoryPanel, true);
		
		JPanel recentPanel = createRecentPanel();
		form.addField(0, row++, recentPanel, true);
		
		if (AppEnvironment.isOverrideUser14()) {
			JPanel reportsPanel = createReportsPanel();
			form.addField(0, row++, reportsPanel, true);
		}
		
		JPanel reportsTabsPanel = createReportTabsPanel();
		form.addField(0, row++, reportsTabsPanel, true);

		contentPanel = scrollablePanel;

	}
	
	private JPanel createDirectoryPanel() {
		FormBuilder form = new FormPanel("Default Directory");

		int row = 0;

		// One group makes the four radios mutually exclusive, which isCollapsible relies on when
		// it tests them in turn.
		ButtonGroup group = new ButtonGroup();

		String userDirectory = AppEnvironment.getWorkingDirectoryPath();

		// Only the label text is shortened, with 65 passed to shortenPath; the stored preference
		// holds the working-directory marker, never this path.
		userDirectory = StringUtils2.shortenPath( userDirectory, 65, true );
		
		
		// ----------------------------------------------------------------------------------

		String helpTag = "Use last directory as default directory";

		lastDirRadio = form.addField(0, row++, "Last directory", (Resource) null, group,
				true, false, true);

		// ----------------------------------------------------------------------------------

		helpTag = "Use the working directory as default directory";

		workingDirRadio = form.addField(0, row++, "Working directory (" + userDirectory +  ")", (Resource) null,
				group, true, true, true);
		

		// ----------------------------------------------------------------------------------

		helpTag = "Use your home directory as default directory";

		homeDirRadio  = form.addField(0, row++, "Home directory (" + AppEnvironment.getHomeDirectoryPath() +  ")", (Resource) null,
				group, true, false, true);
		

		// ----------------------------------------------------------------------------------

		helpTag = "Specify directory as default directory";

		// row is not incremented so the path field goes into column 1 of the same row as this
		// radio.
		specifyDirRadio = form.addField(0, row, "Specify default directory:", (Resource) null,
				group, true, false, false);

		{
			helpTag = "Specify directory as default directory";

			FileChooserField specifyDirField_ = new FileChooserField(host, "Specify default directory",
					null, true, (Resource) null, true);

			specifyDirField = specifyDirField_;

			form.addField(1, row, specifyDirField_, true );

			// Starts disabled; it is enabled below when a valid saved path is restored, or by
			// DirectoryChoiceListener when the specify radio is chosen.
			specifyDirField_.setEnabled(false);
		}
		
	    // Initialize the default directory option
	    String savedValue = preferences.getPreferenceString("FRANK_DEFAULT_DIRECTORY_PREFERENCE", DEFAULT_DIR_LAST_VISISTED_KEY);
	    
        // Example: a stored DEFAULT_DIR_HOME_KEY selects the home radio; a stored encoded path is
        // decoded and, if it names a readable directory, selects the specify radio and fills the
        // field. An unset preference yields the last-visited marker passed as default.
        switch (savedValue){
	        case DEFAULT_DIR_LAST_VISISTED_KEY : lastDirRadio.setSelected(true); break;
	        case DEFAULT_DIR_WORKING_KEY       : workingDirRadio.setSelected(true); break;
	        case DEFAULT_DIR_HOME_KEY          : homeDirRadio.setSelected(true); break;
	        default: 
	        	// Any other value is an encoded custom directory path
		    	String path = savedValue;
		    	File   dir  = new File(FileUtils2.decodeSpecialChars(path));
		    	// A path that was deleted, became a file or lost read permission since it was
		    	// saved resets the preference to last-visited, so the stale path is not offered
		    	// again.
		    	if (!dir.exists() || !dir.isDirectory() || !dir.canRead()){
		    		preferences.setPreference("FRANK_DEFAULT_DIRECTORY_PREFERENCE", DEFAULT_DIR_LAST_VISISTED_KEY);
		    		// doClick selects the radio and fires an ActionEvent to the listeners it
		    		// already has, which do not yet include the directory listeners.
		    		lastDirRadio.doClick();
		    		break;
		    	}
	    		specifyDirRadio.setSelected(true); specifyDirField.setEnabled(true);
		    	specifyDirField.getTextField().setText(FileUtils2.getPathString(dir, false));
		}
   
		// The directory listeners are attached only after the initial selection, so restoring the
		// saved choice does not trigger reloadHost.
		DirectoryChoiceListener dirChoiceListener = new DirectoryChoiceListener(this);
		
		// The key listener calls reloadHost on every released key while typing, and
		// settingsListener reports changes made through the field itself.
		specifyDirField.getTextField().addKeyListener(new DirectoryKeyListener(this));
		workingDirRadio.addActionListener(dirChoiceListener);
		lastDirRadio.addActionListener(dirChoiceListener);
		homeDirRadio.addActionListener(dirChoiceListener);
		specifyDirRadio.addActionListener(dirChoiceListener);
		
		specifyDirField.addChangeListener(settingsListener);

		return form;

	}
	
	private JPanel createRecentPanel() {
		
		FormBuilder form = new FormPanel("Recent");
		
		int row = 0;
		
		boolean value;
		
	    // Restoring the last session defaults to true when the preference is unset.
	    value = preferences.getPreferenceBool("FRANK_RESTORE_LAST_SESSION_ON_STARTUP_PREFERENCE", true);
	     
	    restoreSessionCheck = form.addField(0, row++, "Restore last session on startup",  value, (Resource) null, true, true );
	    
	    // setName sets the Swing component name, which is an identifier and is not shown to the
	    // user.
	    restoreSessionCheck.setName("restore_recent_summaries_and_binary_containers_on_startup");
	    
	    restoreSessionCheck.addActionListener(actionListener);
	    
	    int savedValue;
	    
	    // Each count is read with 10 as the fallback, and the spinner is built with 1 and 50
	    // passed next to it; isCollapsible writes the value back under the same key.
	    savedValue = preferences.getPreference("FRANK_MAX_NUMBER_OF_RECENT_SUMMARIES_PREFERENCE", 10);
	    
		
		recentSummariesSpinner = form.addField(0, row, "Number of recent summaries to list: ", null, (Resource) null, 1, 50, savedValue, true, false );
		
		// The spacer fills column 1 of the spinner's row; row++ here, not on the spinner line,
		// moves to the next pair.
		form.addSpacer(1, row++);
	    
	    // Each spinner has its own listener class, and each of them only calls reloadHost.
	    recentSummariesSpinner.addChangeListener(new RecentSummariesListener(this));
	    
	    //--------------------------------------------------------------------------------------------

	    savedValue = preferences.getPreference("FRANK_MAX_NUMBER_OF_RECENT_XCLBINS_PREFERENCE", 10);
	    
		
		recentXclbinsSpinner = form.addField(0, row, "Number of recent binary containers to list: ", null, (Resource) null, 1, 50, savedValue, true, false );
		
		form.addSpacer(1, row++);
	    
	    recentXclbinsSpinner.addChangeListener(new RecentXclbinsListener(this));
	    
	    //--------------------------------------------------------------------------------------------

	    savedValue = preferences.getPreference("FRANK_MAX_NUMBER_OF_RECENT_REPORTS_PREFERENCE", 10);
	    
		
		recentReportsSpinner = form.addField(0, row, "Number of recent reports to list: ", null, (Resource) null, 1, 50, savedValue, true, false );
		
		form.addSpacer(1, row++);
		
	    recentReportsSpinner.addChangeListener(new RecentReportsListener(this));
	    
	    //--------------------------------------------------------------------------------------------

	    savedValue = preferences.getPreference("FRANK_MAX_NUMBER_OF_RECENT_DIRECTORIES_PREFERENCE", 10);
	    
		
		recentDirectoriesSpinner = form.addField(0, row, "Number of recent directories to list: ", null, (Resource) null, 1, 50, savedValue, true, false );
		
		form.addSpacer(1, row++);
		
	    recentDirectoriesSpinner.addChangeListener(new RecentDirectoriesListener(this));
	    
		return form;
		
	}
	
	private JPanel createReportsPanel() {

		FormBuilder form = new FormPanel("Reports");

		int row = 0;

		boolean value;

		// Opening all reports is off when the preference is unset.
		value = preferences.getPreferenceBool("FRANK_AUTOMATICALLY_OPEN_ALL_REPORTS_FOR_HOLDER_PREFERENCE", false);

		openReportsCheck = form.addField(0, row++, "Automatically open all reports",value, (Resource) null,true, true);


		openReportsCheck.setName("automatically_open_all_reports_for_holder");

		openReportsCheck.addActionListener(actionListener);
		
		return form;
	}

	private JPanel createReportTabsPanel() {
		
		FormBuilder form = new FormPanel("Report Tabs");
		
		int row = 0;
		
		int savedValue;
		
		// This key must be spelled exactly as in isCollapsible, because reading and writing match
		// it character for character.
		savedValue = preferences.getPreference("FRANK_MAX_NUMBER_OF_OPEN_TABS_PREFEREMCE", 10);
		
		openTabsSpinner = form.addField(0, row, "Number of open report tabs: ", null, (Resource) null, 1, 50, savedValue, true, false );
	    
		form.addSpacer(1, row++);
		
		openTabsSpinner.addChangeListener(new OpenTabsListener(this));
	    
	    return form;
		
	}

 
	@Override
	protected String getLabel() {
		String get = "Specify various settings related to " + AppEnvironment.getAppName();
		return get;
	}

	@Override
	protected Resource getIcon() {
		// Returns null, so the section has no icon resource.
		Resource resource = null;
		String description = "Specify general settings related to Vitis Analyzer.";
		return resource;
	}

	public void refresh() {
	}

	/**
	 * Saves the widgets to preferences. It returns false without saving anything only when the
	 * specify radio is chosen and the path field is empty. Otherwise it writes the directory
	 * choice, the four recent counts, any visible check boxes and the tab count, saves the current
	 * session, and returns true.
	 */
	@Override
	protected boolean isCollapsible() {
		
		
		// Save Dir preferences
		
		String dirPrefKey = null;
		String textValue = null;
		
		// Radios are tested as working, last, home; if none of them is selected, the custom-path
		// branch is taken.
		if (workingDirRadio.isSelected()) {
			dirPrefKey = DEFAULT_DIR_WORKING_KEY;
		} else {
			if (lastDirRadio.isSelected()) {
				dirPrefKey = DEFAULT_DIR_LAST_VISISTED_KEY;
			} else {
				if (this.homeDirRadio.isSelected()) {
					dirPrefKey = DEFAULT_DIR_HOME_KEY;
				} else {
					textValue = specifyDirField.getPath( false, true );
					if (textValue==null || textValue.isEmpty()){
						return false;
					}
					File dir  = new File (textValue);
					// Example: a typed path that does not exist is not stored; on Linux the
					// working-directory marker is saved, on other systems the home marker. A
					// readable directory is stored encoded, so build and refresh2 can decode it.
					if (!dir.exists() || !dir.isDirectory() || !dir.canRead()){
						if (AppEnvironment.isLinux()){
							dirPrefKey = DEFAULT_DIR_WORKING_KEY;
						} else {
							dirPrefKey = DEFAULT_DIR_HOME_KEY;
						}
					} else {
						dirPrefKey = FileUtils2.encodeSpecialChars(textValue);
					}
				}
			}
		}

		
	    // The marker branches always set a non-empty key; this check guards the encoded custom
	    // path.
	    if (StringUtils2.isValid(dirPrefKey)){
	           // Save the default directory preference
		       preferences.setPreference("FRANK_DEFAULT_DIRECTORY_PREFERENCE", dirPrefKey);
	    }
		
		// Recent Num
		
		preferences.setPreferenceInt("FRANK_MAX_NUMBER_OF_RECENT_SUMMARIES_PREFERENCE", (Integer)recentSummariesSpinner.getValue());
		
		// Each cast assumes the spinner holds an Integer; any other value type would throw
		// ClassCastException here.
		preferences.setPreferenceInt("FRANK_MAX_NUMBER_OF_RECENT_XCLBINS_PREFERENCE", (Integer)recentXclbinsSpinner.getValue());
		
		preferences.setPreferenceInt("FRANK_MAX_NUMBER_OF_RECENT_REPORTS_PREFERENCE", (Integer)recentReportsSpinner.getValue());
				
		preferences.setPreferenceInt("FRANK_MAX_NUMBER_OF_RECENT_DIRECTORIES_PREFERENCE", (Integer)recentDirectoriesSpinner.getValue());
		
		// A check box is saved only when it exists and is visible, so a hidden box leaves its
		// stored value untouched.
		if (restoreSessionCheck!=null && restoreSessionCheck.isVisible()){

			preferences.setPreferenceBool("FRANK_RESTORE_LAST_SESSION_ON_STARTUP_PREFERENCE", restoreSessionCheck.isSelected());
		
		}
		
		if (openReportsCheck!=null && openReportsCheck.isVisible()){

			preferences.setPreferenceBool("FRANK_AUTOMATICALLY_OPEN_ALL_REPORTS_FOR_HOLDER_PREFERENCE", openReportsCheck.isSelected());
		
		}
		
		preferences.setPreferenceInt("FRANK_MAX_NUMBER_OF_OPEN_TABS_PREFEREMCE", (Integer)openTabsSpinner.getValue());
		
		// The preferences above are written even when there is no session to save.
		if (AppState.getSession() != null){

			AppState.getSession().save();
			
		}
		return true;
	}

	@Override
	protected void refresh2() {

		// The path is cleared first so an old custom path does not linger when the saved choice is
		// a marker.
		specifyDirField.getTextField().setText(null);
		
		String savedValue = preferences.getPreferenceString("FRANK_DEFAULT_DIRECTORY_PREFERENCE", DEFAULT_DIR_LAST_VISISTED_KEY);
		
		// Mirrors the build-time switch but uses setSelected, which fires no ActionEvent, so
		// DirectoryChoiceListener is not invoked while reloading.
		switch (savedValue){
		       case DEFAULT_DIR_WORKING_KEY : 
			         workingDirRadio.setSelected(true); 
			         break;
		       case DEFAULT_DIR_LAST_VISISTED_KEY : 
		    	     lastDirRadio.setSelected(true);
		    	     break;
		       case DEFAULT_DIR_HOME_KEY: 
		    	     homeDirRadio.setSelected(true);
		    	     break;
		       default: 
		    	String path = savedValue;
		    	File   dir  = new File ( FileUtils2.decodeSpecialChars(path) );
		    	// An invalid saved path resets the preference to last-visited, as it does at build
		    	// time.
		    	if (!dir.exists() || !dir.isDirectory() || !dir.canRead()){
		    		preferences.setPreference("FRANK_DEFAULT_DIRECTORY_PREFERENCE", DEFAULT_DIR_LAST_VISISTED_KEY);
		    		lastDirRadio.setSelected(true);
		    		break;
		    	}
	    		specifyDirRadio.setSelected(true); specifyDirField.setEnabled(true);
		    	specifyDirField.getTextField().setText(FileUtils2.getPathString(dir, false));
		    	break;
		}
		
		// Recent Num
		
		int savedIntValue = preferences.getPreference("FRANK_MAX_NUMBER_OF_RECENT_SUMMARIES_PREFERENCE", 10);
		
		// The spinners reload with 10 as the fallback for unset counts.
		recentSummariesSpinner.setValue(savedIntValue);
		
		savedIntValue = preferences.getPreference("FRANK_MAX_NUMBER_OF_RECENT_XCLBINS_PREFERENCE", 10);
		
		recentXclbinsSpinner.setValue(savedIntValue);
		
		savedIntValue = preferences.getPreference("FRANK_MAX_NUMBER_OF_RECENT_REPORTS_PREFERENCE", 10);
		
		recentReportsSpinner.setValue(savedIntValue);
				
		savedIntValue = preferences.getPreference("FRANK_MAX_NUMBER_OF_RECENT_DIRECTORIES_PREFERENCE", 10);
		
		recentDirectoriesSpinner.setValue(savedIntValue);
		
	}
	
	

}
