package ui.nibble.assign;

import java.util.ArrayList;

import ui.actions.PortCommands;
import ui.data.Design;
import ui.data.addr.PinIterator;
import ui.data.common.collections.StringList;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.packagepin.PinByteGroup;
import ui.data.device.packaging.PackagePin;
import ui.data.grip.grip;
import ui.data.signal.Signal;
import ui.data.signal.SignalGroup;
import ui.project.projecti;
import ui.sdc.SdcCommands;

/**
 * Assigns the memory controllers of the design to nibbles through the nibble planner of the
 * design's placement manager, and tells what stands in the way of a nibble: the non-memory signals
 * that use it and its prohibited pins.
 */
public class NibbleAssigner {
	private final Design design;

	public NibbleAssigner(Design design) {
		this.design = design;
	}

	private long getManager() {
		// The current design is set before every planner call, so each call acts on this design
		// even when another one was current.
		SdcCommands.setCurrDesignFromFloorplan(design);
		return projecti.Design_getGripMgr(design.getNativeDesign().getHandle());
	}

	/** The names of the nibbles of the ports. */
	private static StringList nibblesOf(ArrayList<ConstraintHolder> ports) {
		StringList nibbles = new StringList();
		for (ConstraintHolder port : ports) {
			for (PinByteGroup nibble : port.getByteGroups()) {
				// The nibble names of all ports go into one list in port order; duplicates are
				// kept.
				nibbles.pushBack(nibble.getName());
			}
		}
		return nibbles;
	}

	/**
	 * Places the controller in the nibbles of the ports; the planner's message when it can't ("" or
	 * null when placed).
	 */
	public String assignPorts(Signal controller, ArrayList<ConstraintHolder> ports) {
		return grip.GripMgr_userPlaceinNibblePlanner(getManager(), controller.getName(),
				nibblesOf(ports).getHandle());
	}

	/** Places each controller in the next free nibbles, as the planner chooses them. */
	public String autoAssign(ArrayList<Signal> controllers) {
		StringList names = new StringList();
		for (Signal controller : controllers) {
			names.pushBack(controller.getName());
		}
		// No nibble names are passed in the second list, so the planner picks the nibbles itself.
		return grip.GripMgr_autoPlaceinNibblePlanner(getManager(), names.getHandle(),
				new StringList().getHandle());
	}

	/** Whether the planner has placed the controller. */
	public boolean isAssigned(Signal controller) {
		return grip.GripMgr_isControllerPlaced(getManager(), controller.getHandle());
	}

	/** The signal group placed on the nibble, or null. */
	public SignalGroup findSignalGroup(PinByteGroup nibble) {
		long group = grip.getNbyte(getManager(), nibble.getHandle());
		// A zero handle means that no group is placed on the nibble.
		return group != 0 ? new SignalGroup(group) : null;
	}

	/** Places the signal group in the nibble; the planner's message when it can't. */
	public String assignSignalGroup(SignalGroup group, PinByteGroup nibble) {
		StringList nibbles = new StringList();
		nibbles.pushBack(nibble.getName());
		return new PortCommands().placeControllerInNibble(design, group, nibbles);
	}

	/** The signals, other than those of the memory, that use the nibble of the device. */
	public ArrayList<String> findUsedSignals(ConstraintHolder device, PinByteGroup nibble) {
		StringList signals = PortCommands.getNonMigSignalForBankByte(design,
				Integer.toString(device.getId()), nibble.getName());
		ArrayList<String> used = new ArrayList<String>();
		for (String signal : signals) {
			used.add(signal);
		}
		return used;
	}

	/** The names of the prohibited pins of the nibble. */
	public ArrayList<String> findProhibitedPins(PinByteGroup nibble) {
		ArrayList<String> pins = new ArrayList<String>();
		PinIterator it = nibble.pinIterator();
		// A null iterator gives an empty list.
		while (it != null && it.hasNext()) {
			PackagePin pin = it.nextPin();
			if (PackagePin.isProhibited(design, pin)) {
				pins.add(pin.getName());
			}
		}
		return pins;
	}
}
