/*
 * Builds a modal dialog for a power estimation run and, on OK, runs that estimation. It reads
 * current values, ranges and value sources from a PowerReader and lays them out on four tabs:
 * environment, power supply, switching and output. Each input widget is stored in an array indexed
 * by the ordinal of its parameter enum. The panel builders, loadSettings, validateInputs and
 * buildSettings all share these arrays. showDialog reloads every widget from the model before
 * display. okPressed validates first, then picks a unique results name and fills the
 * RUN_POWER_ESTIMATION command with the PowerItem changes from buildSettings. Background colours
 * show where each value came from, matching the legend on the environment and power supply tabs.
 */
package ui.power.dialog;

import com.jidesoft.action.CommandBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JToolBar;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import ui.boards.reports.SuggestionsPanel;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.data.common.collections.StringList;
import ui.data.device.part.Part;
import ui.data.power.ActivityParameter;
import ui.data.power.ComponentType;
import ui.data.power.DefaultActivity;
import ui.data.power.EnvironmentParameter;
import ui.data.power.LogicParameter;
import ui.data.power.PowerGroup;
import ui.data.power.PowerItem;
import ui.data.power.PowerParameter;
import ui.data.power.PowerReader;
import ui.data.power.PowerSetting;
import ui.data.power.PowerSettingKind;
import ui.data.power.ProbabilityEntry;
import ui.data.power.ProbabilityIterator;
import ui.data.power.ProbabilityTable;
import ui.data.power.ResetActivity;
import ui.data.power.ValueSource;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.project.Project;
import ui.icons.IconSet;
import ui.messages.Messages;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;
import ui.utils.Formats;
import ui.utils.LegendItems;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.FieldWrapper;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.SpinnerField;
import ui.utils.swing.numeric.FloatField;
import ui.utils.swing.spinner.SpinnerRow;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;
import ui.views.commands.RunPowerEstimation;
import ui.views.ratio.UtilizationMath;

@SuppressWarnings("serial")
public class PowerSettingsPanel extends BaseDialog 
{
	/**
	 * These sample strings are never shown. They are set on throwaway fields and labels, and their
	 * preferred widths size the value, unit and range columns so rows in a section line up.
	 */
	private static final String rangeSampleText      = "[0.000 - 0.000]";
	private static final String valueSampleText      = "1000Ay";
	private static final String valueSampleText2     = "1000Ay";
	/**
	 * Keys for the tabs added in createContentPanel. showDialogForTab looks a tab up by this text
	 * through indexOfTab, so a caller passing one of these strings lands on that tab.
	 */
	private static final String environmentTabKey    = "Environment";
	private static final String powerSupplyTabKey    = "Power Supply";
	private static final String switchingTabKey      = "Switching";
	private static final String outputTabKey         = "Output";
	
	/**
	 * Owning view that supplies the frame, project, commands, toolbar owner and flow navigator.
	 * This field and several widget fields stay package-private, so same-package listener classes
	 * constructed with this dialog can reach them.
	 */
	ProjectView owner;

	/**
	 * Source of every initial value, limit and source colour. Its listening flag is turned off
	 * while voltages are rebuilt in rebuildVoltagePanel and while they are read in buildSettings.
	 */
	private PowerReader powerModel;
	
	/**
	 * Spinners for PowerParameter rows, indexed by ordinal. A slot stays null for a parameter that
	 * never got a row, and every loop over this array skips nulls.
	 */
	private SpinnerField[] inputSpinners;
	
	/**
	 * Environment spinners indexed by EnvironmentParameter ordinal; updateAmbientEnabled and the
	 * listeners read the junction and ambient entries from here.
	 */
	SpinnerField[] environmentSpinners;
	/**
	 * Range labels of spinner rows, kept so updateLimits can rewrite the shown range after the
	 * limits change.
	 */
	private JLabel[] environmentLabels; 
	/**
	 * Combos for environment settings that the model reports as choices, indexed by ordinal;
	 * refreshLimits and isVoltageIdUsed read the device grade and process type entries.
	 */
	private BlockDesignComboBoxBase[] environmentCombos;
	/**
	 * Budget text field, recreated on every rebuildVoltagePanel, so buildSettings reads only the
	 * newest instance.
	 */
	private ResourceTextField designBudgetField;
	/**
	 * One spinner per supply voltage. Index i matches the model's voltage index i, and the array
	 * is replaced on each rebuild to follow getVoltageCount.
	 */
	private SpinnerField[] voltageSpinners;
	private JPanel voltagePanel;
	/**
	 * Auto checkboxes, filled only for junction temperature and theta JA. For those two,
	 * buildSettings decides from the box whether to send a value or "auto".
	 */
	private ResourceCheckBox[] autoCheckBoxes;
	/**
	 * One label per environment ordinal. Junction temperature and theta JA hold a hidden
	 * fixed-value label that setEnvironmentEnabled swaps in when the spinner is off; other spinner
	 * rows hold a blank label.
	 */
	private ResourceLabel[] fixedValueLabels;
	private ResourceTextField resultsNameField;
	TabbedPane tabbedPane;
	
	/**
	 * Content area of the collapsible constrained clocks section built in
	 * createConstrainedClocksSection.
	 */
	JPanel constrainedClocksPanel;
	ClockTableDialog constrainedClocksSection;
	private HyperlinkButton showConstrainedClocksCheck;
	
	/**
	 * Output tab widgets. Most are taken from a SuggestionsPanel rather than built here;
	 * validateInputs reads their states.
	 */
	FileChooserField outputFileChooser;
	ResourceRadioButton txtRadio;
	ResourceRadioButton xmlRadio;
	ResourceLabel outputFormatLabel;
	ResourceCheckBox  writeOutputCheck;
	ResourceRadioButton overwriteRadio;
	ResourceRadioButton appendRadio;
	ResourceCheckBox outputXpeCheck;

	/**
	 * Set by validateInputs and read by okPressed when filling the command. Each file name is null
	 * when its option is cleared; appendToOutput is reset to false on every validation.
	 */
	private boolean appendToOutput;
	private String outputFileName;

	FileChooserField xpeFileChooser;
	private String xpeFileName;
	
	private ResourceCheckBox rpxCheck;
	private FileChooserField rpxFileChooser;
	private String rpxFileName;
	
	private ResourceCheckBox voltageIdCheck;

	FileChooserField saifFileChooser;
	private String saifFileName;

	/**
	 * The checkbox value reaches the command through setResetActivity. The combo's choice becomes
	 * a SWITCHING_ACTIVITY_RESETS item unless it is NONE.
	 */
	private ResourceCheckBox resetSwitchingCheck;
	BlockDesignComboBoxBase switchingResetCombo;
	
	/**
	 * Rate text fields, each indexed by the ordinal of its own enum: DefaultActivity for
	 * defaultRateFields, ActivityParameter for the activity pair and LogicParameter for the logic
	 * pair.
	 */
	private ResourceTextField defaultRateFields[]; // default toggle rate and percent high
	private ResourceTextField activityStaticFields[];
	private ResourceTextField activityToggleFields[];
	private ResourceTextField logicStaticFields[];
	private ResourceTextField logicToggleFields[];
	
	/**
	 * Cached probability table. loadSettings clears it, and the lookup helpers fetch it again on
	 * their first use, so each opening of the dialog reads fresh rates.
	 */
	private ProbabilityTable probabilityTable;
	
	/**
	 * Creates the power settings dialog.
	 * 
	 * @param owner		view this dialog is working for
	 * @param powerModel	power model providing the current settings
	 */
	public PowerSettingsPanel(ProjectView owner, PowerReader powerModel)
	{
		// super must receive the title before the instance exists, which is why dialogTitle is
		// static.
		super(owner.getFrame(), dialogTitle(owner.getProjectHolder()));
		
		this.owner = owner;
		// The model is set first because the voltage array size below and every panel builder read
		// from it.
		this.setModel(powerModel);
		
		// Every array is allocated before init(), so any row builder that runs from it finds its
		// array ready. Each is sized by its enum's size(), so any ordinal from that enum fits.
		inputSpinners = new SpinnerField[PowerParameter.size()];
		environmentSpinners = new SpinnerField[EnvironmentParameter.size()];
		environmentLabels = new ResourceLabel[EnvironmentParameter.size()];
		fixedValueLabels = new ResourceLabel[EnvironmentParameter.size()];
		environmentCombos = new BlockDesignComboBoxBase[EnvironmentParameter.size()];
		autoCheckBoxes = new ResourceCheckBox[EnvironmentParameter.size()];
		activityStaticFields = new ResourceTextField[ActivityParameter.size()];
		activityToggleFields = new ResourceTextField[ActivityParameter.size()];
		logicStaticFields = new ResourceTextField[LogicParameter.size()];
		logicToggleFields = new ResourceTextField[LogicParameter.size()];
		// Sized from the voltage count at construction. rebuildVoltagePanel replaces this array
		// each time it runs.
		voltageSpinners = new SpinnerField[powerModel.getVoltageCount()];
		defaultRateFields = new ResourceTextField[DefaultActivity.size()];
		
		setResizeEnabled(true);
		init();
		
		// Dialog width depends on the look and feel and the platform
       if (LookAndFeelManager.isSynthetica())
        {
            // In both look-and-feel branches, Linux gets 50 units less before scaling: 750 instead
            // of 800, or 670 instead of 720.
            if (AppEnvironment.isLinux())
                SwingUtils.setDialogSize(this, SwingUtils.scale(750F));
            else
                SwingUtils.setDialogSize(this, SwingUtils.scale(800F));
        } else
        {
            if (AppEnvironment.isLinux())
                SwingUtils.setDialogSize(this, SwingUtils.scale(670F));
            else
                SwingUtils.setDialogSize(this, SwingUtils.scale(720F));
        }
	}
	
	@Override
	public Dimension getMinimumSize()
	{
		return minimumSize();
	}
	
	//--------------------------------------------------------------------------
	// Panel Creation
	//--------------------------------------------------------------------------
	
	/**
	 * Returns the title of the dialog box.
	 *
	 * @return the power estimation command label
	 */
	private static String dialogTitle(Project project) 
	{
		// The title is the label of the POWER_ESTIMATION command. resultNameExists uses the same
		// text as the prefix of flow navigator node names, and the OK tooltip reuses it.
		return CommandId.POWER_ESTIMATION.getLabel(true);
	}

	/**
	 * Returns the descriptive text to display in the dialog box.
	 * 
	 * @return the descriptive text
	 */
	@Override
	protected String getDescriptionText()
	{
		// Example: for a project that is synthesized but not implemented, with part P, this builds
		// "Estimate power consumption based on the netlist design and part P."
		Project project = owner.getProjectHolder();
		
		String part = project.getPart().getName();
		
		StringBuilder descr = new StringBuilder();
		descr.append(project.isImplemented() ? "Analyze " : "Estimate ");
		descr.append("power consumption based on the ");
		descr.append(owner.getProjectHolder().isSynthesized() ? "netlist" : "implemented");
		descr.append(" design and part ");
		descr.append(part);
		descr.append(".");
		
		return descr.toString();
	}

	/**
	 * Returns the resource for the text displayed at the top of the dialog box.
	 * 
	 * @return the analyze or estimate resource
	 */
	@Override
	protected Resource getTitleResource()
	{
		Project project = owner.getProjectHolder();
		
		String analyzeResStr = "Analyze power consumption based on the design and part.";
		
		String estimateResStr = "Estimate power consumption based on the design and part.";
		
		// Same implemented test as getDescriptionText: the analyze message for implemented
		// projects, otherwise the estimate message.
		Resource res = project.isImplemented() ? 
			Messages.XPowerSettingsDialog_ANALYZE_POWER_CONSUMPTION_BASED_ON : 
			Messages.XPowerSettingsDialog_ESTIMATE_POWER_CONSUMPTION_BASED_ON;
		
		return res;		
	}
	
	/**
	 * Creates the panel where the user inputs the settings.
	 * 
	 * @return The panel created
	 */
	@Override
	protected Component createContentPanel()
	{		
		// The main panel holds the results name form at NORTH and the tabs at CENTER. The default
		// name comes from createUniqueName, and loadSettings overwrites it each time the dialog is
		// shown.
		JPanel p = createMainPanel();
		FormBuilder b = new FormBuilder(false, new Insets(3, 3, 3, 3));

		resultsNameField = b.addTextInput(0, 0, "Results name: ", powerModel.createUniqueName(), 
			Messages.XPowerSettingsDialog_RESULTS_NAME, true, true);

		// Add the form with results name field to the north
		p.add(b, BorderLayout.NORTH);
		
		// Tab Panel

		final String tabbedPaneKey = "Tabbed Pane";
		// TabSwitchListener is given this dialog and is notified on each tab change.
		tabbedPane = new TabbedPane(1, 1, true, Messages.XPowerSettingsDialog_TABBED_PANE);
		tabbedPane.setTabShape(0);
		tabbedPane.addChangeListener(new TabSwitchListener(this));
		p.add(tabbedPane, BorderLayout.CENTER);
		
		// Environment Tab Panel
		
		JPanel envP = createDevicePanel();
		tabbedPane.addResourceTab(environmentTabKey, envP, Messages.XPowerSettingsDialog_ENVIRONMENT);
		
		// Power Supply Tab Panel
		
		JPanel voltageP = createVoltagePanel();
		// The power supply tab takes the environment tab's preferred size, so both tabs ask for
		// the same space.
		voltageP.setPreferredSize(envP.getPreferredSize());
		tabbedPane.addResourceTab(powerSupplyTabKey, voltageP, Messages.XPowerSettingsDialog_POWER_SUPPLY);
		
		// Switching Tab Panel
		
		ScrollPaneFactory switchingScroll = createSwitchingPanel();
		tabbedPane.addResourceTab(switchingTabKey, switchingScroll, Messages.XPowerSettingsDialog_SWITCHING);
		 
		// Output Tab Panel
		
		FormBuilder outputForm = createOutputPanel();
		tabbedPane.addResourceTab(outputTabKey, outputForm, Messages.XPowerSettingsDialog_OUTPUT);
		
		// Return Main Panel
		
		return p;
	}
	
	//----------------------------
	// Output Tab Panel Creation
	//----------------------------

	/**
	 * 
	 * @return The panel created for the "Output" section
	 */
	private FormBuilder createOutputPanel()
	{
		// Both output defaults embed the same base name, the model's unique name at the time the
		// panel is built. For base name N, the XPE default becomes <project dir>/power_N.xpe and
		// the report default becomes <project dir>/power_N.
		int row = 0;
		String baseName = powerModel.createUniqueName();
		FormBuilder b = new FormBuilder();
		
		// XPE file or select from directory
		xpeFileChooser = new FileChooserField(this, "Choose Output XPE file for power report", "Power Reports", true,
			Messages.XPowerSettingsDialog_CHOOSE_OUTPUT_XPE_FILE_FOR_POWER_REPORT, ProjectFileView.xpeExts());
		xpeFileChooser.setPath(owner.getProject().getDirectoryName() + FileUtils2.unixSeparator + "power_" + baseName + ".xpe");
		outputXpeCheck = b.addCheckBox(0, row, "Output XPE file: ", false, 
				Messages.XPowerSettingsDialog_OUTPUT_XPE_FILE, true, false);
		// The chooser's enabled state follows the checkbox, which starts cleared, so the XPE path
		// starts disabled. ToggleEnableListener, given this dialog, handles later clicks.
		outputXpeCheck.addActionListener(new ToggleEnableListener(this));
		xpeFileChooser.setEnabled(outputXpeCheck.isSelected());
		b.addComponentRow(1, row++, xpeFileChooser, true);

		// default directory for the RPX file
		String directory = owner.getProject().getDirectoryName();
		// The RPX directory falls back in order: implementation run directory, then synthesis run
		// directory, then project directory. loadSettings repeats the same choice on every
		// showing.
		if (owner.getProject().getImplementationRun() != null)
		{
			directory = owner.getProject().getImplementationRun().getRunDirectory();
		} else if (owner.getProject().getSynthesisRun() != null)
		{
			directory = owner.getProject().getSynthesisRun().getRunDirectory();
		}
		
		// Only the SuggestionsPanel's controls are used. They are placed into this form row by
		// row, and the SuggestionsPanel itself is not added to the dialog.
		SuggestionsPanel sPanel = new SuggestionsPanel(owner,true);
		writeOutputCheck = sPanel.getExportCheckBox();
		rpxCheck = sPanel.getRpxCheckBox();
		overwriteRadio = sPanel.getOverwriteButton();
		appendRadio = sPanel.getAppendButton();

		rpxFileChooser = sPanel.getRpxFileChooser();
		rpxFileChooser.setPath(directory + FileUtils2.unixSeparator + baseName + ".rpx");
		rpxFileChooser.setTitle("Choose Output RPX file for power report");

		outputFileChooser = sPanel.getFileChooser();
		// The default output path carries no extension; txt and xml are the extensions offered by
		// the chooser.
		outputFileChooser.setExtensions(new String[] { "txt", "xml" });
		outputFileChooser.setTitle("Choose Output file for power report");
		outputFileChooser.setPath(owner.getProject().getDirectoryName() + FileUtils2.unixSeparator + "power_" + baseName);

		// Write out RPX file option
		b.addComponentRow(0, row, rpxCheck, false);
		b.addComponentRow(1, row++, rpxFileChooser, true);
		
		// Add display options to write output file or not
		b.addComponentRow(0, row, writeOutputCheck, false);
		b.addComponentRow(1, row++, outputFileChooser, true);

		// Write output file format
		Resource formatTip = Messages.XPowerSettingsDialog_OUTPUT_FILE_FORMAT;
		// The format label and both radios start enabled only if the write checkbox is already
		// selected. FileTypeListener is registered on the checkbox and on both radios to follow
		// later changes.
		outputFormatLabel = new ResourceLabel("Output file format:", 10, formatTip);
		b.addComponentRow(1, row, outputFormatLabel, false);
		outputFormatLabel.setEnabled(writeOutputCheck.isSelected());

		String txtKey = "Text file (.txt)";
		Resource txtTip = Messages.XPowerSettingsDialog_TEXT_FILE;
		txtRadio = new ResourceRadioButton("TXT", true, txtTip);

		String xmlKey = "Extensible Markup Language (.xml)";
		Resource xmlTip = Messages.XPowerSettingsDialog_EXTENSIBLE_MARKUP_LANGUAGE;
		xmlRadio = new ResourceRadioButton("XML", false, xmlTip);

		// The ButtonGroup makes TXT and XML exclusive; TXT is selected when built.
		ButtonGroup group = new ButtonGroup();
		group.add(txtRadio);
		group.add(xmlRadio);
		
		txtRadio.setEnabled(writeOutputCheck.isSelected());
		xmlRadio.setEnabled(writeOutputCheck.isSelected());

		FileTypeListener listener = new FileTypeListener(this);
		txtRadio.addItemListener(listener);
		xmlRadio.addItemListener(listener);
		writeOutputCheck.addItemListener(listener);
		
		// Columns 2 and 3 hold the format pair and then the overwrite/append pair. The last
		// component of each row is added with the row-ending flag set.
		b.addComponentRow(2, row, txtRadio, false);
		b.addComponentRow(3, row++, xmlRadio, true);

		b.addComponentRow(2, row, overwriteRadio, false);
		b.addComponentRow(3, row++, appendRadio, true);

		return b;
	}
	
	//----------------------------
	// Switching Tab Panel Creation
	//----------------------------
	
	/**
	 * 
	 * @return The panel created for the "Switching" section
	 */
	private ScrollPaneFactory createSwitchingPanel()
	{	
		JPanel panel = new JPanel(new BorderLayout(0, 0));
		
		// Given width of the label for aligning
		String simFileKey = "Simulation activity file (.vcd): ";
		// The width of this label sizes every label in the default, enable-rate and toggle-rate
		// sections, so their fields start at the same x position.
		int labelWidth = new ResourceLabel(simFileKey, Messages.XPowerSettingsDialog_SIMULATION_ACTIVITY_FILE).getPreferredSize().width;
		
		int row = 0;
		// Rows are stacked in this order: reset options, simulation file, default activity, enable
		// rates, toggle rates. The clocks section goes below them in CENTER.
		FormBuilder swForm = new FormBuilder(false, new Insets(5, 0, 0, 0));
		swForm.setBorder(SwingUtils.createEmptyBorder(7, 7, 0, 7));

		// Reset switching activity options

		String titleString = "Switching activity for reset";
		
		FormBuilder resetSwitchingP = createSwitchingResetPanel();
		swForm.addComponentRow(0, row++, resetSwitchingP, false);
		
		//----------------------------
		// Simulation options with Default Activity Rate Settings options
		//----------------------------
		
		FormBuilder simulationP = createSimulationPanel();
		swForm.addComponentRow(0, row++, simulationP, true);

		String defaultRateKey = "Default Activity Settings";
		FormBuilder defaultSettingsP = createSection(defaultRateKey);
		defaultSettingsP.setToolTipText(defaultRateKey);

		// Add Default Activity Rate Settings
		int buildRows = 0;
		// Each row stores its field at the DefaultActivity ordinal in defaultRateFields;
		// loadSettings, validateInputs and buildSettings use the same ordinal.
		addDefaultActivityRow(DefaultActivity.DEFAULT_TOGGLE_RATE, labelWidth, defaultSettingsP, buildRows++);
		addDefaultActivityRow(DefaultActivity.DEFAULT_PERCENT_HIGH, labelWidth, defaultSettingsP, buildRows++);
		
		swForm.addComponentRow(0, row++, defaultSettingsP, true);

		JPanel enableRatePanel = createEnableRatePanel(labelWidth);
		JPanel toggleRatePanel = createToggleRatePanel(labelWidth);
		swForm.addComponentRow(0, row++, enableRatePanel, true);
		swForm.addComponentRow(0, row++, toggleRatePanel, true);
		
		// Add the simulation form to the top
		panel.add(swForm, BorderLayout.NORTH);
		//----------------------------
		// Constrained Clocks options
		//----------------------------
		constrainedClocksSection = createConstrainedClocksSection(); 
		// Placed in CENTER, so the clocks section takes whatever height is left under the forms.
		panel.add(constrainedClocksSection, BorderLayout.CENTER);
		
		ScrollPaneFactory scrollPane = new ScrollPaneFactory(panel);
		scrollPane.setBorder(SwingUtils.createEmptyBorder());
		return scrollPane;
	}
	
	/**
	 * Builds one row for each ActivityParameter except MAX. The headers sit over column 1 (static
	 * probability) and column 4 (toggle rate). Each row puts its label at column 0, the static
	 * field at 1 with a filler at 2, and the toggle field at 4 with a filler at 5, so values line
	 * up under the headers.
	 */
	private JPanel createEnableRatePanel(int labelWidth)
	{
		FormBuilder rpForm = createSection("Enable Rate Settings"); 
		int row = 0, col = 1;
		rpForm.placeInGrid(col, row, 2, 17, 1, 1.0, new ResourceLabel("Static Probability", Messages.XPowerSettingsDialog_STATIC_PROBABILITY));
		rpForm.addLabel(col + 3, row++, "Toggle Rate", Messages.XPowerSettingsDialog_TOGGLE_RATE);
		// This tooltip states the rule validateInputs enforces. For example, a toggle rate of 50
		// allows static probabilities from 0.25 to 0.75, and a toggle rate of 0 allows 0 to 1.
		rpForm.setToolTipText("<html>Toggle rate must be > 0 when static probability is > 0 and &lt 1. <br>Similarly, static probability must be 0 or 1 when toggle rate is 0.<br><br>A valid activity rate setting should satisfy the following equation:<br>(toggle_rate/200) &lt= static_probability &lt= 1-(toggle_rate/200) </html>");
		
		for(ActivityParameter curParam : ActivityParameter.values())
		{
			col = 0;
			if(!curParam.equals(ActivityParameter.MAX))
				addActivityRow(curParam, labelWidth, rpForm, col, row++);
		}
		
		return rpForm;

	}

	/**
	 * Builds the toggle rate section in three groups. OUTPUT comes first with no heading. Logic
	 * parameters with IDs 2 to 7 go under a Logic heading, and IDs 8 and 9 under a GTs heading. A
	 * LogicParameter with any other ID gets no row, so its fields stay null and are skipped later.
	 */
	private JPanel createToggleRatePanel(int labelWidth)
	{
		FormBuilder trForm = createSection("Toggle Rate Settings"); 
		
		int row = 0, col = 1;
		trForm.placeInGrid(col, row, 2, 17, 1, 1.0, new ResourceLabel("Static Probability", Messages.XPowerSettingsDialog_STATIC_PROBABILITY));
		trForm.addLabel(col + 3, row++, "Toggle Rate", Messages.XPowerSettingsDialog_TOGGLE_RATE);
		trForm.setToolTipText("<html>Toggle rate must be > 0 when static probability is > 0 and &lt 1. <br>Similarly, static probability must be 0 or 1 when toggle rate is 0.<br><br>A valid activity rate setting should satisfy the following equation:<br>(toggle_rate/200) &lt= static_probability &lt= 1-(toggle_rate/200) </html>");
		
		col = 0;
		// Each addLogicRow fills logicStaticFields and logicToggleFields at the parameter's
		// ordinal.
		addLogicRow(LogicParameter.OUTPUT, labelWidth, trForm, col, row++);
		
		String logicKey = "Logic";
		ResourceLabel logicLabel = new ResourceLabel(logicKey, Messages.XPowerSettingsDialog_LOGIC);
		trForm.addComponentRow(col, row++, logicLabel, false);
		for(LogicParameter curParam : LogicParameter.values())
		{
			int paramCol = 0;
			// The ID ranges decide group membership. Changing an ID moves the row to another
			// heading or drops it.
			if(curParam.getID() > 1 && curParam.getID() < 8)	
				addLogicRow(curParam, labelWidth, trForm, paramCol, row++);
		}
		
		col = 0;
		String gtsKey = "GTs";
		ResourceLabel gtsLabel = new ResourceLabel(gtsKey, Messages.XPowerSettingsDialog_GTS);
		trForm.addComponentRow(col, row++, gtsLabel, false);
		for(LogicParameter curParam : LogicParameter.values())
		{
			int paramCol = 0;
			if(curParam.getID() >= 8 && curParam.getID() <= 9)	
				addLogicRow(curParam, labelWidth, trForm, paramCol, row++);
		}

		return trForm;
	}
	
	/**
	 * Label in column 0 and field in column 1, with the DefaultActivity's range shown beside the
	 * field.
	 */
	private void addDefaultActivityRow(DefaultActivity activity, int labelWidth, FormBuilder form, int row)
	{
		addRateRow(activity.getName(), activity.getResource(), activity.ordinal(), activity.getMinValue(), 
			activity.getMaxValue(), activity.isFractional(), labelWidth, form, row, defaultRateFields);
	}
	
	/**
	 * Builds a label plus a static and a toggle field for one activity parameter, both at its
	 * ordinal. Only the static field gets the parameter's resource; the toggle field gets null.
	 */
	private void addActivityRow(ActivityParameter param, int labelWidth, FormBuilder form, int col, int row)
	{
		String displayName = param.getDisplayName();
		Resource resource = param.getResource();
		int ordinal = param.ordinal();
		SwingUtils.setFixedWidth(form.addLabel(col++, row, displayName + ":", resource, false), labelWidth);
		
		String tip = null;
		if(resource != null)
			tip = ResourceHelper.getDescription(resource.getDescription()) + " (Static Probability)";
		// When the resource is null, tip stays null and addRateField falls back to the field name
		// as the tooltip.
		addRateField(displayName + " (Static Probability)", resource, ordinal, param.getMinStaticProbability(), 
			param.getMaxStaticProbability(), param.isFractional(false), form, col, row, tip, activityStaticFields);
		
		if(resource != null)
			tip = ResourceHelper.getDescription(resource.getDescription()) + " (Toggle Rate)";
		addRateField(displayName + " (Toggle Rate)", null, ordinal, param.getMinToggleRate(), 
			param.getMaxToggleRate(), param.isFractional(true), form, col + 3, row, tip, activityToggleFields);
	}
	
	/**
	 * Same layout as addActivityRow, but filling the logic arrays.
	 */
	private void addLogicRow(LogicParameter param, int labelWidth, FormBuilder form, int col, int row)
	{
		String displayName = param.getDisplayName();
		
		// Indent everything except the first entry
		if(param.getID() != 1)
			displayName = "    " + displayName;
		
		// Any row whose ID is not 1 has its name indented by four spaces. That indented name is
		// also used in the field names and the fallback tooltips built from it.
		Resource resource = param.getResource();
		int ordinal = param.ordinal();
		SwingUtils.setFixedWidth(form.addLabel(col++, row, displayName + ":", resource, false), labelWidth);
		
		String tip = null;
		if(resource != null)
			tip = ResourceHelper.getDescription(resource.getDescription()) + " (Static Probability)";
		addRateField(displayName + " (Static Probability)", resource, ordinal, param.getMinStaticProbability(), 
			param.getMaxStaticProbability(), param.isFractional(false), form, col, row, tip, logicStaticFields);
		
		if(resource != null)
			tip = ResourceHelper.getDescription(resource.getDescription()) + " (Toggle Rate)";
		addRateField(displayName + " (Toggle Rate)", null, ordinal, param.getMinToggleRate(), 
			param.getMaxToggleRate(), param.isFractional(true), form, col + 3, row, tip, logicToggleFields);
	}
	
	/**
	 * Label at column 0 with the given fixed width, then the field at column 1 with no explicit
	 * tooltip.
	 */
	private void addRateRow(String name, Resource resource, int index, float minValue, float maxValue, 
			boolean fractional, int labelWidth, FormBuilder form, int row, ResourceTextField[] fields)
	{
		SwingUtils.setFixedWidth(form.addLabel(0, row, name + ":", resource, false), labelWidth);
		addRateField(name, resource, index, minValue, maxValue, fractional, form, 1, row, null, fields);
	}
	
	/**
	 * Creates one editable, right-aligned rate field and stores it in fields[index], overwriting
	 * any earlier field at that index. It wraps the field with its range text and ends the row
	 * with an empty label in the next column.
	 */
	private void addRateField(String name, Resource resource, int index, float minValue, float maxValue, 
			boolean fractional, FormBuilder form, int col, int row, String tip, ResourceTextField[] fields)
	{
		ResourceTextField field = new ResourceTextField("", resource);
		field.setEditable(true);
		field.setName(name);
		
		// Tooltip order: an explicit non-empty tip first. Otherwise, when there is neither a
		// resource nor a tip, the field name. With a resource and no tip, nothing is set here.
		if(StringUtils2.isValid(tip))
			field.setToolTipText(tip);
		else if(resource == null && tip == null && StringUtils2.isValid(name))
			field.setToolTipText(name);
		
		// Input is limited through applyMask to digits and a dot. Text that still fails to parse
		// is handled by the NumberFormatException branches in validateInputs and buildSettings.
		field.applyMask("0123456789.", true);
		field.setHorizontalAlignment(SwingConstants.TRAILING);
		fields[index] = field;
		
		// Range shown next to the field
		String minText;
		String maxText;
		// Example: fractional bounds 0 and 1 show as "0.0" and "1.0". Non-fractional bounds go
		// through the zero-decimal format, so 100 shows as "100".
		if(fractional)
		{
			minText = String.valueOf(minValue);
			maxText = String.valueOf(maxValue);
		}
		else
		{
			NumberFormat nft = Formats.getFormat(0);
			minText = nft.format(minValue);
			maxText = nft.format(maxValue);
		}
		
		FieldWrapper fieldWrapper = new FieldWrapper(field, minText, maxText, resource);
		form.addComponentRow(col++, row, fieldWrapper, false);
		String emptyText = "";
		form.addLabel(col, row, "", (Resource) null, true);
	}
	
	/**
	 * The reset checkbox starts cleared. The combo lists ResetActivity display names in
	 * declaration order, and buildSettings maps the chosen text back with fromDisplayName.
	 */
	private FormBuilder createSwitchingResetPanel()
	{
		FormBuilder form = new FormBuilder(false);
		resetSwitchingCheck = form.addCheckBox(0, 0, "Reset switching activity before report power", false, 
			Messages.XPowerSettingsDialog_RESET_SWITCHING_ACTIVITY_BEFORE_REPORT, true, true);
		
		String[] options = new String[ResetActivity.values().length];
		for(int i = 0; i < ResetActivity.values().length; i++)
			options[i] = ResetActivity.values()[i].getDisplayName();
		
		switchingResetCombo = form.addComboBox(0, 1, "Switching Activity for Resets: ", 
			Messages.XPowerSettingsDialog_SWITCHING_ACTIVITY_FOR_RESETS, options, false, true);
		return form;
	}
	
	/**
	 * The SAIF chooser gets two file listeners, both given this dialog. Its path also decides
	 * whether loadSettings reloads the reset activity, and validateInputs resolves it with no
	 * enabling checkbox.
	 */
	private FormBuilder createSimulationPanel()
	{
		FormBuilder form = createSection("Simulation Settings");
		int row = 0;
		saifFileChooser = new FileChooserField(this, "Choose input simulation activity file (saif) for power report", 
			"Simulation Activity Files", false, Messages.XPowerSettingsDialog_CHOOSE_INPUT_SIMULATION_ACTIVITY_FILE, 
			ProjectFileView.saifExts());
		JLabel label = form.addLabel(0, row, "Simulation activity file (.saif): ", 
			Messages.XPowerSettingsDialog_SIMULATION_ACTIVITY_FILE_SAIF);
		form.addComponentRow(1, row, saifFileChooser, true);
		label.setLabelFor(saifFileChooser);
		saifFileChooser.addFileListener(new SaifFileListener(this));
		saifFileChooser.addFileListener(new ConstraintChangeListener(this));
		return form;
	}
	
	/**
	 * Wraps the clocks content panel in a ClockTableDialog section that starts collapsed. The
	 * hyperlink button sits above the content panel in the same wrapper.
	 */
	private ClockTableDialog createConstrainedClocksSection()
	{
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(SwingUtils.createEmptyBorder(0, 7, 7, 7));
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		// pendingDescription is set just before the hyperlink button is created, the same way
		// createButtons sets it before the Cancel button.
		ResourceHelper.pendingDescription = "Show constrained clock and period information";
		showConstrainedClocksCheck = new HyperlinkButton("Show Constrained Clocks", 
			Messages.XPowerSettingsDialog_SHOW_CONSTRAINED_CLOCKS);
		buttonPanel.add(showConstrainedClocksCheck);
		panel.add(buttonPanel, BorderLayout.NORTH);
		
		constrainedClocksPanel = new LayoutPanel(new BorderLayout());
		constrainedClocksPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, 7, 0));
		panel.add(constrainedClocksPanel, BorderLayout.CENTER);
		
		String sectionKey = "Constrained Clocks";
		ClockTableDialog section = new ClockTableDialog(this, "Constrained Clocks", constrainedClocksPanel, 
			Messages.XPowerSettingsDialog_CONSTRAINED_CLOCKS);
		section.setCollapsed(true);
		return section;
	}

	
	//----------------------------
	// Environment Panel Creation
	//----------------------------
	
	/**
	 * 
	 * @return The panel created for the "Environment" section
	 */
	private JPanel createDevicePanel()
	{
		// Stacks the device settings group and the environment settings group in a scroll pane,
		// with a value-source legend below.
		JPanel p = new JPanel(new BorderLayout(3, 3));
		p.setBorder(SwingUtils.createEmptyBorder(7, 7, 7, 7));
		FormBuilder b = new FormBuilder(false, new Insets(3, 0, 3, 3));
		int row = 0;
		
		// Device Parameters group
		ArrayList curInputs = powerModel.getDeviceParameters();
		
		// The device list comes from the model as a raw ArrayList. createEnvironmentGroup sorts
		// each entry by its runtime type, so the list may hold both PowerParameter and
		// EnvironmentParameter entries.
		FormBuilder deviceSection = createEnvironmentGroup(curInputs, "Device Settings");
		
		// The voltage ID checkbox goes one row past the device list. It is selected from the model
		// and enabled only when isVoltageIdUsed. It must come after deviceSection, whose combos
		// isVoltageIdUsed reads.
		voltageIdCheck = deviceSection.addCheckBox(0, curInputs.size() + 1, "Voltage ID used", 
				powerModel.isVoltageIdSelected(), Messages.XPowerSettingsDialog_VOLTAGE_ID_USED, isVoltageIdUsed(), false);
		
		voltageIdCheck.setVisible(powerModel.isVoltageIdAvailable());
		
		b.addComponentRow(0, row++, deviceSection, true);
		
		// Environment Setting group
		ArrayList<PowerSetting> curEnvironments = new ArrayList<PowerSetting>();

		// Always shown settings
		curEnvironments.add(PowerParameter.LOAD);
		// LOAD is a PowerParameter, so it gets a device-style row; the temperature and theta JA
		// entries get environment rows.
		curEnvironments.add(EnvironmentParameter.JUNCTION_TEMP);
		curEnvironments.add(EnvironmentParameter.AMBIENT_TEMP);
		curEnvironments.add(EnvironmentParameter.THETA_JA);
		
		// The seven airflow, heat sink and board settings are added only when the project device
		// check returns false. Otherwise their arrays keep null slots, and every later loop skips
		// them.
		boolean isPart_NOTUltraScalePlus = true;
		
		if(owner.getProject().getDevice().isUltraScalePlus())
			isPart_NOTUltraScalePlus = false;

		if(isPart_NOTUltraScalePlus)
		{
			curEnvironments.add(EnvironmentParameter.AIRFLOW);
			curEnvironments.add(EnvironmentParameter.HEAT_SINK);
			curEnvironments.add(EnvironmentParameter.THETA_SA);
			curEnvironments.add(EnvironmentParameter.BOARD_TYPE);
			curEnvironments.add(EnvironmentParameter.BOARD_LAYERS);
			curEnvironments.add(EnvironmentParameter.THETA_JB);
			curEnvironments.add(EnvironmentParameter.BOARD_TEMP);
		}
		
		// Building this group calls refreshLimits a second time, now with the board temperature
		// spinner (if present) in place.
		FormBuilder environmentSection = createEnvironmentGroup(curEnvironments, "Environment Settings");
		
		// Add to form
		b.addComponentRow(0, row++, environmentSection, true);

		JPanel legend = createLegendPanel();

		// Scroll pane
		ScrollPaneFactory devicePanelScrollPane = new ScrollPaneFactory(b);
		// A non-opaque viewport lets the panel background show through around the form.
		devicePanelScrollPane.getViewport().setOpaque(false);
		devicePanelScrollPane.setBorder(SwingUtils.createEmptyBorder());
		
		p.add(devicePanelScrollPane, BorderLayout.CENTER);
		p.add(legend, BorderLayout.SOUTH);
		
		return p;
	}
	
	/**
	 * Returns true only when the device grade combo shows "Commercial" and the process type combo
	 * shows "Maximum", both compared ignoring case. If either combo is missing, it returns false.
	 * Example: "commercial" with "MAXIMUM" gives true; "Industrial" with "Maximum" gives false.
	 */
	private boolean isVoltageIdUsed()
	{
		boolean isUserChangedVID = false;
		EnvironmentParameter deviceGrade = EnvironmentParameter.DEVICE_GRADE;
		
		BlockDesignComboBoxBase combo = environmentCombos[deviceGrade.ordinal()];
		
		if(combo != null && ((String)combo.getSelectedItem()).equalsIgnoreCase("Commercial"))
			isUserChangedVID = true;
		
		EnvironmentParameter processType =  EnvironmentParameter.PROCESS_TYPE;
		
		BlockDesignComboBoxBase combo2 = environmentCombos[processType.ordinal()];

		if(combo2 != null)
		{
			String processTypeValue = (String)combo2.getSelectedItem();
			
			return isUserChangedVID && processTypeValue.equalsIgnoreCase("Maximum");
		}
		
		return false;
	}
	
	//---------------------------
	// Voltage Panel Creation
	//---------------------------
	
	/**
	 * 
	 * @return The panel created for the "Voltage" section
	 */
	private JPanel createVoltagePanel()
	{	
		// Creates the container once; rebuildVoltagePanel fills it now and refills it on each
		// loadSettings.
		voltagePanel = new JPanel(new BorderLayout(3, 3));		
		voltagePanel.setBorder(SwingUtils.createEmptyBorder(9, 7, 7, 7));
		rebuildVoltagePanel();
		
		return voltagePanel;
	}
	
	/**
	 * Clears and rebuilds the whole tab from the model. This replaces designBudgetField and every
	 * voltage spinner, so text typed into the old widgets is not carried over.
	 */
	private void rebuildVoltagePanel()
	{
		// Remove all old content before adding new panels.
		voltagePanel.removeAll();
		
		// Listening is off while the widgets are created and turned back on once the scroll pane
		// is added, before the legend.
		powerModel.setListening(false);
		FormBuilder budgetForm = new FormBuilder(false);
		// The budget always starts empty. The units label comes from getPowerUnit(true).
		designBudgetField = budgetForm.addTextInput(0, 0, "Design Power Budget", "", (Resource) null, true, false);
		designBudgetField.applyMask("0123456789.", true);
		designBudgetField.setHorizontalAlignment(SwingConstants.TRAILING);
		budgetForm.addLabel(2, 0, powerModel.getPowerUnit(true), (Resource) null, true);
		// Add budget form to the top of the panel.
		voltagePanel.add(budgetForm, BorderLayout.NORTH);
		
		FormBuilder voltageForm = createFormPanel();
		int voltageCount = powerModel.getVoltageCount();
		// A fresh array matching the current count, so buildSettings and validateInputs can index
		// it by the model's voltage index.
		voltageSpinners = new SpinnerField[voltageCount];
		int index = 0;
		// With no voltages, only a centred message is shown; the array is empty, so the voltage
		// loops elsewhere do nothing.
		if (voltageCount == 0)
		{
			JLabel noVoltages = voltageForm.addLabel(0, index, "Information is not available.", 
				Messages.XPowerSettingsDialog_INFORMATION_NOT_AVAILABLE, true);
			noVoltages.setHorizontalTextPosition(SwingConstants.CENTER);
			noVoltages.setHorizontalAlignment(SwingConstants.CENTER);
		} else
		{
			// Column widths come from sample widgets: the value sample plus 10, the units text of
			// CLK_FREQ_RATE, and the range sample, applied to every row.
			ResourceTextField sampleValue = new ResourceTextField(valueSampleText, Messages.XPowerSettingsDialog_1000AY);
			Dimension valueDimension = sampleValue.getPreferredSize();
			int valuePrefWidth = valueDimension.width;
			ResourceLabel sampleLabel = new ResourceLabel("VVVVVVVVV" + ": ", Messages.XPowerSettingsDialog_VVVVVVVVV);
			sampleLabel.getPreferredSize();
			String defaultArName = ""; 

			ResourceLabel sampleArLabel = new ResourceLabel(powerModel.getParameterUnits(PowerParameter.CLK_FREQ_RATE.getID()), (Resource) null);
			Dimension arLabelDimension = sampleArLabel.getPreferredSize();
			int arLabelPrefWidth = arLabelDimension.width;

			ResourceLabel sampleRangeLabel = new ResourceLabel(rangeSampleText, (Resource) null);
			Dimension rangeDimension = sampleRangeLabel.getPreferredSize();
			
			for (int i = 0; i < voltageCount; i++)
			{
				String str = powerModel.getVoltageName(i) + ": ";
				float curVoltage = powerModel.getVoltage(i, false);
				String units = powerModel.getVoltageUnit(false);
				JLabel label = voltageForm.addLabel(0, index, str, (Resource) null, false);

				float minVoltage = powerModel.getVoltageMin(i);
				float maxVoltage = powerModel.getVoltageMax(i);
				// The start value is clamped into range. Example: min 0.85, max 1.0 and model
				// value 0.8 start at 0.85; a model value of 1.2 starts at 1.0.
				float defaultVoltage = curVoltage;
				if (curVoltage < minVoltage)
					defaultVoltage = minVoltage;
				if (defaultVoltage > maxVoltage)
					defaultVoltage = maxVoltage;
				
				boolean isUnitVolts = powerModel.isVoltageInVolts();
				// Step is 0.001 with a three-decimal editor when the model reports volts,
				// otherwise 1.0.
				float voltageIncr = isUnitVolts ? 0.001F : 1.0F;

				SpinnerRow sr = new SpinnerRow(defaultVoltage, minVoltage, maxVoltage, voltageIncr, units,
					(Resource) null);

				SpinnerField f = sr.getSpinner();
				if(isUnitVolts)
					f.setEditor(new JSpinner.NumberEditor(f, "0.000"));
				voltageSpinners[i] = f;

				// get border color based on source value
				int valueSrc = powerModel.getVoltageSource(i, false);
				setColorForValue(f, valueSrc);
				ChangeListener changeListener = createVoltageListener(defaultVoltage, f, valueSrc);
				f.addChangeListener(changeListener);
				
				label.setLabelFor(f);
				
				// The range text uses the same volts-or-not choice as the step size.
				NumberFormat numberFormat = UtilizationMath.getVoltageFormat(isUnitVolts);
				sr.setRange(numberFormat.format(minVoltage), numberFormat.format(maxVoltage));

				// Add this row to the form
				sr.setColumnWidths(valuePrefWidth + 10, arLabelPrefWidth, rangeDimension.width);			
				voltageForm.addComponentRow(1, index++, sr, false);
			}
		}

		// Add "Settings" scroll to the center area
		ScrollPaneFactory scrollPane = new ScrollPaneFactory(voltageForm);
		scrollPane.getViewport().setOpaque(false);
		scrollPane.setBorder(SwingUtils.createSectionBorder("Settings"));
		voltagePanel.add(scrollPane, BorderLayout.CENTER);		

		powerModel.setListening(true);
		// Add a Legend panel to the south
		JPanel legend = createLegendPanel();
		voltagePanel.add(legend, BorderLayout.SOUTH);
	}
	
	/**
	 * Used for device, environment and voltage spinners alike. Each listener gets the dialog, the
	 * spinner, its starting value and its value source id.
	 */
	private ChangeListener createVoltageListener(float origValue, SpinnerField curSpinner, int valueSrc)
	{
		return new VoltageChangeListener(this, origValue, curSpinner, valueSrc);
	}

	/**
	 * Disables ambient temperature only when the flag is true and the junction spinner differs
	 * from the model's junction value; in every other case ambient is enabled. Both spinners are
	 * indexed by getID.
	 */
	final void updateAmbientEnabled(boolean junctionTemp)
	{
		int nJunctionIndex = EnvironmentParameter.JUNCTION_TEMP.getID();
		float origJunctionTempValue = powerModel.getEnvironmentValue(nJunctionIndex, false);
		SpinnerField junctionField = environmentSpinners[nJunctionIndex];
		int nAmbientIndex = EnvironmentParameter.AMBIENT_TEMP.getID();
		SpinnerField ambientField = environmentSpinners[nAmbientIndex];
		if (junctionTemp && isValueChanged(origJunctionTempValue, junctionField))
			ambientField.setEnabled(false);
		else
			ambientField.setEnabled(true);
	}
	
	/**
	 * Colours a widget by value source. Combos get white plus the source colour through setColors.
	 * Other widgets are made opaque first, because Swing fills a background only for opaque
	 * components.
	 */
	final void setColorForValue(JComponent field, int nValueSource)
	{
		ValueSource valueSource = ValueSource.fromId(nValueSource);
		
		if(field instanceof BlockDesignComboBoxBase)
			((BlockDesignComboBoxBase)field).setColors(Color.white, valueSource.getColor());
		else
		{
			field.setOpaque(true);
			field.setBackground(valueSource.getColor());
		}
	}

	/**
	 * Builds a section of device rows sharing one set of column widths. Labels are sized from the
	 * ENABLE_PROB_RATE parameter name plus 15, and values from the sample text plus 10.
	 */
	private FormBuilder createDeviceGroup(ArrayList<PowerParameter> powerParameters, String title)
	{
		FormBuilder form = createSection(title); 
		int row = 0;
		
		ResourceTextField sampleValue = new ResourceTextField(valueSampleText, Messages.XPowerSettingsDialog_1000AY);
		Dimension valueDimension = new Dimension(
			sampleValue.getPreferredSize().width + 10, 
			sampleValue.getPreferredSize().height);
		JLabel sampleLabel = new ResourceLabel(
			powerModel.getParameterName(PowerParameter.ENABLE_PROB_RATE.getID()) + ": ", 
			(Resource) null);
		Dimension labelDimension = new Dimension(
			sampleLabel.getPreferredSize().width + 15, 
			sampleLabel.getPreferredSize().height);
		
		ResourceLabel sampleArLabel = new ResourceLabel(powerModel.getParameterUnits(PowerParameter.CLK_FREQ_RATE.getID()), (Resource) null);
		Dimension arLabelDimension = sampleArLabel.getPreferredSize();
		
		for (PowerParameter curInput : powerParameters)
		{
			row = addDeviceRow(form, row, valueDimension, labelDimension, arLabelDimension, curInput);
		}
		
		return form;
	}

	/**
	 * Adds one labelled spinner for a PowerParameter, stores it at the parameter's ordinal and
	 * returns the row index it received; createEnvironmentGroup advances its own counter.
	 */
	private int addDeviceRow(FormBuilder form, int row, Dimension valueDimension,
				Dimension labelDimension, Dimension arLabelDimension, PowerParameter curInput)
	{
		JLabel label = form.addLabel(0, row, powerModel.getParameterName(curInput.getID()) + ": ", curInput.getResource(), false);			
		SwingUtils.setFixedWidth(label, labelDimension.width);
		
		ResourceLabel sampleRangeLabel = new ResourceLabel(rangeSampleText, (Resource) null);
		Dimension rangeDimension = sampleRangeLabel.getPreferredSize();
		
		String units = powerModel.getParameterUnits(curInput.getID());
		int parameterIndex = curInput.getID();
		float stepSize = 0.01f;
		// With a units string the step is 1. Without one the step is 0.01 and a two-decimal editor
		// is installed.
		if (StringUtils2.isValid(units))
			stepSize = 1.0f; // if we have units, we need to increment by 1
		float minValue = powerModel.getParameterMin(parameterIndex);
		float maxValue = powerModel.getParameterMax(parameterIndex);
		float defaultValue = powerModel.getParameterValue(parameterIndex);
		SpinnerRow row1 = new SpinnerRow(defaultValue, minValue, maxValue, stepSize, units, curInput.getResource());
		SpinnerField f = row1.getSpinner();
		
		// Values without units get two decimals
		if (!StringUtils2.isValid(units))
			f.setEditor(new JSpinner.NumberEditor(f, "0.00"));
		
		// The text field gets a DecimalFormat with HALF_UP rounding, so a trailing 5 at the last
		// shown digit rounds up rather than to the nearest even digit.
		DecimalFormat fd = new DecimalFormat(); 
		fd.setRoundingMode(RoundingMode.HALF_UP); 
		NumberFormatter nf = new NumberFormatter(fd); 
		DefaultFormatterFactory dff = new DefaultFormatterFactory(nf); 
		f.getTextField().setFormatterFactory(dff);
		
		// The source colour goes on the text field, not the spinner. The listener keeps the model
		// value as its start value.
		int valueSource = powerModel.getParameterSource(parameterIndex);
		setColorForValue(f.getTextField(), valueSource);
		ChangeListener changeListener = createVoltageListener(defaultValue, f, valueSource);
		f.addChangeListener(changeListener);
		label.setLabelFor(f);
		inputSpinners[curInput.ordinal()] = f;
		
		// Add minimum and maximum value to the last column of the row
		NumberFormat nft = Formats.getFormat(0);
		// CLK_FREQ_RATE shows only its minimum; every other parameter shows "min" and "max"
		// formatted with zero decimals.
		if(curInput == PowerParameter.CLK_FREQ_RATE)
			row1.setMinimumText(nft.format(minValue));
		else
			row1.setRange(nft.format(minValue), nft.format(maxValue));
		
		row1.setColumnWidths(valueDimension.width, arLabelDimension.width, rangeDimension.width);
		
		form.addComponentRow(1, row, row1, false);
		// The caller decides the next row; this method never changes it.
		return row;
	}
	
	/**
	 * Builds one section from a mixed list of settings. Column widths are measured once from
	 * sample widgets: board layers text plus 20, the junction temperature name with an icon plus
	 * 15, the theta SA units, and the range sample. refreshLimits runs at the end.
	 */
	private FormBuilder createEnvironmentGroup(ArrayList<PowerSetting> envParameters, String title)
	{
		FormBuilder form = createSection(title); 
		int row = 0;
		
		// Required components for adding rows

		ResourceTextField sampleValue = new ResourceTextField(powerModel.getEnvironmentText(EnvironmentParameter.BOARD_LAYERS.getID(), false), (Resource) null);
		Dimension valueDimension = new Dimension(sampleValue.getPreferredSize().width + 20, sampleValue.getPreferredSize().height);
		
		ResourceLabel sampleLabel = new ResourceLabel(EnvironmentParameter.JUNCTION_TEMP.getName() + ": ", IconSet.DUMMY.getIcon(), SwingConstants.LEFT, 
			(Resource)null);
		Dimension labelDimension = new Dimension(sampleLabel.getPreferredSize().width + 15, 
			sampleLabel.getPreferredSize().height);

		ResourceLabel ThetaSALabel = new ResourceLabel(powerModel.getEnvironmentUnits(EnvironmentParameter.THETA_SA.getID()), (Resource) null);
		Dimension arLabelDimension = ThetaSALabel.getPreferredSize();
		
		ResourceLabel sampleRangeLabel = new ResourceLabel(rangeSampleText, (Resource) null);
		Dimension rangeDimension = sampleRangeLabel.getPreferredSize();
		
		// Generate setting rows
		for(PowerSetting curInput : envParameters)
		{
			// PowerParameter entries get a device row. Other entries are cast to
			// EnvironmentParameter and get a spinner row, or a combo row when the model reports
			// the setting as a choice.
			if(curInput instanceof PowerParameter)
				addDeviceRow(form, row++, valueDimension, labelDimension, arLabelDimension, (PowerParameter) curInput);
			else if(!powerModel.isEnvironmentChoice(curInput.getID()))
				addEnvironmentSpinnerRow(form, row++, valueDimension, labelDimension, arLabelDimension, rangeDimension, (EnvironmentParameter) curInput);
			else
				addEnvironmentComboRow(form, row++, valueDimension, labelDimension, arLabelDimension, rangeDimension, (EnvironmentParameter) curInput);
		}
		
		// refreshLimits reads the device grade combo directly, so that combo must exist by the
		// first group's build.
		refreshLimits();
		
		return form;
	}
	
	/**
	 * The legend lists user, calculated and default in that order, using the same colours
	 * setColorForValue applies.
	 */
	private JPanel createLegendPanel()
	{
		ArrayList<ValueSource> legendItems = new ArrayList<ValueSource>();
		legendItems.add(ValueSource.USER);
		legendItems.add(ValueSource.CALCULATED);
		legendItems.add(ValueSource.DEFAULT);
		
		return buildLegend(legendItems);
	}
	
	/**
	 * Adds one legend item per source, with its name, colour and resource, to a transparent
	 * toolbar's horizontal command bar inside a titled border.
	 */
	private JPanel buildLegend(ArrayList<ValueSource> legendItems)
	{
		JPanel legendPanel = new LayoutPanel(new BorderLayout());
		legendPanel.setBorder(new TitledLineBorder("Legend"));
		
		Toolbar legendToolbar = new Toolbar("power_settings_legend",null, owner);
		legendToolbar.setOpaque(false);
		legendToolbar.setPaintBackground(false);
		legendToolbar.setBorder(null);
		CommandBar bar = legendToolbar.getCommandBar(JToolBar.HORIZONTAL);
		
		for(ValueSource curSource : legendItems)
		{
			bar.add(LegendItems.createItem(curSource.getName(), curSource.getColor(), curSource.getResource()));
		}
		
		legendPanel.add(legendToolbar);

		return legendPanel;
	}
	
	/**
	 * Does nothing when the setting has no spinner. For junction temperature and theta JA with a
	 * fixed label, it also swaps which one is visible: the spinner when enabled, the label when
	 * disabled.
	 */
	final void setEnvironmentEnabled(EnvironmentParameter curInputEnvironmentParameter, boolean enabled)
	{
		SpinnerField spinner = environmentSpinners[curInputEnvironmentParameter.ordinal()];
		ResourceLabel fixedValueLabel = fixedValueLabels[curInputEnvironmentParameter.ordinal()];
		
		if(spinner != null)
		{
			spinner.setEnabled(enabled);
			
			// Switch fixed value label with edit spinner
			if(fixedValueLabel != null && (curInputEnvironmentParameter == EnvironmentParameter.JUNCTION_TEMP 
					|| curInputEnvironmentParameter == EnvironmentParameter.THETA_JA))
			{
				spinner.setVisible(enabled);
				fixedValueLabel.setVisible(!enabled);
			}
		}
	}

	/**
	 * Adds a spinner row for one environment setting and records the spinner, fixed label and
	 * range label at its ordinal. Only junction temperature and theta JA get an auto checkbox in
	 * place of the label.
	 */
	private void addEnvironmentSpinnerRow(FormBuilder form, int row, Dimension valueDimension,
			Dimension labelDimension, Dimension arLabelDimension, Dimension rangeDimension, EnvironmentParameter curInput)
	{
		String inputName = curInput.getName() + ":";
		Resource resource = curInput.getResource();
		
		boolean isAutoValue = false;
		
		boolean isCheckBoxRequired = curInput == EnvironmentParameter.JUNCTION_TEMP || curInput == EnvironmentParameter.THETA_JA;
		
		// The checkbox starts selected when the model reports auto for this setting.
		// SettingCheckListener receives the dialog, the setting and the box.
		if(isCheckBoxRequired)
		{
			// Auto checkbox for Junction Temperature/Theta JA
			isAutoValue = isAutoValue(curInput);
			ResourceCheckBox checkBox = form.addCheckBox(0, row, inputName, 
				isAutoValue, curInput.getResource(), true, false);
			
			checkBox.addActionListener(new SettingCheckListener(this, curInput, checkBox));
			SwingUtils.setFixedWidth(checkBox, labelDimension.width);
			autoCheckBoxes[curInput.ordinal()] = checkBox;
		}
		else
		{
			JLabel label = form.addLabel(0, row, inputName, resource, false);
			SwingUtils.setFixedWidth(label, labelDimension.width);
		}
		
		// Add a spinner
		
		String units = powerModel.getEnvironmentUnits(curInput.getID());
		float defaultValue = powerModel.getEnvironmentValue(curInput.getID(), false);
		float minValue = powerModel.getEnvironmentMin(curInput.getID());
		float maxValue = powerModel.getEnvironmentMax(curInput.getID());
		SpinnerRow spinnerRow = null;
		SpinnerField spinner = null;
		
		ResourceLabel fixedTempLabel = new ResourceLabel((Resource) null);

		// There is no range for Junction/Ambient Temperature 
		if(curInput == EnvironmentParameter.JUNCTION_TEMP || curInput == EnvironmentParameter.AMBIENT_TEMP)
		{
			// Junction and ambient temperature use the slider overload without min and max,
			// matching updateLimits and validateInputs, which skip both.
			spinnerRow = form.addSlider(1, row, defaultValue, 
					units, curInput.getResource(), 
					false);
		}
		else
		{
			spinnerRow = form.addSlider(1, row, defaultValue, minValue, maxValue, 
				units, curInput.getResource(), 
				false);
		}
		
		spinnerRow.setColumnWidths(valueDimension.width, arLabelDimension.width, rangeDimension.width);
		
		spinner = spinnerRow.getSpinner();
		environmentSpinners[curInput.ordinal()] = spinner;
		
		// The fixed-value label sits inside the spinner row at the value column's width and starts
		// hidden.
		if(curInput == EnvironmentParameter.JUNCTION_TEMP || curInput == EnvironmentParameter.THETA_JA)
		{
			// Add a label with fixed value
			fixedTempLabel = spinnerRow.addLabel(0, 0, String.valueOf(defaultValue), 
					curInput.getResource(), false);
			fixedTempLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			fixedTempLabel.setVisible(false);
			SwingUtils.setFixedWidth(fixedTempLabel, (valueDimension.width));
		}
		
		fixedValueLabels[curInput.ordinal()] = fixedTempLabel;
		
		int valueSource = powerModel.getEnvironmentSource(curInput.getID(), false);
		setColorForValue(spinner, valueSource);
		ChangeListener changeListener = createVoltageListener(defaultValue, spinner, valueSource);
		spinner.addChangeListener(changeListener);
		environmentLabels[curInput.ordinal()] = spinnerRow.getRangeLabel();
		
		// Trace: theta JB, theta SA and board temperature pass isAutoValue false, so they start
		// disabled. Junction temperature and theta JA are enabled and visible only when the model
		// reports auto; otherwise their fixed label shows.
		if(curInput == EnvironmentParameter.JUNCTION_TEMP || curInput == EnvironmentParameter.THETA_JA
				|| curInput == EnvironmentParameter.THETA_JB || curInput == EnvironmentParameter.THETA_SA
				|| curInput == EnvironmentParameter.BOARD_TEMP)
			setEnvironmentEnabled(curInput, isAutoValue);
	}
	
	/**
	 * Returns the model's auto flag for junction temperature or theta JA, and false for any other
	 * setting.
	 */
	private boolean isAutoValue(EnvironmentParameter curInput)
	{
		if(curInput == EnvironmentParameter.JUNCTION_TEMP)
			return powerModel.isJunctionTempAuto(false);
		else if(curInput == EnvironmentParameter.THETA_JA)
			return powerModel.isThetaJaAuto(false);
		else
			return false;
	}
	
	/**
	 * Adds a combo row for one choice setting, selected to the model's current text, and records
	 * the combo at its ordinal.
	 */
	private void addEnvironmentComboRow(FormBuilder form, int row, Dimension valueDimension,
			Dimension labelDimension, Dimension arLabelDimension, Dimension rangeDimension,
			EnvironmentParameter curInput)
	{
		String inputName = curInput.getName() + ":";
		String units = powerModel.getEnvironmentUnits(curInput.getID());
		String defaultValue = powerModel.getEnvironmentText(curInput.getID(), false);

		StringList options = new StringList();
		powerModel.getEnvironmentOptions(options, curInput.getID());
		JLabel label = form.addLabel(0, row, inputName, curInput.getResource(), false);			
		SwingUtils.setFixedWidth(label, labelDimension.width);		
		
		// Build combo box
		Vector<String> optionVector = new Vector<String>(options.size());
		
		for (Iterator i = options.itemIterator(); i.hasNext(); ) 
			optionVector.add((String)i.next());

		BlockDesignComboBoxBase combo = new BlockDesignComboBoxBase(optionVector, curInput.getResource());
		// The starting selection is the model's text, which buildSettings later compares against
		// to detect a change.
		combo.setSelectedItem(defaultValue);
		
		// Disable if UltraScale Device parts with Device Grade
		Part part = owner.getProject().getPart();
		
		// Device grade is disabled when the part family name contains the tested family text.
		// buildSettings still reads its selection, because it only checks that the combo exists.
		if(part != null && part.getFamily() != null && part.getFamily().toString().contains("UltraScale"))
		{
			if(curInput.getID() == EnvironmentParameter.DEVICE_GRADE.getID())
				combo.setEnabled(false);
		}
		
		FieldWrapper fieldWrapper = new FieldWrapper(combo, units, curInput.getResource());
		fieldWrapper.setColumnWidths(valueDimension.width, arLabelDimension.width);
		
		int valueSrc = powerModel.getEnvironmentSource(curInput.getID(), false);

		setColorForValue(combo, valueSrc);
		// ComboSelectionListener gets the original text and source, so it can judge and colour
		// later selections.
		combo.addItemListener(
				new ComboSelectionListener(this, curInput, combo, defaultValue, valueSrc));
		
		environmentCombos[curInput.ordinal()] = combo;
		
		// Add combo box to form
		form.addComponentRow(1, row, fieldWrapper, false);
		label.setLabelFor(combo);
		form.addLabel(2, row, "", (Resource) null, true);
	}

	/**
	 * Loads the current values of the power model into the dialog.
	 */
	private void loadSettings()
	{
		// Called from showDialog on every opening. The results name and RPX path get a fresh
		// unique name each time, so a name typed in an earlier session is replaced.
		resultsNameField.setText(powerModel.createUniqueName());
		
		// default directory for the RPX file
		String directory = owner.getProject().getDirectoryName();
		if(owner.getProject().getImplementationRun() != null) directory = owner.getProject().getImplementationRun().getRunDirectory();
		else if(owner.getProject().getSynthesisRun() != null) directory = owner.getProject().getSynthesisRun().getRunDirectory();
		
		rpxFileChooser.setPath(directory + FileUtils2.unixSeparator + powerModel.createUniqueName() + ".rpx");
		
		// Clearing the cache makes the next rate lookup fetch the table from the model again.
		probabilityTable = null;
		
		refreshVoltageId();
		
		for(PowerParameter curInput : PowerParameter.values())
		{
			if(curInput.equals(PowerParameter.MAX))
				continue;
			
			SpinnerField spinner = inputSpinners[curInput.ordinal()];
			
			if(spinner == null)
				continue;

			// LOAD reads from getLoad; every other parameter reads from getParameterValue.
			// buildSettings uses the same split as the baseline for change detection.
			if(curInput.equals(PowerParameter.LOAD))
				spinner.setValue(powerModel.getLoad(false));
			else
				spinner.setValue(powerModel.getParameterValue(curInput.getID()));
			
			setColorForValue(spinner, powerModel.getParameterSource(curInput.getID()));
		}
		
		for(EnvironmentParameter curInput : EnvironmentParameter.values())
		{
			if(curInput == EnvironmentParameter.JUNCTION_TEMP || curInput == EnvironmentParameter.THETA_JA)
			{
				boolean isAuto = isAutoValue(curInput);
				
				ResourceCheckBox autoCheckBox = autoCheckBoxes[curInput.ordinal()];

				// doClick is used instead of setSelected, so the box's action listener runs as it
				// would on a user click.
				if(autoCheckBox != null && autoCheckBox.isSelected() != isAuto)
					autoCheckBox.doClick();
			}
			
			if(curInput.equals(EnvironmentParameter.MAX))
				continue;
			
			// Each setting has at most one widget type, checked in order: spinner first, then
			// fixed label, then combo.
			SpinnerField spinner = environmentSpinners[curInput.ordinal()];
			
			if(spinner != null)
			{
				spinner.setValue(powerModel.getEnvironmentValue(curInput.getID(), false));
				setColorForValue(spinner, powerModel.getEnvironmentSource(curInput.getID(), false));
			}
			else
			{
				// Fixed value label
				ResourceLabel umaxTempLabel = fixedValueLabels[curInput.ordinal()];
				
				if(umaxTempLabel != null)
				{
					umaxTempLabel.setText(String.valueOf(powerModel.getEnvironmentValue(curInput.getID(), false)));
				}
				else
				{
					// Combo box
					BlockDesignComboBoxBase combo = environmentCombos[curInput.ordinal()];
					if(combo != null)
					{
						String curValue = powerModel.getEnvironmentText(curInput.getID(), false);
						combo.setSelectedItem(curValue);
						
						// Changing heat sink refreshes the airflow choices, which requires the
						// airflow combo to exist.
						if(curInput == EnvironmentParameter.HEAT_SINK)
							updateAirflowOptions(curValue);
						
						setColorForValue(combo, powerModel.getEnvironmentSource(curInput.getID(), false));
					}
				}
			}
		}

		// Only update the reset activity when no SAIF file is set
		if(switchingResetCombo != null && !StringUtils2.isValid(saifFileChooser.getPath()))
		{
			// The reset activity is reloaded only when no simulation activity file path is set;
			// otherwise the combo keeps its current choice.
			switchingResetCombo.setSelectedItem(powerModel.getResetActivity());
		}

		for(DefaultActivity defActParam : DefaultActivity.values())
		{
			if(defActParam.equals(DefaultActivity.MAX))
				continue;
			
			ResourceTextField trField = defaultRateFields[defActParam.ordinal()];
			
			// Text Field
			if(trField != null)
			{
				// Default activity values are shown with Float.toString, so 12.5 appears as
				// "12.5".
				trField.setText(Float.toString(defActParam.getValue(powerModel)));
			}
		}
		
		for(ActivityParameter curParam : ActivityParameter.values())
		{
			if(curParam.equals(ActivityParameter.MAX))
				continue;
			
			ResourceTextField rpStaticField = activityStaticFields[curParam.ordinal()];
			ResourceTextField rpToggleField = activityToggleFields[curParam.ordinal()];
			
			// Text Field
			if(rpStaticField != null && rpToggleField != null)
			{
				// A result of -1 means the key is not in the table, and the field is cleared.
				if(getStaticProbability(curParam.getKey()) != -1.0f)	
					rpStaticField.setFloatValue(getStaticProbability(curParam.getKey()));
				else
					rpStaticField.setText("");
				float toggleRate;
				if((toggleRate = getToggleRate(curParam.getKey())) != -1.0f)
				{
					// The toggle field is rewritten only when empty or numerically different. Text
					// such as "12.50" stays as typed when the model also holds 12.5.
					if(rpToggleField.getText().isEmpty() || isTextValueChanged(toggleRate, rpToggleField))
						rpToggleField.setFloatValue(toggleRate);
				}
				else
					rpToggleField.setText("");
			}
		}
		
		for(LogicParameter curParam : LogicParameter.values())
		{
			if(curParam.equals(LogicParameter.MAX))
				continue;
			
			ResourceTextField trStaticField = logicStaticFields[curParam.ordinal()];
			ResourceTextField trToggleField = logicToggleFields[curParam.ordinal()];
			
			// Text Field
			if(trStaticField != null && trToggleField != null)
			{
				if(getStaticProbability(curParam.getKey()) != -1.0f)	
					trStaticField.setFloatValue(getStaticProbability(curParam.getKey()));
				else
					trStaticField.setText("");
				float toggleRate;
				if((toggleRate = getToggleRate(curParam.getKey())) != -1.0f)
				{
					if(trToggleField.getText().isEmpty() || this.isTextValueChanged(toggleRate, trToggleField))
						trToggleField.setFloatValue(toggleRate);
				}
				else
					trToggleField.setText("");
			}
			
		}

		// The voltage panel is rebuilt last, so its spinners reflect the model at this moment.
		rebuildVoltagePanel();
	}

	/**
	 * Fetches the probability table once after each loadSettings reset; the helpers below read it
	 * through this.
	 */
	private boolean ensureProbabilityTable()
	{
		if(probabilityTable == null)
			probabilityTable = powerModel.getProbabilityTable();
		
		return true;
	}
	
	/**
	 * Searches the table for an exact key match and returns its toggle rate times 100, so a stored
	 * 0.125 shows as 12.5. Returns -1 when the key is missing, which callers treat as "leave
	 * empty".
	 */
	private float getToggleRate(String name)
	{
		if(!ensureProbabilityTable())
			return -1.0f;
		
		for(ProbabilityIterator ir = probabilityTable.entries(); ir.hasNext();)
		{
			ProbabilityEntry pe = ir.nextEntry();
			if(pe.first().compareTo(name) == 0)
			{
				return pe.getToggleRate() * 100;
			}
		}
		
		return -1.0f;
	}
	
	/**
	 * Same exact-key search as getToggleRate, but returns the static probability unscaled, or -1
	 * when missing.
	 */
	private float getStaticProbability(String name)
	{
		if(!ensureProbabilityTable())
			return -1.0f;
		
		for(ProbabilityIterator ir = probabilityTable.entries(); ir.hasNext();)
		{
			ProbabilityEntry pe = ir.nextEntry();
			if(pe.first().compareTo(name) == 0)
			{
				return pe.getStaticProbability();
			}
		}
		
		return -1.0f;	
	}
	
	/**
	 * Re-syncs the checkbox from the model: selected from the model, enabled by the current grade
	 * and process combos, visible when the model says voltage ID is available.
	 */
	final void refreshVoltageId()
	{
		voltageIdCheck.setSelected(powerModel.isVoltageIdSelected());
		
		voltageIdCheck.setEnabled(isVoltageIdUsed());
		
		voltageIdCheck.setVisible(powerModel.isVoltageIdAvailable());
	}
	
	/**
	 * Refills the airflow combo with the model's options for the given heat sink type and keeps
	 * the user's previous choice if it is still offered.
	 */
	final void updateAirflowOptions(String newHeatSinkValue)
	{
		EnvironmentParameter airflowParam = EnvironmentParameter.AIRFLOW;
		BlockDesignComboBoxBase combo = environmentCombos[airflowParam.ordinal()];
		// The current choice is read before removeAllItems clears it.
		String curAirFlow = combo.getSelectedText();
		combo.removeAllItems();

		StringList options = new StringList();
		powerModel.getAirflowOptions(options, 
				ComponentType.fromName(newHeatSinkValue).getID()
				);

		for (Iterator i = options.itemIterator(); i.hasNext(); ) 
		{
			combo.addItem(i.next());
		}
		
		// When the old choice is gone, no selection is made here, and the combo keeps whatever the
		// refill left.
		if (combo.containsItem(curAirFlow)) 
		{
			combo.setSelectedItem(curAirFlow);
		}
	}
	
	/**
	 * Takes the junction temperature maximum for the selected device grade as a cap for the other
	 * temperature limits.
	 */
	final void refreshLimits()
	{
		String curDeviceGrade = 
			(String) environmentCombos[EnvironmentParameter.DEVICE_GRADE.ordinal()].
			getSelectedItem();
		
		EnvironmentParameter junctionEnvironmentParameter = EnvironmentParameter.JUNCTION_TEMP;
		float maxJunctionTempValue = powerModel.getEnvironmentMaxLimit(junctionEnvironmentParameter.getID(), curDeviceGrade);		
		
		updateLimits(junctionEnvironmentParameter, curDeviceGrade, maxJunctionTempValue);
		// updateLimits returns early for junction and ambient temperature, so of these three calls
		// only the board temperature one changes anything.
		updateLimits(EnvironmentParameter.AMBIENT_TEMP, curDeviceGrade, maxJunctionTempValue);
		updateLimits(EnvironmentParameter.BOARD_TEMP, curDeviceGrade, maxJunctionTempValue);
	}
	
	/**
	 * Sets the spinner's min and max from the model for this device grade, caps the max at
	 * maxValue, and shows the same range in the row's label.
	 */
	private void updateLimits(EnvironmentParameter curEnvironment, String curDeviceGrade, float maxValue)
	{
		// Junction and ambient temperature have no limits
		if(curEnvironment == EnvironmentParameter.JUNCTION_TEMP || curEnvironment == EnvironmentParameter.AMBIENT_TEMP)
			return;
		
		SpinnerField spinner = environmentSpinners[curEnvironment.ordinal()];
		if(spinner != null)
		{
			float minLimit = powerModel.getEnvironmentMinLimit(curEnvironment.getID(), curDeviceGrade);
			float maxLimit = powerModel.getEnvironmentMaxLimit(curEnvironment.getID(), curDeviceGrade);
			
			SpinnerNumberModel model = (SpinnerNumberModel)spinner.getModel();
			model.setMinimum(minLimit);
			// Example: a board temperature limit of 0 to 125 with a junction cap of 100 becomes 0
			// to 100, both in the spinner model and in the range label.
			model.setMaximum(maxLimit > maxValue ? maxValue : maxLimit);
			
			JLabel descrLabel = environmentLabels[curEnvironment.ordinal()];

			NumberFormat nft = Formats.getFormat(0);
			descrLabel.setText(SwingUtils.formatRange(nft.format(minLimit), nft.format(maxLimit > maxValue ? maxValue : maxLimit)));
		}
	}
	
	//--------------------------------------------------------------------------
	// Model data accessors/mutators
	//--------------------------------------------------------------------------
	
	/**
	 * Sets the power model shown by this dialog.
	 * 
	 * @param model the power model
	 */
	public void setModel(PowerReader model)
	{
		// Only the reference changes. Existing widgets take the new model's values on the next
		// loadSettings.
		this.powerModel = model;
	}
	
	// Collecting current values and updating the model (before exiting the dialog)
	
	public ArrayList<PowerItem> buildSettings()
	{
		// Turns widget states into PowerItems. Spinner, combo and default rate values are added
		// only when they differ from the model. Rate pairs and the budget are added whenever they
		// hold text. Disabled widgets are skipped.
		ArrayList<PowerItem> settings = new ArrayList<PowerItem>();
		
		for(PowerParameter curParam : PowerParameter.values())
		{
			if(curParam.equals(PowerParameter.MAX))
				continue;
			
			SpinnerField spinner = inputSpinners[curParam.ordinal()];
			if(spinner != null && spinner.isEnabled())
			{
				float origValue;
				
				if(curParam.equals(PowerParameter.LOAD))
					origValue = powerModel.getLoad(false);
				else
					origValue = powerModel.getParameterValue(curParam.getID());
				
				float selectedValue = spinner.getFloatValue().floatValue();
				// Uses the same model value chosen above as the baseline, so an untouched spinner
				// adds nothing.
				if (isValueChanged(origValue, spinner))
				{
					// Set the value
					PowerItem curItem = new PowerItem(curParam.getID(), selectedValue, 
							PowerSettingKind.ACTIVITY_RATE);
					settings.add(curItem);
				}
			}
		}
		
		for(EnvironmentParameter curParam : EnvironmentParameter.values())
		{
			if(curParam.equals(EnvironmentParameter.MAX))
				continue;
			
			BlockDesignComboBoxBase combo = environmentCombos[curParam.ordinal()];
			if (combo != null)
			{
				String origValue = powerModel.getEnvironmentText(curParam.getID(), false);
				String selectedValue = (String)combo.getSelectedItem();

				// Combos are compared as exact strings against the model text.
				if (!origValue.equals(selectedValue))
				{
					PowerItem curItem = new PowerItem(curParam.getID(), selectedValue, 
							PowerSettingKind.ENV_SETTING);
					
					// Device grade and process type are inserted at index 0, ahead of everything
					// else. If both changed, the one visited later in enum order ends up first.
					if(curParam.equals(EnvironmentParameter.DEVICE_GRADE) 
							|| curParam.equals(EnvironmentParameter.PROCESS_TYPE))
						settings.add(0, curItem);
					else
						settings.add(curItem);
				}
			}
			else
			{
				SpinnerField spinner = environmentSpinners[curParam.ordinal()];
				ResourceCheckBox checkBox = autoCheckBoxes[curParam.ordinal()];
				
				if(spinner != null)
				{
					// A spinner with no auto box, or with a ticked box, sends its value when
					// enabled and changed.
					if(checkBox == null || (checkBox != null && checkBox.isSelected()))
					{
						if(spinner.isEnabled())
						{
							float origValue = powerModel.getEnvironmentValue(curParam.getID(), false);
							float selectedValue = spinner.getFloatValue().floatValue();
							
							if (isValueChanged(origValue, spinner))
							{
								// Set the value
								PowerItem curItem = new PowerItem(curParam.getID(), selectedValue, 
										PowerSettingKind.ENV_SETTING);
								settings.add(curItem);
							}
						}
					}
					else
					{
						// Reached only with the box cleared. So "auto" is sent when the model
						// reports auto for this setting and the model's source is USER.
						if(checkBox.isSelected() != isAutoValue(curParam))
						{
							// Add only if the current value comes from the user
							boolean isUserSettable = ValueSource.fromId(powerModel.getEnvironmentSource(curParam.getID(), false)).
							equals(ValueSource.USER);
							
							if(isUserSettable)
								settings.add(new PowerItem(curParam.getID(), "auto", PowerSettingKind.ENV_SETTING));
						}
					}
				}
			}
		}
		
		// The reset activity item carries the enum's ID and display text and is omitted for NONE.
		if(switchingResetCombo != null && ResetActivity.fromDisplayName(switchingResetCombo.getSelectedText()) != ResetActivity.NONE)
		{
			settings.add(new PowerItem(ResetActivity.fromDisplayName(switchingResetCombo.getSelectedText()).getID(), 
					switchingResetCombo.getSelectedText(), 
					PowerSettingKind.SWITCHING_ACTIVITY_RESETS));
		}

		for(DefaultActivity defActParam : DefaultActivity.values())
		{
			if(defActParam.equals(DefaultActivity.MAX))
				continue;
			
			ResourceTextField textField = defaultRateFields[defActParam.ordinal()];
			
			if(textField != null)
			{
				if(textField.isEnabled())
				{
					String textValue = textField.getText();
					// An unchanged or unparseable default rate is skipped, because
					// isTextValueChanged returns false for both.
					if (isTextValueChanged(defActParam.getValue(powerModel), textField))
					{
						try
						{
							// Set the value
							Float selectedValue = Float.parseFloat(textValue);
									PowerItem curItem = new PowerItem(defActParam.getID(), selectedValue.floatValue(), 
											PowerSettingKind.DEFAULT_ACTIVITY_RATE);
									
									settings.add(curItem);
						}
						catch(NumberFormatException ex)
						{
						}
					}
				}
			}
		}
		
		// Toggle rates first, then activity rates
		for(LogicParameter curParam : LogicParameter.orderedValues())
		{
			if(curParam.equals(LogicParameter.MAX))
				continue;
			
			ResourceTextField trStaticField = logicStaticFields[curParam.ordinal()];
			ResourceTextField trToggleField = logicToggleFields[curParam.ordinal()];
			
			// Text Field
			if(trStaticField != null && trStaticField.isEnabled() && trToggleField != null && trToggleField.isEnabled())
			{
				String staticProbValue = trStaticField.getText();
				String toggleValue = trToggleField.getText();
				
				// A pair with both fields blank is skipped. If only one is blank, it is sent as
				// -9999 next to the filled one.
				if(!StringUtils2.isValid(staticProbValue) && !StringUtils2.isValid(toggleValue))
					continue;
				
				try
				{
					Float staticProbFloat = -9999.0f;
					Float toggleFloat = -9999.0f;
					
					if(StringUtils2.isValid(staticProbValue))
						staticProbFloat = Float.valueOf(staticProbValue);
					if(StringUtils2.isValid(toggleValue))
						toggleFloat = Float.valueOf(toggleValue);
					
					// Logic items are keyed by the parameter's key string and tagged TOGGLE_RATE,
					// in the order given by orderedValues.
					PowerItem curItem = new PowerItem(curParam.getKey(), staticProbFloat.floatValue(), toggleFloat.floatValue(), 
							PowerSettingKind.TOGGLE_RATE);
					
					settings.add(curItem);
				}
				catch(NumberFormatException ex)
				{
				}
			}
		}
		
		// Activity rates
		for(ActivityParameter curParam : ActivityParameter.values())
		{
			if(curParam.equals(ActivityParameter.MAX))
				continue;
			
			ResourceTextField rpStaticField = activityStaticFields[curParam.ordinal()];
			ResourceTextField rpToggleField = activityToggleFields[curParam.ordinal()];
			
			// Text Field
			if(rpStaticField != null && rpStaticField.isEnabled() && rpToggleField != null && rpToggleField.isEnabled())
			{
				String staticProbValue = rpStaticField.getText();
				String toggleValue = rpToggleField.getText();
				
				if(!StringUtils2.isValid(staticProbValue) && !StringUtils2.isValid(toggleValue))
					continue;
				
				try
				{
					Float staticProbFloat = -9999.0f;
					Float toggleFloat = -9999.0f;
					
					if(StringUtils2.isValid(staticProbValue))
						staticProbFloat = Float.valueOf(staticProbValue);
					if(StringUtils2.isValid(toggleValue))
						toggleFloat = Float.valueOf(toggleValue);
					PowerItem curItem = new PowerItem(curParam.getKey(), staticProbFloat.floatValue(), toggleFloat.floatValue(),
							PowerSettingKind.SWITCHING_ACTIVITY);
					
					settings.add(curItem);
				}
				catch(NumberFormatException ex)
				{
				}
			}
		}
		
		// The budget is sent whenever it holds parsable text, keyed by the TOTAL_POWER group ID.
		if(designBudgetField != null && StringUtils2.isValid(designBudgetField.getText()))
		{
			try
			{
				PowerItem curItem = new PowerItem(PowerGroup.TOTAL_POWER.getID(),
						Float.valueOf(designBudgetField.getText()).floatValue(),
						PowerSettingKind.DESIGN_POWER_BUDGET);
				settings.add(curItem);
			}
			catch(NumberFormatException ex)
			{
			}
		}

		// Read the voltages with listening turned off
		powerModel.setListening(false); 

		// The loop is bounded by the model's voltage count, while the spinners come from the last
		// rebuild. Listening stays off until the loop ends.
		for (int i = 0; i < powerModel.getVoltageCount(); i++) 
		{
			SpinnerField spinner = voltageSpinners[i];
			
			if(spinner != null)
			{
				// Float value
				float origValue = powerModel.getVoltage(i, false);
				float selectedValue = spinner.getFloatValue().floatValue();
				if (isValueChanged(origValue, spinner))
				{
					// Set the value
					String name = powerModel.getVoltageName(i);
					// Voltage items are keyed by the voltage name, not its index.
					PowerItem curItem = new PowerItem(name, selectedValue, PowerSettingKind.VOLTAGE);
					settings.add(curItem);
				}
			}
		}
		
		powerModel.setListening(true);

		return settings;
	}
	
	/**
	 * Returns whether the spinner value differs from the original value.
	 */
	final boolean isValueChanged(float origValue, FloatField spinner)
	{
		// Any pair of values that Formats.compare treats as equal counts as unchanged.
		float selectedValue = spinner.getFloatValue().floatValue();
		return Formats.compare(origValue, selectedValue) != 0;
	}

	/**
	 * Empty or unparseable text returns false, so such a field is treated as unchanged.
	 */
	private boolean isTextValueChanged(float defaultValue, ResourceTextField spinner)
	{
		try 
		{
			float selectedValue = Float.parseFloat(spinner.getText());
			return Formats.compare(defaultValue, selectedValue) != 0;
		}
		catch(NumberFormatException ex)
		{
			return false;
		}
	}
	
	/**
	 * Exact string comparison against the combo's selected text.
	 */
	private boolean differsFromSelection(String selValue, BlockDesignComboBoxBase combo)
	{
		return !selValue.equals(combo.getSelectedText());
	}
	
	/**
	 * Collects every problem before showing them together in one dialog and returning false. As
	 * side effects, it stores resolved output and input paths and pushes typed text into spinners.
	 */
	protected boolean validateInputs() 
	{
		ArrayList<String> validityProblems = new ArrayList<String>(PowerParameter.size());

		// Validate results name field for values
		if (!StringUtils2.isValid(resultsNameField.getText()))
		{
			validityProblems.add("Please specify a valid results name");
		}

		// appendToOutput is reset first, so it is true only when a valid output file is resolved
		// and append is chosen.
		this.appendToOutput = false;
		this.outputFileName = writeOutputCheck.isSelected() ? 
				this.outputFileChooser.getPath() : null;
		if (StringUtils2.isValid(outputFileName))
		{
			// A null from resolvePath ends validation at once with false and shows no problem
			// list.
			this.outputFileName = this.outputFileChooser.resolvePath(true);

			if (this.outputFileName == null)
				return false;
			
			if (!StringUtils2.isValid(outputFileName))
			{
				validityProblems.add("Please specify a valid output file name");
			}
			else
			{
				this.appendToOutput = this.appendRadio.isSelected();
			}
		}

		this.xpeFileName = outputXpeCheck.isSelected() ? 
				this.xpeFileChooser.getPath() : null;
		if (StringUtils2.isValid(xpeFileName))
		{
			this.xpeFileName = this.xpeFileChooser.resolvePath(true);
			if (this.xpeFileName == null)
				return false;
			
			if (!StringUtils2.isValid(this.xpeFileName))
			{
				validityProblems.add("Please specify a valid XPE output file name");
			}
		}

		this.rpxFileName = rpxCheck.isSelected() ? 
				this.rpxFileChooser.getPath() : null;
		if (StringUtils2.isValid(rpxFileName))
		{
			this.rpxFileName = this.rpxFileChooser.resolvePath(true);
			if (this.rpxFileName == null)
				return false;
			
			if (!StringUtils2.isValid(this.rpxFileName))
			{
				validityProblems.add("Please specify a valid RPX output file name");
			}
		}

		// The simulation file has no checkbox, so any path present is resolved.
		this.saifFileName = saifFileChooser.getPath();
		if (StringUtils2.isValid(saifFileName))
		{
			this.saifFileName = saifFileChooser.resolvePath(true);
			if (this.saifFileName == null)
				return false;

			if (!StringUtils2.isValid(this.saifFileName))
			{
				validityProblems.add("Please specify a valid SAIF input file name");
			}
		}

		// Validate voltage and temperature fields for values within range
		float selectedValue;
		float defaultValue2 = 0.0f;
		float lowerLimit2 = 0.0f;
		float upperLimit2 = 0.0f;
		
		for(PowerParameter curParam : PowerParameter.values())
		{
			if(curParam.equals(PowerParameter.MAX))
				continue;
			
			SpinnerField spinner = inputSpinners[curParam.ordinal()];
			
			if(spinner == null)
				continue;

			// When the text differs from the locale-formatted value, the typed text is handed to
			// setValue. The range check below uses the value read before that.
			selectedValue = spinner.getFloatValue().floatValue();
			String textValue = spinner.getTextField().getText();
			String selectedString = NumberFormat.getInstance().format(selectedValue);
			if(!selectedString.equals(textValue))
				spinner.setValue(textValue);
			
			// Device parameter bounds come from the model and are inclusive.
			lowerLimit2 = powerModel.getParameterMin(curParam.getID());
			upperLimit2 = powerModel.getParameterMax(curParam.getID());
			
			if (selectedValue < lowerLimit2 || selectedValue > upperLimit2) 
			{
				validityProblems.add("The valid range for '" +
							powerModel.getParameterName(curParam.getID()) +
					 		"' is " + lowerLimit2 +
					 		" to " + upperLimit2);
			}
		}

		for(EnvironmentParameter curInput : EnvironmentParameter.values())
		{
			if(curInput.equals(EnvironmentParameter.MAX))
				continue;
			
			SpinnerField spinner = environmentSpinners[curInput.ordinal()];
			
			if(spinner != null)
			{
				if(spinner.isEnabled())
				{
					selectedValue = spinner.getFloatValue().floatValue();
					String textValue = spinner.getTextField().getText();
					String selectedString = NumberFormat.getInstance().format(selectedValue);
					if(!selectedString.equals(textValue))
						spinner.setValue(textValue);


					// No upper or lower limit available for junction/ambient temperature
					if(curInput != EnvironmentParameter.JUNCTION_TEMP &&
							curInput != EnvironmentParameter.AMBIENT_TEMP)
					{
						// Environment bounds come from the spinner model that refreshLimits
						// adjusted, so board temperature is checked against the capped maximum.
						SpinnerNumberModel snModel = (SpinnerNumberModel) spinner.getModel();
						lowerLimit2 = ((Float) snModel.getMinimum()).floatValue();
						upperLimit2 = ((Float) snModel.getMaximum()).floatValue();
						if (selectedValue < lowerLimit2 || selectedValue > upperLimit2) 
						{
							validityProblems.add("The valid range for '" +
									curInput.getName() +
									"' is " + lowerLimit2 +
									" to " + upperLimit2);
						}
					}
				}
			}
		}
		
		for (int i = 0; i < powerModel.getVoltageCount(); i++) 
		{
			SpinnerField	spinner = voltageSpinners[i];
			
			if(spinner != null)
			{
				selectedValue = spinner.getFloatValue().floatValue();
				String textValue = spinner.getTextField().getText();
				String selectedString = NumberFormat.getInstance().format(selectedValue);

				if(!selectedString.equals(textValue))
					spinner.setValue(textValue);

				// Voltage bounds come from the model per index; unlike the start value, the typed
				// value is not clamped here.
				lowerLimit2 = powerModel.getVoltageMin(i);
				upperLimit2 = powerModel.getVoltageMax(i);
				
				if (selectedValue < lowerLimit2 || selectedValue > upperLimit2) 
				{
					validityProblems.add("The valid range for '" +
							powerModel.getVoltageName(i) +
							"' is " + lowerLimit2 +
							" to " + upperLimit2);
				}
			}
		}

		for(DefaultActivity defActParam : DefaultActivity.values())
		{
			if(defActParam.equals(DefaultActivity.MAX))
				continue;
			
			ResourceTextField trField = defaultRateFields[defActParam.ordinal()];
			
			// Text Field
			if(trField != null)
			{
				if(trField.isEnabled())
				{
					String textValue = trField.getText();
					
					// A blank default rate is skipped. Unparseable text gets the same range
					// message as an out-of-range value.
					if(!StringUtils2.isValid(textValue))
						continue;
					
					float minTR = defActParam.getMinValue();
					float maxTR = defActParam.getMaxValue();
					
					try
					{
						Float selectedValueFloat = Float.valueOf(textValue);
						
						if (selectedValueFloat < minTR || selectedValueFloat > maxTR) 
							validityProblems.add("The valid range for '" +
									defActParam.getName() +
									"' is " + minTR +
									" to " + maxTR);
					}
					catch(NumberFormatException ex)
					{
						validityProblems.add("The valid range for '" +
								defActParam.getName() +
								"' is " + minTR +
								" to " + maxTR);
					}
				}
			}
		}

		for(ActivityParameter curParam : ActivityParameter.values())
		{
			if(curParam.equals(ActivityParameter.MAX))
				continue;
			
			ResourceTextField rpStaticField = activityStaticFields[curParam.ordinal()];
			ResourceTextField rpToggleField = activityToggleFields[curParam.ordinal()];
			// -1 marks "not accepted". The cross check runs only when both values parsed and fell
			// in range.
			Float selectedStaticFloat = -1.0f, selectedToggleFloat = -1.0f;
			// Text Field
			if(rpStaticField != null && rpStaticField.isEnabled())
			{
				String staticValue = rpStaticField.getText();
				
				if(StringUtils2.isValid(staticValue))
				{
					// Static probability alone is an error while the toggle field is enabled and
					// blank; the toggle branch below checks the reverse.
					if(rpToggleField != null && rpToggleField.isEnabled() && !StringUtils2.isValid(rpToggleField.getText()))
					{
						validityProblems.add("Toggle rate and static probability for " + curParam.getDisplayName() + 
								" need to be specified together");
					}
					else
					{
						float minRP = curParam.getMinStaticProbability();
						float maxRP = curParam.getMaxStaticProbability();
						
						try
						{
							float parsedStatic = Float.valueOf(staticValue);
							
							if (parsedStatic < minRP || parsedStatic > maxRP) 
								validityProblems.add("The valid range for '" +
										curParam.getDisplayName() +
										"' static probability is " + minRP +
										" to " + maxRP);
							else
								selectedStaticFloat = parsedStatic;
						}
						catch(NumberFormatException ex)
						{
							validityProblems.add("The valid range for '" +
									curParam.getDisplayName() +
									"' static probability is " + minRP +
									" to " + maxRP);
						}
					}
				}
			}
			
			if(rpToggleField != null && rpToggleField.isEnabled())
			{
				String toggleValue = rpToggleField.getText();
				
				if(StringUtils2.isValid(toggleValue))
				{
					if(rpStaticField != null && rpStaticField.isEnabled() && !StringUtils2.isValid(rpStaticField.getText()))
					{
						validityProblems.add("Toggle rate and static probability for " + curParam.getDisplayName() + 
								" need to be specified together");
					}
					else
					{

						float minRP = curParam.getMinToggleRate();
						float maxRP = curParam.getMaxToggleRate();
						
						try
						{
							float parsedToggle = Float.valueOf(toggleValue);
							
							if (parsedToggle < minRP || parsedToggle > maxRP) 
								validityProblems.add("The valid range for '" +
										curParam.getDisplayName() +
										"' toggle rate is " + minRP +
										" to " + maxRP);
							else
								selectedToggleFloat = parsedToggle;
						}
						catch(NumberFormatException ex)
						{
							validityProblems.add("The valid range for '" +
									curParam.getDisplayName() +
									"' toggle rate is " + minRP +
									" to " + maxRP);
						}
					}
				}
			}
			
			// Cross Validate
			if((selectedStaticFloat != -1.0f) && (selectedToggleFloat != -1.0f))
			{
				// Static probability must lie within [t/200, 1 - t/200]. Example: toggle 50 gives
				// 0.25 to 0.75, so static 0.1 is reported.
				float minStaticProb = selectedToggleFloat / 200.0f;
				float maxStaticProb = 1.0f - (selectedToggleFloat / 200.0f);
				
				if(selectedStaticFloat < minStaticProb || selectedStaticFloat > maxStaticProb)
					validityProblems.add("Based on the toggle rate provided for '" +
							curParam.getDisplayName() +
							"' the valid range for static probability is " + minStaticProb +
							" to " + maxStaticProb + " ");
			}
		}

		for(LogicParameter curParam : LogicParameter.values())
		{
			if(curParam.equals(LogicParameter.MAX))
				continue;
			
			ResourceTextField trStaticField = logicStaticFields[curParam.ordinal()];
			ResourceTextField trToggleField = logicToggleFields[curParam.ordinal()];
			
			// Text Field
			Float selectedStaticFloat = -1.0f, selectedToggleFloat = -1.0f;
			
			if(trStaticField != null && trStaticField.isEnabled())
			{
				String staticValue = trStaticField.getText();
				
				if(StringUtils2.isValid(staticValue))
				{
					if(trToggleField != null && trToggleField.isEnabled() && !StringUtils2.isValid(trToggleField.getText()))
					{
						validityProblems.add("Toggle rate and static probability for " + curParam.getDisplayName() + 
								" need to be specified together");
					}
					else
					{
						float minTR = curParam.getMinStaticProbability();
						float maxTR = curParam.getMaxStaticProbability();
						
						try
						{
							float parsedStatic = Float.valueOf(staticValue);
							
							if (parsedStatic < minTR || parsedStatic > maxTR) 
								validityProblems.add("The valid range for '" +
										curParam.getDisplayName() +
										"' static probability is " + minTR +
										" to " + maxTR);
							else
								selectedStaticFloat = parsedStatic;
						}
						catch(NumberFormatException ex)
						{
							validityProblems.add("The valid range for '" +
									curParam.getDisplayName() +
									"' static probability is " + minTR +
									" to " + maxTR);
						}
					}
				}
			}
			
			if(trToggleField != null && trToggleField.isEnabled())
			{
				String toggleValue = trToggleField.getText();
				
				if(StringUtils2.isValid(toggleValue))
				{
					if(trStaticField != null && trStaticField.isEnabled() && !StringUtils2.isValid(trStaticField.getText()))
					{
						validityProblems.add("Toggle rate and static probability for " + curParam.getDisplayName() + 
								" need to be specified together");
					}
					else
					{

						float minTR = curParam.getMinToggleRate();
						float maxTR = curParam.getMaxToggleRate();
						
						try
						{
							float parsedToggle = Float.valueOf(toggleValue);
							
							if (parsedToggle < minTR || parsedToggle > maxTR) 
								validityProblems.add("The valid range for '" +
										curParam.getDisplayName() +
										"' toggle rate is " + minTR +
										" to " + maxTR);
							else
								selectedToggleFloat = parsedToggle;
						}
						catch(NumberFormatException ex)
						{
							validityProblems.add("The valid range for '" +
									curParam.getDisplayName() +
									"' toggle rate is " + minTR +
									" to " + maxTR);
						}
					}
				}
			}
			
			// Cross Validate
			if((selectedStaticFloat != -1.0f) && (selectedToggleFloat != -1.0f))
			{
				// Same bound as for activity rates. Example: toggle 100 gives 0.5 to 0.5, so only
				// 0.5 passes.
				float minStaticProb = selectedToggleFloat / 200.0f;
				float maxStaticProb = 1.0f - (selectedToggleFloat / 200.0f);
				
				if(selectedStaticFloat < minStaticProb || selectedStaticFloat > maxStaticProb)
					validityProblems.add("Based on the toggle rate provided for '" +
							curParam.getDisplayName() +
							"' the valid range for static probability is " + minStaticProb +
							" to " + maxStaticProb + " ");
			}

		}

		// All collected problems are shown together under the "Estimate Power" title.
		if (validityProblems.size() > 0) 
		{
			SwingUtils.showProblems(this, "Estimate Power", validityProblems);
			return false;
		}

		return true;
	}	
	
	/**
	 * Creates the OK and Cancel buttons.
	 * @param p panel receiving the buttons
	 */
	@Override
	protected void createButtons(JPanel p)
	{
		// Builds OK and Cancel with equalized widths, both handled through this dialog's action
		// listener. OK is the root pane's default button, so Enter triggers it.
		String saveBtnTipKey = "Save these settings and run";
		
		// Save button
		okButton = createButton("OK", Messages.XPowerSettingsDialog_SAVE_THESE_SETTINGS_AND_RUN);
		// The tooltip appends the lowercased dialog title to the message text.
		okButton.setToolTipText(Messages.XPowerSettingsDialog_SAVE_THESE_SETTINGS_AND_RUN + " " + dialogTitle(owner.getProjectHolder()).toLowerCase());
		okButton.setActionCommand("ok");

		// Cancel button
		ResourceHelper.pendingDescription = "Cancel these settings";
		cancelButton = createButton("Cancel", Messages.XPowerSettingsDialog_CANCEL);
		cancelButton.setActionCommand("cancel");
		
		// Add action listeners
		okButton.addActionListener(this);
		okButton.setDefaultCapable(true);
		
		cancelButton.addActionListener(this);
		
		ArrayList buttonList = new ArrayList();
		buttonList.add(okButton);
		buttonList.add(cancelButton);

		SwingUtils.equalizeButtons(buttonList);
		
		p.add(okButton);
		p.add(cancelButton);

		// Setting the default button on the root pane lets Enter press OK from any field.
		getRootPane().setDefaultButton(okButton);
	}
	
	//--------------------------------------------------------------------------
	// Dialog display methods
	//--------------------------------------------------------------------------

	/**
	 * Allows to quickly highlight a specific tab for adjusting.
	 * 
	 * @param key title of the tab to select
	 */
	public void showDialogForTab(String key)
	{
		// A missing or unknown key selects the first tab; then the dialog is shown.
		if(StringUtils2.isValid(key))
		{
			int index = tabbedPane.indexOfTab(key);
			
			if(index >= 0)
				tabbedPane.setSelectedIndex(index);
			else
				tabbedPane.setSelectedIndex(0);
		}
		else
			tabbedPane.setSelectedIndex(0);			
		
		showDialog();
	}
	
	/**
	 * Every showing reloads the widgets from the model first, so edits from a cancelled session
	 * are lost.
	 */
	@Override
	public void showDialog()
	{
		//load the latest information from the model
		loadSettings();
		//launch the dialog
		super.showDialog();
	}	
	
	@Override
	public void okPressed()
	{
		// Nothing happens when validation fails; the file name fields it sets are read below.
		boolean valid = validateInputs();
		if(!valid)
			return;
		
		super.okPressed();
		
		// The command runs only if it exists and reports itself available; otherwise OK only
		// performs the base class step.
		RunPowerEstimation cmd = (RunPowerEstimation) owner.getCommand(CommandId.RUN_POWER_ESTIMATION);

		if (cmd != null && cmd.isAvailable())
		{
			// Make the results name unique in the flow navigator
			String candidateName = resultsNameField.getText();
			String curCandidatePrefix = candidateName;
			int nameCount = 1;
			
			// The name becomes unique by suffixing the original text. If "run" and "run(1)" both
			// exist, the next candidates are "run(1)" and then "run(2)", which is chosen.
			while(resultNameExists(candidateName))
			{
				candidateName = curCandidatePrefix + "(" + nameCount + ")";
				nameCount = nameCount + 1;
			}
			
			cmd.setResult(candidateName);					
			cmd.setPowerModel(powerModel);
			// buildSettings runs after validation has pushed typed spinner text into the spinners.
			cmd.setPowerItems(buildSettings());
			cmd.setReportPrefix(outputFileName);
			cmd.setReportFile(xpeFileName);
			cmd.setReportDir(rpxFileName);
			cmd.setLoadFile(saifFileName);
			cmd.setAppend(appendToOutput);
			// The reset flag counts only when the checkbox is both enabled and selected.
			cmd.setResetActivity(resetSwitchingCheck.isEnabledAndSelected());
			
			// Verbose is set only when the voltage ID box is visible and enabled; otherwise the
			// command keeps its own setting.
			if(voltageIdCheck.isVisible() && voltageIdCheck.isEnabled())
				cmd.setVerbose(voltageIdCheck.isSelected());

			cmd.execute();
		}
	}
	
	private boolean resultNameExists(String candidateName)
	{
		// Node names are "<dialog title> - <results name>", so only power estimation results with
		// the same name clash.
		return owner.getFlowNavigator().findNode(dialogTitle(owner.getProjectHolder()) + " - " + candidateName) != null;
	}
}
