package ui.data.signal;

import ui.data.prefs.DataObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.actions.SiteProhibitCommands;
import ui.data.prefs.DataType;
import ui.data.Design;
import ui.data.prefs.DesignObject;
import ui.data.prefs.ObjectKind;
import ui.data.ahier.HierNode;
import ui.data.ahier.HierTerminal;
import ui.data.ahier.PortDirection;
import ui.data.ahier.TerminalIterator;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.common.collections.IntegerIterator;
import ui.data.common.collections.ItemIterator;
import ui.data.device.AppUtils;
import ui.data.device.ControlHandle;
import ui.data.device.ControlledValue;
import ui.data.device.DataRateHandle;
import ui.data.device.DataRateValue;
import ui.data.device.Device;
import ui.data.device.DeviceType;
import ui.data.device.DeviceUtils;
import ui.data.device.EqualizationHandle;
import ui.data.device.EqualizationValue;
import ui.data.device.InTermValue;
import ui.data.device.LvdsPreEmphasisHandle;
import ui.data.device.LvdsPreEmphasisValue;
import ui.data.device.OdtHandle;
import ui.data.device.OutputImpedanceHandle;
import ui.data.device.OutputImpedanceValue;
import ui.data.device.PreEmphasisHandle;
import ui.data.device.PreEmphasisValue;
import ui.data.device.PullType;
import ui.data.device.SlewIterator;
import ui.data.device.pkg;
import ui.data.device.diff.DiffTermAdvHandle;
import ui.data.device.diff.DiffTermAdvValue;
import ui.data.device.polarity.PinPolarity;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.io.ConstraintMode;
import ui.data.device.io.IoStandard;
import ui.data.device.io.IoStandardMatcher;
import ui.data.device.io.SignalIoType;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.packaging.PackagePin;
import ui.data.device.pin.OutTermType;
import ui.data.device.packagepin.PinByteGroup;
import ui.data.grip.grip;
import ui.data.netlist.Terminal;
import ui.project.projecti;
import ui.utils.StringUtils2;

/**
 * This class represents a signal tree, it is a {@link NativeObject} that wraps the native SigTree
 * 
 */
public class SignalTree extends NativeObject {
	/**
	 * Value to use for identifying disparities in values
	 */
    public static String MULTIPLE_MARKER = "(Multiple)";
    
    /**
     * Value to use as the default label
     */
    public static String DEFAULT_LABEL = "(default)";
    
    /**
     * Value to use as the default keyword
     */
    public static String DEFAULT_KEYWORD = "default";

	private PinConstraintChecker prohibitRules = new PinConstraintChecker();
 	
	/**
	 * Constructor
	 * 
	 * @param handle The memory address
	 */
    public SignalTree(long handle) {
        super(handle);
    }
    
    /**
     * Returns a port signal
     * 
     * @param name The name of the signal
     * @return The signal by name
     */
    public PortSignal getSignal(String name) {
    	return toSignal(signali.SigTree_getSignal__SWIG_0(nativePtr, name));
    }
    
    /**
     * Returns a bus signal
     * 
     * @param name The name of the bus
     * @return The bus
     */
    public BusSignal getSigBus(String name) {
    	long handle = signali.SigTree_getSigBus(nativePtr, name);
    	if (handle == 0) return null;
    	else return new BusSignal(handle);
    }
    
    /**
     * Returns a signal interface
     * 
     * @param name The name of the signal interface
     * @return The signal interface by name
     */
    public SignalInterface getSigIfc(String name) {
    	long handle = signali.SigTree_getSigIfc(nativePtr, name);
    	if (handle == 0) return null;
    	else return new SignalInterface(handle);
    }
    
    /**
     * Returns the bus of a bus bit signal
     * 
     * @param sig The signal
     * @return The bus, null if this signal is not a bus bit
     */
    public BusSignal getBusOf(PortSignal sig) {
        if (sig.isBusBit()) { 
            // Bus bits are always built as DiffSignal by toSignal, so the cast holds for signals
            // obtained from this tree.
            assert (sig instanceof DiffSignal);
            return ((DiffSignal) sig).getBus();
        }
        return null;
    }

	/**
	 * The bus which the hierarchy-node represents, if it represents a bus.<br>
	 * (This is a "reverse lookup" for {@link #findHier(Design, BusSignal)}.)
	 * 
	 * @param design The design
	 * @param hier The hier-node
	 * @return The bus or <code>null</code> if none
	 */
	public BusSignal findBus(Design design, HierNode hier) {
		BusSignal bus = null;
		if (hier != null) {
			// The set removes terminals that map to the same signal before the design looks for a
			// single representative.
			Set set = new HashSet();
			for (TerminalIterator it = hier.terminalIterator(); it.hasNext();) {
				PortSignal sig = getSignalOf(it.nextTerminal());
				if (sig != null) set.add(sig);
			}
			
			List results = design.findRepresentatives(set);
			// Only a single representative that is a bus counts; several or none give null.
			if (results.size() == 1 && results.get(0) instanceof BusSignal) {
				bus = (BusSignal)results.get(0);
			}
		}
		return bus;
	}
	
	/**
	 * The hierarchy-node representing the bus, if the node can represent it.
	 * 
	 * @param design The design
	 * @param bus The bus
	 * @return The hierarchy-node or <code>null</code> if none
	 */
	public HierNode findHier(Design design, BusSignal bus) {
		HierNode hier = null;
		if (bus != null) {
			Set set = new HashSet();
			for (Iterator it = bus.getBits().iterator(); it.hasNext();) {
				PortSignal sig = (PortSignal) it.next();
				set.add(sig.getTerminal());
			}
			
			List results = design.findRepresentatives(set);
			// Only a single representative that is a hierarchy node counts, mirroring findBus.
			if (results.size() == 1 && results.get(0) instanceof HierNode) {
				hier = (HierNode)results.get(0);
			}
		}
		return hier;
	}

    /**
     * Returns the root node of this tree
     * 
     * @return The root
     */
	public SignalRoot getRoot() {
		long handle = signali.SigTree_getRoot(nativePtr);
		if (handle == 0) return null;
		else return new SignalRoot(handle);
	}
	
	/**
	 * Checks if a value is allowed based on {@link PinConstraintChecker} analysis.
	 * 
	 * @param design The design used as a context in determining if allowed
	 * @param bySender The sender determining is allowed
	 * @param byValue The value being checked as allowed
	 * @return If value is allowed
	 */
	public boolean isAllowed(Design design, Object bySender, DataObject byValue) {
		return prohibitRules.isAllowed(design, bySender, byValue);
	}
	
	/**
	 * Checks if a value is required based on {@link PinConstraintChecker} analysis.
	 * 
	 * @param design The design used as a context in determining if required
	 * @param bySender The sender determining is required
	 * @param byValue The value being checked as required
	 * @return If value is required
	 */
	public boolean isRequired(Design design, Object bySender, DataObject byValue) {
		return prohibitRules.isRequired(design, bySender, byValue);
	}
	
	/**
	 * Checks if a value is allowed by rules based checking based on {@link PinConstraintChecker} analysis.
	 * 
	 * @param design The design used as a context in determining if allowed by rules
	 * @param bySender The sender determining is allowed by rules
	 * @param byValue The value being checked as allowed by rules
	 * @return If value is allowed
	 */
	public boolean isAllowedByRule(Design design, Object bySender, DataObject byValue) {
		return prohibitRules.isAllowedByRule(design, bySender, byValue);
	}

	/**
	 * Checks if a value is blocked based on {@link PinConstraintChecker} analysis.
	 * 
	 * @param design The design used as a context in determining if blocked
	 * @param bySender The sender determining is blocked
	 * @param byValue The value being checked as blocked
	 * @return If value is blocked
	 */
	public boolean isBlocked(Design design, Object bySender, DataObject byValue) {
		return prohibitRules.isBlocked(design, bySender, byValue);
	}

	/**
	 * Checks if a value is restricted based on {@link PinConstraintChecker} analysis.
	 * 
	 * @param design The design used as a context in determining if restricted
	 * @param bySender The sender determining is restricted
	 * @param byValue The value being checked as restricted
	 * @return If value is restricted
	 */
	public boolean isRestricted(Design design, Object bySender, DataObject byValue) {
		return prohibitRules.isRestricted(design, bySender, byValue);
	}

	/**
	 * Returns all values based on {@link PinConstraintChecker} analysis.
	 * 
	 * @param design The design used as a context in determining values
	 * @param bySender The sender determining values
	 * @param byValue The value being checked and values are derived from
	 * @return The values
	 */
	public Collection getRuleValues(Design design, Object bySender, DataObject byValue) {
		return prohibitRules.getRuleValues(design, bySender, byValue); 
	}

	/**
	 * Returns all values based on {@link PinConstraintChecker} analysis.
	 * 
	 * @param design The design used as a context in determining values
	 * @param bySender The sender determining values
	 * @param byValue The value being checked and values are derived from
	 * @return The values
	 */
	public Collection getRuleValueSet(Design design, Object bySender, DataObject byValue) {
		return prohibitRules.getRuleValueSet(design, bySender, byValue);
	}

	/**
	 * Returns all values based on {@link PinConstraintChecker} analysis.
	 * 
	 * @param design The design used as a context in determining values
	 * @param bySender The sender determining values
	 * @param byValue The value being checked and values are derived from
	 * @return The values
	 */
	public Collection getRuleSet(Design design, Object bySender, DataObject byValue) {
		return prohibitRules.getRuleSet(design, bySender, byValue);
	}

	/**
	 * Returns a single value based on {@link PinConstraintChecker} analysis.
	 * 
	 * @param design The design used as a context in determining value
	 * @param bySender The sender determining value
	 * @param byValue The value being checked and value is derived from
	 * @return The value
	 */
	public Object getRuleValue(Design design, Object bySender, DataObject byValue) {
		return prohibitRules.getRuleValue(design, bySender, byValue);
	}

	/**
	 * Checks if not blocked based on {@link PinConstraintChecker} analysis, {@link DataObject#IOBank} is never blocked.
	 * 
	 * @param design The design used as a context in determining not blocked
	 * @param bySender The sender determining is not blocked
	 * @param byValue The value being checked as not blocked
	 * @return If value is not blocked
	 */
	public boolean isNotBlocked(Design design, Object bySender, DataObject byValue) {
		//IO bank is never blocked
		if (isBlocked(design, bySender, byValue) && byValue != DataObject.IOBank) {
			//a blocked value may still be overridden by the rules
			if (!prohibitRules.isBlockOverridden(design, bySender, byValue)) {
				return false;			
			}
		}
		return true;
	}

	/**
	 * Returns the list of IOStandard objects which match at least one of the passed directions
	 * 
	 * @param design Design Context
	 * @param sigList a collection of directions
	 */
	public Collection<IoStandard> getIOStandardsForSignals(Design design, Collection sigList) {
		Set leftovers = new HashSet();
		
		// Collect the standards that match at least one entry
		for (Iterator<IoStandard> it = design.getDevice().getIoStandards().iterator(); it.hasNext();) {
			IoStandard current = it.next();
			for (Iterator<PortDirection> it2 = sigList.iterator(); it2.hasNext();) {
				PortDirection sig = it2.next();
				// The break adds each standard at most once, as soon as any direction matches it.
				if (IoStandardMatcher.matches(sig, current, design)) {
					leftovers.add(current);
					break;
				}
			}				
		}
		return leftovers;
		
	}

	/**
	 * Returns the list of IOStandard objects whose differential flag matches at least one of the passed signal types
	 * 
	 * @param design Design Context
	 * @param sigList a collection of signal types
	 */
	public Collection<IoStandard> getDifferentialStandards(Design design, Collection sigList) {
		Set leftovers = new HashSet();
		
		for (Iterator<IoStandard> it = design.getDevice().getIoStandards().iterator(); it.hasNext();) {
			IoStandard current = it.next();
			for (Iterator it2 = sigList.iterator(); it2.hasNext();) {
				// Each entry is compared by identity with DIFFERENTIAL, so a standard is kept if
				// its differential flag matches any entry; a list holding both kinds keeps every
				// standard.
				if (current.isDifferential() == (SignalIoType.DIFFERENTIAL == it2.next())) {					
					leftovers.add(current);
					break;
				}
			}				
		}
		return leftovers;
	}

	/**
	 * Dumps the tree through the native helper
	 */
	public void dump() {
		signali.HASGUtils_dumpTree(nativePtr, 0, true);
	}

	/**
	 * Returns the package pin of a signal
	 * 
	 * @param design The design
	 * @param sig The signal
	 * @return The package pin or <code>null</code>
	 */
    public DeviceConstraint getPackagePin(Design design, PortSignal sig) {
		long handle = signali.SigTree_getPkgPin(nativePtr, design.getNativePtr(), sig.getNativePtr());
		if (handle == 0) return null;
        else return new DeviceConstraint(handle);
    }
    
    private void collectSignals(Design design, DeviceConstraint dpkgpin, SignalList list) {
		signali.SigTree_getSignals(nativePtr, design.getNativePtr(), dpkgpin.getNativePtr(), list.getNativePtr());
	}
    
    /**
     * Returns the list of signals on a device package pin
     * 
     * @param design The design
     * @param dpkgpin The device package pin
     * @return The signals
     */
    public SignalList getSignalsOnPin(Design design, DeviceConstraint dpkgpin) {
    	SignalList list = new SignalList();
        collectSignals(design, dpkgpin, list);
    	return list;
    }
    
    /**
     * Returns the first signal on a device package pin
     * 
     * @param design The design
     * @param dpkgpin The device package pin
     * @return The signal that resides on the pin or <code>null</code>
     */
    public PortSignal getSignalOnPin(Design design, DeviceConstraint dpkgpin) {
    	SignalList list = getSignalsOnPin(design, dpkgpin);
    	// An empty list returns null before the iterator is asked for its first signal.
    	if (list.size() == 0) {
    		return null;
    	}
    	PortSignalIterator psi = list.signalIterator();
    	return psi.nextSignal();
    }
   
	/**
	 * Returns the controllers of the design
	 * 
	 * @param design The design to fetch for
	 * @return The controllers
	 */
	public ControllerSet getControllers(Design design) {
		long handle = grip.getControllers(projecti.Design_getGripMgr(design.getProject().getNativePtr()));
		// The controller set is created with the boolean flag set to true on the fresh handle from
		// the manager.
		return new ControllerSet(handle, true);
	}
   
    /**
     * Returns the byte group of a signal group
     * 
     * @param design The design to fetch for
     * @param sigGroup The signal group
     * @return The byte group or <code>null</code>
     */
	public PinByteGroup getByteGroup(Design design, SignalGroup sigGroup) {
		long handle = grip.getPbyte(projecti.Design_getGripMgr(design.getProject().getNativePtr()), sigGroup.getNativePtr());
		return handle != 0 ? new PinByteGroup(handle) : null;
	}
	
	/**
	 * Returns the signal group of a byte group
	 * 
	 * @param design The design to fetch for
	 * @param pinByte The byte group
	 * @return The signal group or <code>null</code>
	 */
	public SignalGroup getSignalGroup(Design design, PinByteGroup pinByte) {
		long handle = grip.getNbyte(projecti.Design_getGripMgr(design.getProject().getNativePtr()), pinByte.getNativePtr());
		return handle != 0 ? new SignalGroup(handle) : null;
	}
	
	/**
	 * Returns the valid signal groups for a byte group
	 * 
	 * @param design The design to fetch for
	 * @param sigGroup The byte group
	 * @return the range of valid {@link SignalGroup}
	 */
	public List<SignalGroup> getValidSignalGroupsForByte(Design design, PinByteGroup sigGroup) {
		List list = (List) prohibitRules.getValidRange(design, sigGroup, DataObject.ValidSignalGroupRangeForByteGroup);
		// The range is copied so callers can change the returned list without touching the
		// checker's result.
		return new ArrayList(list);
	}
	
	/**
	 * The range of valid signals for a {@link DeviceConstraint}
	 * 
	 * @param design The design to fetch for
	 * @param dpkgpin The device constraint
	 * @return The range of signals
	 */
	public List<PortSignal> getValidSignalsForPin(Design design, DeviceConstraint dpkgpin) {
		List list = (List) prohibitRules.getValidRange(design, dpkgpin, DataObject.ValidSignalRangeForPackagePin);
		return new ArrayList(list);
	}
	
	/**
	 * Returns if a pin is not blocked
	 * 
	 * @param design The design
	 * @param pkgPin The device constraint
	 * @return If not blocked
	 */
	public boolean isPinFree(Design design, DeviceConstraint pkgPin) {
		return !prohibitRules.isPinBlocked(design, pkgPin);
	}
	
	
	/**
	 * Returns the valid byte groups for a signal group
	 * 
	 * @param design The design to fetch for
	 * @param pinByteGroup The signal group
	 * @return a list of valid {@link PinByteGroup}
	 */
	public List<PinByteGroup> getValidByteGroupsForSignalGroup(Design design, SignalGroup pinByteGroup) {
		List list = (List) prohibitRules.getValidRange(design, pinByteGroup, DataObject.ValidByteGroupRangeForSignalGroup);
		return new ArrayList(list);
	}
	
	
	/**
	 * Returns all the pins applicable to a signal
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return a range of {@link DeviceConstraint}
	 */
	public List<DeviceConstraint> getValidPinsForSignal(Design design, PortSignal sig) {
		List list = (List) prohibitRules.getValidRange(design, sig, DataObject.ValidPackagePinRangeForSignal);
		return new ArrayList(list);
	}
	

	/**
	 * Returns if a signal is in migration
	 * 
	 * @param sig The signal to query
	 * @return If in migration
	 */
	public boolean isMigSignal(PortSignal sig) {
		return signali.SigTree_isMigSignal(getNativePtr(), sig.getNativePtr());
	}
	
	/**
	 * Returns the memory signals of the design
	 * 
	 * @param design The design to fetch for
	 * @return The list of signals, empty if none
	 */
	public SignalList getMemorySignals(Design design) {
		long handle = grip.GripMgr_getMemorySignals(projecti.Design_getGripMgr(design.getProject().getNativePtr()));
		return handle != 0 ? new SignalList(handle) : new SignalList();
	}
	
	/**
	 * Return the signals of the {@link Controller} that have no package pin
	 * 
	 * @param design The design to fetch for
	 * @param controller The controller
	 * @return The signals
	 */
	public List<PortSignal> getUnassignedSignals(Design design, Controller controller) {
		List<PortSignal> result = new ArrayList();
		for (PortSignal sig : controller.getSignals()) {
			//signal is without pin
			if (getPackagePin(design, sig) == null) {
				result.add(sig);
			}
		}
		return result;
	}
	
	/**
	 * Returns if a signal group or controller is legal
	 * 
	 * @param design The design to fetch for
	 * @param object The signal group or controller
	 * @return If legal
	 */
	public boolean isLegal(Design design, NativeObject object) {
		if (!(object instanceof SignalGroup) && 
				!(object instanceof Controller)) {
			// Only signal groups and controllers are accepted, any other object fails fast before
			// reaching the native manager.
			throw new IllegalArgumentException("isLegal works with SignalGroup and Controller objects");
		}
		return grip.isLegal(projecti.Design_getGripMgr(design.getProject().getNativePtr()), object.getNativePtr());
	}

    /**
     * Returns the signal of a terminal
     * 
     * @param sti The terminal
     * @return The signal
     */
	public PortSignal getSignalOf(HierTerminal sti) {
    	return toSignal(signali.SigTree_getSignal__SWIG_1(nativePtr, sti.getNativePtr()));
	}

	/**
	 * Returns a list of signals which belong to the nets
	 * 
	 * @param boss The nets to get the signals for
	 * @return a list of signals
	 */
	public ArrayList<PortSignal> getSignalsForNets(ArrayList<Terminal> boss) {
		ArrayList<PortSignal> returnedList = new ArrayList<PortSignal>(boss.size());
		for (Iterator<Terminal> iterator = boss.iterator(); iterator.hasNext();) {
			PortSignal nextSignal = getSignalOf(iterator.next());
			if (nextSignal != null) {
				returnedList.add(nextSignal);
			}
		}
		return returnedList;		
	}

    /**
     * Create either a signal or bus bit signal from the native object
     * 
     * @param handle The memory address
     * @return The port signal
     */
	public static PortSignal toSignal(long handle) {
		// A zero handle means no signal; callers such as getSignal and getDiffPairSignal return
		// null through this.
		if (handle == 0L) return null;
		
		// A nonzero bus-bit handle means the signal is a bus bit and is wrapped as DiffSignal,
		// which getBusOf relies on through its cast.
		long ibb = signali.SWIGBusBitFromSignal(handle);
		if (ibb != 0L) {
			return new DiffSignal(ibb);
		}
		else {
			return new PortSignal(handle);
		}
	}


	/**
	 * Returns a comma-separated list of signal names on this device pin
	 * 
	 * @param design The design of this signal tree
	 * @param dpkgpin The device pin
	 * @return The output string
	 */
	public String getSignalNamesOnPin(Design design, DeviceConstraint dpkgpin) {
		SignalList signals = new SignalList();
		collectSignals(design, dpkgpin, signals);

		StringBuilder result = new StringBuilder();
		PortSignalIterator psi = signals.signalIterator();
		while (psi.hasNext()) {
			PortSignal sig = psi.nextSignal();
			result.append(sig.getName());
			// The separator goes only between names, so "a, b, c" has no trailing comma; an empty
			// pin gives "".
			if (psi.hasNext()) result.append(", ");
		}

		return result.toString();
	}
	
	/**
	 * Returns true if the object is allowed
	 * 
	 * @param design The design to fetch for
	 * @param target The object to check for
	 * @return If the object is allowed
	 */
	public boolean isAllowedObject(Design design, Object target) {
		return SiteProhibitCommands.isAllowed(design, target);
	}

	/**
	 * Is the package pin allowed, not banned?
	 * 
	 * @param design The design to fetch for
	 * @param dpkgpin The device pin to check
	 * @return if the pin is allowed
	 */
	public boolean isPinAllowed(Design design, DeviceConstraint dpkgpin) {
		return isAllowedObject(design, dpkgpin);
	}
	
	/**
	 * Is the package pin blocked by a user entry?
	 * 
	 * @param design The design to fetch for
	 * @param dpkgpin The package pin to check
	 * @return If the package pin is blocked by a user entry
	 */
	public boolean isUserProhibited(Design design, DeviceConstraint dpkgpin) {
		return signali.SigTree_isUserProhibit(nativePtr, design.getNativePtr(), dpkgpin.getNativePtr());
	}
	
	/**
	 * Is the package pin blocked by an implied cause?
	 * 
	 * @param design The design to fetch for
	 * @param dpkgpin The package pin to check
	 * @return If the package pin is blocked
	 */
	public boolean isImpliedProhibited(Design design, DeviceConstraint dpkgpin) {
		return signali.SigTree_isImpliedProhibit(nativePtr, design.getNativePtr(), dpkgpin.getNativePtr());
	}

	/**
	 * Is the package pin blocked by prohibited pins loaded from the persist file?
	 * 
	 * @param design The design to fetch for
	 * @param dpkgpin The package pin to check
	 * @return If the package pin is blocked by prohibited pins loaded from the persist file
	 */
	public boolean isImpliedProhibitedFromPersist(Design design, DeviceConstraint dpkgpin) {
		return signali.SigTree_isImpliedProhibitFromPersist(nativePtr, design.getNativePtr(), dpkgpin.getNativePtr());
	}
	
	/**
	 * Is the package pin blocked from part compatibility?
	 * 
	 * @param design The design to fetch for
	 * @param dpkgpin The package pin to check
	 * @return If the package pin is blocked from part compatibility
	 */
	public boolean isImpliedProhibitedFromPartCompat(Design design, DeviceConstraint dpkgpin) {
		return signali.SigTree_isImpliedProhibitFromPartCompat(nativePtr, design.getNativePtr(), dpkgpin.getNativePtr());
	}

	/**
	 * The IOStandard of a signal.
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The IOStandard or <code>null</code> in ambiguity
	 */
	public IoStandard getIOStandard(Design design, PortSignal sig) {
		Collection iostds = getRuleValueSet(design, sig, DataObject.IOSTANDARD);
		// A signal with zero or several IOStandards returns null, so callers treat ambiguity the
		// same as no standard.
		return iostds != null && iostds.size() == 1 ? (IoStandard)iostds.iterator().next() : null;
	}

	/**
	 * The IOStandard of a bus signal, applies only if the rule check allows it for the bus.
	 * 
	 * @param design The design to fetch for
	 * @param bus The bus signal
	 * @return The IOStandard or <code>null</code>
	 */
	public IoStandard getBusIOStandard(Design design, BusSignal bus) {
		Collection iostds = getRuleValueSet(design, bus, DataObject.IOSTANDARD);
		// A bus takes the first of its standards only when the rules also allow the standard on
		// the bus, so several standards still yield one here.
		return iostds != null &&
		       iostds.size() != 0 &&
		       isAllowedByRule(design, bus, DataObject.IOSTANDARD) ?
		       (IoStandard)iostds.iterator().next() : null;
	}
	
	/**
	 * Can an IO standard property be set upon the signal?
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal to fetch for
	 * @return If an IO standard property can be set
	 */
	public boolean canHaveIOStandard(Design design, PortSignal sig) {
		return signali.SigTree_canHaveIOStd(nativePtr, design.getNativePtr(), sig.getNativePtr());
	}
	
	public boolean allCanHaveIOStandard(Design design, Collection<PortSignal> sigs) {
		for (Iterator<PortSignal> it = sigs.iterator(); it.hasNext();) {
			PortSignal sig = it.next();
			if (!canHaveIOStandard(design, sig)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Returns the drive of a signal
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The drive
	 */
	public Integer getDrive(Design design, PortSignal sig) {
		Collection drives = getRuleValueSet(design, sig, DataObject.DRIVE);
		// Zero or several drive values give null.
		return drives != null && drives.size() == 1 ? (Integer)drives.iterator().next() : null;
	}
	
	/**
	 * Returns the drive of a bus signal, if the signals in the bus are all the same
	 * 
	 * @param design The design to fetch for
	 * @param bus The bus signal
	 * @return The drive
	 */
	public Integer getBusDrive(Design design, BusSignal bus) {
		Collection drives = getRuleValueSet(design, bus, DataObject.DRIVE);
		return drives != null && drives.size() == 1 ? (Integer)drives.iterator().next() : null;
	}
	
	/**
	 * Returns the slew attribute of a signal
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The slew or <code>null</code> in ambiguity
	 */
	public Device getSlew(Design design, PortSignal sig) {
		Collection slews = getRuleValueSet(design, sig, DataObject.SLEW);
		return slews != null && slews.size() == 1 ? (Device)slews.iterator().next() : null;
	}
	/**
	 * Returns the slew attribute of a bus signal
	 * 
	 * @param design The design to fetch for
	 * @param bus The bus signal
	 * @return The slew or <code>null</code> in ambiguity
	 */
	public Device getBusSlew(Design design, BusSignal bus) {
		Collection slews = getRuleValueSet(design, bus, DataObject.SLEW);
		return slews != null && slews.size() == 1 ? (Device)slews.iterator().next() : null;
	}

	/**
	 * Returns the pull type attribute of a signal
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The pull value
	 */
	public PullType getPullType(Design design, PortSignal sig) {
	    return getPullTypeIfAny(design, sig);
	}


	/**
	 * Returns the pull type attribute of a bus signal if all signals are the same
	 * or in ambiguity null
	 * 
	 * @param design The design to fetch for
	 * @param bus The bus signal
	 * @return The value
	 */
	public PullType getBusPullType(Design design, BusSignal bus) {
	    Object ptv = getBusPullValue(design, bus);
        return ptv instanceof PullType ? (PullType) ptv : null;
	}
	
	/**
	 * Returns whether a pull type was set upon this signal or not
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return If the signal was explicitly set a pull type
	 */
	public boolean hasPullType(Design design, PortSignal sig) {
		return signali.SigTree_hasPullType(nativePtr, design.getNativePtr(), sig.getNativePtr());
	}
	
	/**
	 * Checks if the pull type attribute is applicable to a signal
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return If the pull type attribute is applicable
	 */
	public boolean canHavePullType(Design design, PortSignal sig) {
		return canHaveIOStandard(design, sig);
	}
	
	public boolean allCanHavePullType(Design design, Collection<PortSignal> sig) {
		for (Iterator<PortSignal> it = sig.iterator(); it.hasNext();) {
			PortSignal ps = it.next();
			if (!canHavePullType(design, ps)) {
				return false;
			}
		}
		return true;
	}
	
	public boolean allHavePullType(Design design, Collection<PortSignal> sig) {
		for (Iterator<PortSignal> it = sig.iterator(); it.hasNext();) {
			if (!hasPullType(design, it.next())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the PullType if applicable or null otherwise
	 * 
	 * @param design The design
	 * @param sig The signal
	 * @return The pull type or null if not applicable
	 */
    private Object getPullValueOrNull(Design design, PortSignal sig) {
        Object value = null;
        if (canHavePullType(design, sig)) {
            value = getPullTypeIfAny(design, sig);
        }
        return value;
    }
    
    /**
     * Returns the pull type of the signal if applicable
     * 
     * @param design The design
     * @param sig The signal
     * @return The pull type or <code>null</code>
     */
	private PullType getPullTypeIfAny(Design design, PortSignal sig) {
		if (canHavePullType(design, sig)) {
			return PullType.fromValue(signali.SigTree_getPullType(nativePtr, design.getNativePtr(), sig.getNativePtr()));
		}
		return null;
	}

	private Object getBusPullValue(Design design, BusSignal bus) {
        Object bptv = null;
        //whether the first signal had a pull type
        boolean hasPullType = false;
        // The loop stops once the marker is stored, so a mixed bus returns "(Multiple)" without
        // visiting the remaining bits.
        for (Iterator it = bus.getBits().iterator();  
                    !MULTIPLE_MARKER.equals(bptv) && it.hasNext();) {
            PortSignal sig = (PortSignal) it.next();
            Object sv = getPullValueOrNull(design, sig);
            boolean sHasPullType = getPullTypeIfAny(design, sig) != null;
            // A null value is treated as "not yet seen", so a bit whose pull type is not
            // applicable is replaced by the next bit's value rather than compared with it; a bus
            // whose bits are all not applicable returns null.
            if (bptv == null) {
                bptv = sv;
                hasPullType = sHasPullType;
            }
            else if (!bptv.equals(sv) || hasPullType != sHasPullType) {
                bptv = MULTIPLE_MARKER;
                break;
            }
        }
        return bptv;
    }

	/**
	 * Returns the OCTerm attribute of a signal if set or the default one
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The OCTerm or <code>null</code>
	 */
	public DeviceType getOCTerm(Design design, PortSignal sig) {
		Object ot = getOCTermOrNull(design, sig);
		return ot instanceof DeviceType ? (DeviceType)ot : null;
	}
	
	/**
     * The OCTerm attribute of a signal
     * 
     * @param design The design to set for
     * @param sig The signal
     * @param ot The OCTerm
     */
    public void setOCTerm(Design design, PortSignal sig, DeviceType ot) {
        signali.SigTree_setOCTerm(nativePtr, design.getNativePtr(), sig.getNativePtr(), ot.getNativePtr(), false);
    }

    /**
     * Checks whether the OCTerm value of a signal is among the allowed ones
     * 
     * @param design The design
     * @param sig The signal
     * @return Is the OCTerm value allowed
     */
    public boolean isOCTermAllowed(Design design, PortSignal sig) {
       return DeviceUtils.getInstance().getAllowedOCTerms(design, sig).contains(getOCTerm(design, sig));
    }

    /**
     * Checks whether the OCTerm values of all bits of a bus are allowed
     * 
     * @param design The design
     * @param bus The bus signal
     * @return Are the OCTerm values allowed
     */
    public boolean allOCTermAllowed(Design design, BusSignal bus) {
    	for (Iterator<PortSignal> it = bus.getBits().iterator(); it.hasNext();) {
    		PortSignal sig = it.next();
    		if (!isOCTermAllowed(design, sig)) {
    			return false;
    		}
    	}
    	return true;
    }

    /**
     * Can the signal have an OCTerm, same as {@link #canHaveIOStandard(Design, PortSignal)}
     * 
     * @param design The design
     * @param sig The signal
     * @return If the signal can have an OCTerm property
     */
    public boolean canHaveOCTerm(Design design, PortSignal sig) {
    	return canHaveIOStandard(design, sig);
    }
	
    /**
     * Is OCTerm value the default one?
     * 
     * @param design The design
     * @param sig The signal
     * @return If this signal OCTerm value is the default
     */
	public boolean isOCTermDefault(Design design, PortSignal sig) {
		return DeviceUtils.getInstance().getDefaultOCTerm(design, sig).equals(getOCTerm(design, sig));
	}
	
	  /**
     * Checks whether the OCTerm values of all bits of a bus are the default
     * 
     * @param design The design
     * @param bus The bus signal
     * @return Are the OCTerm values the default
     */
    public boolean allOCTermDefault(Design design, BusSignal bus) {
    	for (Iterator<PortSignal> it = bus.getBits().iterator(); it.hasNext();) {
    		PortSignal sig = it.next();
    		if (!isOCTermDefault(design, sig)) {
    			return false;
    		}
    	}
    	return true;
    }
	
	/**
	 * Returns the OCTerm if the signal can have one, else null
	 * 
	 * @param design The design
	 * @param sig The signal
	 * @return The OCTerm
	 */
	Object getOCTermOrNull(Design design, PortSignal sig) {
		if (canHaveOCTerm(design, sig)) { 
			long handle = signali.SigTree_getOrDefaultOCTerm(nativePtr, design.getNativePtr(), sig.getNativePtr());
			return handle != 0 ? new DeviceType(handle) : null;
		}
		return null;
	}
	
	/**
	 * Returns a list of the intersection OCTerm that is common for the group of signals
	 * 
	 * @param design The design
	 * @param bits The signals
	 * @return The common OCTerms
	 */
	public List<DeviceType> getCommonOCTerms(Design design, Collection<PortSignal> bits) {
		Collection intersection = null;
		DeviceUtils util = DeviceUtils.getInstance();
		for (Iterator<PortSignal> it = bits.iterator(); it.hasNext();) {
			PortSignal ds = it.next();
			Collection current = util.getAllowedOCTerms(design, ds);
			if (intersection == null) {
				// LinkedHashSet keeps the allowed-term order of the first signal in the result.
				intersection = new LinkedHashSet(current);
			}
			else {
				//stop once nothing is left in common
				if (intersection.retainAll(current) &&
				    intersection.isEmpty()) {
					return Collections.emptyList();
				}
			}
		}
		// An empty input gives an empty list, not the allowed terms of any signal.
		return intersection != null ? new ArrayList(intersection) : Collections.emptyList();
	}

	/**
	 * The in-term attribute of a signal
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The in-term
	 */
	public InTermValue getInTermType(Design design, PortSignal sig) {
		return InTermValue.fromValue(signali.SigTree_getInTermType(nativePtr, design.getNativePtr(), sig.getNativePtr()));
	}
	
	/**
	 * The in-term attribute of a bus signal if all the signals are the same
	 * 
	 * @param design The design to fetch for
	 * @param bus The bus signal
	 * @return if ambiguous returns <code>null</code> else the in-term
	 */
	public InTermValue getBusInTermType(Design design, BusSignal bus) {
		InTermValue itv = null;
		for (DiffSignalIterator it = bus.bitIterator(); it.hasNext();) {
			DiffSignal ds = it.nextBit();
			if (itv == null) {
				itv = getInTermType(design, ds);
			}
			else if (!itv.equals(getInTermType(design, ds))) {
				// The first differing bit ends the scan with null; a bus without bits also returns
				// null.
				return null;
			}
		}
		return itv;
	}

	/**
	 * The out-term attribute of a signal
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The out-term
	 */
	public OutTermType getOutTermType(Design design, PortSignal sig) {
		return OutTermType.fromValue(signali.SigTree_getOutTermType(nativePtr, design.getNativePtr(), sig.getNativePtr()));
	}
	
	/**
	 * Gets out-term attribute for a bus signal if all terminals on this bus have the same out-term attribute.
	 * 
	 * @param design The design
	 * @param bus The bus signal
	 * @return The OutTermType or <code>null</code> if ambiguous
	 */
	public OutTermType getBusOutTermType(Design design, BusSignal bus) {
		OutTermType otv = null;
		for (DiffSignalIterator it = bus.bitIterator(); it.hasNext();) {
			DiffSignal ds = it.nextBit();
			if (otv == null) {
				otv = getOutTermType(design, ds);
			}
			else if (!otv.equals(getOutTermType(design, ds))) {
				// A differing bit clears the value, so mixed or empty buses give null.
				otv = null;
				break;
			}
		}
		return otv;
	}

	/**
	 * Is the signal unassigned in the design?
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return If the signal is unassigned
	 */
	public boolean isUnassigned(Design design, PortSignal sig) {
		// A signal counts as unassigned when the design finds no owner for it alone.
		return design.findOwner(Arrays.asList(new PortSignal[]{sig})) == null;
	}
	
	/**
	 * Is a bus signal unassigned, its signals are not assigned in the design
	 * 
	 * @param design The design to fetch for
	 * @param bus The bus signal
	 * @return If the bus signal is unassigned
	 */
	public boolean isBusUnassigned(Design design, BusSignal bus) {
		return design.findOwner(bus.getBits()) == null;
	}
	
	Float getVcc(Design design, PortSignal sig) {
		long handle = signali.SigTree_getVcc(nativePtr, design.getNativePtr(), sig.getNativePtr());
		Float f = null;
		// The native call returns a heap OptionalFloat that this method owns; it is read only when
		// its pointer is set and is always deleted before returning, so an early return added
		// above the delete would leak it.
		boolean isset = signali.OptionalFloat_get_ptr(handle) != 0;
		if (isset) {
			f = Float.valueOf(signali.OptionalFloat_get(handle));
		}
		signali.delete_OptionalFloat(handle);
		return f;
	}
	
    /**
     * Can an output impedance attribute be set upon the signal?
     * 
     * @param design The design to fetch for
     * @param sig The signal
     * @return If an output impedance attribute can be set
     */
    boolean canHaveOutputImpedance(Design design, PortSignal sig) {
    	return signali.SigTree_canHaveOutputImpedanceType(nativePtr, design.getNativePtr(), sig.getNativePtr());
    }

	/**
	 * Returns whether an output impedance property was explicitly set on this signal.
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal in question
	 * @return If the signal has an output impedance property
	 */
	boolean hasOutputImpedance(Design design, PortSignal sig) {
		return signali.SigTree_hasOutputImpedanceType(nativePtr, design.getNativePtr(), sig.getNativePtr());
	}
	
	/**
	 * Returns the output impedance attribute value of a signal or the default one
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The output impedance value
	 */
	OutputImpedanceValue getOrDefaultOutputImpedance(Design design, PortSignal sig) {
		long object = signali.SigTree_getOrDefaultOutputImpedanceType(nativePtr, design.getNativePtr(), sig.getNativePtr());
		return new OutputImpedanceHandle(object).getValue();
	}

	/**
	 * Returns the output impedance attribute of a signal
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The output impedance value
	 */
	OutputImpedanceValue getOutputImpedance(Design design, PortSignal sig) {
		long object = signali.SigTree_getOutputImpedanceType(nativePtr, design.getNativePtr(), sig.getNativePtr());
		return new OutputImpedanceHandle(object).getValue();
	}
	
    /**
	 * Can a ODT attribute be set upon the signal?
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	  * @return If a ODT attribute can be set
	 */
	
	boolean canHaveOdt(Design design, PortSignal sig) {
		return signali.SigTree_canHaveOdtType(nativePtr, design.getNativePtr(), sig.getNativePtr());
	}
	
	/**
	 * Returns whether a ODT property was explicitly set on this signal.
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal in question
	 * @return If the signal has an ODT property
	 */
	boolean hasOdt(Design design, PortSignal sig) {
		return signali.SigTree_hasOdtType(nativePtr, design.getNativePtr(), sig.getNativePtr());
	}
	
	
	/**
	 * Returns the ODT attribute of a signal if set or the default one
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The value
	 */
	AppUtils getOrDefaultOdt(Design design, PortSignal sig) {
	    long object = signali.SigTree_getOrDefaultOdtType(nativePtr, design.getNativePtr(), sig.getNativePtr());
		return new OdtHandle(object).getValue();
	}
	
	/**
	 * Returns the ODT attribute of a signal
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The value
	 */
	AppUtils getOdt(Design design, PortSignal sig) {
		long object = signali.SigTree_getOdtType(nativePtr, design.getNativePtr(), sig.getNativePtr());
		return new OdtHandle(object).getValue();
	}
	
	/**
     * Returns the default ODT for the IOStandard, direction and mode of a signal
     * 
     * @param design The design to fetch for
     * @param sig The signal
     * @return The value
     */
    AppUtils getEffectiveOdt(Design design, PortSignal sig) {
        // A null signal skips the bank and direction lookups and falls back to UNKNOWN direction
        // with no mode.
        ConstraintHolder pinByte = sig != null ? sig.getBank(design) : null;
        ConstraintMode byteWidth = pinByte != null ? pinByte.getMode() : null;
        IoStandard iostd = getIOStandard(design, sig);
        // Without a resolved standard the device standard for UNKNOWN signal type is used; without
        // that the result is RTT_NONE.
        if (iostd == null) iostd = design.getDevice().getIoStandard(SignalIoType.UNKNOWN);
        if (iostd == null) return AppUtils.RTT_NONE;
        return getDefaultOdt(iostd, sig != null ? sig.getDirection() : PortDirection.UNKNOWN, byteWidth);
    }
	
    /**
     * Returns the default value
     * 
     * @param bySender The IOStandard
     * @param byValue The direction to use
     * @param byValue2 The mode, {@link ConstraintMode#NONE} if <code>null</code>
     * @return The default value
     */
	public AppUtils getDefaultOdt(IoStandard bySender, PortDirection byValue, ConstraintMode byValue2) {
		// A null mode is read as NONE so its code can be passed to the native default lookup.
		if (byValue2 == null) {
			byValue2 = ConstraintMode.NONE;
		}
		if (bySender == null) return AppUtils.RTT_NONE;
		return AppUtils.fromValue(pkg.IOStandard_getAttrDefault(bySender.getNativePtr(),
				"ODT", byValue.id, byValue2.code));
	}

	/**
     * Is the value valid based on the iostandard, direction and mode
     * 
     * @param design The design to fetch for
     * @param sig The signal to check
     * @param bySender If not on a signal, the IOStandard to use
     * @param byValue If not on a signal, the direction to apply
     * @param gripMode If not on a signal, the mode to use
     * @return If a default ODT value exists
     */
	public boolean isOdtValid(Design design, PortSignal sig, IoStandard bySender, PortDirection byValue, ConstraintMode gripMode) {
		//use iostandard on signal or locally specified
		IoStandard iostd = sig != null ? getIOStandard(design, sig) : bySender;
		if (iostd == null) return false;
		
		//use direction of signal or locally specified
	 	PortDirection direction = sig != null ? sig.getDirection() : byValue;
		if (direction == null) return false;
		
		//use mode on signal or locally specified, as alternative use none
		ConstraintHolder pinByte = sig != null ? sig.getBank(design) : null;
		// The bank mode wins, then the given mode, then NONE, so the native call always gets a
		// mode code.
		ConstraintMode byteWidth = pinByte != null ? pinByte.getMode() : gripMode != null ? gripMode : ConstraintMode.NONE;
		assert byteWidth != null;

		// The ODT setting counts as valid only when the standard gives a valid default string for
		// this direction and mode.
		return StringUtils2.isValid(pkg.IOStandard_getAttrDefault(iostd.getNativePtr(),
				"ODT", direction.id, byteWidth.code)); 
	}

	/**
     * Can an offset control attribute be set upon the signal?
     * 
     * @param design The design to fetch for
     * @param sig The signal
     * @return If an offset control attribute can be set
     */
    boolean canHaveOffsetControl(Design design, PortSignal sig) {
    	return signali.SigTree_canHaveOffsetCntrlType(nativePtr, design.getNativePtr(), sig.getNativePtr());
    }

	/**
	 * Returns whether an offset control property was explicitly set on this signal.
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal in question
	 * @return If the signal has an offset control property
	 */
	boolean hasOffsetControl(Design design, PortSignal sig) {
		return signali.SigTree_hasOffsetCntrlType(nativePtr, design.getNativePtr(), sig.getNativePtr());
	}
	
	/**
	 * Returns the offset control value of a signal or the default one
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The control value
	 */
	ControlledValue getOrDefaultOffsetControl(Design design, PortSignal sig) {
		long object = signali.SigTree_getOrDefaultOffsetCntrlType(nativePtr, design.getNativePtr(), sig.getNativePtr());
		return new ControlHandle(object).getValue();
	}
	
	/**
	 * Returns the offset control value for a signal
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The controlled value
	 */
	ControlledValue getOffsetControl(Design design, PortSignal sig) {
		long object = signali.SigTree_getOffsetCntrlType(nativePtr, design.getNativePtr(), sig.getNativePtr());
		return new ControlHandle(object).getValue();
	}
	
    /**
     * Can an Pre-Emphasis attribute be set upon the signal?
     * 
     * @param design The design to fetch for
     * @param sig The signal
     * @return If an Pre-Emphasis attribute can be set
     */
    boolean canHavePreEmphasis(Design design, PortSignal sig) {
    	return signali.SigTree_canHavePreEmphasisType(nativePtr, design.getNativePtr(), sig.getNativePtr());
    }

	/**
	 * Returns whether a Pre-Emphasis property was explicitly set on this signal.
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal in question
	 * @return If the signal has an Pre-Emphasis property
	 */
	boolean hasPreEmphasis(Design design, PortSignal sig) {
		return signali.SigTree_hasPreEmphasisType(nativePtr, design.getNativePtr(), sig.getNativePtr());
	}
	
	/**
	 * Returns the Pre-Emphasis attribute value of a signal or the default one
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The Pre-Emphasis value
	 */
	PreEmphasisValue getOrDefaultPreEmphasis(Design design, PortSignal sig) {
		long object = signali.SigTree_getOrDefaultPreEmphasisType(nativePtr, design.getNativePtr(), sig.getNativePtr());
		return new PreEmphasisHandle(object).getValue();
	}
	
	/**
	 * Returns the Pre-Emphasis attribute of a signal
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The Pre-Emphasis value
	 */
	PreEmphasisValue getPreEmphasis(Design design, PortSignal sig) {
		long object = signali.SigTree_getPreEmphasisType(nativePtr, design.getNativePtr(), sig.getNativePtr());
		return new PreEmphasisHandle(object).getValue();
	}
	
    /**
     * Can an equalization attribute be set upon the signal?
     * 
     * @param design The design to fetch for
     * @param sig The signal
     * @return If an equalization attribute can be set
     */
    boolean canHaveEqualization(Design design, PortSignal sig) {
    	return signali.SigTree_canHaveEqualizationType(nativePtr, design.getNativePtr(), sig.getNativePtr());
    }

	/**
	 * Returns whether an equalization property was explicitly set on this signal.
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal in question
	 * @return If the signal has an equalization property
	 */
	boolean hasEqualization(Design design, PortSignal sig) {
		return signali.SigTree_hasEqualizationType(nativePtr, design.getNativePtr(), sig.getNativePtr());
	}
	
	/**
	 * Returns the equalization value of a signal or the default one
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The equalization value
	 */
	EqualizationValue getOrDefaultEqualization(Design design, PortSignal sig) {
		long object = signali.SigTree_getOrDefaultEqualizationType(nativePtr, design.getNativePtr(), sig.getNativePtr());
		return new EqualizationHandle(object).getValue();
	}

	/**
	 * Returns the equalization value of a signal
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The equalization value
	 */
	EqualizationValue getEqualization(Design design, PortSignal sig) {
		long object = signali.SigTree_getEqualizationType(nativePtr, design.getNativePtr(), sig.getNativePtr());
		return new EqualizationHandle(object).getValue();
	}


	/**
     * Can an diffTermAdv type be set upon the signal?
     * 
     * @param design The design to fetch for
     * @param sig The signal
     * @return If a diffTermAdv attribute can be set
     */
    boolean canHaveDiffTermAdv(Design design, PortSignal sig) {
    	return signali.SigTree_canHaveDiffTermAdvType(nativePtr, design.getNativePtr(), sig.getNativePtr());
    }

	/**
	 * Returns whether a DiffTermAdv was explicitly set on this signal.
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal in question
	 * @return If the signal has an diffTermAdv attribute
	 */
	boolean hasDiffTermAdv(Design design, PortSignal sig) {
		return signali.SigTree_hasDiffTermAdvType(nativePtr, design.getNativePtr(), sig.getNativePtr());
	}
	
	/**
	 * Returns the diffTermAdv attribute of a signal or the default one
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The diffTermAdv value
	 */
	DiffTermAdvValue getOrDefaultDiffTermAdv(Design design, PortSignal sig) {
		long object = signali.SigTree_getOrDefaultDiffTermAdvType(nativePtr, design.getNativePtr(), sig.getNativePtr());
		return new DiffTermAdvHandle(object).getValue();
	}

	/**
	 * Returns the diffTermAdv value of a signal
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The diffTermAdv value
	 */
	DiffTermAdvValue getDiffTermAdv(Design design, PortSignal sig) {
		long object = signali.SigTree_getDiffTermAdvType(nativePtr, design.getNativePtr(), sig.getNativePtr());
		return new DiffTermAdvHandle(object).getValue();
	}


	/**
     * Can an lvdsPreEmphasis attribute be set upon the signal?
     * 
     * @param design The design to fetch for
     * @param sig The signal
     * @return If an lvdsPreEmphasis attribute can be set
     */
    boolean canHaveLvdsPreEmphasis(Design design, PortSignal sig) {
    	return signali.SigTree_canHaveLvdsPreEmphasisType(nativePtr, design.getNativePtr(), sig.getNativePtr());
    }

	/**
	 * Returns whether an LvdsPreEmphasis property was explicitly set on this signal.
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal in question
	 * @return If the signal has an lvdsPreEmphasis property
	 */
	boolean hasLvdsPreEmphasis(Design design, PortSignal sig) {
		return signali.SigTree_hasLvdsPreEmphasisType(nativePtr, design.getNativePtr(), sig.getNativePtr());
	}
	
	/**
	 * Returns the lvdsPreEmphasis attribute of a signal or the default one
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The lvdsPreEmphasis value
	 */
	LvdsPreEmphasisValue getOrDefaultLvdsPreEmphasis(Design design, PortSignal sig) {
		long object = signali.SigTree_getOrDefaultLvdsPreEmphasisType(nativePtr, design.getNativePtr(), sig.getNativePtr());
		return new LvdsPreEmphasisHandle(object).getValue();
	}

	/**
	 * Returns the lvdsPreEmphasis attribute of a signal
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The lvdsPreEmphasis value
	 */
	LvdsPreEmphasisValue getLvdsPreEmphasis(Design design, PortSignal sig) {
		long object = signali.SigTree_getLvdsPreEmphasisType(nativePtr, design.getNativePtr(), sig.getNativePtr());
		return new LvdsPreEmphasisHandle(object).getValue();
	}

    /**
     * Can an dataRate attribute be set upon the signal?
     * 
     * @param design The design to fetch for
     * @param sig The signal
     * @return If a dataRate attribute can be set
     */
    boolean canHaveDataRate(Design design, PortSignal sig) {
    	return signali.SigTree_canHaveDataRateType(nativePtr, design.getNativePtr(), sig.getNativePtr());
    }

	/**
	 * Returns whether a DataRate property was explicitly set on this signal.
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal in question
	 * @return If the signal has an dataRate property
	 */
	boolean hasDataRate(Design design, PortSignal sig) {
		return signali.SigTree_hasDataRateType(nativePtr, design.getNativePtr(), sig.getNativePtr());
	}
	
	/**
	 * Returns the dataRate attribute of a signal or the default one
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The dataRate value
	 */
	DataRateValue getOrDefaultDataRate(Design design, PortSignal sig) {
		long object = signali.SigTree_getOrDefaultDataRateType(nativePtr, design.getNativePtr(), sig.getNativePtr());
		return new DataRateHandle(object).getValue();
	}
	
	/**
	 * Returns the dataRate value of a signal
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The dataRate value
	 */
	DataRateValue getDataRate(Design design, PortSignal sig) {
		long object = signali.SigTree_getDataRateType(nativePtr, design.getNativePtr(), sig.getNativePtr());
		return new DataRateHandle(object).getValue();
	}
	
	/**
	 * Return the signal type
	 * 
	 * @param sig The signal
	 * @return The value
	 */
	public SignalIoType getIOSignalType(PortSignal sig) {
		return SignalIoType.fromValue(signali.SigTree_getIOSignalType(nativePtr, sig.getNativePtr()));
	}

	/**
	 * Does a signal have a differential pair
	 * 
	 * @param sig The signal
	 * @return If it has
	 */
	public boolean hasDiffPair(PortSignal sig) {
		// Every polarity other than NONE, positive or negative, counts as having a pair.
		return getDiffPairType(sig) != PinPolarity.NONE;
	}

	/**
	 * Is the signal a positive member of a differential pair 
	 * 
	 * @param sig The signal
	 * @return If the signal is the positive part of a pair
	 */
	public boolean isPositiveDiffPair(PortSignal sig) {
		return getDiffPairType(sig) == PinPolarity.POS;
	}
	
	/**
	 * What is the differential pair type of this signal
	 * 
	 * @param sig The pair signal
	 * @return The type of polarity set
	 */
	public PinPolarity getDiffPairType(PortSignal sig) {
		return PinPolarity.fromValue(signali.SigTree_getDiffPairType(nativePtr, sig.getNativePtr()));
	}
	
	/**
	 * Returns the other member of a differential pair
	 * 
	 * @param sig The signal to check
	 * @return The pair if it has one
	 */
	public PortSignal getDiffPairSignal(PortSignal sig) {
		return toSignal(signali.SigTree_getDiffPairSignal(nativePtr, sig.getNativePtr()));
	}
	
	
	/**
	 * Key is a drive and the value is a collection of signals
	 * 
	 * @param design The design
	 * @param sigs The signals to categorize
	 * @return The category of drive signals
	 */
	public Map<Integer, Collection<PortSignal>> groupByDrive(Design design, Collection<PortSignal> sigs) {
		assert (design != null && sigs != null);
		// A null drive, from an ambiguous or missing value, is a key of its own, so such signals
		// are grouped together.
		Map map = new HashMap();
		for (Iterator<PortSignal> it = sigs.iterator(); it.hasNext();) {
			PortSignal sig = it.next();
			Integer value = getDrive(design, sig);
			Collection drivers = (Collection)map.get(value);
			if (drivers == null) {
				drivers = new HashSet();
				map.put(value, drivers);
			}
			drivers.add(sig);
		}
		return map;
	}
	
	public boolean isDriveValid(Design design, PortSignal sig) {
		Integer drive = getDrive(design, sig);
		// A signal without a single drive value always passes.
		if (drive == null) return true;
		
		IoStandard iostd = getIOStandard(design, sig);
		// With a standard, the drive is valid only if the standard has a default drive and the
		// drive equals it.
		return iostd == null || (iostd.hasDefaultDrive() && drive.equals(iostd.getDefaultDrive()));
	}
	
	public boolean isBusDriveValid(Design design, BusSignal bus) {
		Integer drive = getBusDrive(design, bus);
		if (drive == null) return true;
		
		IoStandard iostd = getBusIOStandard(design, bus);
		// Unlike the single-signal check, the bus check does not ask whether the standard has a
		// default drive first.
		return iostd == null || drive.equals(iostd.getDefaultDrive());
	}


	
	public boolean isDriveCompatible(Design design, PortSignal sig) {
		Integer drive = getDrive(design, sig);
		if (drive == null) return true;
		
		IoStandard iostd = getIOStandard(design, sig);
		return  iostd == null || iostd.supportsDrive(drive);
	}
	
	public boolean isBusDriveCompatible(Design design, BusSignal bus) {
		Integer drive = getBusDrive(design, bus);
		if (drive == null) return true;
		
		IoStandard iostd = getBusIOStandard(design, bus);
		return  iostd == null || iostd.supportsDrive(drive);
	}

	/**
	 * Returns the drive values that can be assigned to the signals given the standards assigned to them,
	 * in ascending order, empty if a signal cannot have an IOStandard or has an out-term
	 * 
	 * @param design The design to fetch for
	 * @param dss The signals to check for
	 */
	public List<Integer> getCommonIndices(Design design, Collection<PortSignal> dss) {
		Set set = new HashSet();
		Set cache = new HashSet();
		SignalTree tree = design.getDesignData().getSignalTree();
		for (Iterator<PortSignal> it = dss.iterator(); it.hasNext();) {
			PortSignal ds = it.next();
			if (!tree.canHaveIOStandard(design, ds) ||
			    tree.getOutTermType(design, ds) != OutTermType.NONE) {
				 // One signal without an IOStandard or with an out-term makes the whole result
				 // empty, not just that signal's share.
				 return new ArrayList();
			}
			// A signal that can have an IOStandard but has none resolved (ambiguous or unset)
			// yields null here and adds no drive values.
			IoStandard standard = tree.getIOStandard(design, ds);
			// The cache is never filled, so every signal's standard is iterated again; the set
			// removes duplicate drive values either way.
			if (standard != null && !cache.contains(standard)) {
				for (IntegerIterator iti = standard.driveIterator(design.getDevice()); iti.hasNext();) {
					set.add(iti.next());
				}
			}
		}
		// The drives are sorted in ascending order, e.g. {12, 4, 8} gives [4, 8, 12].
		ArrayList list = new ArrayList(set);
		Collections.sort(list);
		return list;
	}
	
	/**
	 * Does the bus IOStandard match the standard for the signal type of its first bit?
	 * 
	 * @param design The design
	 * @param bus The bus signal
	 * @return If it matches
	 */
	public boolean isBusStandardMatching(Design design, BusSignal bus) {
		IoStandard iostd = getBusIOStandard(design, bus);
		if (iostd == null) {
			return true;
		}
		//bus has no bits
		if (bus.getWidth() == 0) {
			// A bus without bits never matches a standard, but isBusStandardMismatch reports no
			// mismatch for it either.
			return false;
		}
		//bus is miscreant
		if (isMiscreantDiffPair(bus)) {
			// A miscreant pair is neither matching nor mismatched, so both checks return false for
			// it.
			return false;
		}
		// Only the first bit's signal type is compared with the bus standard.
		DiffSignal sig = bus.bitIterator().nextBit();
		return iostd.equals(design.getDevice().getIoStandard(getIOSignalType(sig)));
	}

	/**
	 * Returns true if the bus IOStandard differs from the standard for the signal type of its first bit.
	 * 
	 * @param design The design to fetch for
	 * @param bus The bus signal
	 * @return If there is a mismatch
	 */
	public boolean isBusStandardMismatch(Design design, BusSignal bus) {
		IoStandard iostd = getBusIOStandard(design, bus);
		if (iostd == null) {
			return false;
		}
		//bus has no bits
		if (bus.getWidth() == 0) {
			return false;
		}
		//bus is miscreant
		if (isMiscreantDiffPair(bus)) {
			return false;
		}
		DiffSignal sig = bus.bitIterator().nextBit();
		return !iostd.equals(design.getDevice().getIoStandard(getIOSignalType(sig)));
	}
	
	
	public boolean isSlewValid(Design design, PortSignal sig) {
		Device slew = getSlew(design, sig);
		IoStandard iostd = getIOStandard(design, sig);
		//without a standard the test is positive
		return iostd == null || iostd.supportsSlew(slew);
	}
	
	public boolean isBusSlewValid(Design design, BusSignal bus) {
		Device slew = getBusSlew(design, bus);
		IoStandard iostd = getBusIOStandard(design, bus);
		// A bus whose bits disagree on slew has a null slew and passes this check.
		return iostd == null || slew == null || iostd.supportsSlew(slew);
	}
	
	public boolean isSlewCompatible(Design design, PortSignal sig) {
		Device slew = getSlew(design, sig);
		IoStandard iostd = getIOStandard(design, sig);
		Device slewDefault = iostd != null ? iostd.getDefaultSlew() : null;
		//without a standard the test is positive
		return iostd == null || (slewDefault != null ? slewDefault.equals(slew) : slew == null);
	}
	
	public boolean isBusSlewCompatible(Design design, BusSignal bus) {
		Device slew = getBusSlew(design, bus);
		IoStandard iostd = getBusIOStandard(design, bus);
		Device slewDefault = iostd != null ? iostd.getDefaultSlew() : null;
		//without a standard the test is positive
		return iostd == null || (slewDefault != null ? slewDefault.equals(slew) : slew == null);
	}

	/**
	 * Returns the slew rates that can be set given the IOStandard assigned to the list of signals,
	 * empty if a signal cannot have an IOStandard or has an out-term
	 * 
	 * @param design The design to fetch for
	 * @param dss The signals to check for
	 */
	public List<Device> getCommonSlews(Design design, Collection<PortSignal> dss) {
		Set<Device> set = new LinkedHashSet<Device>();
		Set cache = new HashSet();
		SignalTree tree = design.getDesignData().getSignalTree();
		for (Iterator<PortSignal> it = dss.iterator(); it.hasNext();) {
			PortSignal ds = it.next();
			if (!tree.canHaveIOStandard(design, ds) ||
			    tree.getOutTermType(design, ds) != OutTermType.NONE) {
				 return new ArrayList<Device>();
			}
			IoStandard standard = tree.getIOStandard(design, ds);
			// The cache is never filled; the LinkedHashSet keeps the first-seen order of slews and
			// drops repeats.
			if (standard != null && !cache.contains(standard)) {
				for (SlewIterator sit = standard.slewIterator(); sit.hasNext();) {
					set.add(sit.nextSlew());
				}
			}
		}

		return new ArrayList<Device>(set);
	}


	public boolean isPullCompatible(Design design, PortSignal sig) {
		PullType pull = getPullType(design, sig);
		IoStandard iostd = getIOStandard(design, sig);
		PullType pullDefault = iostd != null ? iostd.getDefaultPull() : null;
		//without a standard it is compatible
		return iostd == null || (pullDefault != null ? pullDefault.equals(pull) : pull == null);
	}

	public boolean isBusPullCompatible(Design design, BusSignal bus) {
		PullType pull = getBusPullType(design, bus);
		IoStandard iostd = getBusIOStandard(design, bus);
		PullType pullDefault = iostd != null ? iostd.getDefaultPull() : null;
		//without a standard it is compatible
		return iostd == null || (pullDefault != null ? pullDefault.equals(pull) : pull == null);
	}
	
	/**
	 * Is bus a negative diff-pair member?
	 * 
	 * @param bus The bus to check
	 * @return If it is
	 */
	public boolean isBusDiffPairNegative(BusSignal bus) {
		BusAnalysis ba = analyzeBus(bus);
		return ba.getKind() == BusKind.PERFECT_DIFFPAIR &&
			   ba.getPolarity() == PinPolarity.NEG;
	}
	
	/**
	 * Is bus a positive diff-pair member?
	 * 
	 * @param bus The bus to check
	 * @return If it is
	 */
	public boolean isPositiveDiffPairBus(BusSignal bus) {
		BusAnalysis ba = analyzeBus(bus);
		return ba.getKind() == BusKind.PERFECT_DIFFPAIR &&
			    ba.getPolarity() == PinPolarity.POS;
	}
	
	public boolean isPerfectDiffPair(BusSignal bus) {
		BusAnalysis ba = analyzeBus(bus);
		return ba.getKind() == BusKind.PERFECT_DIFFPAIR;
	}

	public boolean isMiscreantDiffPair(BusSignal bus) {
		BusAnalysis ba = analyzeBus(bus);
		return ba.getKind() == BusKind.MISCREANT_DIFFPAIR;
	}
	
	public boolean hasNoDiffPair(BusSignal bus) {
		BusAnalysis ba = analyzeBus(bus);
		return ba.getKind() == BusKind.NO_DIFFPAIR;
	}

	/**
	 * Returns the partner bus of a diff-pair
	 * 
	 * @param bus The representing bus
	 * @return The bus or <code>null</code>
	 */
	public BusSignal getDiffPairPartner(BusSignal bus) {
		BusAnalysis ba = analyzeBus(bus);
		return ba.getPartner();
	}

	/**
	 * Returns the bus if positive member or the partner
	 * 
	 * @param bus The bus
	 * @return The positive part of the pair only if it is a diff-pair
	 */
	public BusSignal getPositiveDiffPairBus(BusSignal bus) {
		BusAnalysis ba = analyzeBus(bus);
		if (ba.getKind() != BusKind.PERFECT_DIFFPAIR) {
			return null;
		}
		// A perfect pair with negative polarity resolves to its partner bus.
		if (ba.getPolarity() == PinPolarity.POS) {
			return bus;
		}
		else {
			return ba.getPartner();
		}
	}

	public ArrayList<PortSignal> getAllSignals() {
		ArrayList<PortSignal> l = new ArrayList<PortSignal>();
		
		for (PortSignalIterator psit = getRoot().signalIterator(); psit.hasNext();) {
			l.add(psit.nextSignal());
		}
			
		return l;
	}
	
	public List<BusSignal> getBuses() {
		Set results = new LinkedHashSet();
		for (Iterator<PortSignal> it = getAllSignals().iterator(); it.hasNext();) {
			PortSignal signal = it.next();
			if (signal.isBusBit()) {
				// The LinkedHashSet keeps each bus once, in the order its first bit appears among
				// all signals.
				results.add(getBusOf(signal));
			}
		}
		return new ArrayList(results);
	}

	/**
	 * The next interface name to be used
	 * 
	 * @return The next value
	 */
	public String nextInterfaceName() {
		String prefix = "interface_";
	
		// The first free name is returned, e.g. "interface_3" when 1 and 2 exist; the loop has no
		// upper bound.
		for (int i = 1;; i++) {
			String proposal = prefix + i;
			NativeObject found = getSigIfc(proposal);
			if (found == null) {
				return proposal;
			}
		}
	}
	
	/**
	 * The next port name to be used
	 * 
	 * @return The next port name
	 */
	public String nextPortName() {
		String basename = "port_";
	
		// A port name must be free among both signals and buses; the first gap is reused, e.g.
		// "port_2" when only 1 and 3 exist.
		for (int i = 1;;i++) {
			String proposal = basename + i;
			//the proposal must not be used by a signal
			NativeObject found = getSignal(proposal);
			//nor by a bus
			if (found == null) {
				found = getSigBus(proposal);
				if (found == null) {
					return proposal;
				}
			}
		}
	}

	/**
	 * Returns the board part pin assigned to a signal
	 * 
	 * @param sig The signal
	 * @param design The design
	 * @return The board part pin name or <code>null</code> if none
	 */
	public String getBoardPartPin(PortSignal sig, Design design) {
		String name = signali.SigTree_getBoardPartPin(nativePtr, sig.getNativePtr(), design.getNativePtr());
		// An empty native name means no board part pin and is returned as null.
		return name.isEmpty() ? null : name;
	}

	/**
	 * If the interface is assigned a board part interface, return its name
	 * 
	 * @param ifn The interface
	 * @param design The design
	 * @return The name or <code>null</code>
	 */
	public String getBoardPartIfc(SignalInterface ifn, Design design) {
		String name = signali.SigTree_getBoardPartIfc(nativePtr, ifn.getNativePtr(), design.getNativePtr());
		return name.isEmpty() ? null : name;
	}

	/**
	 * Can this site constraint be prohibited?
	 * 
	 * @param design The design to fetch for
	 * @param dpkgpin The device constraint to check
	 * @return If it is eligible to be blocked
	 */
	public boolean canBeProhibited(Design design, DeviceConstraint dpkgpin) {
		// A constraint without a site can never be prohibited, and the native check is skipped for
		// it.
		return dpkgpin.getSite() != null && signali.SigTree_canProhibit(nativePtr, design.getNativePtr(), dpkgpin.getNativePtr());
	}
	
	/**
	 * Returns the banks of the package pins associated to an element
	 * 
	 * @param design The design
	 * @param signalOrBusOrBusSignal The element, can be a bus or signal or bus signal
	 * @return The collection of banks associated with this element
	 */
	public Collection<ConstraintHolder> getBanks(Design design, Object signalOrBusOrBusSignal) {
		Set banks = new HashSet();
		for (Iterator<PackagePin> it = design.getPackagePins(signalOrBusOrBusSignal).iterator(); it.hasNext();) {
			ConstraintHolder bank = it.next().getBank();
			if (bank != null) {
				banks.add(bank);
			}
		}
		return banks;
	}

	/**
	 * Returns the bank of the bus signals, if the signals are associated to
	 * two or more banks returns null.
	 * 
	 * @param bus The bus to be checked
	 * @param design The design to fetch for
	 * @return The bank or <code>null</code> in ambiguity or no bank
	 */
	public ConstraintHolder getBankOfBus(BusSignal bus, Design design) {
		ConstraintHolder found = null;
		for (Iterator<PortSignal> it = bus.getBits().iterator(); it.hasNext();) {
			PortSignal sig = it.next();
			DeviceConstraint dpkgpin = getPackagePin(design, sig);
			if (dpkgpin != null) {
				ConstraintHolder bank = dpkgpin.getBank();
				if (found == null) {
					found = bank;
				}
				else if (!found.equals(bank)) {
					return null;
				}
			}
		}
		
		return found;
	}

	/**
	 * The size
	 * 
	 * @return The size
	 */
	public int getSize() {
		return getRoot().getSize();
	}
	
	/**
	 * Is empty?
	 * 
	 * @return If so
	 */
	public boolean isEmpty() {
		return getSize() == 0;
	}

	public ArrayList<String> getPhaseNames(Design design) {
		ArrayList<String> l = new ArrayList<String>();
		PortSignalIterator psit = getRoot().signalIterator();
		while (psit.hasNext()) {
			PortSignal sig = psit.nextSignal();
			String name = getPhaseNameOf(design, sig);
			// Duplicate phase names are dropped; the result is sorted, so "(default)" takes its
			// sort place rather than coming first.
			if (!l.contains(name)) {
				l.add(name);
			}
		}
		
		Collections.sort(l);
		return l;
	}
	
    private BusAnalysis analyzeBus(BusSignal bus) {
		BusAnalysis ba = new BusAnalysis(this);
		// The analysis object is filled by the native call and is built anew on every query, so
		// each diff-pair check reanalyzes the bus.
		signali.HASGUtils_analyzeBus(bus.getNativePtr(), ba.getNativePtr());
		return ba;
	}


	public int getUserColCount(Design design) {
		return signali.SigTree_getUserColCount(nativePtr, design.getNativePtr());
	}

	public ItemIterator getUserColNameIter(Design design) {
		long handle = signali.SigTree_createUserColNameIter(nativePtr, design.getNativePtr());
		return new ItemIterator(handle);
	}

	public boolean hasUserCol(Design design, String name) {
		return signali.SigTree_hasUserCol(nativePtr, design.getNativePtr(), name);
	}
	
	public String getUserColValue(Design design, String name, DeviceConstraint device_pin) {
		return signali.SigTree_getUserColValue(nativePtr, design.getNativePtr(), name, device_pin.getNativePtr());
	 }

	/**
	 * Returns true if this signal has an explicitly set phase name
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return If it has a phase name
	 */
	public boolean hasPhaseName(Design design, PortSignal sig) {
		return signali.SigTree_hasPhaseName(nativePtr, design.getNativePtr(), sig.getNativePtr());
	}
	
	/** 
	 * Returns the phase name of this signal
	 * 
	 * @param design The design to fetch for
	 * @param sig The signal
	 * @return The phase name of this signal or the default one
	 */
	public String getPhaseNameOf(Design design, PortSignal sig) {
		// A signal without an explicit phase name reports DEFAULT_LABEL, never null.
		if (!hasPhaseName(design, sig)) {
			return DEFAULT_LABEL;
		}
		
		return normalizePhaseName(signali.SigTree_getPhaseName(nativePtr, design.getNativePtr(), sig.getNativePtr()));
	}
	
	/**
	 * Returns the phase name shared by all bits of a bus
	 * 
	 * @param design The design to fetch for
	 * @param bus The bus
	 * @return <code>null</code> if the bits differ, {@link #DEFAULT_LABEL} for a default phase
	 * or the phase name
	 */
	public String getBusPhaseName(Design design, BusSignal bus) {
		String result = null;
		for (DiffSignalIterator it = bus.bitIterator(); it.hasNext();) {
			DiffSignal diff = it.nextBit();
			String value = getPhaseNameOf(design, diff);
			if (result == null) {
				result = value;
			}
			else if (!result.equals(value)) {
				// Differing bits give null; a bus without bits also gives null.
				return null;
			}
		}
		return normalizePhaseName(result);
	}
	
	/**
	 * Is the name the default phase name, {@link #DEFAULT_LABEL} or {@link #DEFAULT_KEYWORD} in any case
	 * 
	 * @param name The name
	 * @return If it is a default phase name
	 */
	public static boolean isDefaultPhaseName(String name) {
		// DEFAULT_LABEL must match exactly while the keyword matches in any case, e.g. "DEFAULT"
		// and "Default" are default names.
		return name.equals(DEFAULT_LABEL) || name.equalsIgnoreCase(DEFAULT_KEYWORD);
	}
	
	/**
	 * If applied to the default value, it normalizes it to {@link #DEFAULT_LABEL} 
	 * 
	 * @param name The input
	 * @return {@link #DEFAULT_LABEL} or the same object
	 */
	private String normalizePhaseName(String name) {
		if (name != null && isDefaultPhaseName(name)) {
			return DEFAULT_LABEL;
		}
		return name;
	}

	/**
	 * Is the in-term supported 
	 * 
	 * @param design The design to fetch for
	 * @param iostd The iostandard
	 * @param direction The direction
	 * @return Is it supported
	 */
	public boolean isInTermSupported(Design design, IoStandard iostd, PortDirection direction) {
		// A null direction is accepted; any direction other than IN or INOUT, or a device without
		// in-term support, is rejected.
		if ((direction != null && direction != PortDirection.IN && direction != PortDirection.INOUT) || !design.getDevice().supportsInTerm()) {
			return false;
		}
		
		//no iostandard given, so it is accepted
		return iostd == null || signali.SigTree_supportsInTerm(design.getNativePtr(), iostd.getNativePtr());
	}
	
	boolean canHaveInTermType(Design design, PortSignal sig) {
		return signali.SigTree_canHaveInTermType(getNativePtr(), design.getNativePtr(), sig.getNativePtr());
	}
	
	/**
	 * Is the out-term supported 
	 * 
	 * @param design The design to fetch for
	 * @param iostd The iostandard
	 * @param direction The direction
	 * @return Is it supported
	 */
	public boolean isOutTermSupported(Design design, IoStandard iostd, PortDirection direction) {
		// A null direction is accepted; any direction other than OUT or INOUT, or a device without
		// out-term support, is rejected.
		if ((direction != null && direction != PortDirection.OUT && direction != PortDirection.INOUT) || !design.getDevice().supportsOutTerm()) {
			return false;
		}
		
		//no iostandard given, so it is accepted
		return iostd == null || signali.SigTree_supportsOutTerm(design.getNativePtr(), iostd.getNativePtr());
	}
	
	boolean canHaveOutTermType(Design design, PortSignal sig) {
		return signali.SigTree_canHaveOutTermType(getNativePtr(), design.getNativePtr(), sig.getNativePtr());
	}
	
	public boolean isInDesign(Design design, PortSignal sig) {
		return design.getScope().contains(sig.getTerminal());
	}
	
	/**
	 * Gets the signals of an object that are in the design
	 * 
	 * @param design The design
	 * @param sender The object whose signals are checked
	 * @return The qualified signals
	 */
	public Collection<PortSignal> getAvailableSignals(Design design, Object sender) {
		Set set = new HashSet();
		for (Iterator<PortSignal> it = getSignalsFor(design, sender).iterator(); it.hasNext();  ) {
			PortSignal sig = it.next();
			if (design.getScope().contains(sig.getTerminal())) {
				set.add(sig);
			}
		}
		return set;
	}
	
	
	/**
	 * Collects the buses and signals of an interface whose slew is neither compatible nor valid
	 * 
	 * @param design The design to fetch for
	 * @param ifc The interface
	 * @param buses The place to put the buses
	 * @param signals The place to put the signals
	 */
	public void collectBlockedSignals(Design design, SignalInterface ifc, ArrayList<BusSignal> buses, ArrayList<PortSignal> signals) {
		// Nested interfaces are handled first, so their buses and signals come before this
		// interface's own.
		for (BusIterator bit = ifc.interfaceIterator(); bit.hasNext();) {
			collectBlockedSignals(design, bit.nextInterface(), buses, signals);
		}
		
		for (BusSignalIterator bit = ifc.busIterator(); bit.hasNext();) {
			BusSignal bus = bit.nextBus();
			// A bus that fails both checks is added whole and its bits are not checked one by one.
			if (!isBusSlewCompatible(design, bus) &&
				!isBusSlewValid(design, bus)) {
				buses.add(bus);
				continue;
			}
			
			for (Iterator<PortSignal> it = bus.getBits().iterator(); it.hasNext();) {
				PortSignal sig = it.next();
				if (!isSlewCompatible(design, sig) &&
					!isSlewValid(design, sig)) {
					signals.add(sig);
				}
			}
		}
		
		for (PortSignalIterator it = ifc.getSignals(); it.hasNext();) {
			PortSignal sig = it.nextSignal();
			if (!isSlewCompatible(design, sig) &&
				!isSlewValid(design, sig)) {
				signals.add(sig);
			}
		}
	}
	

	/**
	 * Returns the list of signals that don't match the standard set for them
	 * 
	 * @param design The design
	 * @param signals The signals
	 * @return The unmatched signals or <code>null</code> if all OK
	 */
	public Collection<PortSignal> getUnmatchedSignals(Design design, Collection<PortSignal> signals) {
		Collection mismatches = new ArrayList();
		for (Iterator<PortSignal> it = signals.iterator(); it.hasNext();) {
			PortSignal sig = it.next();
			if (!isStandardMatched(design, sig)) {
				mismatches.add(sig);
			}
		}
		// An empty result is returned as null, so callers test for null rather than for empty.
		return mismatches.isEmpty() ? null : mismatches;
	}

	/**
	 * Does the signal match its standard in the design
	 * 
	 * @param design The design
	 * @param sig The signal
	 * @return If it matches
	 */
	public boolean isStandardMatched(Design design, PortSignal sig) {
		IoStandard standard = getIOStandard(design, sig);
		return standard == null || design.matchesStandard(Collections.singleton(sig), standard);
	}

	/**
	 * Do all bits of the bus match their standard in the design
	 * 
	 * @param design The design
	 * @param bus The bus
	 * @return If it matches
	 */
	public boolean isBusStandardMatched(Design design, BusSignal bus) {
		boolean result = true;
		for (DiffSignalIterator it = bus.bitIterator(); result && it.hasNext();) {
			// The loop stops at the first bit that does not match its standard.
			result &= isStandardMatched(design, it.nextBit());
		}
		return result;
	}

	/**
	 * Returns signals whose drive is not supported by their standard
	 * 
	 * @param design The design
	 * @param signals The signals
	 * @return <code>null</code> or the signals with an unsupported drive
	 */
	public Collection<PortSignal> getDriveMismatches(Design design, Collection<PortSignal> signals) {
		Collection mismatches = new ArrayList();
		for (Iterator<PortSignal> it = signals.iterator(); it.hasNext();) {
			PortSignal sig = it.next();
			if (!isDriveCompatible(design, sig)) {
				mismatches.add(sig);
			}
		}
		return mismatches.isEmpty() ? null : mismatches;
	}

	/**
	 * Returns signals whose slew is not supported by their standard
	 * 
	 * @param design The design
	 * @param signals The signals
	 * @return <code>null</code> or the signals with an unsupported slew
	 */
	public Collection<PortSignal> getSlewMismatches(Design design, Collection<PortSignal> signals) {
		Collection mismatches = new ArrayList();
		for (Iterator<PortSignal> it = signals.iterator(); it.hasNext();) {
			PortSignal sig = it.next();
			if (!isSlewValid(design, sig)) {
				mismatches.add(sig);
			}
		}
		return mismatches.isEmpty() ? null : mismatches;
	}

	
	public void collectMismatchedSignals(Design design, SignalInterface ifc, ArrayList<BusSignal> buses, ArrayList<PortSignal> signals) {
		for (BusIterator bit = ifc.interfaceIterator(); bit.hasNext();) {
			collectMismatchedSignals(design, bit.nextInterface(), buses, signals);
		}
		
		for (BusSignalIterator bit = ifc.busIterator(); bit.hasNext();) {
			BusSignal bus = bit.nextBus();
			// A bus is added whole only when it fails both drive checks; otherwise its bits are
			// checked for drive one by one.
			if (!isBusDriveValid(design, bus) &&
				!isBusDriveCompatible(design, bus)) {
				buses.add(bus);
				continue;
			}
			
			for (Iterator<PortSignal> it = bus.getBits().iterator(); it.hasNext();) {
				PortSignal sig = it.next();
				if (!isDriveValid(design, sig) &&
					!isDriveCompatible(design, sig)) {
					signals.add(sig);
				}
			}
		}
		
		for (PortSignalIterator it = ifc.getSignals(); it.hasNext();) {
			PortSignal sig = it.nextSignal();
			if (!isDriveValid(design, sig) &&
				!isDriveCompatible(design, sig)) {
				signals.add(sig);
			}
		}
	}

	/**
	 * Returns the Vcc shared by the IOStandards of the signals
	 * 
	 * @param design The design
	 * @param signals The signals
	 * @return The Vcc, <code>null</code> if none, or "(Multiple)" if they differ
	 */
	public Object getCommonVcc(Design design, Collection<PortSignal> signals) {
		Float common = null;
		for (Iterator<PortSignal> it = signals.iterator(); it.hasNext();) {
			PortSignal sig = it.next();
			IoStandard iostd = getIOStandard(design, sig);
			// A signal without a standard or without Vcc has a null value, and a null first value
			// is replaced by later ones rather than compared.
			Float value = iostd != null && iostd.hasVcc() ? Float.valueOf(iostd.getVcc()) : null;
			if (common == null) {
				common = value;
			}
			else if (!common.equals(value)) {
				// The marker is the same text as MULTIPLE_MARKER, returned in place of a number
				// when two Vcc values differ.
				return "(Multiple)";
			}
		}
		return common;
	}

	/**
	 * Splits the signals of the map into plain ports and the buses of bus bits
	 * 
	 * @param mismatches The signals by attribute
	 * @return The ports and buses by kind
	 */
	public Map<ObjectKind, Collection<DesignObject>> groupByKind(Map<DataObject, Collection<PortSignal>> mismatches) {
		Set ports = new HashSet();
		Set buses = new HashSet();
		for (Iterator<Collection<PortSignal>> it = mismatches.values().iterator(); it.hasNext();) {
			for (PortSignal sig : it.next()) {
				// Bus bits are reported through their bus, so one mismatching bit brings in the
				// whole bus once.
				BusSignal bus = getBusOf(sig);
				if (bus != null) {
					buses.add(bus);
					continue;
				}
				ports.add(sig);
			}
		}
		Map map = new HashMap();
		// Kinds without members get no entry, so an empty input gives an empty map.
		if (!ports.isEmpty()) {
			map.put(DataType.PORT, ports);
		}
		if (!buses.isEmpty()) {
			map.put(DataType.PORT_BUS, buses);
		}
		return map;
	}

	/**
	 * Collects the signals whose standard, drive or slew does not match, by attribute
	 * 
	 * @param design The design
	 * @param signals The signals
	 * @return The mismatching signals by attribute
	 */
	public Map<DataObject, Collection<PortSignal>> getMismatchesByAttribute(Design design, Collection<PortSignal> signals) {
		Map map = new HashMap();
		Collection unmatched = getUnmatchedSignals(design, signals);
		// Each attribute entry is a set, so a signal appears at most once under it; attributes
		// without mismatches have no key.
		if (unmatched != null && !unmatched.isEmpty()) {
			Collection entry = (Collection) map.get(DataObject.IOSTANDARD);
			if (entry == null) {
				entry = new HashSet();
				map.put(DataObject.IOSTANDARD, entry);
			}
			entry.addAll(unmatched);
		}
		Collection drives = getDriveMismatches(design, signals);
		if (drives != null && !drives.isEmpty()) {
			Collection entry = (Collection) map.get(DataObject.DRIVE);
			if (entry == null) {
				entry = new HashSet();
				map.put(DataObject.DRIVE, entry);
			}
			entry.addAll(drives);
		}
		Collection slews = getSlewMismatches(design, signals);
		if (slews != null && !slews.isEmpty()) {
			Collection entry = (Collection) map.get(DataObject.SLEW);
			if (entry == null) {
				entry = new HashSet();
				map.put(DataObject.SLEW, entry);
			}
			entry.addAll(slews);
		}
		return map;
	}

	/**
	 * Returns the signals of interfaces, buses and signals
	 * 
	 * @param objects The interfaces, buses and signals
	 * @return The signals
	 */
	public Collection<PortSignal> flattenSignals(Collection<? extends DesignObject> objects) {
		Set set = new HashSet();
		for (DesignObject obj : objects) {
			if (obj instanceof SignalInterface) {
				// The set merges signals reached through several objects, e.g. a bus and its own
				// interface give each bit once.
				set.addAll(((SignalInterface) obj).getAllSignals());
				continue;
			}
			if (obj instanceof BusSignal) {
				set.addAll(((BusSignal) obj).getBits());
				continue;
			}
			if (obj instanceof PortSignal) {
				set.add((PortSignal) obj);
			}
		}
		return set;
	}

	public List<PortSignal> getSignalsFor(Design design, Object target) {
		return design.getSignalsOf(target);
	}
	
	//======================================================================
	// The names under which the views and commands ask the signal tree
	//======================================================================
	public long getNative() {
		return nativePtr;
	}

	public PortSignal getPort(String name) {
		return getSignal(name);
	}

	/** The port placed on the package pin (the first signal on it, see getSignalOnPin), or null when none is. */
	public Port getPort(Design design, ui.data.device.packaging.PackagePin pin) {
		PortSignal signal = getSignalOnPin(design, pin);
		return (signal != null) ? new Port(signal.getHandle()) : null;
	}

	/**
	 * The package pins that the signal is placed on by a fixed placement: its constraints when its
	 * placement is fixed, none when it is unplaced or its placement is not fixed.
	 */
	public Collection<DeviceConstraint> getFixedPins(Design design, PortSignal sig) {
		if (sig == null || !sig.isFixed()) {
			return new ArrayList<DeviceConstraint>();
		}
		return design.getConstraintsFor(sig);
	}

	public BusSignal getBusPort(String name) {
		return getSigBus(name);
	}

	public SignalInterface getInterface(String name) {
		return getSigIfc(name);
	}

	public ArrayList<PortSignal> getPortSignals() {
		return getAllSignals();
	}

	public PortSignal getPortSignal(HierTerminal terminal) {
		return getSignalOf(terminal);
	}

	public PortSignal getSignal(HierTerminal terminal) {
		return getSignalOf(terminal);
	}

	public PortSignal findPortSignal(HierTerminal terminal) {
		return getSignalOf(terminal);
	}

	/** The first signal on the package pin (see getSignalOnPin): the pin as the constraint of its object. */
	public PortSignal getSignalOnPin(Design design, ui.data.device.packaging.PackagePin pin) {
		if (pin == null || pin instanceof DeviceConstraint) {
			return getSignalOnPin(design, (DeviceConstraint) pin);
		}
		return getSignalOnPin(design, new DeviceConstraint(pin.getHandle()));
	}

	public PortSignal getSignalAt(Design design, DeviceConstraint pin) {
		return getSignalOnPin(design, pin);
	}

	/** The signal placed on the package pin (see getSignalOnPin); the pin of a signal is getPackagePin(Design, PortSignal). */
	public PortSignal getPackagePin(Design design, DeviceConstraint pin) {
		return getSignalOnPin(design, pin);
	}

	public SignalList getAssignedSignals(Design design, DeviceConstraint pin) {
		return getSignalsOnPin(design, pin);
	}

	/**
	 * An attribute of a row of the package views: for a package pin, the VCCO of the I/O
	 * standard of the port placed on it (null when none is), or whether it is prohibited (its site
	 * by the user, or the pin by the design's rules, such as its compatible parts);
	 * null for the other rows (banks, byte groups, folders).
	 */
	public Object getAttribute(Design design, Object object, SignalAttribute attribute) {
		if (design == null || attribute == null) {
			return null;
		}
		if (object instanceof ui.data.device.packaging.PackagePin) {
			ui.data.device.packaging.PackagePin pin = (ui.data.device.packaging.PackagePin) object;
			switch (attribute) {
			case Prohibit:
				return Boolean.valueOf(pin.getSite() != null && design.getProhibits().isProhibited(pin.getSite())
						|| isImpliedProhibited(design, new DeviceConstraint(pin.getHandle())));
			case Vcco:
				PortSignal port = getSignalOnPin(design, new DeviceConstraint(pin.getHandle()));
				IoStandard standard = (port != null) ? getIOStandard(design, port) : null;
				return (standard != null && standard.hasVcc()) ? standard.getVcc() : null;
			default:
				return null;
			}
		}
		if (object instanceof DeviceConstraint) {
			DeviceConstraint pin = (DeviceConstraint) object;
			switch (attribute) {
			case Prohibit:
				return Boolean.valueOf(isProhibited(design, pin));
			case Vcco:
				PortSignal port = getSignalOnPin(design, pin);
				IoStandard standard = (port != null) ? getIOStandard(design, port) : null;
				return (standard != null && standard.hasVcc()) ? standard.getVcc() : null;
			default:
				return null;
			}
		}
		return null;
	}

	/**
	 * The ports placed at a location of the device: those on the package pin of its site; none
	 * when the site has no package pin.
	 */
	public List<PortSignal> getPortsAtLoc(Design design, ui.data.device.cells.DeviceCell loc) {
		if (design == null || loc == null) {
			return new java.util.ArrayList<PortSignal>();
		}
		DeviceConstraint pin = loc.getPackagePin(design.getPackageInfo());
		return (pin != null) ? getSignalsOnPin(design, pin).getSignals() : new java.util.ArrayList<PortSignal>();
	}

	/** Whether the user or the rules of the device prohibit the pin. */
	public boolean isProhibited(Design design, DeviceConstraint pin) {
		return isUserProhibited(design, pin) || isImpliedProhibited(design, pin);
	}

	public IoStandard getIoStandard(Design design, PortSignal sig) {
		return getIOStandard(design, sig);
	}

	public IoStandard getEffectiveIoStandard(Design design, PortSignal sig) {
		return getIOStandard(design, sig);
	}

	public OutTermType getOutTerm(Design design, PortSignal sig) {
		return getOutTermType(design, sig);
	}

	public boolean isInTermAllowed(Design design, IoStandard iostd, PortDirection direction) {
		return isInTermSupported(design, iostd, direction);
	}

	public boolean isOutTermAllowed(Design design, IoStandard iostd, PortDirection direction) {
		return isOutTermSupported(design, iostd, direction);
	}

	public String getUserColumnValue(Design design, String name, DeviceConstraint pin) {
		return getUserColValue(design, name, pin);
	}

	/** The reference voltage (Vref) of the signals' I/O standards: null when none has one, "(Multiple)" when they differ. */
	public Object getCommonVoltage(Design design, Collection<?> signals) {
		Set<String> vrefs = new HashSet<>();
		for (Object sig : signals) {
			IoStandard iostd = getIOStandard(design, (PortSignal) sig);
			if (iostd != null && !iostd.getVref().isEmpty()) {
				vrefs.add(iostd.getVref());
			}
		}
		return vrefs.isEmpty() ? null : vrefs.size() > 1 ? MULTIPLE_MARKER : vrefs.iterator().next();
	}

	public boolean isDiffPair(PortSignal sig) {
		return hasDiffPair(sig);
	}

	public boolean isPositive(PortSignal sig) {
		return isPositiveDiffPair(sig);
	}

	public PortSignal getDiffPartner(PortSignal sig) {
		return getDiffPairSignal(sig);
	}

	public PortSignal getPairSignal(PortSignal sig) {
		return getDiffPairSignal(sig);
	}

	public BusSignal getPairBus(BusSignal bus) {
		return getDiffPairPartner(bus);
	}

	//----------------------------------------------------------------------
	// Pins, sites and locations of the signals
	//----------------------------------------------------------------------
	/** Whether a port can be placed on the pin: the pin is allowed and nobody prohibits it. */
	public boolean canPlacePort(Design design, DeviceConstraint pin) {
		return isPinAllowed(design, pin) && !isProhibited(design, pin);
	}

	/** The port placed on the site, or null. */
	public PortSignal findPortOnSite(Design design, DeviceConstraint site) {
		return getSignalOnPin(design, site);
	}

	/** The signals placed on the site (see SignalList.portIterator). */
	public SignalList getPortsOnSite(Design design, DeviceConstraint site) {
		return getSignalsOnPin(design, site);
	}

	/** The signals placed on the pins of the constraint. */
	public PinList getPinsOf(Design design, DeviceConstraint constraint) {
		return new PinList(getSignalsOnPin(design, constraint).getSignals());
	}

	/** The ports placed on the package pin (see PinList.portIterator). */
	public PinList getPorts(Design design, ui.data.device.packaging.PackagePin pin) {
		return new PinList(design.getPortSignals(pin));
	}

	/** The package pins that the signal may go to and that are free, in the order of the pins. */
	public ArrayList<Object> getAvailablePackagePins(Design design, PortSignal sig) {
		ArrayList<Object> pins = new ArrayList<>();
		for (DeviceConstraint pin : getValidPinsForSignal(design, sig)) {
			if (isPinFree(design, pin)) {
				pins.add(pin);
			}
		}
		return pins;
	}

	/** The signal that the design placed where the port is, other than the port; null when none is. */
	public PortSignal getPlacedSignal(ui.data.prefs.DesignData data, PortSignal port) {
		ui.project.Project holder = data.getProjectHolder();
		Design design = (holder != null) ? holder.getDesign() : null;
		DeviceConstraint pin = (design != null) ? getPackagePin(design, port) : null;
		if (pin == null) {
			return null;
		}
		for (PortSignal placed : getSignalsOnPin(design, pin).getSignals()) {
			if (!placed.equals(port)) {
				return placed;
			}
		}
		return null;
	}

	/** The byte group of pins that the signals of the group are placed on, or null. */
	public PinByteGroup getByteGroupLocation(Design design, ByteGroup group) {
		long handle = DbObject.forObject(group).getHandle("signalGroup");
		return (handle != 0) ? getByteGroup(design, new SignalGroup(handle)) : null;
	}

	/** The byte group of pins that the signal group is placed on, or null. */
	public PinByteGroup getSignalLocation(Design design, SignalGroup group) {
		return getByteGroup(design, group);
	}

	/** The pins that the byte group constraint places its signals on, or null when it places none. */
	public List<DeviceConstraint> getConstraintLocations(Design design, ui.data.device.bytegroup.ByteGroupConstraint constraint) {
		List<DeviceConstraint> pins = new ArrayList<>();
		for (Object item : DbObject.forObject(constraint).list("pins")) {
			pins.add(new DeviceConstraint(DbObject.asLong(item)));
		}
		return pins.isEmpty() ? null : pins;
	}

	/** The pins that the signals of the controller are placed on. */
	public List<DeviceConstraint> getControllerLocations(Design design, PortController controller) {
		List<DeviceConstraint> pins = new ArrayList<>();
		for (PortSignal sig : controller.getSignals()) {
			DeviceConstraint pin = getPackagePin(design, sig);
			if (pin != null && !pins.contains(pin)) {
				pins.add(pin);
			}
		}
		return pins;
	}

	/** The signal of the signal group placed on the byte group of pins, or null. */
	public Signal getSignalForSite(Design design, PinByteGroup byteGroup) {
		SignalGroup group = getSignalGroup(design, byteGroup);
		long first = (group != null) ? DbObject.asLong(DbObject.forObject(group).item("signals", 0)) : 0;
		return (first != 0) ? new Signal(first) : null;
	}

	/** The value of a property of the pin: the common value of the signals on it, or null. */
	public Object getPropertyValue(Design design, DeviceConstraint pin, SignalProperty property) {
		Object value = null;
		for (PortSignal sig : getSignalsOnPin(design, pin).getSignals()) {
			Object own = DbObject.forObject(sig).get(property.toString());
			if (value != null && !value.equals(own)) {
				return MULTIPLE_MARKER;
			}
			value = own;
		}
		return value;
	}

	/** Whether the property is set on the signal. */
	public boolean hasProperty(Design design, PortSignal sig, SignalProperty property) {
		return DbObject.forObject(sig).has(property.toString());
	}

	//----------------------------------------------------------------------
	// Names, terms and edits
	//----------------------------------------------------------------------
	/** The names of the signals, as the port lists show them. */
	public ItemIterator<String> getSignalNames(Design design) {
		List<String> names = new ArrayList<>();
		for (PortSignal sig : getAllSignals()) {
			names.add(sig.getName());
		}
		return new ItemIterator<String>(DbObject.iteratorOver(names));
	}

	public ItemIterator getUserColumnNames(Design design) {
		return getUserColNameIter(design);
	}

	/** The default net path of the tree, through which unassigned signals are routed. */
	public NetPath getDefaultPath() {
		return new NetPath(DbObject.at(nativePtr, "SigTree").memberHandle("defaultPath"));
	}

	/** The side of its differential pair that the signal is on: POS for the positive one, else null. */
	public ui.data.device.diff.DifferentialPosition getDiffPosition(PortSignal sig) {
		return (hasDiffPair(sig) && isPositiveDiffPair(sig)) ? ui.data.device.diff.DifferentialPosition.POS : null;
	}

	/** The input termination of the signal: NONE when it has none. */
	public ui.data.device.InTermType getInTerm(Design design, PortSignal sig) {
		InTermValue term = getInTermType(design, sig);
		return (term == null) ? ui.data.device.InTermType.NONE : term;
	}

	/** Whether the IO standard of the ports can be edited: it can unless a port is a memory signal. */
	public boolean isIoStandardEditable(Design design, List<?> ports) {
		for (Object port : ports) {
			if (port instanceof PortSignal && isMigSignal((PortSignal) port)) {
				return false;
			}
		}
		return true;
	}

	/** Whether the ports of the pin can be edited: they can when it is allowed and not prohibited. */
	public boolean isPortEditable(Design design, ui.data.device.packaging.PackagePin pin) {
		return !design.getProhibits().isProhibited(pin.getSite());
	}

	/** Whether the signal can be renamed: a memory interface signal cannot. */
	public boolean isRenamable(PortSignal sig) {
		return !isMigSignal(sig);
	}

	/** Whether the bus can be renamed: none of its bits is a memory interface signal. */
	public boolean isBusRenamable(BusSignal bus) {
		for (PortSignal sig : getAllSignals()) {
			if (bus.equals(getBusOf(sig)) && isMigSignal(sig)) {
				return false;
			}
		}
		return true;
	}

	/** Whether the name is one that the signal tree keeps for itself (the default keyword and labels). */
	public static boolean isReservedName(String name) {
		return name == null || name.trim().isEmpty() || DEFAULT_KEYWORD.equalsIgnoreCase(name.trim())
				|| DEFAULT_LABEL.equals(name.trim()) || MULTIPLE_MARKER.equals(name.trim());
	}

	// The names under which the views look up signals by name.

	/** The signal of the name (see getSignal). */
	public PortSignal findPort(String name) {
		return getSignal(name);
	}

	/** The bus of the name (see getSigBus). */
	public BusSignal findPortBus(String name) {
		return getSigBus(name);
	}

	/** The bus of the name (see getSigBus). */
	public BusSignal findBus(String name) {
		return getSigBus(name);
	}

	/** The interface of the name (see getSigIfc). */
	public SignalInterface findPortInterface(String name) {
		return getSigIfc(name);
	}

	/** The signals that the user is dragging onto the device (to place them). */
	public java.util.List<PortSignal> getDraggedPorts() {
		java.util.List<PortSignal> ports = new java.util.ArrayList<PortSignal>();
		PortSignalIterator it = new PortSignalIterator(signali.SigTree_createDraggedPortIter(nativePtr));
		while (it.hasNext()) {
			ports.add(it.nextSignal());
		}
		return ports;
	}
}
