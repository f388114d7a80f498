/*
 * Builds an OK/Cancel form that edits a signal's force settings in either clock or constant mode,
 * then hands the edited settings to the owning document's simulation. The mode chosen in the
 * constructor decides which controls addFields creates, so the controls that are not used in that
 * mode stay null. validateAndSave copies only the non-null controls into a copy of the settings
 * and sends it along with the handle. Apply and OK go ahead only when no error text comes back.
 */
package ui.views.simulation.dialogs;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FormBuilder;
import ui.data.simulation.executive.protobuf.RSDDialogs.RSDForceSettings;
import ui.data.simulation.executive.protobuf.RSDDialogs.RSDForceSettings.Radix;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.spinner.IntSpinner;
import ui.views.simulation.Document2;

public class ForceSettingsDialog extends BaseDialog {
    /**
     * Opaque value passed unchanged as the second argument of applyForceSettings; the dialog reads
     * it nowhere else.
     */
    private long handle;
    /**
     * Settings the form is filled from; validateAndSave builds on a copy of them, so values with
     * no control here carry over.
     */
    private RSDForceSettings forceSettings;
    private Document2 owner;
    private BlockDesignComboBoxBase radixBox;
    /**
     * Created only in constant mode, while the leading edge, trailing edge, duty cycle and period
     * controls are created only in clock mode; the unused ones stay null, and validateAndSave
     * checks each for null.
     */
    private ResourceTextField forceValueField;
    private ResourceTextField leadingEdgeField;
    private ResourceTextField trailingEdgeField;
    private ResourceTextField startOffsetField;
    private ResourceTextField cancelOffsetField;
    private ResourceTextField periodField;
    private IntSpinner dutyCycleField;

    /**
     * Fixed in the constructor; selects the title prefix, the description key and the set of
     * controls addFields builds.
     */
    private boolean clockMode;

    private static final String CLOCK_TITLE_PREFIX = "Force Clock: ";
    private static final String CONSTANT_TITLE_PREFIX = "Force Constant: ";

    @Override
    public String getShortTitle() {
        // Removes the colon and space from the prefix, so "Force Clock: " becomes "Force Clock".
        return clockMode ? CLOCK_TITLE_PREFIX.replace(": ", "") : CONSTANT_TITLE_PREFIX.replace(": ", "");
    }

    @Override
    protected String getDescriptionText() {
        if (clockMode)
            return "Enter parameters below to force the signal to a constant value. Assignments made from within HDL code or any previously applied constant or clock force will be overridden.";
        return "Enter parameters below to force the signal to a constant value. Assignments made from within HDL code or any previously applied constant or clock force will be overridden.";
    }

    @Override
    protected Resource getDescriptionKey() {
        return clockMode
                ? ResourceStrings.SimulationForceSettingsDialog_ENTER_PARAMETERS_BELOW_TO_FORCE
                : ResourceStrings.SimulationForceSettingsDialog_ENTER_PARAMETERS_BELOW_TO_FORCE_SIGNAL;
    }

    public ForceSettingsDialog(Document2 owner, long handle, boolean clockMode, RSDForceSettings forceSettings) {
        // The title joins the mode's prefix, a space and the object name taken from the incoming
        // settings.
        super(
                owner.getDialogParent(),
                clockMode ? (CLOCK_TITLE_PREFIX + " " + forceSettings.getObjectName()) : (CONSTANT_TITLE_PREFIX + " " + forceSettings.getObjectName()),
                DialogOption.OK_CANCEL_OPTION);

        // createContentPanel reads clockMode and forceSettings, so they are assigned before init()
        // and finishSetup run.
        this.clockMode = clockMode;
        this.handle = handle;
        this.owner = owner;
        this.forceSettings = forceSettings;

        init();

        setPreferredWidth(SwingUtils.scale(425.0F));
        finishSetup(true);
    }

    @Override
    protected Component createContentPanel() {
        FormBuilder f = new FormBuilder();
        addFields(f);
        return f;
    }

    private void addFields(final FormBuilder form) {
        // Each control takes the current row and then advances it; the period input uses the last
        // value without advancing because nothing follows it.
        int row = 0;

        // Shows the object name; the returned field is not kept, so validateAndSave never reads it
        // back.
        form.addTextInput(0,
                row++,
                "Signal name: ",
                forceSettings.getObjectName(),
                ResourceStrings.SimulationForceSettingsDialog_SIGNAL_NAME,
                false,
                true);

        // The position of each label must match the index mapping in selectRadixIndex and
        // getSelectedRadix, from 0 for Binary to 6 for Signed Magnitude.
        ArrayList<String> radixes = new ArrayList<>(Arrays.asList(
                "Binary",
                "Hexadecimal",
                "Octal",
                "Ascii",
                "Unsigned Decimal",
                "Signed Decimal",
                "Signed Magnitude"));

        radixBox = form.addComboBox2(0,
                row++,
                "Value radix: ",
                ResourceStrings.SimulationForceSettingsDialog_VALUE_RADIX,
                radixes.iterator(),
                false,
                true);

        // Must run after radixBox is assigned, because selectRadixIndex calls it.
        selectRadixIndex();

        if (clockMode) {
            leadingEdgeField = form.addTextInput(0,
                    row++,
                    "Leading edge value: ",
                    forceSettings.getLeadingEdgeValue(),
                    ResourceStrings.SimulationForceSettingsDialog_LEADING_EDGE_VALUE,
                    true,
                    true);

            trailingEdgeField = form.addTextInput(0,
                    row++,
                    "Trailing edge value: ",
                    forceSettings.getTrailingEdgeValue(),
                    ResourceStrings.SimulationForceSettingsDialog_TRAILING_EDGE_VALUE,
                    true,
                    true);
        } else {
            // Constant mode reuses the leading-edge value as its single force value, and
            // validateAndSave writes it back to that same setting.
            forceValueField = form.addTextInput(0,
                    row++,
                    "Force value: ",
                    forceSettings.getLeadingEdgeValue(),
                    ResourceStrings.SimulationForceSettingsDialog_FORCE_VALUE,
                    true,
                    true);
        }

        startOffsetField = form.addTextInput(0,
                row++,
                "Starting after time offset: ",
                forceSettings.getStartTimeOffset(),
                ResourceStrings.SimulationForceSettingsDialog_STARTING_AFTER_TIME_OFFSET,
                true,
                true);

        cancelOffsetField = form.addTextInput(0,
                row++,
                "Cancel after time offset: ",
                forceSettings.getCancelTimeOffset(),
                ResourceStrings.SimulationForceSettingsDialog_CANCEL_AFTER_TIME_OFFSET,
                true,
                true);

        if (clockMode) {
            // The spinner accepts 0 to 100 and starts from the stored duty cycle cast to int;
            // validateAndSave stores the spinner's int value back.
            dutyCycleField = form.addSpinner(
                    0,
                    row++,
                    "Duty cycle (%): ",
                    null,
                    ResourceStrings.SimulationForceSettingsDialog_DUTY_CYCLE,
                    0,
                    100,
                    (int) forceSettings.getDutyCycle(),
                    true,
                    true);

            periodField = form.addTextInput(0,
                    row,
                    "Period: ",
                    forceSettings.getPeriod(),
                    ResourceStrings.SimulationForceSettingsDialog_PERIOD,
                    true,
                    true);
        }
    }

    private void selectRadixIndex() {
        // Moves the combo to the position that addFields gave this radix; a value outside these
        // seven cases leaves the current selection as it is.
        switch (forceSettings.getRadix()) {
            case Binary:
                radixBox.setSelectedIndex(0);
                break;
            case Hexadecimal:
                radixBox.setSelectedIndex(1);
                break;
            case Octal:
                radixBox.setSelectedIndex(2);
                break;
            case Ascii:
                radixBox.setSelectedIndex(3);
                break;
            case UnsignedDecimal:
                radixBox.setSelectedIndex(4);
                break;
            case SignedDecimal:
                radixBox.setSelectedIndex(5);
                break;
            case SignedMagnitude:
                radixBox.setSelectedIndex(6);
                break;
        }
    }

    private Radix getSelectedRadix() {

        // Reverse of selectRadixIndex; any index outside 0 to 6 falls through to Binary below.
        switch (radixBox.getSelectedIndex()) {
            case 0:
                return Radix.Binary;
            case 1:
                return Radix.Hexadecimal;
            case 2:
                return Radix.Octal;
            case 3:
                return Radix.Ascii;
            case 4:
                return Radix.UnsignedDecimal;
            case 5:
                return Radix.SignedDecimal;
            case 6:
                return Radix.SignedMagnitude;
        }

        return Radix.Binary;
    }

    // Applies the entered settings; shows the returned error and returns false if they are rejected.
    private boolean validateAndSave() {
        // Starts from a copy of the original settings so that fields without a control in this
        // mode, such as the object name, keep their values.
        RSDForceSettings.Builder b = RSDForceSettings.newBuilder(forceSettings);
        b.setRadix(getSelectedRadix());

        if (leadingEdgeField != null)
            b.setLeadingEdgeValue(leadingEdgeField.getText());

        if (trailingEdgeField != null)
            b.setTrailingEdgeValue(trailingEdgeField.getText());

        // In constant mode the force value is stored as the leading-edge value.
        if (forceValueField != null)
            b.setLeadingEdgeValue(forceValueField.getText());

        b.setStartTimeOffset(startOffsetField.getText());
        b.setCancelTimeOffset(cancelOffsetField.getText());

        if (dutyCycleField != null)
            b.setDutyCycle(dutyCycleField.getIntValue());


        if (periodField != null)
            b.setPeriod(periodField.getText());

        // The simulation returns a string; when StringUtils2.isValid accepts it, it is treated as
        // an error message, shown in an error dialog with this dialog's title, and false is
        // returned.
        String result = owner.simulation.applyForceSettings(b.build(), handle);

        if (StringUtils2.isValid(result)) {
            CustomOptionPane.showTextDialog(owner.getDialogParent(), result, getTitle(), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    @Override
    protected void onApply() {
        // The base apply handling is skipped when the settings are rejected, so the user's entries
        // stay in the form.
        if (!validateAndSave())
            return;

        super.onApply();
    }

    @Override
    public void onOk() {
        // Same gate as onApply; the base OK handling runs only after the simulation accepts the
        // settings.
        if (!validateAndSave())
            return;

        super.onOk();
    }

    @Override
    public void onCancel() {
        // Cancel sends nothing to the simulation.
        super.onCancel();
    }
}
