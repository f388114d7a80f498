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
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.utils.Formats;
import ui.utils.setup.ColorPicker;
import ui.utils.swing.fields.FloatField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;

/**
 * Prompts a user for a new metric Bin.
 */
public class InsertBinDialog extends BaseDialog {

    private final static String TITLE = "Insert Bin";

    private FloatField fromField,
            toField;
    private ColorComboBox colorChooser;
    private NumberFormat numberFormat = Formats.getNumberFormat();
    private Metric metric;

    /**
     * The metric must be set before init(), since building the prompt and later validation read
     * its min and max values.
     */
    public InsertBinDialog(ProjectWindow projectWindow, Metric metric) {
        super(projectWindow, TITLE);
        this.metric = metric;

        init();
    }

    /**
     * Returns the prompt to display to the user.
     */
    @Override
    protected String getPrompt() {
        // Both bounds use the shared number format, so the prompt matches how values appear
        // elsewhere in the UI.
        String minStr = numberFormat.format(metric.getMinValue()),
                maxStr = numberFormat.format(metric.getMaxValue());

        return "Specify a range between " + minStr + " and " + maxStr + " and a color for the new bin.";
    }

    @Override
    protected Resource getMessage() {
        String msg = "Specify a range and color for the new bin.";
        return MainMenuMgr.InsertBinDialog_SPECIFY_RANGE_AND_COLOR_FOR_NEW;
    }

    /**
     * Creates the main contents of the dialog.
     */
    @Override
    protected Component createContent() {
        LayoutPanel rangePanel = createRangePanel();
        JPanel colorPanel = createColorPanel();

        FormBuilder b = new FormBuilder();
        b.add(0, 0, rangePanel, true);
        b.add(0, 1, colorPanel, true);

        return b;
    }

    /**
     * Creates the bin value range panel.
     */
    private LayoutPanel createRangePanel() {
        LayoutPanel panel = new LayoutPanel(new FlowLayout(FlowLayout.LEFT));

        fromField = new FloatField(4, MainMenuMgr.InsertBinDialog_FROM);
        toField = new FloatField(4, MainMenuMgr.InsertBinDialog_TO);
        FromToListener listener = new FromToListener(this);
        fromField.addValueListener(listener);
        toField.addValueListener(listener);

        panel.add(new ResourceLabel("From: ", MainMenuMgr.InsertBinDialog_FROM));
        panel.add(fromField);

        panel.add(new ResourceLabel("To: ", MainMenuMgr.InsertBinDialog_TO));
        panel.add(toField);

        return panel;
    }

    /**
     * Creates the color panel, which prompts the user for a color.
     */
    private JPanel createColorPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        panel.add(new ResourceLabel("Color: ", MainMenuMgr.InsertBinDialog_COLOR));
        colorChooser = new ColorPicker(Color.yellow, MainMenuMgr.InsertBinDialog_COLOR);

        colorChooser.addActionListener(new ColorListener(this));
        panel.add(colorChooser);

        return panel;
    }

    /**
     * Validates the user input and enables the OK button accordingly.
     */
    final void validateInput() {
        // The OK button is enabled only when both fields parse, the range touches the metric's
        // span, the values are ordered and a color is chosen.
        boolean valid = true;

        if (fromField.isValueValid() && toField.isValueValid()) {
            // The from value is held in high and the to value in low, so the range checks compare
            // the from value with the minimum and the to value with the maximum.
            float high = fromField.getValue();
            float low = toField.getValue();

            // check for range
            if (high < metric.getMinValue()) {
                valid = false;
            }
            if (low > metric.getMaxValue()) {
                valid = false;
            }

            // check for polarity (high must be less than low)
            if (low <= high) {
                valid = false;
            }
        } else {
            valid = false;
        }

        // A null color keeps OK disabled even when the range passes.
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
     * Returns the toValue entered by the user.
     */
    public Float getToValue() {
        return toField.getValue();
    }

    /**
     * Returns the fromValue entered by the user.
     */
    public Float getFromValue() {
        return fromField.getValue();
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
