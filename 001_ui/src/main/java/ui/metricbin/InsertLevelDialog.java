package ui.metricbin;

import com.jidesoft.combobox.ColorComboBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.text.NumberFormat;

import javax.swing.JPanel;

import ui.ProjectWindow;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.data.metrics.Metric;
import ui.data.metrics.MetricBin;
import ui.frmwork.resources.Resource;
import ui.utils.Formats;
import ui.utils.setup.ColorPicker;
import ui.utils.swing.fields.IntField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;

/**
 * Prompts a user for a new metric level.
 */
public class InsertLevelDialog extends BaseDialog {

	private final static String TITLE = "Insert Level";

	private IntField levelField;

	private ColorComboBox colorChooser;

	private NumberFormat numberFormat = Formats.getNumberFormat();

	private Metric metric;
	/**
	 * Preset value for the level field, set before the listener is attached.
	 */
	private int initialLevel;

	public InsertLevelDialog(ProjectWindow projectWindow, Metric metric, int level) {
		super(projectWindow, TITLE);
		this.metric = metric;
		initialLevel = level;
		init();
	}

	@Override
	protected String getPrompt() {
		String minStr = numberFormat.format(metric.getMinValue());
		// The maximum is cast to int while the minimum uses the number format, so the two bounds
		// can be displayed differently.
		String maxStr = "" + metric.getMaxValue();
		return "Specify a level between " + minStr + " and " + maxStr + " and a color for the new level.";
	}

	@Override
	protected Resource getMessage() {
		String msg = "Specify a level and color for the new level.";
		return null;
	}

	/**
	 * Creates the main contents of the dialog.
	 */
	@Override
	protected Component createContent() {
		LayoutPanel levelPanel = createLevelPanel();
		JPanel colorPanel = createColorPanel();

		FormBuilder b = new FormBuilder();
		b.add(0, 0, levelPanel, true);
		b.add(0, 1, colorPanel, true);

		return b;
	}

	/**
	 * Creates the level entry panel.
	 */
	private LayoutPanel createLevelPanel() {
		LayoutPanel panel = new LayoutPanel(new FlowLayout(FlowLayout.LEFT));

		levelField = new IntField(4, null);
		levelField.setToolTipText("Specify level which is not created and between the range of "
		    + metric.getMinValue() + " to " + metric.getMaxValue() + ".");
		LevelFieldListener listener = new LevelFieldListener(this);
		// The initial value is set before the listener is added, so setting it does not trigger
		// validation; showDialog validates it instead.
		levelField.setValue(initialLevel);
		levelField.addValueListener(listener);

		panel.add(new ResourceLabel("Level: ", null));
		panel.add(levelField);

		return panel;
	}

	/**
	 * Creates the color panel, which prompts the user for a color.
	 */
	private JPanel createColorPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		panel.add(new ResourceLabel("Color: ", null));
		colorChooser = new ColorPicker(Color.yellow, null);

		colorChooser.addActionListener(new LevelColorListener(this));
		panel.add(colorChooser);

		return panel;
	}

	/**
	 * Validates the user input and enables the OK button accordingly.
	 */
	final void validateInput() {
		boolean valid = true;

		// Valid levels lie within the metric's min and max inclusive and must not match any
		// existing bin's level.
		if (levelField.isValueValid()) {
			int level = levelField.getValue();
			// check for range
			if (level < metric.getMinValue()) {
				valid = false;
			}
			if (level > metric.getMaxValue()) {
				valid = false;
			}
			// reject a level that already exists
			for (MetricBin bin : metric.getBins()) {
				if (bin.level == level) {
					valid = false;
					break;
				}
			}
		} else {
			valid = false;
		}
		
		// The field's text color and tooltip reflect only the level check; a missing color is
		// checked afterwards and affects only the OK button.
		if (!valid) {
		    levelField.setToolTipText("Invalid level. Please enter level, which is not created and between the range of "
                + metric.getMinValue() + " to " + metric.getMaxValue() + ".");
		    levelField.setForeground(Color.red);
		} else {
	        levelField.setToolTipText("Specify level which is not created and between the range of "
	                + metric.getMinValue() + " to " + metric.getMaxValue() + ".");
	        levelField.setForeground(Color.black);
		}

		if (colorChooser.getSelectedColor() == null) {
			valid = false;
		}

		okButton.setEnabled(valid);
	}

	@Override
	public void reset() {
		super.reset();
	}

	/**
	 * Returns the level entered by the user.
	 */
	public int getLevel() {
		return levelField.getValue();
	}

	/**
	 * Returns the level selected by the user.
	 */
	public int getSelectedLevel() {
		return levelField.getValue();
	}

	/**
	 * Returns the color chosen by the user.
	 */
	public Color getColor() {
		return colorChooser.getSelectedColor();
	}

	/**
	 * Validates the input and shows the dialog.
	 */
	@Override
	public void showDialog() {
		// set the valid state of the OK button
		validateInput();

		super.showDialog();
	}
}
