/*
 * Dialog that collects timing path options and shows the resulting Tcl command live in a command
 * field below two tabs. The Targets tab holds from, through and to targets; the Options tab holds
 * delay type, path limits, slack filters and sort order. createClientPanel builds all controls
 * first, then lays them out, then adds the command area, which renders the command at once. Every
 * control is registered with a ReportDialogListener built on this dialog. updateCommandArea copies
 * the widget values into a reused TimingPathsCommand through fillOptions and writes its toString()
 * into the command field. getCommand returns whatever that field holds.
 */
package ui.designanalysis;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import ui.cells.types.CellTypes;
import ui.boards.reports.CellSelector;
import ui.boards.reports.DigitDefaults;
import ui.boards.reports.PathDelayCombo;
import ui.boards.reports.PathType;
import ui.boards.timing.targets.TargetsPanel;
import ui.boards.widgets.BaseDialog;
import ui.memcfg.panel.CommandField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ReportDialogListener;
import ui.boards.widgets.ReportDialogOwner;
import ui.data.common.collections.StringList;
import ui.data.timing.PathDelayType;
import ui.data.timing.clockconstr.EdgeType;
import ui.frmwork.resources.Resource;
import ui.frmwork.tcl.TclNameUtil;
import ui.strings.StringTable;
import ui.resources.tips.TooltipHolder;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.spinner.IntSpinner;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.FloorplanView;
import ui.views.timing.menus.TimingMenuContext;
import ui.views.target.specifier.TransitionTarget;

/**
 * Dialog for specifying timing paths options.
 */
public class TimingPathsChooser extends BaseDialog implements ReportDialogOwner
{
	/**
	 * Public, static and non-final, so a change here affects every dialog created afterwards.
	 * pathsPerGroupLabel is the initial text of pathLimitLabel.
	 */
	public static String pathsPerGroupLabel = "Number of paths per group:"; //$NON-NLS-1$
	public static String maxPathsLabel = "Maximum number of paths:"; //$NON-NLS-1$

	private TargetsPanel targetsPanel;

	private FloorplanView owner;

	private PathDelayCombo pathDelayCombo;
	ResourceLabel pathLimitLabel;
	private IntSpinner pathsPerGroupSpinner;
	private IntSpinner pathsPerEndpointSpinner;
	private CellSelector pathGroupField;
	private ResourceTextField slackLessField;
	private ResourceTextField slackGreaterField;
	BlockDesignComboBoxBase sortCombo;

	private CommandField commandArea;
	private ReportDialogListener listener;
	/**
	 * Created on the first fillOptions call and reused afterwards. Each field that fillOptions
	 * touches is overwritten on every call, so none of those values survives from an earlier fill.
	 */
	private TimingPathsCommand options;
	
	public TimingPathsChooser(FloorplanView owner, TimingMenuContext parent)
	{
		super(owner.getFrame(), "Find Timing Paths"); //$NON-NLS-1$
		
		this.owner = owner;
		
		// createControls registers this listener on each control, so it has to exist before any
		// control is built.
		listener = new ReportDialogListener(this);
		init();
	}
	
	@Override
	protected String getDescription()
	{
		return "Choose timing options for report"; //$NON-NLS-1$
	}
	
	@Override
	protected Resource getDescriptionResource()
	{
		return StringTable.GetTimingPathsChooserDialog_CHOOSE_TIMING_OPTIONS_FOR_REPORT;
	}
	
	public static int getPanelCount()
	{
		return 3;
	}
	
	@Override
	protected Component createClientPanel()
	{
		// client panel
		createControls();
		
		JPanel mainPanel = new JPanel();
		mainPanel.setBorder(SwingUtils.createEmptyBorder(0, 9, 9, 9));
		mainPanel.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		int yy = 0;
		
		// createTabbedPane places targetsPanel and the option widgets, which only exist after
		// createControls has run.
		TabbedPane tabbedPane = createTabbedPane();
		// Switching tabs repacks the window around the newly selected tab.
		tabbedPane.addChangeListener(new TabChangeListener(this, tabbedPane));
		
		// The tabs take row 0 and all extra space (both weights are 1). yy is now 1, the row that
		// the command area gets.
		SwingUtils.setConstraints(c, 0, yy++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
		c.insets.set(4, 0, 0, 0);
		c.weightx = 1;
		c.weighty = 1;
		mainPanel.add(tabbedPane, c);
		
		// command area
		addCommandArea(mainPanel, c, yy);
		
		return mainPanel;
	}
	
	private TabbedPane createTabbedPane()
	{
		String forceName = "Tabbed Pane"; //$NON-NLS-1$
		TabbedPane tab = new TabbedPane(1, 1, true, StringTable.GetTimingPathsChooserDialog_TABBED_PANE);
		tab.setTabShape(0);
		
		String forceName2 = "Targets panel"; //$NON-NLS-1$
		// targetsPanel is built in createControls and is where fillOptions reads the from, through
		// and to targets.
		tab.addTab("Targets", null, targetsPanel, StringTable.GetTimingPathsChooserDialog_TARGETS_PANEL); //$NON-NLS-1$
		String forceName3 = "Options panel"; //$NON-NLS-1$
		tab.addTab("Options", null, createOptionsPanel(), StringTable.GetTimingPathsChooserDialog_OPTIONS_PANEL); //$NON-NLS-1$
		
		return tab;
	}
	
	private JPanel createOptionsPanel()
	{
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
		
		GridBagConstraints c = new GridBagConstraints();
		int yy = 0;
		
		// report
		SwingUtils.setConstraints(c, 0, yy++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set(0, 0, 0, 0);
		c.weightx = 1;
		panel.add(createReportPanel(), c);
		
		// path limits
		SwingUtils.setConstraints(c, 0, yy++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		// Each section after the first gets a 4-pixel top gap. Three yy++ steps leave yy at 3 for
		// the filler row.
		c.insets.set(4, 0, 0, 0);
		c.weightx = 1;
		panel.add(createPathLimitsPanel(), c);
		
		// path display
		SwingUtils.setConstraints(c, 0, yy++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set(4, 0, 0, 0);
		c.weightx = 1;
		panel.add(createPathDisplayPanel(), c);
		
		SwingUtils.addFiller(panel, c, yy);
		return panel;
	}
	
	protected void addCommandArea(JPanel mainPanel, GridBagConstraints c, int yy)
	{
		// The field must be assigned before updateCommandArea writes to it. The immediate update
		// shows the command for the default widget values.
		commandArea = DigitDefaults.addCommandField(mainPanel, c, yy);
		updateCommandArea();
	}
	
	private void createControls()
	{
		// This text field is used only to measure a standard row height; the combo boxes and
		// spinners below are sized to match it.
		ResourceTextField textField = new ResourceTextField((Resource)null);
		int height = textField.getPreferredSize().height;
		
		// The default delay type follows the timing model: MIN_MAX when it runs min/max analysis,
		// otherwise MAX.
		PathDelayType defaultDelayType = owner.getTimingModel().isMinMaxAnalysis() ? PathDelayType.MIN_MAX : PathDelayType.MAX;
		pathDelayCombo = new PathDelayCombo(defaultDelayType);
		SwingUtils.setHeight(pathDelayCombo, height);
		pathDelayCombo.addItemListener(listener);
		
		// PATH LIMITS
		String tip = "Specify the number of paths per group"; //$NON-NLS-1$

		pathLimitLabel = new ResourceLabel(pathsPerGroupLabel, 10, StringTable.GetTimingPathsChooserDialog_SPECIFY_NUMBER_OF_PATHS_PER_GROUP);
		// Range is 1 to 2,000,000,000 with a default of 10 paths per group. The per-endpoint
		// spinner below defaults to 1 with the same range.
		pathsPerGroupSpinner = new IntSpinner(new SpinnerNumberModel(10, 1, 2000000000, 1),
				StringTable.GetTimingPathsChooserDialog_SPECIFY_NUMBER_OF_PATHS_PER_GROUP);
		SwingUtils.setHeight(pathsPerGroupSpinner, height);
		pathsPerGroupSpinner.addChangeListener(listener);
		
		pathsPerEndpointSpinner = new IntSpinner(new SpinnerNumberModel(1, 1, 2000000000, 1),
				StringTable.GetTimingPathsChooserDialog_SPECIFY_NUMBER_OF_PATHS_PER_GROUP);
		SwingUtils.setHeight(pathsPerEndpointSpinner, height);
		pathsPerEndpointSpinner.addChangeListener(listener);
		
		ArrayList<CellTypes> cellTypes = new ArrayList<CellTypes>(1);
		cellTypes.add(CellTypes.PATH_GROUP);
		String forceName2 = "Report only paths in these path groups. Enter group name(s) or a command, e.g. synthetic_master1 or [get_path_groups synthetic_master*]"; //$NON-NLS-1$
		StringTable tipResource = StringTable.GetTimingPathsChooserDialog_REPORT_ONLY_PATHS_IN_THESE_PATH_GROUPS;
		TooltipHolder.text = "Report only paths in these path groups. Enter group name(s) or a command, e.g. synthetic_master1 or [get_path_groups synthetic_master*]"; //$NON-NLS-1$
		// The selector is limited to the single type PATH_GROUP, which is also passed as the
		// initial type.
		pathGroupField = new CellSelector(owner, cellTypes, cellTypes.get(0), false, "Specify Path Groups", this, StringTable.GetTimingPathsChooserDialog_SPECIFY_PATH_GROUPS, forceName2, tipResource, true); //$NON-NLS-1$
		// Caret events on the selector's text field rebuild the command as the user types.
		pathGroupField.getTextField().addCaretListener(listener);

		// FILTERS
		String forceName3 = "Enter a numerical value (in ns)."; //$NON-NLS-1$
		// The slack fields are free text. fillOptions copies them as strings, and
		// configureNumericField later right-aligns them and adds a key listener.
		slackGreaterField = new ResourceTextField(20, StringTable.GetTimingPathsChooserDialog_ENTER_NUMERICAL_VALUE);
		slackGreaterField.addCaretListener(listener);
		
		slackLessField = new ResourceTextField(20, StringTable.GetTimingPathsChooserDialog_ENTER_NUMERICAL_VALUE);
		slackLessField.addCaretListener(listener);
		
		// SORTING
		String forceName4 = "Path sort type"; //$NON-NLS-1$
		sortCombo = PathType.createSortCombo(StringTable.GetTimingPathsChooserDialog_PATH_SORT_TYPE);
		SwingUtils.setHeight(sortCombo, height);
		sortCombo.addItemListener(listener);
		
		// targetsPanel reports its changes through a TargetsChangeListener bound to this dialog.
		TargetsChangeListener targetsChangeListener = new TargetsChangeListener(this);
		targetsPanel = new TargetsPanel(owner, owner.getFrame(), targetsChangeListener, false);
	}
	
	private void configureNumericField(FormBuilder panel, ResourceTextField field)
	{
		// Does nothing for a null field.
		if (field != null)
		{
			field.setHorizontalAlignment(JTextField.RIGHT);
			field.addKeyListener(new ValueFieldKeyListener(this, field, panel));
		}
	}
	
	private JPanel createReportPanel()
	{
		FormBuilder panel = new FormBuilder();
		panel.setBorder(BorderFactory.createCompoundBorder(
				new TitledLineBorder("Report"), //$NON-NLS-1$
				SwingUtils.createEmptyBorder(0, 9, 9, 9)));
		
		int yy = 0;
		
		panel.addLabel(0, yy, "Path delay type:", StringTable.GetTimingPathsChooserDialog_PATH_DELAY_TYPE, 10, false); //$NON-NLS-1$
		panel.addComponentRow(1, yy++, pathDelayCombo, false);
		
		JPanel blankPanel = new JPanel();
		panel.addComponentRow(0, yy, blankPanel, true);

		return panel;
	}
	
	private JPanel createPathLimitsPanel()
	{
		FormBuilder panel = new FormBuilder();
		panel.setBorder(BorderFactory.createCompoundBorder(
				new TitledLineBorder("Path Limits"), //$NON-NLS-1$
				SwingUtils.createEmptyBorder(0, 9, 9, 9)));
		
		int yy = 0;
		
		panel.addComponentRow(0, yy, pathLimitLabel, false);
		panel.addComponentRow(1, yy++, pathsPerGroupSpinner, true);
		// Alt+G moves focus to the spinner through the label.
		pathLimitLabel.setLabelFor(pathsPerGroupSpinner);
		pathLimitLabel.setDisplayedMnemonic('G');
		
		panel.addLabel(0, yy, "Number of paths per endpoint:", StringTable.GetTimingPathsChooserDialog_NUMBER_OF_PATHS_PER_ENDPOINT, 10, false); //$NON-NLS-1$
		panel.addComponentRow(1, yy++, pathsPerEndpointSpinner, true);

		Box box = Box.createHorizontalBox();
		JLabel label;
		box.add(label = new ResourceLabel("Limit paths to group:", 10, StringTable.GetTimingPathsChooserDialog_LIMIT_PATHS_TO_GROUP)); //$NON-NLS-1$
		box.add(Box.createHorizontalStrut(6));
		box.add(pathGroupField);
		panel.addComponentRow(0, yy, box, true);
		label.setLabelFor(pathGroupField);
		label.setDisplayedMnemonic('L');

		return panel;
	}
	
	private JPanel createPathDisplayPanel()
	{
		FormBuilder panel = new FormBuilder();
		panel.setBorder(BorderFactory.createCompoundBorder(
				new TitledLineBorder("Path Display"), //$NON-NLS-1$
				SwingUtils.createEmptyBorder(0, 9, 9, 9)));
		
		int yy = 0;
		
		JLabel label = panel.addLabel(0, yy, "Display paths with slack greater than:", StringTable.GetTimingPathsChooserDialog_DISPLAY_PATHS_WITH_SLACK_GREATER_THAN, 10, false); //$NON-NLS-1$
		panel.addComponentRow(1, yy++, slackGreaterField, true);
		label.setLabelFor(slackGreaterField);
		label.setDisplayedMnemonic('W');
		configureNumericField(panel, slackGreaterField);
		
		label = panel.addLabel(0, yy, "Display paths with slack less than:", StringTable.GetTimingPathsChooserDialog_DISPLAY_PATHS_WITH_SLACK_LESS_THAN, 10, false); //$NON-NLS-1$
		panel.addComponentRow(1, yy++, slackLessField, true);
		label.setLabelFor(slackLessField);
		label.setDisplayedMnemonic('H');
		configureNumericField(panel, slackLessField);		
		
		label = panel.addLabel(0, yy, "Sort paths by:", StringTable.GetTimingPathsChooserDialog_SORT_PATHS_BY, 10, false); //$NON-NLS-1$
		panel.addComponentRow(1, yy, sortCombo, true);
		label.setLabelFor(sortCombo);
		label.setDisplayedMnemonic('B');
		// This is a second item listener on sortCombo, in addition to the ReportDialogListener
		// added in createControls.
		sortCombo.addItemListener(new MaxPathsLabelListener(this));
		
		return panel;
	}
	
	@Override
	public void updateCommandArea()
	{
		// fillOptions must run first: it creates options on the first call, and toString() would
		// otherwise be called on null.
		fillOptions();
		
		String command = options.toString();
		
		commandArea.getTextField().setText(command);
		// The tooltip repeats the full command so that text too long for the field can still be
		// read.
		commandArea.getTextField().setToolTipText(command);
	}
	
	public String getCommand()
	{
		// Returns the field text rather than rebuilding it from options.
		return commandArea.getTextField().getText();
	}
	
	/**
	 * Gets options from gui
	 */
	private void fillOptions()
	{
		if (options == null)
			options = new TimingPathsCommand();
		
		// FROM_LIST
		options.fromPin = ""; //$NON-NLS-1$
		options.riseFromPin = ""; //$NON-NLS-1$
		options.fallFromPin = ""; //$NON-NLS-1$

		// The from target 
		TransitionTarget fromTarget = targetsPanel.getFromTarget();
		// Expects getFromTarget() and its target string to be non-null. Only trimmed text that
		// passes isValid is used.
		String target = fromTarget.getTarget().trim();
		if (StringUtils2.isValid(target))
		{
			target = formatTarget(target);
			EdgeType edge = fromTarget.getTransition();

			// Example: "get_pins a/b" with RISE sets riseFromPin to "[get_pins a/b]" and leaves
			// fromPin and fallFromPin empty. An edge other than these three leaves all slots
			// empty.
			if (edge == EdgeType.BOTH)
				options.fromPin = target;
			else if (edge == EdgeType.RISE)
				options.riseFromPin = target;
			else if (edge == EdgeType.FALL)
				options.fallFromPin = target;
		}
		
		// THROUGH_LIST
		options.fromObjects = new StringList();
		options.toObjects = new StringList();
		// A null through list leaves both lists empty.
		if (targetsPanel.getThroughTargets() != null)
		{
			for (TransitionTarget throughTarget : targetsPanel.getThroughTargets())
			{
				target = throughTarget.getTarget().trim();
				if (StringUtils2.isValid(target))
				{
					target = formatTarget(target);
					EdgeType edge = throughTarget.getTransition();

					if (edge == EdgeType.BOTH)
					{
						options.fromObjects.pushBack(target);
						options.toObjects.pushBack("through "); //$NON-NLS-1$
					}
					else if (edge == EdgeType.RISE)
					{
						options.fromObjects.pushBack(target);
						options.toObjects.pushBack("rise_through "); //$NON-NLS-1$
					}
					else if (edge == EdgeType.FALL)
					{
						options.fromObjects.pushBack(target);
						options.toObjects.pushBack("fall_through "); //$NON-NLS-1$
					}
				}
			}
		}
		
		// TO_LIST
		options.toPin = ""; //$NON-NLS-1$
		options.riseToPin = ""; //$NON-NLS-1$
		options.fallToPin = ""; //$NON-NLS-1$
		
		// The to target
		TransitionTarget toTarget = targetsPanel.getToTarget();
		// Follows the same rules as the from target, filling toPin, riseToPin or fallToPin.
		target = toTarget.getTarget().trim();
		if (StringUtils2.isValid(target))
		{
			target = formatTarget(target);
			EdgeType edge = toTarget.getTransition();

			if (edge == EdgeType.BOTH)
				options.toPin = target;
			else if (edge == EdgeType.RISE)
				options.riseToPin = target;
			else if (edge == EdgeType.FALL)
				options.fallToPin = target;
		}
		
		// REPORT OPTIONS
		options.delayType = pathDelayCombo.getSelectedDelayType().toString();

		// PATH LIMITS OPTIONS
		options.maxPaths = ((Integer)pathsPerGroupSpinner.getValue()).intValue();
		// Spinner values are cast to Integer, which matches their integer SpinnerNumberModel.
		// maxPaths comes from paths per group and nWorst from paths per endpoint.
		options.nWorst = ((Integer)pathsPerEndpointSpinner.getValue()).intValue();
		// The path group text is taken as it is, without formatTarget, so "[get_path_groups x*]"
		// passes through exactly as typed.
		options.group = pathGroupField.getText();

		// FILTERS
		options.slackLessThan = slackLessField.getText();
		// Slack values stay strings, and empty text is passed along unchanged.
		options.slackGreaterThan = slackGreaterField.getText();

		// SORTING
		options.sortBy = sortCombo.getSelectedItem().toString();
	}
	
	/**
	 * If the target does not begin with a bracket or a brace, a target
	 * starting with "get_" is wrapped in brackets; any other target is
	 * assumed to be an object name and gets braces.
	 */
	private String formatTarget(String target)
	{
		if (StringUtils2.isValid(target))
		{
			// Examples: "get_cells u1" becomes "[get_cells u1]". "[get_pins x]" and "{a b}" are
			// left alone. "u1/D" goes to TclNameUtil.brace. Text that fails isValid is returned
			// unchanged.
			if ( !(target.startsWith("[") || target.startsWith("{")) ) //$NON-NLS-1$ //$NON-NLS-2$
			{
				if (target.startsWith("get_")) //$NON-NLS-1$
					target = "[" + target + "]"; //$NON-NLS-1$ //$NON-NLS-2$
				else
				{
					target = TclNameUtil.brace(target);
				}
			}
		}
		
		return target;
	}
	
	@Override
	public void cleanup()
	{
		// Each owned sub-component is cleaned and nulled before the base cleanup. The null checks
		// make a repeated call skip them.
		if (pathGroupField != null)
		{
			pathGroupField.cleanup();
			pathGroupField = null;
		}
		if (targetsPanel != null)
		{
			targetsPanel.cleanup();
			targetsPanel = null;
		}
		
		super.cleanup();
	}
}
