/*
 * A modal dialog for the analog wave settings of the selected wave object. It loads the
 * executive's current settings into its controls. Each range or line spinner is enabled only while
 * its check box calls for it. OK builds a new WVAnalogSettings from every control. apply hands the
 * settings to the executive before running the menu command with executeMenuItem, then closes the
 * dialog and redraws the view.
 */
package ui.views.waveform.settings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import ui.views.waveform.WaveformView;
import ui.views.waveform.executive.protobuf.WVDialogs.WVAnalogSettings;

/**
 * Sets how the selected wave object of a waveform is drawn as an analog wave: the row height, the
 * vertical range (automatic or fixed), the interpolation, what is drawn off the scale, and an
 * optional horizontal line. OK hands the settings to the executive and runs the menu command that
 * opened the dialog.
 */
public class AnalogSettingsDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final WaveformView view;
    private final int menuId;
    /**
     * The row height runs from 10 to 2000 in steps of 5 and starts at 60. Its model holds Integer
     * values, which apply casts back.
     */
    private final JSpinner heightSpinner = new JSpinner(new SpinnerNumberModel(60, 10, 2000, 5));
    private final JCheckBox autoRangeBox = new JCheckBox("Automatic range");
    /**
     * The value spinners take -1e12 to 1e12 in steps of 1.0 and hold Double values, so apply can
     * cast them to Double.
     */
    private final JSpinner minimumSpinner = new JSpinner(new SpinnerNumberModel(0.0, -1e12, 1e12, 1.0));
    private final JSpinner maximumSpinner = new JSpinner(new SpinnerNumberModel(0.0, -1e12, 1e12, 1.0));
    /**
     * The combo boxes list the constants of the protobuf enums, so a stored value can be selected
     * directly.
     */
    private final JComboBox<WVAnalogSettings.Interpolation> interpolationBox =
            new JComboBox<>(WVAnalogSettings.Interpolation.values());
    private final JComboBox<WVAnalogSettings.OffScale> offScaleBox = new JComboBox<>(WVAnalogSettings.OffScale.values());
    private final JCheckBox lineBox = new JCheckBox("Horizontal line at");
    private final JSpinner lineSpinner = new JSpinner(new SpinnerNumberModel(0.0, -1e12, 1e12, 1.0));

    public AnalogSettingsDialog(WaveformView view, int menuId, Window owner) {
        super(owner != null ? owner : SwingUtilities.getWindowAncestor(view), "Analog Settings",
                ModalityType.APPLICATION_MODAL);
        this.view = view;
        this.menuId = menuId;
        // view.executive must be set here. If the executive has no settings, the protobuf default
        // instance is used, with every field zero, false or its first enum value.
        WVAnalogSettings settings = view.executive.getAnalogSettings();
        if (settings == null) {
            settings = WVAnalogSettings.getDefaultInstance();
        }
        heightSpinner.setValue(settings.getRowHeight());
        autoRangeBox.setSelected(settings.getIsAutoRange());
        minimumSpinner.setValue(settings.getMinimum());
        maximumSpinner.setValue(settings.getMaximum());
        interpolationBox.setSelectedItem(settings.getInterpolation());
        offScaleBox.setSelectedItem(settings.getOffScale());
        lineBox.setSelected(settings.getHasHorizontalLine());
        lineSpinner.setValue(settings.getHorizontalLine());
        // Either check box re-runs updateEnabled when toggled. The constructor also calls it once,
        // so the first state matches the loaded settings.
        autoRangeBox.addActionListener(e -> updateEnabled());
        lineBox.addActionListener(e -> updateEnabled());

        // Two columns of label and control; an empty label fills the cell beside the automatic
        // range box so later rows stay paired.
        JPanel fields = new JPanel(new GridLayout(0, 2, 6, 4));
        fields.add(new JLabel("Row height:"));
        fields.add(heightSpinner);
        fields.add(autoRangeBox);
        fields.add(new JLabel());
        fields.add(new JLabel("Minimum:"));
        fields.add(minimumSpinner);
        fields.add(new JLabel("Maximum:"));
        fields.add(maximumSpinner);
        fields.add(new JLabel("Interpolation:"));
        fields.add(interpolationBox);
        fields.add(new JLabel("Off scale:"));
        fields.add(offScaleBox);
        fields.add(lineBox);
        fields.add(lineSpinner);
        fields.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

        JButton ok = new JButton("OK");
        ok.addActionListener(e -> apply());
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Pressing Enter in the dialog acts as OK.
        getRootPane().setDefaultButton(ok);
        updateEnabled();
        pack();
    }

    private void updateEnabled() {
        // Minimum and maximum matter only without automatic range, and the line value only when
        // the line is on. Disabled spinners keep their values, and apply still sends them.
        minimumSpinner.setEnabled(!autoRangeBox.isSelected());
        maximumSpinner.setEnabled(!autoRangeBox.isSelected());
        lineSpinner.setEnabled(lineBox.isSelected());
    }

    private void apply() {
        WVAnalogSettings settings = WVAnalogSettings.newBuilder()
                .setRowHeight((Integer) heightSpinner.getValue())
                .setIsAutoRange(autoRangeBox.isSelected())
                .setMinimum((Double) minimumSpinner.getValue())
                .setMaximum((Double) maximumSpinner.getValue())
                .setInterpolation((WVAnalogSettings.Interpolation) interpolationBox.getSelectedItem())
                .setOffScale((WVAnalogSettings.OffScale) offScaleBox.getSelectedItem())
                .setHasHorizontalLine(lineBox.isSelected())
                .setHorizontalLine((Double) lineSpinner.getValue())
                .build();
        // The settings must reach the executive before the menu command runs.
        view.executive.setAnalogSettings(settings);
        view.executive.executeMenuItem(menuId, "");
        dispose();
        // The dialog is disposed before the view is redrawn.
        view.refreshWaveform(true, true);
    }

    public void showDialog() {
        // The dialog is centred over its owner window. Because it is modal, setVisible blocks
        // until OK or Cancel disposes it.
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }
}
