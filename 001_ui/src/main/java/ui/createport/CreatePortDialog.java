/*
 * Builds and runs a Swing form that creates one I/O port, a differential pair or a bus of ports,
 * along with their I/O properties and an optional package pin. buildLayout assembles the controls
 * and attaches listener classes that call back into onSourceChanged, updateBusEnablement and
 * updateDiffPairName. These keep the I/O boxes filtered, and the controls enabled, to match the
 * chosen direction, pair and bus settings. On OK, onAccept runs four checks in order and then
 * starts an AddPortCommand through TaskRunner on the event queue. That command reads the
 * package-private widget fields directly and writes createdBus and createdSignals back, so these
 * fields are state it shares with the dialog.
 */
package ui.createport;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.strings.Strings2;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.spinner.IntSpinner;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.SwingUtils;
import ui.utils.setup.popup.BubblePopup;
import ui.views.scratchpad.PackagePinField;
import ui.frmwork.resources.Resource;
import ui.data.Design;
import ui.data.ahier.HierarchyNames;
import ui.data.ahier.PinDirection;
import ui.data.device.io.IoStandard;
import ui.data.device.iostd.PairType;
import ui.data.device.io.IoStandardRules;
import ui.data.device.packaging.PackageInfo;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.bel.Bel;
import ui.data.device.cells.DeviceCell;
import ui.data.device.site.DeviceSite;
import ui.data.signal.BusSignal;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalTree;
import ui.boards.io.combos.IoStandardBox;
import ui.boards.io.combos.DriveStrengthBox;
import ui.boards.io.combos.SlewTypeBox;
import ui.boards.io.combos.PullTypeBox;
import ui.boards.io.combos.InTermBox;
import ui.boards.io.combos.OutTermBox;

public class CreatePortDialog extends BaseDialog
{
    private static final String TITLE = "Create Port";

    // input
    FloorplanView context;

    // result
    BusSignal createdBus;

    // UI components
    private ResourceTextField nameField;
    private ResourceCheckBox diffPairCheckBox;
    /**
     * Shows the two names a diff pair will use. updateDiffPairName fills it in.
     */
    private ResourceTextField diffPairNameField;
    /**
     * Fields without the private modifier are read by AddPortCommand, in the same package, while
     * it executes.
     */
    ResourceCheckBox busCheckBox;
    private JLabel fromLabel;
    IntSpinner fromSpinner;
    private JLabel toLabel;
    IntSpinner toSpinner;
    IoStandardBox ioStandardBox;
    DriveStrengthBox driveStrengthBox;
    SlewTypeBox slewTypeBox;
    PullTypeBox pullTypeBox;
    /**
     * This box is always created, is configured by onSourceChanged and is read by AddPortCommand
     * through getSelectedValue(OdtType.class). It is added to the form only when the device
     * reports ODT support.
     */
    RowFilter odtTypeBox;
    InTermBox inTermBox;
    OutTermBox outTermBox;
    /**
     * AddPortCommand replaces this list on each run and reads it again in setProgress.
     */
    ArrayList<PortSignal> createdSignals;
    PackagePinField packagePinField;
    private JLabel locationLabel;
    ResourceCheckBox fixedCheckBox;
    private BlockDesignComboBoxBase directionCombo;


    public CreatePortDialog(FloorplanView context)
    {
        super(context.getFrame(), TITLE);

        this.context = context;

        init();
    }

    @Override
    protected void buildLayout()
    {
        FormBuilder builder = new FormBuilder();
        int row = 0;

        // The combo's position is turned back into a direction with PinDirection.fromIndex
        // everywhere, so reordering this array changes which direction each index yields.
        String[] directions = new String[]{
            HierarchyNames.getDisplayName(PinDirection.IN),
            HierarchyNames.getDisplayName(PinDirection.OUT),
            HierarchyNames.getDisplayName(PinDirection.INOUT)
        };

        // This is only the first default name. showForPackagePin asks the signal tree again each
        // time the dialog opens.
        String nameValue = context.getNetlist().getSignalTree().nextPortName();

        ////////////////////////////////////////////
        // name and direction

        FormBuilder nameBuilder = new FormBuilder(false);

        nameField = nameBuilder.addTextField(0, 0, "Name: ", nameValue, Strings2.CreatePortsDialog_NAME, true, true);

        ArrayList directionList = new ArrayList<>(3);
        directionList.addAll(Arrays.asList(directions));

        directionCombo = nameBuilder.addComboBox(0, 1, "Direction: ", Strings2.CreatePortsDialog_DIRECTION, directionList.iterator(), false, false);

        builder.addComponent(0, row, nameBuilder, true);
        row++;

        ////////////////////////////////////////////
        // pair name

        diffPairCheckBox = builder.addCheckBox(0, row, "Diff pair: ", false, Strings2.CreatePortsDialog_DIFF_PAIR, true, false);
        diffPairNameField = builder.addTextField(1, row, null, "", Strings2.CreatePortsDialog_DIFF_PAIR, false, true);
        row++;

        ////////////////////////////////////////////
        // bus bit from/to

        busCheckBox = builder.addCheckBox(0, row, "Create bus: ", false, Strings2.CreatePortsDialog_CREATE_BUS, true, false);

        fromLabel = builder.addLabel(1, row, "From ", Strings2.CreatePortsDialog_FROM);
        fromLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        // Both spinners accept -9999 to 9999. The range starts at 0 to 31 and stays disabled until
        // the bus box is checked.
        fromSpinner = builder.addSpinner(2, row, null, null, Strings2.CreatePortsDialog_FROM, -9999, 9999, 0, true, false);
        fromLabel.setLabelFor(fromSpinner);

        toLabel = builder.addLabel(3, row, "To ", Strings2.CreatePortsDialog_TO);
        toLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        toSpinner = builder.addSpinner(4, row, null, null, Strings2.CreatePortsDialog_TO, -9999, 9999, 31, true, false);
        toLabel.setLabelFor(toSpinner);

        builder.addFiller(5, row);
        row++;

        // listeners
        diffPairCheckBox.addActionListener(new DiffPairListener(this));
        busCheckBox.addActionListener(new BusToggleListener(this));
        nameField.getDocument().addDocumentListener(new NameChangeListener(this));
        directionCombo.addActionListener(new DirectionComboListener(this));

        ////////////////////////////////////////////
        // IO parameters

        assert context.hasDesign();

        // buildIoPanel must run before updateBusEnablement, because that method touches
        // locationLabel, packagePinField and fixedCheckBox, which only addLocationRow creates.
        // Calling it earlier would hit null fields.
        builder.addComponent(0, row, buildIoPanel(), true);

        updateBusEnablement();

        setContentPane(builder);
        // The dialog itself matches none of the sources that onSourceChanged tests, so this call
        // only updates box visibility and packs the window.
        onSourceChanged(this);

        super.buildLayout();
    }

    @Override
    protected String getDescription()
    {
        return "Create a port or a bus of ports and specify properties.";
    }

    @Override
    protected Resource getTitleKey()
    {
        return Strings2.CreatePortsDialog_CREATE_PORT_OR_BUS_OF_PORTS;
    }

    @Override
    protected Component getDialogContent()
    {
        return getContentPane();
    }

    // grey-out fields irrelevant to bus
    final void updateBusEnablement()
    {
        // update bus related fields
        boolean isChecked = busCheckBox.isSelected();

        fromLabel.setEnabled(isChecked);
        fromSpinner.setEnabled(isChecked);
        toLabel.setEnabled(isChecked);
        toSpinner.setEnabled(isChecked);

        // update location controls
        locationLabel.setEnabled(!isChecked);
        packagePinField.setEnabled(!isChecked);
        fixedCheckBox.setEnabled(!isChecked);
    }

    private void addLocationRow(FormBuilder builder, int row)
    {
        packagePinField = new PackagePinField(context);
        locationLabel = new ResourceLabel("Location:", null, SwingConstants.LEADING, Strings2.CreatePortsDialog_LOCATION);

        // put the fixed checkbox on the location row
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(packagePinField, BorderLayout.CENTER);

        fixedCheckBox = new ResourceCheckBox("Fixed", true, Strings2.CreatePortsDialog_FIXED);
        panel.add(fixedCheckBox, BorderLayout.EAST);

        builder.addComponent(0, row, locationLabel, false);
        builder.addComponent(1, row, panel, true);
    }

    /**
     * The ODT, in-term and out-term boxes are always built, because onSourceChanged and
     * AddPortCommand use them. They are added as rows only when the device or package supports
     * them, and row advances only for added rows, so the location row follows the last visible
     * one.
     */
    private JPanel buildIoPanel()
    {
        Design design = context.getDesign();

        FormBuilder builder = new FormBuilder(false);
        int row = 0;

        ioStandardBox = new IoStandardBox(design);
        builder.addFieldLabel(0, row, "I/O standard: ", Strings2.CreatePortsDialog_IO_STANDARD, ioStandardBox, null);
        builder.addComponent(1, row, ioStandardBox, true);
        row++;

        driveStrengthBox = new DriveStrengthBox(design);
        builder.addFieldLabel(0, row, "Drive strength: ", Strings2.CreatePortsDialog_DRIVE_STRENGTH, driveStrengthBox, null);
        builder.addComponent(1, row, driveStrengthBox, true);
        row++;

        slewTypeBox = new SlewTypeBox(design);
        builder.addFieldLabel(0, row, "Slew type: ", Strings2.CreatePortsDialog_SLEW_TYPE, slewTypeBox, null);
        builder.addComponent(1, row, slewTypeBox, true);
        row++;

        pullTypeBox = new PullTypeBox(design);
        builder.addFieldLabel(0, row, "Pull type: ", Strings2.CreatePortsDialog_PULL_TYPE, pullTypeBox, null);
        builder.addComponent(1, row, pullTypeBox, true);
        row++;

        odtTypeBox = new RowFilter(design, SignalProperty.ODT, Strings2.CreatePortsDialog_ODT_TYPE);
        if (design.getDevice().hasOdt()) {
            builder.addFieldLabel(0, row, "ODT type: ", Strings2.CreatePortsDialog_ODT_TYPE, odtTypeBox, null);
            builder.addComponent(1, row, odtTypeBox, true);
            row++;
        }

        inTermBox = new InTermBox(design);
        if (design.getPackageInfo().hasInTerm()) {
            builder.addFieldLabel(0, row, "In Term type: ", Strings2.CreatePortsDialog_IN_TERM_TYPE, inTermBox, null);
            builder.addComponent(1, row, inTermBox, true);
            row++;
        }

        outTermBox = new OutTermBox(design);
        if (design.getPackageInfo().hasOutTerm()) {
            builder.addFieldLabel(0, row, "Out Term type: ", Strings2.CreatePortsDialog_OUT_TERM_TYPE, outTermBox, null);
            builder.addComponent(1, row, outTermBox, true);
            row++;
        }

        addLocationRow(builder, row);

        // The listener is attached only after every box it refilters exists. refreshDirection then
        // runs a full filter pass, which relies on directionCombo and diffPairCheckBox having been
        // built earlier in buildLayout.
        ioStandardBox.addItemListener(new IoStandardListener(this));

        refreshDirection();

        return builder;
    }

    /**
     * Works in three stages. A change of direction or pair type rebuilds the I/O standard filters.
     * That change or a new I/O standard refilters every dependent box. Visibility is updated on
     * every call. For example, choosing IN hides drive strength and slew, and choosing OUT hides
     * ODT.
     */
    final void onSourceChanged(Object source)
    {
        boolean changeDirection = source.equals(directionCombo) || source.equals(diffPairCheckBox);
        if (changeDirection)
        {
            final PinDirection direction = PinDirection.fromIndex(directionCombo.getSelectedIndex());
            final PairType pairType = diffPairCheckBox.isSelected() ? PairType.DIFFERENTIAL : PairType.SINGLE;
            ioStandardBox.resetFilters();
            ioStandardBox.addFilter(SignalProperty.IOSignalType, pairType);
            ioStandardBox.addFilter(SignalProperty.DIRECTION, direction);
        }

        // refresh all boxes under this one
        final boolean refreshAll = changeDirection || source.equals(ioStandardBox);
        if (refreshAll)
        {
            final IoStandard selectedItem = (IoStandard)ioStandardBox.getSelectedItem();
            final PinDirection direction = PinDirection.fromIndex(directionCombo.getSelectedIndex());

            driveStrengthBox.resetFilters();
            driveStrengthBox.addFilter(SignalProperty.IOSTANDARD, selectedItem);

            slewTypeBox.resetFilters();
            slewTypeBox.addFilter(SignalProperty.IOSTANDARD, selectedItem);

            pullTypeBox.resetFilters();

            PackageInfo packageInfo = context.getPackageInfo();
            // With no standard selected, the ODT box is configured with the package default for an
            // unknown pair type, while the other boxes are given a null standard filter.
            final IoStandard ioStd = selectedItem != null ? selectedItem : packageInfo.getDefaultIoStandard(PairType.UNKNOWN);
            final PairType pairType = diffPairCheckBox.isSelected() ? PairType.DIFFERENTIAL : PairType.SINGLE;
            odtTypeBox.configure(ioStd, pairType, direction, null);

            inTermBox.resetFilters();
            inTermBox.addFilter(SignalProperty.DIRECTION, direction);
            inTermBox.addFilter(SignalProperty.IOSTANDARD, selectedItem);

            outTermBox.resetFilters();
            outTermBox.addFilter(SignalProperty.DIRECTION, direction);
            outTermBox.addFilter(SignalProperty.IOSTANDARD, selectedItem);
        }

        // update visibility
        final boolean isInput = PinDirection.fromIndex(directionCombo.getSelectedIndex()) == PinDirection.IN;
        driveStrengthBox.setVisible(isInput == false);
        driveStrengthBox.getLabel().setVisible(isInput == false);
        slewTypeBox.setVisible(isInput == false);
        slewTypeBox.getLabel().setVisible(isInput == false);

        final boolean isOutput = PinDirection.fromIndex(directionCombo.getSelectedIndex()) == PinDirection.OUT;
        odtTypeBox.setVisible(isOutput == false);
        // The ODT box's label can be null here, and this guard allows for that.
        if (odtTypeBox.getLabel() != null)
            odtTypeBox.getLabel().setVisible(isOutput == false);

        // Repacking resizes the window after rows have been shown or hidden.
        pack();
    }

    private void refreshDirection()
    {
        onSourceChanged(directionCombo);
    }

    /**
     * The field is cleared first, so an unchecked pair box or a blank name leaves it empty. A name
     * of clk shows "clk, clk_N".
     */
    final void updateDiffPairName()
    {
        diffPairNameField.setText("");
        if (!diffPairCheckBox.isSelected()) return;

        if (!StringUtils2.isValid(nameField.getText())) return;

        String s1 = getPortName() + ", " + getNegativeName();

        diffPairNameField.setText(s1);
    }

    private String getPortName()
    {
        return nameField.getText();
    }

    private String getNegativeName()
    {
        return getPortName() + "_N";
    }

    /**
     * Checks run in order: a non-empty name, then valid name syntax, then an allowed name, then
     * uniqueness. The first failure shows its message and stops. Messages gain " bus" when the bus
     * box is checked.
     */
    private boolean validateInput()
    {
        String text = nameField.getText();

        if (!StringUtils2.isValid(text))
        {
            String s1 = "Please enter a name for the I/O port";
            String s2 = "Please enter a name for the I/O port";
            if (busCheckBox.isSelected()) {
                s2 += " bus";
            }
            showError(nameField, s2, Strings2.CreatePortsDialog_ENTER_NAME_FOR_IO_PORT);
            return false;
        }

        if (!StringUtils2.isValidName(text, true))
        {
            String s1 = "Invalid name for new I/O port";
            String s2 = "Invalid name for new I/O port";

            if (busCheckBox.isSelected())
                s2 += " bus";
            s2 += ": '" + text + "'";

            showError(nameField, s2, Strings2.CreatePortsDialog_INVALID_NAME_FOR_NEW_IO_PORT);
            return false;
        }

        if (StringUtils2.isAllowedName(text) == false)
        {
            SwingUtils.showNameNotAllowed((Component)this, TITLE, (String)null);
            return false;
        }

        boolean diff = diffPairCheckBox.isSelected();
        if (diff)
            return checkName(getNegativeName()) && checkName(getPortName());
        else
            return checkName(text);
    }

    /**
     * In bus mode only existing bus names count as clashes; otherwise only existing port names do.
     */
    private boolean checkName(String s1)
    {
        if (busCheckBox.isSelected())
        {
            if (context.getNetlist().getSignalTree().findBus(s1) != null)
            {
                String s2 = "An I/O port bus already exists. Please choose another name";
                String s3 = "An I/O port bus named '" + s1 + "' already exists. Please choose another name";
                showError(nameField, s3, Strings2.CreatePortsDialog_IO_PORT_BUS_ALREADY_EXISTS);
                return false;
            }
        }
        else
        {
            if (context.getNetlist().getSignalTree().findPort(s1) != null)
            {
                String s2 = "An I/O port already exists. Please choose another name";
                String s3 = "An I/O port named '" + s1 + "' already exists. Please choose another name";
                showError(nameField, s3, Strings2.CreatePortsDialog_IO_PORT_ALREADY_EXISTS_PLEASE_CHOOSE);
                return false;
            }
        }

        return true;
    }

    /**
     * The bubble appears only while the dialog window is visible. Callers still return false, so a
     * failed check stays silent otherwise.
     */
    private void showError(JComponent component, String s1, Resource a1)
    {
        if (getDialogWindow().isVisible()) {
            BubblePopup.show(component, s1, a1);
        }
    }

    private boolean checkPlaceholder()
    {
        return true;
    }

    private boolean checkIoStandardCompatible()
    {
        assert context.hasDesign();

        IoStandard ioStandard = ioStandardBox.getSelectedIoStandard();

        // The direction comes from the combo index and the standard from the box's current
        // selection.
        if (!IoStandardRules.isCompatible(PinDirection.fromIndex(directionCombo.getSelectedIndex()), ioStandard, context.getDesign()))
        {
            String s1 = "I/O Standard is incompatible with Port direction.";
            String s2 = "I/O Standard '" + ioStandard.getName() + "' is incompatible with Port direction.";
            showError(ioStandardBox, s2, Strings2.CreatePortsDialog_IO_STANDARD_INCOMPATIBLE_WITH_PORT);
            return false;
        }

        return true;
    }

    /**
     * An empty pin name passes with no pin. A typed name that resolves to no pin fails. For an
     * occupied pin, Yes keeps the pin (AddPortCommand then unplaces the old port), No clears the
     * field so the port is made without a location, and any other answer stops the accept.
     */
    private boolean checkPackagePin()
    {
        String pinName = packagePinField.getPinName();
        DeviceConstraint pin = context.getPackageInfo().findPin(pinName);

        if (StringUtils2.isValid(pinName) && pin == null)
        {
            String s2 = "Invalid package pin";
            String s3 = "Invalid package pin: " + pinName;
            showError(packagePinField, s3, Strings2.CreatePortsDialog_INVALID_PACKAGE_PIN);
            return false;
        }

        Design design = context.getDesign();
        SignalTree signals = design.getNetlist().getSignalTree();
        PortSignal placed = pin != null ? signals.getSignalAt(design, pin) : null;
        if (placed != null)
        {
            int choice = CustomOptionPane.showTitledDialog(this,
                placed.getName() + " is already placed on Package Pin " + pin.getName() + ". Do you want to replace it?",
                TITLE, JOptionPane.YES_NO_CANCEL_OPTION);

            // No: create the port without a location; anything but Yes cancels
            if (choice == JOptionPane.NO_OPTION)
                packagePinField.setPin(null);
            else if (choice != JOptionPane.YES_OPTION)
                return false;
        }

        return true;
    }

    /**
     * Return a package pin appropriate as an initial value for this dialog.
     *
     * @param target Can be a package pin, bel, cell in a bel, or design site.
     */
    private DeviceConstraint toPackagePin(Object target)
    {
        // A null target gives no pin. Any other target of an unhandled type throws.
        DeviceConstraint pin = null;
        Design design = context.getDesign();

        if (target instanceof DeviceConstraint)
        {
            pin = (DeviceConstraint)target;
        }
        else if (target instanceof Bel)
        {
            pin = ((Bel)target).getPackagePin(design);
        }
        else if (target instanceof DeviceCell)
        {
            pin = ((DeviceCell)target).getPackagePin(design.getPackageInfo());
        }
        else if (target instanceof DeviceSite)
        {
            pin = ((DeviceSite)target).getPackagePin(design);
        }
        else if (target != null)
        {
            throw new IllegalArgumentException("CreatePortsDialog arg must be a package pin, bel, or site");
        }

        SignalTree signals = design.getNetlist().getSignalTree();

        // Filter out pins that cannot take the new port, including pins that already carry a signal
        if (pin != null)
        {
            if (pin.getIoBank() == null ||
                DeviceConstraint.isReserved(design, pin) ||
                design.getPinRules().isExcluded(pin) ||
                signals.getSignalAt(design, pin) != null)
            {
                pin = null;
            }
        }

        return pin;
    }

    @Override
    public void onAccept()
    {
        // Each check leaves the dialog open on failure, and later checks do not run.
        if (!validateInput())
            return;
        if (!checkPlaceholder())
            return;
        if (!checkIoStandardCompatible())
            return;
        if (!checkPackagePin())
            return;

        super.onAccept();

        // The command starts on a later event queue turn, after the dialog's own accept handling
        // has finished.
        SwingUtilities.invokeLater(() -> runAddPortCommand());
    }

    private void runAddPortCommand()
    {
        String text = nameField.getText();
        PinDirection direction = PinDirection.fromIndex(directionCombo.getSelectedIndex());
        boolean diffPair = diffPairCheckBox.isSelected();
        // Resetting here keeps setProgress from republishing a bus from an earlier run when this
        // run makes a single port.
        createdBus = null;

        AddPortCommand command = new AddPortCommand(this, text, direction, diffPair);
        new TaskRunner(context.getFrame(), command).startTask();
    }

    @Override
    public void showDialog()
    {
        showForPackagePin(null);
    }

    public void showForPackagePin(Object target)
    {
        // The pin is set before the dialog shows. A target that toPackagePin filters out leaves
        // the field as it was.
        DeviceConstraint pin = toPackagePin(target);
        if (pin != null)
        {
            packagePinField.setPin(pin);
        }

        // On a later event queue turn the name is reset to the next free port name and then
        // selected, so typing replaces it.
        SwingUtilities.invokeLater(() -> {
            String s1 = context.getNetlist().getSignalTree().nextPortName();
            nameField.setText(s1);

            nameField.requestFocus();
            nameField.selectAll();
        });

        super.showDialog();
    }
}
