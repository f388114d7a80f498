/*
 * A modal dialog for how the selected bus of a waveform is shown as a real number. It shows the
 * executive's current real settings. The binary point and sign controls are enabled only while
 * fixed point is selected. On OK it builds a new WVRealSettings, hands it to the executive, runs
 * the menu command that opened the dialog, then closes and redraws the view.
 */
package ui.views.waveform.settings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import ui.views.waveform.WaveformView;
import ui.views.waveform.executive.protobuf.WVDialogs.WVRealSettings;

/**
 * Sets how the selected bus of a waveform is shown as a real number: as a fixed-point number with
 * the given binary point, signed or not. OK hands the settings to the executive and runs the menu
 * command that opened the dialog.
 */
public class RealSettingsDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final WaveformView view;
    private final int menuId;
    private final JCheckBox fixedPointBox = new JCheckBox("Fixed point");
    /**
     * The binary point runs from 0 to 1024 in steps of 1. The model holds Integer values, which
     * apply casts back.
     */
    private final JSpinner binaryPointSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 1024, 1));
    private final JCheckBox signedBox = new JCheckBox("Signed");

    public RealSettingsDialog(WaveformView view, int menuId, Window owner) {
        super(owner != null ? owner : SwingUtilities.getWindowAncestor(view), "Real Settings",
                ModalityType.APPLICATION_MODAL);
        this.view = view;
        this.menuId = menuId;
        WVRealSettings settings = view.executive.getRealSettings();
        // With no stored settings, the controls keep their initial state: both boxes unchecked and
        // binary point 0.
        if (settings != null) {
            fixedPointBox.setSelected(settings.getIsFixedPoint());
            binaryPointSpinner.setValue(settings.getBinaryPoint());
            signedBox.setSelected(settings.getIsSigned());
        }
        // Toggling fixed point re-runs updateEnabled. The constructor calls it once more after
        // building the controls, so the first state matches the loaded settings.
        fixedPointBox.addActionListener(e -> updateEnabled());

        JPanel fields = new JPanel(new GridLayout(0, 2, 6, 4));
        fields.add(fixedPointBox);
        // Empty labels fill the right-hand cells, so the grid keeps label and control pairs
        // aligned.
        fields.add(new JLabel());
        fields.add(new JLabel("Binary point:"));
        fields.add(binaryPointSpinner);
        fields.add(signedBox);
        fields.add(new JLabel());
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
        getRootPane().setDefaultButton(ok);
        updateEnabled();
        pack();
    }

    private void updateEnabled() {
        // Disabled controls keep their values, and apply sends them even when fixed point is off.
        binaryPointSpinner.setEnabled(fixedPointBox.isSelected());
        signedBox.setEnabled(fixedPointBox.isSelected());
    }

    private void apply() {
        WVRealSettings settings = WVRealSettings.newBuilder()
                .setIsFixedPoint(fixedPointBox.isSelected())
                .setBinaryPoint((Integer) binaryPointSpinner.getValue())
                .setIsSigned(signedBox.isSelected())
                .build();
        // The settings must reach the executive before executeMenuItem runs the command that uses
        // them.
        view.executive.setRealSettings(settings);
        view.executive.executeMenuItem(menuId, "");
        // The dialog closes before the view redraws.
        dispose();
        view.refreshWaveform(true, true);
    }

    public void showDialog() {
        // Because the dialog is modal, this call blocks until OK or Cancel disposes it.
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }
}
