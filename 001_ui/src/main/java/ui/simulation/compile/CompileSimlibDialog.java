package ui.simulation.compile;

import java.awt.Component;
import java.awt.LayoutManager;
import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ui.actions.ProjectActions;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.CommandPreviewPanel;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FileChooserField;
import ui.data.common.AppMode;
import ui.data.common.collections.ItemIterator;
import ui.data.common.collections.StringList;
import ui.frmwork.Preferences;
import ui.frmwork.SimulationSettings;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.panels.titled.TitledLayoutPanel;
import ui.views.workspace.DialogOwner;
import ui.views.simulation.run.SimulationUtils;
import ui.views.simulation.run.SimulatorEntry;
import ui.project.SimulatorIterator;
import ui.xpeguajni.ConfigEntry;
import ui.xpeguajni.ConfigIterator;
import ui.xpeguajni.ConfigMap;

/*************************************************************************************
 * The 'Compile Simulation Libraries' dialog.
 * The command line options of compile_simlib are selected using this dialog.
 ************************************************************************************/
public class CompileSimlibDialog extends BaseDialog
{
	private static final String DIALOG_TITLE = "Compile Simulation Libraries";
	
	// GUI Components
	private LayoutPanel mainPanel = null;
	private ResourceTextField miscOptionsField;

	private BlockDesignComboBoxBase simulatorCombo;
	private BlockDesignComboBoxBase languageCombo;
	private BlockDesignComboBoxBase libraryCombo;
	private ResourceCheckBox ellarelIpCheck;
	private ResourceCheckBox forceCheck;
	private ResourceCheckBox bit32Check;
	private ResourceCheckBox verboseCheck;
	FileChooserField libraryLocationField;
	FileChooserField simulatorPathField;
	private FamilyField familyField;
	
	private Component parentComponent;
	private CommandPreviewPanel commandPreview;
	
	// Other data members
	private IpStatusPanel compileOptions;
	String commandLine;
	private StringList familyList;
	ConfigMap		 simlibRegistry;
	HashMap familyNameMap;
	DialogOwner sourceContext;
	private Preferences preferences = Preferences.getInstance();
    private HashMap<String, String> simulatorNameMap;
    private static String ACTIVE_HDL_SIMULATOR =  "Active-HDL Simulator";
    private static String INCISIVE_SIMULATOR =  "Incisive Enterprise Simulator (IES)";
    private static String XCELIUM_SIMULATOR =  "Xcelium Parallel Simulator";
    private static String RIVIERA_SIMULATOR =  "Riviera-PRO Simulator";
    private static String MODELSIM_SIMULATOR =  "ModelSim Simulator";
    private static String QUESTA_SIMULATOR =  "Questa Advanced Simulator";
    private static String VCS_SIMULATOR =  "Verilog Compiler Simulator (VCS)";
	/***********************************************************************
	 * @param parentComponent 	Component from which the dialog was invoked.
	 * @param sourceContext 	Owner that provides the current project.
	 * Constructor
	 *  - does required initialization of data members 
	 *  - fills the family and simulator maps
	 *  - initializes the base dialog.
	 ***********************************************************************/
	public CompileSimlibDialog(Component parentComponent, DialogOwner sourceContext)
	{
		 // The Cancel option is passed here and the Compile button is added separately in
		 // addOptions.
		 super(parentComponent, DIALOG_TITLE,DialogOption.CANCEL_OPTION);
		 this.parentComponent = parentComponent;
		 this.sourceContext = sourceContext;
		 // Created before init() because the listeners fired while the controls are being built
		 // write into compileOptions.
		 compileOptions = new IpStatusPanel();
		 commandPreview = new CommandPreviewPanel();
		 // The registry must be loaded before populateFamilyMap and before createFamilyRow, which
		 // hands it to the FamilyField.
		 simlibRegistry = SimulationSettings.getSimlibRegistry();
		 // A LinkedHashMap keeps the simulators in list order, so the combo box shows them in that
		 // order.
		 simulatorNameMap = new LinkedHashMap<String, String>();
		 commandPreview.setPreferredSize(commandPreview.getPreferredSize());
		 familyList = new StringList();
		 familyNameMap = new HashMap();
		 // Both maps are filled before init(), because createSimulatorRow reads simulatorNameMap
		 // to fill the combo box.
		 populateFamilyMap();
		 populateSimulatorMap();
		//
		// Call init for Base class
		//
		init();
	}

	/***********************************************************************
	 *  Help strings for widget tooltips.
	 ***********************************************************************/
	@Override
	protected String getHelpText() 
	{
		return "Specify the options for compile_simlib command.";
	}
	
	@Override
	protected Resource getTitleKey()
	{
		return ResourceStrings.SimulationCompileLibrariesDialog_SPECIFY_OPTIONS_FOR_COMPILE_SIMLIB;
	}

	/***********************************************************************
	 * Override the Base class method to add the Compile button
	 * and the base class button options.
	 ***********************************************************************/
	@Override
	protected void addOptions(JPanel optionsPanel)
	{
		JPanel panel = new JPanel();
		
		//
		// Call the method to add further GUI components
		//
		addControls(panel);
		
		//
		// Call the super class. It will add the button options
		//
		super.addOptions(panel);
		/*
		* Create and add Compile Button to the bottom.
		*/
		ResourceButton compileButton = createButton("Compile", ResourceStrings.SimulationCompileLibrariesDialog_COMPILE);
		// The Compile button is added ahead of the panel that holds the base class buttons.
		compileButton.addActionListener(new CompileActionListener(this));
		optionsPanel.add(compileButton);
		optionsPanel.add(panel);
		
	}
	
	/**
	 * Function to validate compile simlib options.
	 */
	final boolean validateOptions() 
	{
		// Checking simulator path field for validity
		String libsPath = simulatorPathField.getTextField().getText();
		
		// An empty or invalid path is rejected before any directory check is made.
		if (!StringUtils2.isValid(libsPath)) {
			CustomOptionPane.showTextDialog(this, "Invalid Simulator executable path. Please, provide a valid path.", "Directory", JOptionPane.INFORMATION_MESSAGE); 
			return false;
		}
		
		File libraryPath = new File(simulatorPathField.getTextField().getText());
		
		// A path starting with '$' refers to an environment variable and is not checked as a directory
		if (!simulatorPathField.getTextField().getText().startsWith("$")) {
			// The entered path must name an existing directory, not the executable file itself.
			if (!(libraryPath.isDirectory())) {
				CustomOptionPane.showTextDialog(this, libsPath + " is not a valid directory", "Directory", JOptionPane.INFORMATION_MESSAGE); 
				return false;
			}
		}
		
		// Checking miscellaneous options for validity
		String miscOptions = miscOptionsField.getText();
		
		// An empty options field needs no further checks.
		if (miscOptions.equals(""))
			return true;
		
		// Each known option maps to 1 if it takes a value and 0 if it does not.
		HashMap optionsMap = new HashMap();
		optionsMap.put("-print_library_info", 0);
		optionsMap.put("-only_exec_match", 0);
		optionsMap.put("-extended_help", 0);
		optionsMap.put("-log", 1);
		optionsMap.put("-cfgopt", 0);
		optionsMap.put("-cfg_file", 1);
		
		// Options are separated by ';' and an option's value by a single space, for example "-log
		// run.log;-extended_help".
		String[] optionsArray = miscOptions.split(";");

		for (String symbol: optionsArray) {
			String[] currentOptions = symbol.split(" ");
			
			// Only the first word of each option is checked against the known options.
			if (!optionsMap.containsKey(currentOptions[0])) {
				CustomOptionPane.showTextDialog(this, "Wrong Option <" + currentOptions[0] + ">  Entered", "Options", JOptionPane.INFORMATION_MESSAGE); 
				return false;
			}
			
			// See that if a value is passed with an option it is one for which value is required, otherwise report error
			if ((((Integer) optionsMap.get(currentOptions[0])).intValue() == 0) && (currentOptions.length > 1)) {
				CustomOptionPane.showTextDialog(this, currentOptions[0] + " does not require value", "Simulation", JOptionPane.INFORMATION_MESSAGE); 
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Stores the selected simulator and, if requested, updates the library
	 * location and simulator executable path fields for it.
	 */
	final void refreshSimulatorPath(boolean update) {
		// "Unspecified" clears the simulator, so no -simulator flag appears in the preview.
		if (simulatorCombo.getSelectedText().equals("Unspecified")) {
			compileOptions.setSimulator("");
		} else {
			// A description missing from the map leaves the previously stored simulator unchanged.
			if (simulatorNameMap.containsKey(simulatorCombo.getSelectedText())) {
				compileOptions.setSimulator(simulatorNameMap.get(simulatorCombo.getSelectedText()));				
			}
		}
		
		if (update) {
			// Both the field and the project are checked because this runs from the combo
			// listener, which may fire before the Advanced panel exists.
			if ((libraryLocationField != null) && (sourceContext.getProject() != null)) {
				String compiledLibDir = sourceContext.getProject().getCompiledLibDir(simulatorNameMap.get(simulatorCombo.getSelectedText()));
				if (StringUtils2.isValid(compiledLibDir)) {
					libraryLocationField.getTextField().setText(compiledLibDir);
				}
			}
			
			if (simulatorPathField != null) {
				// First check from preferences
				if (!preferences.getPreference("MODELSIM_INSTALL_PATH", "").isEmpty() && simulatorCombo.getSelectedText().equals(MODELSIM_SIMULATOR)) {
					simulatorPathField.getTextField().setText(preferences.getPreference("MODELSIM_INSTALL_PATH", ""));
				} else if ((simulatorCombo.getSelectedText().equals(QUESTA_SIMULATOR)) && !(preferences.getPreference("QUESTASIM_INSTALL_PATH", "").isEmpty())) {
					simulatorPathField.getTextField().setText(preferences.getPreference("QUESTASIM_INSTALL_PATH", ""));
				}  else if ((simulatorCombo.getSelectedText().equals(VCS_SIMULATOR)) && !(preferences.getPreference("VCSMX_INSTALL_PATH", "").isEmpty())) {
					simulatorPathField.getTextField().setText(preferences.getPreference("VCSMX_INSTALL_PATH", ""));
				}  else if ((simulatorCombo.getSelectedText().equals(INCISIVE_SIMULATOR)) && !(preferences.getPreference("IES_INSTALL_PATH", "").isEmpty())) {
					simulatorPathField.getTextField().setText(preferences.getPreference("IES_INSTALL_PATH", ""));
				}  else if (simulatorCombo.getSelectedText().equals(XCELIUM_SIMULATOR) && !(preferences.getPreference("XCELIUM_INSTALL_PATH", "").isEmpty())) {
					simulatorPathField.getTextField().setText(preferences.getPreference("XCELIUM_INSTALL_PATH", ""));
				} else if (simulatorCombo.getSelectedText().equals(RIVIERA_SIMULATOR) && !(preferences.getPreference("RIVIERA_INSTALL_PATH", AppMode.getDefaultRivieraPath()).isEmpty())) {
					simulatorPathField.getTextField().setText(preferences.getPreference("RIVIERA_INSTALL_PATH", AppMode.getDefaultRivieraPath()));
				} else if (simulatorCombo.getSelectedText().equals(ACTIVE_HDL_SIMULATOR) && !(preferences.getPreference("ACTIVEHDL_INSTALL_PATH", AppMode.getDefaultActiveHdlPath()).isEmpty())) {
					simulatorPathField.getTextField().setText(preferences.getPreference("ACTIVEHDL_INSTALL_PATH", AppMode.getDefaultActiveHdlPath()));
				} else {
					String path = "";
					// Used for any simulator without a stored install path. An empty default
					// leaves the field unchanged.
					if (!SimulationSettings.getDefaultSimulatorPath(simulatorCombo.getSelectedText(), path).isEmpty()) {
						simulatorPathField.getTextField().setText(SimulationSettings.getDefaultSimulatorPath(simulatorCombo.getSelectedText(), path));
					}
				}
			}	
		}
	}
	
	/**
	 * Slot function to read and verify the selected target language text.
	 */
	final void updateLanguage()
	{
		// Combo labels are mapped to the lower-case values used on the command line. Any other
		// label leaves the language unchanged.
		if (languageCombo.getSelectedText().equals("Verilog")) {
			compileOptions.setLanguage("verilog");
		}
		else if (languageCombo.getSelectedText().equals("VHDL")) {
			compileOptions.setLanguage("vhdl");
		} else if (languageCombo.getSelectedText().equals("All")) {
			compileOptions.setLanguage("all");
		}
	}

	/**
	 * Function to read and verify the selected target library text.
	 */
	final void updateLibrary()
	{
		compileOptions.setLibrary(libraryCombo.getSelectedText());
	}
	
	/**
	 * Function to read and verify the status of ellarelIpCheckBox.
	 */
	final void updateEllarelIp()
	{
		compileOptions.setEllarelIp(ellarelIpCheck.isSelected());
	}
	
	/**
	 * Function to read and verify the status of yes to force overwrite.
	 */
	final void updateForce()
	{
		compileOptions.setForce(forceCheck.isSelected());
	}
	
	/**
	 * Function to read and verify the status of yes to verbose.
	 */
	final void updateVerbose()
	{
		compileOptions.setVerbose(verboseCheck.isSelected());
	}
	
	/**
	 * Function to read and verify the status of yes to 32 bit.
	 */
	final void update32Bit()
	{
		compileOptions.set32Bit(bit32Check.isSelected());
	}

	/**
	 * Function to read the entered target families.
	 * Each comma separated family name is mapped to its registry value,
	 * which is stored in lower case in the compileOptions.
	 */
	final void updateFamilies()
	{

		// The list is cleared on every edit, so it always reflects the current text only.
		familyList.clear();
		String enteredFamilies = familyField.getTextField().getText();
		// Only the exact text "All" gives "-family all". Text that matches no family gives no
		// -family flag.
		if (enteredFamilies.equals("All")) {
			familyList.pushBack("all");
			compileOptions.setFamilies(familyList);
		}
		else if (!enteredFamilies.equals("")) {
			// Names are split on bare commas. Surrounding spaces stay part of the name, so "a, b"
			// does not find " b".
			String[] familyArray = enteredFamilies.split(",");
			
			for (String currentFamily: familyArray) {
				if (familyNameMap.get(currentFamily) != null) {
					familyList.pushBack(((String)familyNameMap.get(currentFamily)).toLowerCase());
				}
			}
			
			compileOptions.setFamilies(familyList);
		}
	}
	
	public String getFamily() {
		return familyField.getTextField().getText();
	}
	
	/**
	 * Reads the compiled library location text.
	 */
	final void updateLibraryLocation()
	{
		compileOptions.setDirectory(libraryLocationField.getTextField().getText());
	}
	
	/**
	 * Reads the simulator executable path text.
	 */
	final void updateSimulatorPath()
	{
		compileOptions.setSimulatorExecPath(simulatorPathField.getTextField().getText());
	}
	
	/**
	 * Function to read and verify the misc. options string.
	 */
	final void updateMiscOptions()
	{
		String options = miscOptionsField.getText();
		StringList list = new StringList();
		
		// Without this guard, splitting "" would add one empty option to the list.
		if (!(options.equals(""))) {
			String[] optionsArray = options.split(";");
			for (String option: optionsArray)
				list.pushBack(option);
		}
		
		compileOptions.setMiscOptions(list);
	}
	
	/**
	 * Saves the dialog settings as preferences for the next session of the dialog.
	 */
	void savePreferences()
	{
		// Each key saved here is read back by the create*Row methods when the dialog is next
		// opened.
		preferences.setPreference("SIMULATOR", 
								  simulatorCombo.getSelectedText());
		
		preferences.setPreference("LANGUAGE", 
				  					languageCombo.getSelectedText());
		
		preferences.setPreference("LIBRARY", 
									libraryCombo.getSelectedText());
		
		preferences.setBooleanPreference("XLNX_IP", 
									ellarelIpCheck.isSelected());

		preferences.setBooleanPreference("FORCE", 
									forceCheck.isSelected());

		preferences.setBooleanPreference("VERBOSE", 
				verboseCheck.isSelected());

		preferences.setBooleanPreference("32BIT", 
				bit32Check.isSelected());
		
		preferences.setPreference("FAMILY",
				  familyField.getTextField().getText());
		
		preferences.setPreference("LIB_LOCATION", 
				  libraryLocationField.getTextField().getText());
		
		// The miscellaneous options are saved as a single string.
		preferences.setPreference("OTHER_OPTIONS", miscOptionsField.getText());
	}
	
	/**
	 * Sets up the contents of the main panel that goes in the dialog.
	 */
	@Override
	protected Component createContentPanel()
	{
		mainPanel = new LayoutPanel(new MigLayout("fill"));
		//
		// Add the simulator, language, library and family rows.
		//
		createSimulatorRow();
		createLanguageRow();
		createLibraryRow();
		createFamilyRow();
		//
		// Advanced panel
		//
		createAdvancedPanel();
		//
		// The read-only command preview goes last.
		//
		mainPanel.add(commandPreview, "grow,span, wrap");
		// The preview only shows the command and is rebuilt whenever an option changes.
		commandPreview.getTextField().setEditable(false);
		
		return mainPanel;
	}
	
	/**
	 * Creates the row in the command preview corresponding to the Simulator.
	 */
	private void createSimulatorRow() {
		ResourceLabel simulatorLabel = new ResourceLabel("Simulator:", ResourceStrings.SimulationCompileLibrariesDialog_SIMULATOR);
		simulatorCombo = new BlockDesignComboBoxBase(ResourceStrings.SimulationCompileLibrariesDialog_SIMULATOR);
		
        // Add Simulator entries from list to combo box
        for (String simualtorName:simulatorNameMap.keySet()) {
        	// The combo box shows descriptions, and simulatorNameMap turns them back into names.
        	simulatorCombo.addItem(simualtorName);
        }

		mainPanel.add(simulatorLabel);
		
		//
		// Set the slot to be called upon a selection change in the simulator combo box.
		//
		simulatorCombo.addActionListener(new SimulatorSelectionListener(this));

		//
		// Set the saved item
		//
		if (sourceContext.getProject() != null) {
			// The project's simulator is selected first. A saved SIMULATOR preference overrides it
			// if the combo box lists it.
			if (sourceContext.getProject().hasActiveSimulator()) {
				simulatorCombo.setSelectedItem(SimulationUtils.findActiveSimulator(sourceContext.getProject()).getDescription());
			} else {
				simulatorCombo.setSelectedItem(sourceContext.getProject().getSimulatorDescription());
			}
		} else {
			simulatorCombo.setSelectedItem(MODELSIM_SIMULATOR);
		}
		
		String simulator = preferences.getPreference("SIMULATOR", "");
		if (simulatorCombo.containsItem(simulator)) {
			simulatorCombo.setSelectedItem(simulator);
		}
		
		mainPanel.add(simulatorCombo, "grow,wrap");

	}
	
	/**
	 * Creates the row in the command preview corresponding to the Language Options.
	 */
	private void createLanguageRow() {
		ResourceLabel languageLabel = new ResourceLabel("Language:", ResourceStrings.SimulationCompileLibrariesDialog_LANGUAGE);
		languageCombo = new BlockDesignComboBoxBase("Language:", ResourceStrings.SimulationCompileLibrariesDialog_LANGUAGE);
		
		StringList list = SimulationSettings.getLanguages();
		
		//
		//Iterate the collected language list and
		// add to the combo box
		//
		ItemIterator iter = list.iterator();
		int elementCount = list.size();
		
		for (int index = 0; index < elementCount; index++)
			languageCombo.addItem(iter.next());
		
		//
		// Label-Value pair
		//
		mainPanel.add(languageLabel);
		//
		// Set the slot to be called upon a Selection Action in the Language Combo box.
		//
		languageCombo.addActionListener(new LanguageSelectionListener(this));

		//
		// Initial value
		//
		String language = preferences.getPreference("LANGUAGE", "");
		
		// An empty or unknown saved value may leave the first entry selected.
		languageCombo.setSelectedItem(language);
		
		mainPanel.add(languageCombo, "grow,wrap");
	}

	/**
	 * Creates the row in the command preview corresponding to the Library Options.
	 */
	private void createLibraryRow() {
		ResourceLabel libraryLabel = new ResourceLabel("Library:", ResourceStrings.SimulationCompileLibrariesDialog_LIBRARY);
		libraryCombo = new BlockDesignComboBoxBase("Library:", ResourceStrings.SimulationCompileLibrariesDialog_LIBRARY);

		
		StringList list = SimulationSettings.getLibraries();
		//
		//Iterate the collected library list and add to the combo box.
		//
		ItemIterator iter = list.iterator();
		int elementCount = list.size();
		
		for (int index = 0; index < elementCount; index++)
			libraryCombo.addItem(iter.next());
		
		//
		// Label-Value pair
		//
		mainPanel.add(libraryLabel);
		
		//
		// Set the slot to be called upon a Selection Action in the Library Combo box.
		//
		libraryCombo.addActionListener(new LibrarySelectionListener(this));

		//
		// Initial value
		//
		String  library = preferences.getPreference("LIBRARY", "");
		libraryCombo.setSelectedItem(library);
		
		mainPanel.add(libraryCombo, "grow,wrap");
	}
	
	/**
	 * Creates the row in the command preview corresponding to the Family Options.
	 */
	private void createFamilyRow() {
		
		//
		// Panel with a fill layout; it is not added to the dialog.
		//
		LayoutPanel simPanel = new LayoutPanel((LayoutManager) null);
		simPanel.setLayout(new MigLayout("fill"));

		//
		// Family Options text widget.
		//
		familyField =  new FamilyField(this, simlibRegistry, "Family Options");
		
		ResourceLabel familyLabel = new ResourceLabel("Family:", ResourceStrings.SimulationCompileLibrariesDialog_FAMILY);
		mainPanel.add(familyLabel);
		familyLabel.setLabelFor(familyField);
		familyField.getTextField().setPreferredSize(familyField.getTextField().getPreferredSize());
		familyField.getTextField().getDocument().addDocumentListener(new FamilyTextListener(this));
		// Setting the text fires FamilyTextListener, which fills the family list and the preview.
		familyField.getTextField().setText(preferences.getPreference("FAMILY", ""));
		// With no saved value the field defaults to "All".
		if (preferences.getPreference("FAMILY", "").equals("")) {
			familyField.getTextField().setText("All");
		}
		mainPanel.add(familyField,"push,growx,wrap");
	}
	 
	/**
	 * Fills the family map from the simulation library registry.
	 */
	void populateFamilyMap() {
		ConfigIterator iter = simlibRegistry.iterator();
		
		while (iter.hasNext()) {
			ConfigEntry entry = iter.next();
			familyNameMap.put(entry.getKey(), entry.getValue());
		}
		
	
	}
	
	/**
	 * Maps each simulator description to its name.
	 */
    private void populateSimulatorMap() {
		SimulatorIterator iter = SimulationUtils.createUnifiedSimulatorList().iterator();
		
		while (iter.hasNext()) {
			SimulatorEntry entry = new SimulatorEntry(iter.nextSimulator());
			simulatorNameMap.put(entry.getDescription(), entry.getName());
		}
	}
    /**
     * Creates a sub-panel for all the advanced options.
     */
	private void createAdvancedPanel() {
		LayoutPanel advancedPanel = new TitledLayoutPanel("Advanced");
		advancedPanel.setLayout(new MigLayout("fill,ins 0"));
		
		ResourceLabel libraryLabel = new ResourceLabel("Compiled library location:", ResourceStrings.SimulationCompileLibrariesDialog_COMPILED_LIBRARY_LOCATION);
		ResourceLabel simulatorLabel = new ResourceLabel("Simulator executable path:", ResourceStrings.SimulationCompileLibrariesDialog_SIMULATOR_EXECUTABLE_PATH);
		
		libraryLocationField = new LibraryLocationField(this, this, "Compiled Library Location", "", true, ResourceStrings.SimulationCompileLibrariesDialog_COMPILED_LIBRARY_LOCATION, true);
		libraryLocationField.setPreferredSize(libraryLocationField.getPreferredSize());
		libraryLocationField.getTextField().getDocument().addDocumentListener(new LibraryLocationListener(this));
		// The project's compiled library directory replaces this saved location whenever a project
		// is open.
		libraryLocationField.getTextField().setText(preferences.getPreference("LIB_LOCATION", ""));
		
		if (sourceContext.getProject() != null) {
			String compiledLibDir = sourceContext.getProject().getCompiledLibDir(simulatorNameMap.get(simulatorCombo.getSelectedText()));
		
			if (!StringUtils2.isValid(compiledLibDir)) {
				compiledLibDir = sourceContext.getProject().getDefaultCompiledLibDir();
			}
			
			libraryLocationField.getTextField().setText(compiledLibDir);
		}

		simulatorPathField = new SimulatorPathField(this, this, "Simulator executable path", "", true, ResourceStrings.SimulationCompileLibrariesDialog_SIMULATOR_EXECUTABLE_PATH, true);
		// This field is sized from libraryLocationField so the two path fields line up.
		simulatorPathField.setPreferredSize(libraryLocationField.getPreferredSize());
		simulatorPathField.getTextField().getDocument().addDocumentListener(new SimulatorPathListener(this));
		// Set the initial value
		// Initial path value specific to simulator is picked up from preferences
		if (simulatorCombo.getSelectedText().equals(MODELSIM_SIMULATOR) && !preferences.getPreference("MODELSIM_INSTALL_PATH", "").equals("")) {
			simulatorPathField.getTextField().setText(preferences.getPreference("MODELSIM_INSTALL_PATH", ""));
		} else if ((simulatorCombo.getSelectedText().equals(QUESTA_SIMULATOR)) && !(preferences.getPreference("QUESTASIM_INSTALL_PATH", "").equals(""))) {
			simulatorPathField.getTextField().setText(preferences.getPreference("QUESTASIM_INSTALL_PATH", ""));
		} else if ((simulatorCombo.getSelectedText().equals(VCS_SIMULATOR)) && !(preferences.getPreference("VCSMX_INSTALL_PATH", "").isEmpty())) {
			simulatorPathField.getTextField().setText(preferences.getPreference("VCSMX_INSTALL_PATH", ""));
		}  else if ((simulatorCombo.getSelectedText().equals(INCISIVE_SIMULATOR)) && !(preferences.getPreference("IES_INSTALL_PATH", "").isEmpty())) {
			simulatorPathField.getTextField().setText(preferences.getPreference("IES_INSTALL_PATH", ""));
		} else if (simulatorCombo.getSelectedText().equals(XCELIUM_SIMULATOR) && !(preferences.getPreference("XCELIUM_INSTALL_PATH", "").isEmpty())) {
			simulatorPathField.getTextField().setText(preferences.getPreference("XCELIUM_INSTALL_PATH", ""));
		} else if (simulatorCombo.getSelectedText().equals(RIVIERA_SIMULATOR) && !(preferences.getPreference("RIVIERA_INSTALL_PATH", AppMode.getDefaultRivieraPath()).isEmpty())) {
			simulatorPathField.getTextField().setText(preferences.getPreference("RIVIERA_INSTALL_PATH", AppMode.getDefaultRivieraPath()));
		}  else if (simulatorCombo.getSelectedText().equals(ACTIVE_HDL_SIMULATOR) && !(preferences.getPreference("ACTIVEHDL_INSTALL_PATH", AppMode.getDefaultActiveHdlPath()).isEmpty())) {
			simulatorPathField.getTextField().setText(preferences.getPreference("ACTIVEHDL_INSTALL_PATH", AppMode.getDefaultActiveHdlPath()));
		} else {
			String path = "";
			if (!SimulationSettings.getDefaultSimulatorPath(simulatorCombo.getSelectedText(), path).isEmpty()) {
				simulatorPathField.getTextField().setText(SimulationSettings.getDefaultSimulatorPath(simulatorCombo.getSelectedText(), path));
			}
		}
		
		advancedPanel.add(libraryLabel);
		advancedPanel.add(libraryLocationField,  "push,grow,wrap");
		advancedPanel.add(simulatorLabel);
		advancedPanel.add(simulatorPathField,  "grow,wrap");
		
		//
		// The General Purpose text widget follows.
		//
		miscOptionsField = new ResourceTextField(20, ResourceStrings.SimulationCompileLibrariesDialog_MISCELLANEOUS_OPTIONS);
		//
		// Label-Value pair
		//
		ResourceLabel miscOptionsLabel = new ResourceLabel("Miscellaneous options:", ResourceStrings.SimulationCompileLibrariesDialog_MISCELLANEOUS_OPTIONS);
	
		miscOptionsField.getDocument().addDocumentListener(new MiscOptionsListener(this));
		advancedPanel.add(miscOptionsLabel);
		advancedPanel.add(miscOptionsField,  "growx,span,wrap");
		advancedPanel.setPreferredSize(advancedPanel.getPreferredSize());
		
		// The text is set after the listener is added, so the saved options reach compileOptions.
		miscOptionsField.setText(preferences.getPreference("OTHER_OPTIONS", ""));
		JPanel checkBoxPanel = new JPanel(new MigLayout("fill,ins 0"));
		//
		// The checkboxes follow next.
		//
		// 1. Create the widgets
		//
		bit32Check = new ResourceCheckBox("Compile 32-bit libraries", false, ResourceStrings.SimulationCompileLibrariesDialog_COMPILE_32_BIT_LIBRARIES);
		//
		// 2. Set the respective toggle slot
		//
		bit32Check.addChangeListener(new Compile32BitListener(this));
		//
		// 3. Restore the settings if existing from the previous session.
		//
		bit32Check.setSelected(preferences.getBooleanPreference("32BIT", false));
		
		//
		// Repeat the steps above for the additional other checkboxes.
		//
		forceCheck = new ResourceCheckBox("Overwrite the current pre-compiled libraries ", false, ResourceStrings.SimulationCompileLibrariesDialog_OVERWRITE_CURRENT_PRE_COMPILED_LIBRARIES);
		forceCheck.addChangeListener(new ForceOverwriteListener(this));
		forceCheck.setSelected(preferences.getBooleanPreference("FORCE", false));

		ellarelIpCheck = new ResourceCheckBox("Compile Ellarel IP", true, ResourceStrings.SimulationCompileLibrariesDialog_COMPILE_ELLAREL_IP);
		ellarelIpCheck.addChangeListener(new EllarelIpListener(this));
		
		//
		// Enable the ellarel Ip checkbox by default.
		//
		ellarelIpCheck.setSelected(preferences.getBooleanPreference("XLNX_IP", true));
		verboseCheck = new ResourceCheckBox("Verbose", false, ResourceStrings.SimulationCompileLibrariesDialog_VERBOSE);
		verboseCheck.addChangeListener(new VerboseListener(this));
		verboseCheck.setSelected(preferences.getBooleanPreference("VERBOSE", false));

		checkBoxPanel.add(ellarelIpCheck, "wrap");
		checkBoxPanel.add(forceCheck, "wrap");
		checkBoxPanel.add(bit32Check, "wrap");
		checkBoxPanel.add(verboseCheck, "wrap");
		advancedPanel.add(checkBoxPanel,"grow,span, wrap");
		mainPanel.add(advancedPanel, "grow,span,wrap");
	
	}
	
	/**
	 * Creates a text string based on the selected options and displays in the command preview panel.
	 */
	void updateCommandPreview()
	{
		commandLine = "compile_simlib";
		
		// Each flag is added only when its option is set. Paths are wrapped in braces so spaces
		// stay inside one argument.
		if (!(compileOptions.getSimulator().equals(""))) {
			commandLine += " -simulator ";
			commandLine += compileOptions.getSimulator();
		}
		
		if (!(compileOptions.getSimulatorExecPath().equals(""))) {
			commandLine += " -simulator_exec_path ";
			commandLine += "{";
			commandLine += compileOptions.getSimulatorExecPath();
			commandLine += "}";
		}
		
		StringList list = compileOptions.getFamilies();
		ItemIterator iter = list.iterator();
		int elementCount = list.size();
		
		for (int index = 0; index < elementCount; index++) {
			commandLine += " -family ";
			commandLine += iter.next();
		}
				
		if (!(compileOptions.getLanguage().equals(""))) {
			commandLine += " -language ";
			commandLine += compileOptions.getLanguage();
		}
		
		if (!(compileOptions.getLibrary().equals(""))) {
			commandLine += " -library ";
			commandLine += compileOptions.getLibrary().toLowerCase();
		}
		
		if (!(compileOptions.getDirectory().equals(""))) {
			commandLine += " -dir ";
			commandLine += "{";
			commandLine += compileOptions.getDirectory();
			commandLine += "}";
		}
		
		if (compileOptions.is32Bit())
			commandLine += " -32bit ";
		
		// The flag is written when IP compilation is off, for example "-no_ip_compile".
		if (!(compileOptions.isEllarelIp())) 
			commandLine += " -no_ip_compile";
		
		if (compileOptions.isForce())
			commandLine += " -force";
		
		if (compileOptions.getVerbose()) 
			commandLine += " -verbose ";
		
		list = compileOptions.getMiscOptions();
		iter = list.iterator();
		elementCount = list.size();
		
		// Each misc option is added as typed, with one space before it.
		for (int index = 0; index < elementCount; index++) {
			commandLine += " ";
			commandLine += iter.next();
		}
		
		commandPreview.getTextField().setText(commandLine);
	}
	
	/**
	 * Saves the user specified library location in case it is different
	 * from the one set previously.
	 */
	final void saveLibraryLocation()
	{
		String libraryLocation = libraryLocationField.getTextField().getText();
		
		// Check if user has specified a valid item, different from the one set previously.
		if ((!libraryLocation.equals("")) && (sourceContext.getProject() != null)
				&& (!libraryLocation.equals(sourceContext.getProject().getCompiledLibDir(
						simulatorNameMap.get(simulatorCombo.getSelectedText()))))) {
			ProjectActions.setCompiledLibDirPath(sourceContext.getProject(), libraryLocation, compileOptions.getSimulator());
		}

	}
}
