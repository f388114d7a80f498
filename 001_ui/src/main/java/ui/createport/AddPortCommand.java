/*
 * Creates, as a background task, one port or a bus of ports from the choices in CreatePortDialog,
 * then applies the dialog's I/O settings and optional package pin to the new signals. It reads the
 * widget values straight from the owning dialog's package-private fields. It writes its results
 * back into the dialog's createdBus and createdSignals, which setProgress later reads to publish
 * the new signals to the views and the pin planner. All edits in execute run between the handler's
 * beginCommand and endCommand.
 */
package ui.createport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ui.ProjectCommandHandler;
import ui.data.device.InTermType;
import ui.data.device.OdtType;
import ui.frmwork.CommandFailedException;
import ui.TclConsole;
import ui.frmwork.Task;
import ui.frmwork.event.FrameworkEvent;
import ui.actions.PortCommands;
import ui.data.ahier.PinDirection;
import ui.data.device.Device;
import ui.data.device.PullType;
import ui.data.device.io.IoStandard;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.pin.OutTermType;
import ui.data.Design;
import ui.data.signal.BusSignal;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;

/**
 * The name, direction and pair flag are fixed when the task is built, but every other setting is
 * read from the dialog's widgets while execute runs.
 */
class AddPortCommand implements Task
{
    final String name;
    final PinDirection portDirection;
    final boolean diffPair;
    final CreatePortDialog owner;
    /**
     * Volatile makes the write in execute's finally block visible to any other thread that calls
     * isFinished.
     */
    private volatile boolean finished;

    AddPortCommand(CreatePortDialog owner, String name, PinDirection direction, boolean diffPair)
    {
        this.owner = owner;
        this.name = name;
        this.portDirection = direction;
        this.diffPair = diffPair;
    }

    @Override
    public String getTitle()
    {
        return "Add Port";
    }

    @Override
    public String getMessage()
    {
        return "Adding Port...";
    }

    @Override
    public boolean isAvailable()
    {
        return false;
    }

    @Override
    public void execute()
        throws CommandFailedException
    {
        ProjectCommandHandler handler = (ProjectCommandHandler)TclConsole.getInstance();

        try
        {
            // Every port, property and placement edit below falls inside this one command, which
            // the finally block closes.
            handler.beginCommand(owner.context.getProject(), owner.context.getRun());

            PortCommands commands = new PortCommands();

            // A fresh list on each run means the property and placement steps act only on the
            // signals made by this run.
            owner.createdSignals = new ArrayList<>();

            // create the ports
            if (owner.busCheckBox.isSelected())
            {
                // The spinner values go to createBus unchanged, with defaults of 0 and 31. All bus
                // bits are then copied into createdSignals so each property step covers every bit.
                owner.createdBus = commands.createBus(
                    owner.context.getProject(), owner.context.getRun(),
                    name, portDirection,
                    (Integer)owner.fromSpinner.getValue(), (Integer)owner.toSpinner.getValue(),
                    diffPair);
                owner.createdSignals.addAll(owner.createdBus.getSignals());
            }
            else
            {
                PortSignal signal = commands.createPort(owner.context.getProject(), owner.context.getRun(),
                    name, portDirection, diffPair);
                // If createPort returns null, createdSignals stays empty, each setProperty call
                // below gets an empty list, and the isEmpty check skips placement.
                if (signal != null)
                {
                    owner.createdSignals.add(signal);
                }
            }

            // apply other settings

            assert owner.context.hasDesign();
            Design design = owner.context.getDesign();

            // Each block below sends one setProperty call, and only when its box has a value. A
            // null choice leaves that key untouched.
            IoStandard ioStd = owner.ioStandardBox.getSelectedIoStandard();
            if (ioStd != null) {
                commands.setProperty(design, "iostandard", ioStd.toString(), owner.createdSignals);
            }

            Integer integer = owner.driveStrengthBox.getDriveStrength();
            if (integer != null) {
                commands.setProperty(design, "drive", integer.toString(), owner.createdSignals);
            }

            Device device = owner.slewTypeBox.getSlewType();
            if (device != null) {
                commands.setProperty(design, "slew", device.toString(), owner.createdSignals);
            }

            PullType pullType = owner.pullTypeBox.getPullType();
            if (pullType != null) {
                commands.setProperty(design, "pulltype", pullType.toString(), owner.createdSignals);
            }

            OdtType odt = owner.odtTypeBox.getSelectedValue(OdtType.class);
            if (odt != null) {
                commands.setProperty(design, "ODT", odt.toString(), owner.createdSignals);
            }

            InTermType inTerm = owner.inTermBox.getInTerm();
            if (inTerm != null) {
                commands.setProperty(design, "in_term", inTerm.toString(), owner.createdSignals);
            }

            OutTermType outTerm = owner.outTermBox.getOutTerm();
            if (outTerm != null) {
                commands.setProperty(design, "out_term", outTerm.toString(), owner.createdSignals);
            }

            // Placement needs a known pin, an enabled pin field and at least one new signal, and
            // only the first signal is placed. updateBusEnablement disables the field while the
            // bus box is checked, so bus bits never get a location here.
            DeviceConstraint pin = owner.context.getPackageInfo().findPin(owner.packagePinField.getPinName());
            if (pin != null && owner.packagePinField.isEnabled() && !owner.createdSignals.isEmpty())
            {
                // take signal off current pin
                PortSignal signal = design.getNetlist().getSignalTree().getSignalAt(design, pin);
                if (signal != null) {
                    new PortCommands().unplace(design, Collections.singleton(signal));
                }

                PortCommands.place(design, owner.createdSignals.get(0), pin);

                // The new port is marked as not fixed only when the Fixed box is enabled and
                // unchecked and the port really got a placement. Otherwise it keeps the state that
                // place gave it.
                if (owner.fixedCheckBox.isEnabled() && !owner.fixedCheckBox.isSelected())
                    if (design.getPlacement(owner.createdSignals.get(0)) != null)
                        PortCommands.setFixed(design, Collections.singleton(owner.createdSignals.get(0)), false);
            }
        }
        finally
        {
            // This runs even when a step above throws, so the command is always closed and
            // isFinished turns true on failure as well as on success.
            handler.endCommand();
            finished = true;
        }
    }

    /** Whether execute has run (and closed its command). */
    @Override
    public boolean isFinished()
    {
        return finished;
    }

    /**
     * The progress value is ignored. The call publishes the created signals through a
     * FrameworkEvent with id 303 and then adds the same signals to the pin planner.
     */
    @Override
    public void setProgress(int progress)
    {
        // add the signals from the command to the view
        SignalTree signals = owner.context.getDesign().getNetlist().getSignalTree();
        if (owner.createdBus != null)
        {
            // When the signal tree knows a pair bus, both buses are published with the pair first.
            // Otherwise only the created bus is published.
            BusSignal busSignal = signals.getPairBus(owner.createdBus);

            Collection collection = (busSignal != null)
                ? Arrays.asList(busSignal, owner.createdBus)
                : Collections.singleton(owner.createdBus);

            FrameworkEvent event = new FrameworkEvent(303, this, collection);
            owner.context.getProject().getViewManager().getEventDispatcher().dispatch(event);

            // add ports to pin planner
            owner.context.getPinPlanner().addSignals(collection.iterator(), this);
        }
        else
        {
            // add to pin planner
            List<PortSignal> list = new ArrayList<>();
            // Each port is followed by its pair signal when one exists. For example, a diff pair
            // named P gives the list [P, pair of P].
            for (PortSignal signal : owner.createdSignals)
            {
                list.add(signal);

                PortSignal diffSignal = signals.getPairSignal(signal);
                if (diffSignal != null)
                    list.add(diffSignal);
            }

            FrameworkEvent event = new FrameworkEvent(303, this, list);
            owner.context.getProject().getViewManager().getEventDispatcher().dispatch(event);

            owner.context.getPinPlanner().addSignals(list.iterator(), this);
        }
    }

    @Override
    public boolean isIndeterminate()
    {
        return true;
    }

    public boolean isBlocking()
    {
        return true;
    }
}
