/*
 * Answers per-property questions about the I/O settings of design objects: whether a property is
 * supported, whether its value is valid or at the default, which values are defined, defaulted or
 * shown, and which placements are possible. It also forwards rule queries to signali. Every query
 * method first asks a static ValueCache keyed by query kind, design, object and property, and
 * returns its answer through cache.put. Repeated and recursive calls therefore reuse earlier
 * answers for as long as the cache reports them. A PortSignal is the leaf case and reads its
 * settings through the static signali calls on native handles. Buses, interfaces, folders,
 * collections, groups, constraints, holders and terminals are reduced to their signals by
 * recursion.
 */
package ui.data.signal;

import ui.data.addr.PinIterator;

import java.util.ArrayList;
import ui.data.prefs.DataObject;
import java.util.LinkedHashSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ui.data.Design;
import ui.data.ahier.PortDirection;
import ui.data.common.Folder;
import ui.data.common.collections.Waveform;
import ui.data.device.AppUtils;
import ui.data.device.Device;
import ui.data.device.DeviceType;
import ui.data.device.DeviceUtils;
import ui.data.device.DriveStrength;
import ui.data.device.InTermType;
import ui.data.device.LvdsPreEmphasis;
import ui.data.device.OffsetControl;
import ui.data.device.OutputImpedance;
import ui.data.device.PreEmphasis;
import ui.data.device.PullType;
import ui.data.device.TclSession;
import ui.data.device.bytes.CandidatePbytes;
import ui.data.device.cells.DeviceCell;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.io.IoSignalType;
import ui.data.device.io.IoStandard;
import ui.data.device.io.VoltageLookup;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.pin.OutTermType;
import ui.data.device.packagepin.PinByteGroup;
import ui.data.device.term.DiffTermAdv;
import ui.data.grip.grip;
import ui.data.netlist.Terminal;
import ui.data.place.PlaceApi;
import ui.data.place.PlaceRequest;
import ui.project.Project2;
import ui.project.projecti;

/**
 * Each query method tests the object against the same chain of types in the same order:
 * PortSignal, BusSignal, SignalInterface, DeviceConstraint, ConstraintHolder, Terminal, Folder,
 * Collection, then the group types. An object matching several of these takes the first branch.
 * Anything matching none, null included, falls to a final fixed answer. getDefaultValues is the
 * exception, because it treats null as a signal.
 */
public class PinConstraintChecker {

	/**
	 * Static, so every instance of the checker shares one cache. Entries are keyed by the query
	 * kind as well, so the same object and property can hold separate answers for isValid,
	 * isDefault, getRange and the rest.
	 */
	private static ValueCache cache = new ValueCache();

	/**
	 * Returns whether the object's current or default value of the property is consistent with its
	 * I/O standard and the pin's abilities. Composite objects are valid only when every member
	 * signal is valid. Objects of no known type count as valid.
	 */
	public boolean isValid(Design design, Object g, SignalProperty property) {
		
		// The cached Object is cast back to Boolean, which relies on isValid having stored only
		// Boolean values under this key.
		if(cache.has(CacheKey.isValid, design, g, property)) {
			return (Boolean) cache.get(CacheKey.isValid, design, g, property);
		}
		
		// The tree is fetched before dispatch because the DeviceConstraint, Terminal and group
		// branches below also use it.
		SignalTree signalTree = design.getSignalContext().getSignalTree();
	
		if(g instanceof PortSignal) {
			PortSignal pin = (PortSignal) g;
			
			// A locked pin is reported valid for every property without further checks. Its stored
			// answer then shadows any later checks until the cache entry is dropped.
			if(DeviceConstraint.isPinLocked(design, pin)) {
				return cache.put(CacheKey.isValid, design, g,
						property, true);
			}
			
			// A property the pin cannot carry has no value to judge, so it also counts as valid.
			if(!this.isSupported(design, g, property)) {
				return cache.put(CacheKey.isValid, design, g,
						property, true);
			}
			
			IoStandard ioStd = null;
			
			// DIRECTION does not depend on the I/O standard. Every other property needs exactly
			// one defined-or-default standard. With zero or several candidates, the pin is
			// reported invalid before the switch is reached.
			if(property != SignalProperty.DIRECTION) {
				Collection<IoStandard> list = getDefinedOrDefaultValues(design, g, SignalProperty.IOSTANDARD);
				
				// getDefinedOrDefaultValues returns a singleton for IOSTANDARD even when neither a
				// pin value nor a single default exists, so ioStd here can still be null.
				if(list != null && list.size() == 1){
					ioStd = list.iterator().next(); 
				} else {
					return cache.put(CacheKey.isValid, design, g,
							property, false);
				}
			}
			
			switch(property) {
			case IOSTANDARD:
				return cache.put(CacheKey.isValid, design, g,
						property, 
						design.isLegal(Collections.singleton(pin), ioStd));
				
			// The drive currently on the pin, from the signal tree, must be a member of the
			// standard's drive set. For example, a drive of 12 is valid only if 12 appears in
			// getDriveSet().
			case DRIVE:
				return cache.put(CacheKey.isValid, design, g,
						property, ioStd.getDriveSet().contains(signalTree.getDrive(design, pin)));

			// Unlike DRIVE, the slew is taken from the defined-or-default list rather than from
			// the tree directly. A missing or multi-valued list makes the slew invalid.
			case SLEW: {
				Collection<Device> list = getDefinedOrDefaultValues(design, g, SignalProperty.SLEW);
				
				if(list != null && list.size() == 1) {
					Device slew = list.iterator().next(); 
					
					return cache.put(CacheKey.isValid, design, g,
							property, 
							ioStd.supportsSlew(slew));
				}
				
				return cache.put(CacheKey.isValid, design, g,
						property, false);
			}
			// No check is made for pull type: any supported pin passes.
			case PULLTYPE:
				return cache.put(CacheKey.isValid, design, g,
						property, 
						true);

			// Valid only when exactly one value resolves and the tree still says the pin can take
			// an input termination. The value itself is not compared against anything.
			case IN_TERM: {
				Collection<InTermType> list = getDefinedOrDefaultValues(design, g, SignalProperty.IN_TERM);
				
				return cache.put(CacheKey.isValid, design, g,
						property, 
						(list != null && list.size() == 1 &&
						signalTree.canHaveInTermType(design, pin)));
			}
				
			case OUT_TERM: {
				Collection<OutTermType> list = getDefinedOrDefaultValues(design, g, SignalProperty.OUT_TERM);
				
				return cache.put(CacheKey.isValid, design, g,
						property, 
						(list != null && list.size() == 1 &&
						signalTree.canHaveOutTermType(design, pin)));
			}
				
			// The direction is valid when it is one of PortDirection.getAllDirections(). The set
			// is rebuilt on each uncached call.
			case DIRECTION: {
				PortDirection direction = pin.getDirection();
				Set<PortDirection> validDirections = new HashSet<PortDirection>(Arrays.asList(PortDirection.getAllDirections()));
				boolean valid = validDirections.contains(direction);
			
				return cache.put(CacheKey.isValid, design, g,
						property, valid);
			}
				
			// The single resolved off-chip type must be among the types DeviceUtils lists for this
			// pin. An empty or multi-valued resolution makes the pin invalid.
			case OFFCHIP_TERM: {
				Collection<DeviceType> list = getDefinedOrDefaultValues(design, g, SignalProperty.OFFCHIP_TERM);
				
				if(list != null && list.size() == 1) {
					DeviceType type = list.iterator().next();
					Collection collection = DeviceUtils.getInstance().getOffchipTypes(design, pin);
					
					return cache.put(CacheKey.isValid, design, g,
							property,
							collection.contains(type));
				}
				
				return cache.put(CacheKey.isValid, design, g,
						property, false);
			}
			
			// This case and the six after it accept any value that is a constant of its enum. The
			// check fails only when the tree's getOrDefault call returns null.
			case OUTPUT_IMPEDANCE: {
				OutputImpedance val = signalTree.getOrDefaultOutputImpedance(design, pin);
				boolean valid = Arrays.asList(OutputImpedance.values()).contains(val);
		
				return cache.put(CacheKey.isValid, design, g,
						property,
						valid);
			}

			case ODT: {
				AppUtils val = signalTree.getOrDefaultOdt(design, pin);
				boolean valid = Arrays.asList(AppUtils.values()).contains(val);
		
				return cache.put(CacheKey.isValid, design, g,
						property,
						valid);
			}
			
			case OFFSET_CNTRL: {
				OffsetControl val = signalTree.getOrDefaultOffsetControl(design, pin);
				boolean valid = Arrays.asList(OffsetControl.values()).contains(val);
		
				return cache.put(CacheKey.isValid, design, g,
						property,
						valid);
			}
			
			case PRE_EMPHASIS: {
				PreEmphasis val = signalTree.getOrDefaultPreEmphasis(design, pin);
				boolean valid = Arrays.asList(PreEmphasis.values()).contains(val);
		
				return cache.put(CacheKey.isValid, design, g,
						property,
						valid);
			}
			
			case EQUALIZATION: {
				TclSession val = signalTree.getOrDefaultEqualization(design, pin);
				boolean valid = Arrays.asList(TclSession.values()).contains(val);
		
				return cache.put(CacheKey.isValid, design, g,
						property,
						valid);
			}
			
			case DIFF_TERM_ADV: {
				DiffTermAdv val = signalTree.getOrDefaultDiffTermAdv(design, pin);
				boolean valid = Arrays.asList(DiffTermAdv.values()).contains(val);
		
				return cache.put(CacheKey.isValid, design, g,
						property,
						valid);
			}
			
			case LVDS_PRE_EMPHASIS: {
				LvdsPreEmphasis val = signalTree.getOrDefaultLvdsPreEmphasis(design, pin);
				boolean valid = Arrays.asList(LvdsPreEmphasis.values()).contains(val);
		
				return cache.put(CacheKey.isValid, design, g,
						property,
						valid);
			}
			
			// Properties without a case here, such as Vcco or IOBank, are reported valid.
			default:
				return cache.put(CacheKey.isValid, design, g,
						property, true);
			}
		}
		else if(g instanceof BusSignal) {
			// The first invalid pin ends the loop, so the remaining pins are neither checked nor
			// cached by this call.
			for(PortSignal pin : ((BusSignal) g).getPins()) {
				if(!this.isValid(design, pin, property)) {
					return cache.put(CacheKey.isValid, design, g,
							property, false);
				}
			}
			
			return cache.put(CacheKey.isValid, design, g,
					property, true);
		}
		else if(g instanceof SignalInterface) {
			SignalInterface bus = (SignalInterface) g;
			// Pins, then ports, then nested buses are checked in that order. Any failure in any of
			// the three stops the search.
			PinIterator pinIt = bus.getPinIterator();
			
			while(pinIt.hasNext()) {
				if(!this.isValid(design, pinIt.next(), property)) {
					return cache.put(CacheKey.isValid, design, g,
							property, false);
				}
			}
			
			PortIterator portIt = bus.getPortIterator();
			
			while(portIt.hasNext()) {
				if(!this.isValid(design, portIt.next(), property)) {
					return cache.put(CacheKey.isValid, design, g,
							property, false);
				}
			}

			ComputeUnitTableModel busIt = bus.getBusIterator();
			
			while(busIt.hasNext()) {
				if(!this.isValid(design, busIt.next(), property)) {
					return cache.put(CacheKey.isValid, design, g,
							property, false);
				}
			}
			
			return cache.put(CacheKey.isValid, design, g,
					property, true);
		}
		else if(g instanceof DeviceConstraint) {
			DeviceConstraint constraint = (DeviceConstraint) g;
			
			// A constraint with no package pin bound to it is valid. Otherwise the pin's answer is
			// used.
			PortSignal pin = signalTree.getPackagePin(design, constraint);
			
			return cache.put(CacheKey.isValid, design, g,
					property, (pin == null || this.isValid(design, pin, property)));
		}
		else if(g instanceof ConstraintHolder) {
			ConstraintHolder holder = (ConstraintHolder) g;
			
			return cache.put(CacheKey.isValid, design, g,
					property, this.isValid(design, holder.getTarget(), property));
		}
		else if(g instanceof Terminal) {
			Terminal terminal = (Terminal) g;
			
			// The terminal is judged by its signal. If the tree returns null for it, the recursive
			// call reaches the final branch and yields true.
			PortSignal pin = signalTree.getSignalOf(terminal);
			
			return cache.put(CacheKey.isValid, design, g,
					property, this.isValid(design, pin, property));
		}
		else if(g instanceof Folder) {
			Folder folder = (Folder) g;
			// The folder's items are copied to an array first, and each item is checked
			// recursively, so nested folders and groups are handled too.
			Object[] list = folder.getItems().toArray();
			
			for(int i=0; i<list.length; i++) {
				if(!this.isValid(design, list[i], property)) {
					return cache.put(CacheKey.isValid, design, g,
							property, false);
				}
			}
			
			return cache.put(CacheKey.isValid, design, g,
					property, true);
		}
		else if(g instanceof Collection) {
			Collection<?> collection = (Collection<?>) g;
			// The collection is snapshotted with toArray before the recursive calls run over it.
			Object[] list = collection.toArray();
			
			for(int i=0; i<list.length; i++) {
				if(!this.isValid(design, list[i], property)) {
					return cache.put(CacheKey.isValid, design, g,
							property, false);
				}
			}
			
			return cache.put(CacheKey.isValid, design, g,
					property, true);
		}
		else if(g instanceof SignalGroup || g instanceof ByteGroup || g instanceof PinByteGroup) {
			// Signal groups, byte groups and pin byte groups are all expanded into their signals
			// through the same tree call.
			for(PortSignal pin : signalTree.getSignalsFor(design, g)) {
				if(!this.isValid(design, pin, property)) {
					return cache.put(CacheKey.isValid, design, g,
							property, false);
				}
			}
			
			return cache.put(CacheKey.isValid, design, g,
					property, true);
		}
		
		// Reached for null and for unknown types.
		return cache.put(CacheKey.isValid, design, g,
				property, true);
	}

	/**
	 * Returns whether the property is at its default. For a pin, a property counts as default when
	 * no value is set, or when the set value equals the single default. Composite objects are
	 * default only when every member is.
	 */
	public boolean isDefault(Design design, Object g, SignalProperty property) {
		
		if(cache.has(CacheKey.isDefault, design, g, property)) {
			return (Boolean) cache.get(CacheKey.isDefault, design, g, property);
		}
		
		if(g instanceof PortSignal) {
			PortSignal pin = (PortSignal) g;
			
			// An unsupported property is reported as default, which keeps it from being flagged as
			// changed.
			if(!this.isSupported(design, g, property)) {
				return cache.put(CacheKey.isDefault, design, g,
						property, true);
			}
			
			SignalTree signalTree = design.getSignalContext().getSignalTree();
			
			switch(property) {
			case IOSTANDARD: {
				// A native handle of 0 means the pin has no I/O standard of its own. That case
				// counts as default.
				long ioStdPtr = signali.SigTree_getIOStd(signalTree.getNative(), design.getNative(), pin.getNative());
				IoStandard pinIoStd = (ioStdPtr != 0) ? new IoStandard(ioStdPtr) : null;
				
				if(pinIoStd == null) {
					return cache.put(CacheKey.isDefault, design, g,
							property, true);
				}
				
				// The stored standard is compared with the default for the pin's I/O signal type.
				// Zero or several defaults give false, even though a standard is set.
				Collection<IoStandard> list = getDefaultValues(design, g, property);
				
				if(list != null && list.size() == 1) {
					IoStandard defaultIoStd = list.iterator().next();
					
					return cache.put(CacheKey.isDefault, design, g,
							property, pinIoStd.equals(defaultIoStd));
				}
				
				return cache.put(CacheKey.isDefault, design, g,
						property, false);
			}
			
			case DRIVE: {
				// DriveStrength.fromCode returns null for a code it does not map. That null is
				// treated as no drive set, and so as default.
				Integer drive = DriveStrength.fromCode(signali.SigTree_getDrvStrength(signalTree.getNative(), design.getNative(), pin.getNative()));
				
				if(drive == null) {
					return cache.put(CacheKey.isDefault, design, g,
							property, true);
				}
				
				Collection<Integer> list = getDefaultValues(design, g, property);
				
				if(list != null && list.size() == 1) {
					int defaultDrive = list.iterator().next();
					
					return cache.put(CacheKey.isDefault, design, g,
							property, drive.intValue() == defaultDrive);
				}
				
				return cache.put(CacheKey.isDefault, design, g,
						property, false);
			}

			case SLEW: {
				// The default list is checked first, so a pin with no single default slew is not
				// default, even when no slew is defined.
				Collection<Device> list = getDefaultValues(design, g, property);
				
				if(list != null && list.size() == 1) {
					// A slew that was never defined counts as default, even if the tree would
					// report a slew value. If a slew is defined, it is read and compared.
					boolean isDefined = this.hasDefinedValue(design, g, property);
					
					if(!isDefined) {
						return cache.put(CacheKey.isDefault, design, g,
								property, true);
					}
					
					Device defaultSlew = list.iterator().next();		
					Device slew = Device.fromCode(signali.SigTree_getSlewType(signalTree.getNative(), design.getNative(), pin.getNative()));
					
					return cache.put(CacheKey.isDefault, design, g,
							property, (slew == null) || slew.equals(defaultSlew));
				}
				
				return cache.put(CacheKey.isDefault, design, g,
						property, false);
			}
				
			// Unlike SLEW, there is no defined-value check here. A pull code that maps to null
			// counts as default; otherwise the pull must equal the single default pull.
			case PULLTYPE: {
				Collection<PullType> list = getDefaultValues(design, g, property);
				
				if(list != null && list.size() == 1) {
					PullType defaltPullType = list.iterator().next();
					PullType pull = PullType.fromCode(signali.SigTree_getPullType(signalTree.getNative(), design.getNative(), pin.getNative()));
				
					return cache.put(CacheKey.isDefault, design, g,
							property, (pull == null) || pull.equals(defaltPullType));
				}
				
				return cache.put(CacheKey.isDefault, design, g,
						property, false);
			}
			
			case IN_TERM: {
				// An input termination code mapping to null is default. Otherwise it is compared
				// with the default, which getDefaultValues gives as InTermType.NONE.
				InTermType inTerm = InTermType.fromCode(signali.SigTree_getInTermType(signalTree.getNative(), design.getNative(), pin.getNative()));
				
				if(inTerm == null) {
					return cache.put(CacheKey.isDefault, design, g,
							property, true);
				}
				
				Collection<InTermType> list = getDefaultValues(design, g, property);
				
				if(list != null && list.size() == 1) {
					InTermType defaltInTerm = list.iterator().next();
					
					return cache.put(CacheKey.isDefault, design, g,
							property, inTerm.equals(defaltInTerm));
				}
				
				return cache.put(CacheKey.isDefault, design, g,
						property, false);
			}
				
			case OUT_TERM: {
				// This mirrors IN_TERM, with OutTermType.NONE as the default it is compared
				// against.
				OutTermType outTerm = OutTermType.fromCode(signali.SigTree_getOutTermType(signalTree.getNative(), design.getNative(), pin.getNative()));
				
				if(outTerm == null) {
					return cache.put(CacheKey.isDefault, design, g,
							property, true);
				}
				
				Collection<OutTermType> list = getDefaultValues(design, g, property);
				
				if(list != null && list.size() == 1) {
					OutTermType defaltOutTerm = list.iterator().next();
					
					return cache.put(CacheKey.isDefault, design, g,
							property, outTerm.equals(defaltOutTerm));
				}
				
				return cache.put(CacheKey.isDefault, design, g,
						property, false);
			}
			
			case OFFCHIP_TERM: {
				// A 0 handle means no off-chip termination is stored, which is default. Otherwise
				// a new DeviceType wraps the handle and is compared with the default by equals.
				long offChipPtr = signali.SigTree_getOCTerm(signalTree.getNative(), design.getNative(), pin.getNative());
				DeviceType type = (offChipPtr != 0) ? new DeviceType(offChipPtr) : null;
				
				if(type == null) {
					return cache.put(CacheKey.isDefault, design, g,
							property, true);
				}
				
				Collection<DeviceType> list = getDefaultValues(design, g, property);
				
				if(list != null && list.size() == 1) {
					DeviceType defaltOffChipTerm = list.iterator().next();
					
					return cache.put(CacheKey.isDefault, design, g,
							property, type.equals(defaltOffChipTerm));
				}
				
				return cache.put(CacheKey.isDefault, design, g,
						property, false);
			}
			
			case OUTPUT_IMPEDANCE: {
				// This and the following six cases do not compare values. A property is default
				// exactly when the tree reports no value set, so a value explicitly set equal to
				// the default still counts as non-default.
				boolean valueSet = signalTree.hasOutputImpedance(design, pin);
		
				return cache.put(CacheKey.isDefault, design, g,
						property,
						!valueSet);
			}

			case ODT: {
				boolean valueSet = signalTree.hasOdt(design, pin);
		
				return cache.put(CacheKey.isDefault, design, g,
						property,
						!valueSet);
			}
			
			case OFFSET_CNTRL: {
				boolean valueSet = signalTree.hasOffsetControl(design, pin);
		
				return cache.put(CacheKey.isDefault, design, g,
						property,
						!valueSet);
			}
			
			case PRE_EMPHASIS: {
				boolean valueSet = signalTree.hasPreEmphasis(design, pin);
		
				return cache.put(CacheKey.isDefault, design, g,
						property,
						!valueSet);
			}
			
			case EQUALIZATION: {
				boolean valueSet = signalTree.hasEqualization(design, pin);
		
				return cache.put(CacheKey.isDefault, design, g,
						property,
						!valueSet);
			}
			
			case DIFF_TERM_ADV: {
				boolean valueSet = signalTree.hasDiffTermAdv(design, pin);
		
				return cache.put(CacheKey.isDefault, design, g,
						property,
						!valueSet);
			}
			
			case LVDS_PRE_EMPHASIS: {
				boolean valueSet = signalTree.hasLvdsPreEmphasis(design, pin);
		
				return cache.put(CacheKey.isDefault, design, g,
						property,
						!valueSet);
			}
			
			// DIRECTION and any other uncased property are always default.
			default:
				return cache.put(CacheKey.isDefault, design, g,
						property, true);
			}
		}
		else if(g instanceof BusSignal) {
			// A bus is default only when all its pins are. An empty bus is default.
			for(PortSignal pin : ((BusSignal) g).getPins()) {
				if(!this.isDefault(design, pin, property)) {
					return cache.put(CacheKey.isDefault, design, g,
							property, false);
				}
			}
			
			return cache.put(CacheKey.isDefault, design, g,
					property, true);
		}
		else if(g instanceof SignalInterface) {
			SignalInterface bus = (SignalInterface) g;
			PinIterator pinIt = bus.getPinIterator();
			
			while(pinIt.hasNext()) {
				if(!this.isDefault(design, pinIt.next(), property)) {
					return cache.put(CacheKey.isDefault, design, g,
							property, false);
				}
			}
			
			PortIterator portIt = bus.getPortIterator();
			
			while(portIt.hasNext()) {
				if(!this.isDefault(design, portIt.next(), property)) {
					return cache.put(CacheKey.isDefault, design, g,
							property, false);
				}
			}

			ComputeUnitTableModel busIt = bus.getBusIterator();
			
			while(busIt.hasNext()) {
				if(!this.isDefault(design, busIt.next(), property)) {
					return cache.put(CacheKey.isDefault, design, g,
							property, false);
				}
			}
			
			return cache.put(CacheKey.isDefault, design, g,
					property, true);
		}
		else if(g instanceof DeviceConstraint) {
			DeviceConstraint constraint = (DeviceConstraint) g;
			
			SignalTree signalTree = design.getSignalContext().getSignalTree();
			// A constraint with no package pin is default; otherwise its pin decides.
			PortSignal pin = signalTree.getPackagePin(design, constraint);
			
			return cache.put(CacheKey.isDefault, design, g,
					property, (pin == null || this.isDefault(design, pin, property)));
		}
		else if(g instanceof ConstraintHolder) {
			ConstraintHolder holder = (ConstraintHolder) g;
			
			return cache.put(CacheKey.isDefault, design, g,
					property, this.isDefault(design, holder.getTarget(), property));
		}
		else if(g instanceof Terminal) {
			Terminal terminal = (Terminal) g;
			
			SignalTree signalTree = design.getSignalContext().getSignalTree();
			PortSignal pin = signalTree.getSignalOf(terminal);
			
			return cache.put(CacheKey.isDefault, design, g,
					property, this.isDefault(design, pin, property));
		}
		else if(g instanceof Folder) {
			Folder folder = (Folder) g;
			
			for(Object obj : folder.getItems()) {
				if(!this.isDefault(design, obj, property)) {
					return cache.put(CacheKey.isDefault, design, g,
							property, false);
				}
			}
			
			return cache.put(CacheKey.isDefault, design, g,
					property, true);
		}
		else if(g instanceof Collection) {
			Collection<?> collection = (Collection<?>) g;
			
			for(Object obj : collection) {
				if(!this.isDefault(design, obj, property)) {
					return cache.put(CacheKey.isDefault, design, g,
							property, false);
				}
			}
			
			return cache.put(CacheKey.isDefault, design, g,
					property, true);
		}
		else if(g instanceof SignalGroup || g instanceof ByteGroup || g instanceof PinByteGroup) {
			for(PortSignal pin : design.getSignalContext().getSignalTree().getSignalsFor(design, g)) {
				if(!this.isDefault(design, pin, property)) {
					return cache.put(CacheKey.isDefault, design, g,
							property, false);
				}
			}
			
			return cache.put(CacheKey.isDefault, design, g,
					property, true);
		}
		
		return cache.put(CacheKey.isDefault, design, g,
				property, true);
	}
	
	/**
	 * Returns true when no values are defined, or when every defined value is equal. For example,
	 * a bus whose three pins define [A, A, A] gives true, and [A, B] gives false. allEqual skips
	 * leading nulls, but getDefinedValues never adds nulls to its lists.
	 */
	public boolean hasSingleOrNoValue(Design design, Object g, SignalProperty property) {
		Collection<?> values = getDefinedValues(design, g, property);
		return (values == null) || values.isEmpty() || allEqual(values);
	}

	/**
	 * Returns whether the property can be set on the object. A pin needs an I/O standard, either
	 * its own or one derived from its signal type. Composite objects support a property only when
	 * every member does.
	 */
	public boolean isSupported(Design design, Object g, SignalProperty property) {

		if(cache.has(CacheKey.isSupported, design, g, property)) {
			return (Boolean) cache.get(CacheKey.isSupported, design, g, property);
		}
		
		if(g instanceof PortSignal) {
			PortSignal pin = (PortSignal) g;
			SignalTree signalTree = design.getSignalContext().getSignalTree();
			
			// When the pin has no standard of its own, the design's standard for the pin's I/O
			// signal type stands in. A pin is judged unsupported only if neither exists.
			long ioStdPtr = signali.SigTree_getIOStd(signalTree.getNative(), design.getNative(), pin.getNative());
			IoStandard ioStd = (ioStdPtr != 0) ? new IoStandard(ioStdPtr) : null;
			
			if(ioStd == null) {
				IoSignalType ioSignalType = IoSignalType.fromCode(signali.SigTree_getIOSignalType(signalTree.getNative(), pin.getNative()));
				ioStd = design.getIoStandards().getStandardFor(ioSignalType);
			}
			
			// With no standard at all, every property of this pin is unsupported, including
			// DIRECTION and the properties the switch would otherwise pass.
			if(ioStd == null) {
				return cache.put(CacheKey.isSupported, design, g,
						property, false);
			}
			
			switch(property) {
			// IOSTANDARD support comes straight from the tree's canHaveIOStandard, independent of
			// which standard was found above.
			case IOSTANDARD: {
				return cache.put(CacheKey.isSupported, design, g,
						property, signalTree.canHaveIOStandard(design, pin));
			}
			
			case DRIVE: {
				// DRIVE, SLEW and PULLTYPE each need IOSTANDARD support as well as the native
				// has-flag. The inner isSupported call goes through the cache, so the IOSTANDARD
				// answer is computed once per pin.
				boolean flag = isSupported(design, g, SignalProperty.IOSTANDARD) &&
						signali.SigTree_hasDrvStrength(signalTree.getNative(), design.getNative(), pin.getNative());

				return cache.put(CacheKey.isSupported, design, g,
						property, flag);
			}
			
			case SLEW: {
				boolean flag = isSupported(design, g, SignalProperty.IOSTANDARD) &&
						signali.SigTree_hasSlewType(signalTree.getNative(), design.getNative(), pin.getNative());

				return cache.put(CacheKey.isSupported, design, g,
						property, flag);
			}
			
			case PULLTYPE: {
				boolean flag = isSupported(design, g, SignalProperty.IOSTANDARD) &&
						signali.SigTree_hasPullType(signalTree.getNative(), design.getNative(), pin.getNative());

				return cache.put(CacheKey.isSupported, design, g,
						property, flag);
			}
			
			// Input and output termination support ignores the I/O standard and asks the tree
			// directly.
			case IN_TERM:
				return cache.put(CacheKey.isSupported, design, g,
						property, signalTree.canHaveInTermType(design, pin));

			case OUT_TERM:
				return cache.put(CacheKey.isSupported, design, g,
						property, signalTree.canHaveOutTermType(design, pin));
				
			// Off-chip termination is supported when the tree can produce a termination value for
			// the pin at all.
			case OFFCHIP_TERM:
				return cache.put(CacheKey.isSupported, design, g,
						property, (signalTree.getOCTermOrNull(design, pin) != null));
			
			// This case and the six after it each map to one canHave check on the tree.
			case OUTPUT_IMPEDANCE: {
				boolean flag = signalTree.canHaveOutputImpedance(design, pin);
		
				return cache.put(CacheKey.isSupported, design, g,
						property,
						flag);
			}

			case ODT: {
				boolean flag = signalTree.canHaveOdt(design, pin);
		
				return cache.put(CacheKey.isSupported, design, g,
						property,
						flag);
			}
			
			case OFFSET_CNTRL: {
				boolean flag = signalTree.canHaveOffsetControl(design, pin);
		
				return cache.put(CacheKey.isSupported, design, g,
						property,
						flag);
			}
			
			case PRE_EMPHASIS: {
				boolean flag = signalTree.canHavePreEmphasis(design, pin);
		
				return cache.put(CacheKey.isSupported, design, g,
						property,
						flag);
			}
			
			case EQUALIZATION: {
				boolean flag = signalTree.canHaveEqualization(design, pin);
		
				return cache.put(CacheKey.isSupported, design, g,
						property,
						flag);
			}
			
			case DIFF_TERM_ADV: {
				boolean flag = signalTree.canHaveDiffTermAdv(design, pin);
		
				return cache.put(CacheKey.isSupported, design, g,
						property,
						flag);
			}
			
			case LVDS_PRE_EMPHASIS: {
				boolean flag = signalTree.canHaveLvdsPreEmphasis(design, pin);
		
				return cache.put(CacheKey.isSupported, design, g,
						property,
						flag);
			}
			
			// DIRECTION and other uncased properties are supported whenever the pin has some
			// standard.
			default:
				return cache.put(CacheKey.isSupported, design, g,
						property, true);
			}
		}
		else if(g instanceof BusSignal) {
			// A bus supports the property only if every pin does. An empty bus supports it.
			for(PortSignal pin : ((BusSignal) g).getPins()) {
				if(!this.isSupported(design, pin, property)) {
					return cache.put(CacheKey.isSupported, design, g,
							property, false);
				}
			}
			
			return cache.put(CacheKey.isSupported, design, g,
					property, true);
		}
		else if(g instanceof SignalInterface) {
			SignalInterface bus = (SignalInterface) g;
			PinIterator pinIt = bus.getPinIterator();
			
			while(pinIt.hasNext()) {
				if(!this.isSupported(design, pinIt.next(), property)) {
					return cache.put(CacheKey.isSupported, design, g,
							property, false);
				}
			}
			
			PortIterator portIt = bus.getPortIterator();
			
			while(portIt.hasNext()) {
				if(!this.isSupported(design, portIt.next(), property)) {
					return cache.put(CacheKey.isSupported, design, g,
							property, false);
				}
			}

			ComputeUnitTableModel busIt = bus.getBusIterator();
			
			while(busIt.hasNext()) {
				if(!this.isSupported(design, busIt.next(), property)) {
					return cache.put(CacheKey.isSupported, design, g,
							property, false);
				}
			}
			
			return cache.put(CacheKey.isSupported, design, g,
					property, true);
		}
		else if(g instanceof DeviceConstraint) {
			DeviceConstraint constraint = (DeviceConstraint) g;
			
			SignalTree signalTree = design.getSignalContext().getSignalTree();
			PortSignal pin = signalTree.getPackagePin(design, constraint);
			
			// A constraint with no package pin is treated as supporting every property.
			return cache.put(CacheKey.isSupported, design, g,
					property, (pin == null || this.isSupported(design, pin, property)));
		}
		else if(g instanceof ConstraintHolder) {
			ConstraintHolder holder = (ConstraintHolder) g;
			
			return cache.put(CacheKey.isSupported, design, g,
					property, this.isSupported(design, holder.getTarget(), property));
		}
		else if(g instanceof Terminal) {
			Terminal terminal = (Terminal) g;
			
			SignalTree signalTree = design.getSignalContext().getSignalTree();
			PortSignal pin = signalTree.getSignalOf(terminal);
			
			return cache.put(CacheKey.isSupported, design, g,
					property, this.isSupported(design, pin, property));
		}
		else if(g instanceof Folder) {
			Folder folder = (Folder) g;
			
			for(Object obj : folder.getItems()) {
				if(!this.isSupported(design, obj, property)) {
					return cache.put(CacheKey.isSupported, design, g,
							property, false);
				}
			}
			
			return cache.put(CacheKey.isSupported, design, g,
					property, true);
		}
		else if(g instanceof Collection) {
			Collection<?> collection = (Collection<?>) g;
			
			for(Object obj : collection) {
				if(!this.isSupported(design, obj, property)) {
					return cache.put(CacheKey.isSupported, design, g,
							property, false);
				}
			}
			
			return cache.put(CacheKey.isSupported, design, g,
					property, true);
		}
		else if(g instanceof SignalGroup || g instanceof ByteGroup || g instanceof PinByteGroup) {
			for(PortSignal pin : design.getSignalContext().getSignalTree().getSignalsFor(design, g)) {
				if(!this.isSupported(design, pin, property)) {
					return cache.put(CacheKey.isSupported, design, g,
							property, false);
				}
			}
			
			return cache.put(CacheKey.isSupported, design, g,
					property, true);
		}
		
		return cache.put(CacheKey.isSupported, design, g,
				property, true);
	}

	/**
	 * Returns true for DIRECTION while the design's project is not frozen, and false for every
	 * other property. The object itself is not consulted.
	 */
	public boolean isDirectionLocked(Design design, Object g, SignalProperty property) {
		return ((property == SignalProperty.DIRECTION) &&
				!design.getProject().isFrozen());
	}

	/**
	 * Returns true when getDefinedValues gives a non-empty collection. For a pin this means one
	 * explicitly set value; for a bus it means at least one pin has one.
	 */
	public boolean hasDefinedValue(Design design, Object g, SignalProperty property) {
		Collection<?> list = getDefinedValues(design, g, property);
		return (list != null && !list.isEmpty());
	}

	/**
	 * Returns the explicitly set values. For a pin this is a singleton or null. For composite
	 * objects it is a list of every member's values in visiting order, duplicates kept. Defaults
	 * are never included here; getDefinedOrDefaultValues adds them.
	 */
	public Collection getDefinedValues(Design design, Object g, SignalProperty property) {
		
		if(cache.has(CacheKey.getDefinedValues, design, g, property)) {
			return (Collection) cache.get(CacheKey.getDefinedValues, design, g, property);
		}
		
	    if(g instanceof PortSignal) {
	    	PortSignal pin = (PortSignal) g;
	    	
	    	// null, not an empty set, marks an unsupported property. Callers such as
	    	// hasDefinedValue test for both.
	    	if(!this.isSupported(design, g, property)) {
	    		return cache.put(CacheKey.getDefinedValues, design, g,
	    				property, null);
	    	}
	    	
	    	SignalTree signalTree = design.getSignalContext().getSignalTree();
	    	
	    	switch(property) {
	    	case IOSTANDARD: {
				long ioStdPtr = signali.SigTree_getIOStd(signalTree.getNative(), design.getNative(), pin.getNative());
				IoStandard ioStd = (ioStdPtr != 0) ? new IoStandard(ioStdPtr) : null;
				
				// A standard whose name contains "undefined" in any letter case is treated as not
				// set, the same as a 0 handle.
				boolean skip = (ioStd == null) ||
						ioStd.getName().toLowerCase().contains("undefined");
				
				return cache.put(CacheKey.getDefinedValues, design, g,
						property, 
						skip ? null : Collections.singleton(ioStd));
	    	}
	    	
	    	case DRIVE: {
				// A drive code that DriveStrength cannot map yields null, meaning no drive is
				// defined.
				Integer drive = DriveStrength.fromCode(signali.SigTree_getDrvStrength(signalTree.getNative(), design.getNative(), pin.getNative()));
	    		
	    		return cache.put(CacheKey.getDefinedValues, design, g,
	    				property, 
	    				(drive != null) ? Collections.singleton(drive) : null);
	    	}
	
	    	case SLEW: {
				// Slew is read only when the native side says a slew was defined. Otherwise the
				// tree's value, which may be an implicit one, is not reported.
				boolean isSlewValueSet = signali.SigTree_isSlewTypeDefined(signalTree.getNative(), design.getNative(), pin.getNative());
	
	    		if(isSlewValueSet) {
					Device slew = Device.fromCode(signali.SigTree_getSlewType(signalTree.getNative(), design.getNative(), pin.getNative()));
	    			
					return cache.put(CacheKey.getDefinedValues, design, g,
		    				property, 
		    				(slew != null) ? Collections.singleton(slew) : null);
	    		}
	    		
	    		return cache.put(CacheKey.getDefinedValues, design, g,
	    				property, null);
	    	}
	    	
	    	case PULLTYPE: {
				// Pull type uses the same defined flag first, then the value, as slew does.
				boolean isPullTypeValueSet = signali.SigTree_isPullTypeDefined(signalTree.getNative(), design.getNative(), pin.getNative());
	
	    		if(isPullTypeValueSet) {
					PullType pullType = PullType.fromCode(signali.SigTree_getPullType(signalTree.getNative(), design.getNative(), pin.getNative()));
	    			
					return cache.put(CacheKey.getDefinedValues, design, g,
		    				property, 
		    				(pullType != null) ? Collections.singleton(pullType) : null);
	    		}
	    		
	    		return cache.put(CacheKey.getDefinedValues, design, g,
	    				property, null);
	    	}
	    	
	    	case IN_TERM: {
				InTermType inTerm = InTermType.fromCode(signali.SigTree_getInTermType(signalTree.getNative(), design.getNative(), pin.getNative()));
				
	    		// InTermType.NONE counts as no termination defined, so it is reported as null,
	    		// like an unmapped code.
	    		return cache.put(CacheKey.getDefinedValues, design, g,
	    				property, 
	    				(inTerm == null || inTerm.equals(InTermType.NONE)) ? null : Collections.singleton(inTerm));
	    	}
	    	
	    	case OUT_TERM: {
				OutTermType outTerm = OutTermType.fromCode(signali.SigTree_getOutTermType(signalTree.getNative(), design.getNative(), pin.getNative()));
				
	    		return cache.put(CacheKey.getDefinedValues, design, g,
	    				property, 
	    				(outTerm == null || outTerm.equals(OutTermType.NONE)) ? null : Collections.singleton(outTerm));
	    	}
	
	    	case DIRECTION: {
                // Direction is always reported as defined, so hasDefinedValue is true for
                // DIRECTION on every supported pin.
                return cache.put(CacheKey.getDefinedValues, design, g, property, Collections.singleton(pin.getDirection()));
	    	}
	    	
	    	case OFFCHIP_TERM: {
				// The off-chip handle is read only after the native defined flag confirms a value.
				// A 0 handle still gives null.
				boolean isOffChipTermValueSet = signali.SigTree_isOffChipTermDefined(signalTree.getNative(), design.getNative(), pin.getNative());
				
				if(isOffChipTermValueSet) {
					long offChipPtr = signali.SigTree_getOCTerm(signalTree.getNative(), design.getNative(), pin.getNative());
					DeviceType type = (offChipPtr != 0) ? new DeviceType(offChipPtr) : null;
					
					return cache.put(CacheKey.getDefinedValues, design, g,
		    				property, 
		    				(type != null) ? Collections.singleton(type) : null);
				}
				
				return cache.put(CacheKey.getDefinedValues, design, g,
	    				property, null);
	    	}
	    	
	    	// The value is fetched only when the tree says one is set, so a set value appears here
	    	// and a default does not.
	    	case OUTPUT_IMPEDANCE: {
				OutputImpedance value = (signalTree.hasOutputImpedance(design, pin)) ?
						signalTree.getOutputImpedance(design, pin) : null;
	
	    		return cache.put(CacheKey.getDefinedValues, design, g,
	    				property, value != null ? Collections.singleton(value) : null);
	    	}
	
	    	case ODT: {
				AppUtils value = (signalTree.hasOdt(design, pin)) ?
						signalTree.getOdt(design, pin) : null;
	
	    		return cache.put(CacheKey.getDefinedValues, design, g,
	    				property, value != null ? Collections.singleton(value) : null);
	    	}
	    	
	    	case OFFSET_CNTRL: {
				OffsetControl value = (signalTree.hasOffsetControl(design, pin)) ?
						signalTree.getOffsetControl(design, pin) : null;
	
	    		return cache.put(CacheKey.getDefinedValues, design, g,
	    				property, value != null ? Collections.singleton(value) : null);
	    	}
	    	
	    	case PRE_EMPHASIS: {
				PreEmphasis value = (signalTree.hasPreEmphasis(design, pin)) ?
						signalTree.getPreEmphasis(design, pin) : null;
	
	    		return cache.put(CacheKey.getDefinedValues, design, g,
	    				property, value != null ? Collections.singleton(value) : null);
	    	}
	    	
	    	case EQUALIZATION: {
				TclSession value = (signalTree.hasEqualization(design, pin)) ?
						signalTree.getEqualization(design, pin) : null;
	
	    		return cache.put(CacheKey.getDefinedValues, design, g,
	    				property, value != null ? Collections.singleton(value) : null);
	    	}
	    	
	    	case DIFF_TERM_ADV: {
				Boolean value = (signalTree.hasDiffTermAdv(design, pin)) ?
						signalTree.hasDiffTermAdv(design, pin) : null;
	
	    		return cache.put(CacheKey.getDefinedValues, design, g,
	    				property, value != null ? Collections.singleton(value) : null);
	    	}
	    	
	    	case LVDS_PRE_EMPHASIS: {
				Boolean value = (signalTree.hasLvdsPreEmphasis(design, pin)) ?
						signalTree.hasLvdsPreEmphasis(design, pin) : null;
	
	    		return cache.put(CacheKey.getDefinedValues, design, g,
	    				property, value != null ? Collections.singleton(value) : null);
	    	}
	    	
	    	// The pin's I/O signal type is always reported as a single defined value.
	    	case IOSignalType: {
	    		return cache.put(CacheKey.getDefinedValues, design, g,
	    				property,
	    				Collections.singleton(signalTree.getIOSignalType(pin)));
	    	}
	    	
	    	// Properties without a case have no defined values.
	    	default:
	    		return cache.put(CacheKey.getDefinedValues, design, g,
	    				property, null);
	    	}
	    }
	    else if(g instanceof BusSignal) {
	    	// Pin values are concatenated in order. For example, two pins defining A and one with
	    	// nothing give [A, A]. An empty list, not null, means none are defined.
	    	List<Object> list = new ArrayList<Object>();
	    	
	    	for(PortSignal pin : ((BusSignal) g).getPins()) {
	    		Collection<?> collection = getDefinedValues(design, pin, property);
	    		
	    		if(collection != null) {
	    			list.addAll(collection);
	    		}
	    	}
	    	
	    	return cache.put(CacheKey.getDefinedValues, design, g,
	    			property, list);
	    }
	    else if(g instanceof SignalInterface) {
	    	List<Object> list = new ArrayList<Object>();
	    	SignalInterface bus = (SignalInterface) g;
	    	PinIterator pinIt = bus.getPinIterator();
	    	
	    	while(pinIt.hasNext()) {
	    		Collection<?> collection = getDefinedValues(design, pinIt.next(), property);
	    		
	    		if(collection != null) {
	    			list.addAll(collection);
	    		}
	    	}
	    	
	    	PortIterator portIt = bus.getPortIterator();
	    	
	    	while(portIt.hasNext()) {
	    		Collection<?> collection = getDefinedValues(design, portIt.next(), property);
	    		
	    		if(collection != null) {
	    			list.addAll(collection);
	    		}
	    	}
	    	
			ComputeUnitTableModel busIt = bus.getBusIterator();
			
			while(busIt.hasNext()) {
				Collection<?> collection = getDefinedValues(design, busIt.next(), property);
				
				if(collection != null) {
					list.addAll(collection);
				}
			}
	    	
	    	return cache.put(CacheKey.getDefinedValues, design, g,
	    			property, list);
	    }
		else if(g instanceof DeviceConstraint) {
			DeviceConstraint constraint = (DeviceConstraint) g;
			
			SignalTree signalTree = design.getSignalContext().getSignalTree();
			PortSignal pin = signalTree.getPackagePin(design, constraint);
			
			// A constraint without a package pin has no defined values. The returned collection is
			// the pin's own cached one.
			return cache.put(CacheKey.getDefinedValues, design, g,
					property, (pin != null) ? getDefinedValues(design, pin, property) : null);
		}
		else if(g instanceof ConstraintHolder) {
			ConstraintHolder holder = (ConstraintHolder) g;
			
			return cache.put(CacheKey.getDefinedValues, design, g,
					property, getDefinedValues(design, holder.getTarget(), property));
		}
		else if(g instanceof Terminal) {
			Terminal terminal = (Terminal) g;
			
			SignalTree signalTree = design.getSignalContext().getSignalTree();
			PortSignal pin = signalTree.getSignalOf(terminal);
			
			// If the terminal has no signal, the recursive call gets null and returns null.
			return cache.put(CacheKey.getDefinedValues, design, g,
					property, getDefinedValues(design, pin, property));
		}
		else if(g instanceof Folder) {
			List<Object> list = new ArrayList<Object>();
			Folder folder = (Folder) g;
			
			for(Object obj : folder.getItems()) {
				Collection<?> collection = getDefinedValues(design, obj, property);
	    		
	    		if(collection != null) {
	    			list.addAll(collection);
	    		}
			}
			
			return cache.put(CacheKey.getDefinedValues, design, g,
					property, list);
		}
		else if(g instanceof Collection) {
			List<Object> list = new ArrayList<Object>();
			Collection<?> collection = (Collection<?>) g;
			
			for(Object obj : collection) {
				Collection<?> c = getDefinedValues(design, obj, property);
	    		
	    		if(c != null) {
	    			list.addAll(c);
	    		}
			}
			
			return cache.put(CacheKey.getDefinedValues, design, g,
					property, list);
		}
		else if(g instanceof SignalGroup || g instanceof ByteGroup || g instanceof PinByteGroup) {
			List<Object> list = new ArrayList<Object>();
			
			for(PortSignal pin : design.getSignalContext().getSignalTree().getSignalsFor(design, g)) {
				Collection<?> collection = getDefinedValues(design, pin, property);
				
				if(collection != null) {
					list.addAll(collection);
				}
			}
			
			return cache.put(CacheKey.getDefinedValues, design, g,
					property, list);
		}
	    
		// Unknown types and null give null.
		return cache.put(CacheKey.getDefinedValues, design, g,
				property, null);
	}

	/**
	 * Returns the values a property takes when nothing is set. These come from the pin's default
	 * I/O standard, or from fixed NONE terminations, or from device or tree defaults. Composite
	 * objects list each member's defaults. A null object gets the defaults of a single-ended
	 * signal.
	 */
	public Collection getDefaultValues(Design design, Object g, SignalProperty property) {
		
		if(cache.has(CacheKey.getDefaultValues, design, g, property)) {
			return (Collection) cache.get(CacheKey.getDefaultValues, design, g, property);
		}
		
		// A null object yields the defaults of a single-ended signal
	    if(g instanceof PortSignal || g == null) {
	    	// Casting null is allowed, so pin is null on the single-ended path. The OFFCHIP_TERM
	    	// and ODT cases below then pass that null on.
	    	PortSignal pin = (PortSignal) g;
	    	
	    	SignalTree signalTree = design.getSignalContext().getSignalTree();
			// The single-ended standard is the starting default. For a real pin it is replaced
			// below.
			IoStandard defaultIoStd = design.getIoStandards().getStandardFor(IoSignalType.SINGLE);
	    	
	    	if(g != null) {
		    	// Only real pins are checked for support. The null path skips this and always
		    	// yields defaults.
		    	if(!this.isSupported(design, g, property)) {
		    		return cache.put(CacheKey.getDefaultValues, design, g,
							property, null);
		    	}
		    	
		    	// The default standard follows the pin's signal type, for example a differential
		    	// type's standard rather than the single-ended one.
		    	IoSignalType ioSignalType = IoSignalType.fromCode(signali.SigTree_getIOSignalType(signalTree.getNative(), pin.getNative()));
				defaultIoStd = design.getIoStandards().getStandardFor(ioSignalType);
				
				// For every property other than IOSTANDARD, the tree's effective standard, when it
				// has one, takes over. Drive, slew and pull defaults then follow the standard
				// actually in force, while the IOSTANDARD default stays tied to the signal type.
				if(property != SignalProperty.IOSTANDARD){
					IoStandard calcdIOStd = signalTree.getEffectiveIoStandard(design, (PortSignal) g);
					
					if(calcdIOStd != null) {
						defaultIoStd = calcdIOStd;
					}
				}
	    	}
	    	
	    	switch(property) {
	    	// If the design has no standard for the signal type, this is a singleton holding null.
	    	case IOSTANDARD: {
	    		return cache.put(CacheKey.getDefaultValues, design, g,
	    				property, Collections.singleton(defaultIoStd));
	    	}
	
	    	case DRIVE: {
	    		// Standards without a default drive give null rather than an empty set.
	    		Integer defaultDrive = defaultIoStd.getDefaultDrive();
	    		
	    		return cache.put(CacheKey.getDefaultValues, design, g,
	    				property, defaultDrive == null ? null : Collections.singleton(defaultDrive));
	    	}
	
	    	case SLEW:
	    		return cache.put(CacheKey.getDefaultValues, design, g,
	    				property, Collections.singleton(defaultIoStd.getDefaultSlew()));
	
	    	case PULLTYPE:
	    		return cache.put(CacheKey.getDefaultValues, design, g,
	    				property, Collections.singleton(defaultIoStd.getDefaultPull()));
	    		
	    	case IN_TERM:
	    		return cache.put(CacheKey.getDefaultValues, design, g,
	    				property, Collections.singleton(InTermType.NONE));
	    		
	    	case OUT_TERM:
	    		return cache.put(CacheKey.getDefaultValues, design, g,
	    				property, Collections.singleton(OutTermType.NONE));
	    		
	    	// The device utilities pick the off-chip default from the design and pin. The pin is
	    	// null on the single-ended path.
	    	case OFFCHIP_TERM: {
	    		return cache.put(CacheKey.getDefaultValues, design, g,
	    				property, Collections.singleton(DeviceUtils.getInstance().getDefaultOffchip(design, pin)));
	    	}
	    	
	    	case ODT: {
	    		return cache.put(CacheKey.getDefaultValues, design, g,
	    				property, Collections.singleton(signalTree.getEffectiveOdt(design, pin)));
	    	}

	    	// The other properties, such as OUTPUT_IMPEDANCE and DIRECTION, have no defaults here.
	    	// Their defaults come from the tree's getOrDefault calls in getDefinedOrDefaultValues.
	    	default:
	    		return cache.put(CacheKey.getDefaultValues, design, g,
	    				property, null);
	    	}
	    }
	    else if(g instanceof BusSignal) {
	    	// Null member results are skipped, so a bus of unsupported pins yields an empty list.
	    	List<Object> list = new ArrayList<Object>();
	    	
	    	for(PortSignal pin : ((BusSignal) g).getPins()) {
	    		Collection<?> collection = getDefaultValues(design, pin, property);
	    		
	    		if(collection != null) {
	    			list.addAll(collection);
	    		}
	    	}
	    	
	    	return cache.put(CacheKey.getDefaultValues, design, g,
	    			property, list);
	    }
	    else if(g instanceof SignalInterface) {
	    	List<Object> list = new ArrayList<Object>();
	    	SignalInterface bus = (SignalInterface) g;
	    	PinIterator pinIt = bus.getPinIterator();
	    	
	    	while(pinIt.hasNext()) {
	    		Collection<?> collection = getDefaultValues(design, pinIt.next(), property);
	    		
	    		if(collection != null) {
	    			list.addAll(collection);
	    		}
	    	}
	    	
	    	PortIterator portIt = bus.getPortIterator();
	    	
	    	while(portIt.hasNext()) {
	    		Collection<?> collection = getDefaultValues(design, portIt.next(), property);
	    		
	    		if(collection != null) {
	    			list.addAll(collection);
	    		}
	    	}
	    	
			ComputeUnitTableModel busIt = bus.getBusIterator();
			
			while(busIt.hasNext()) {
				Collection<?> collection = getDefaultValues(design, busIt.next(), property);
				
				if(collection != null) {
					list.addAll(collection);
				}
			}
	    	
	    	return cache.put(CacheKey.getDefaultValues, design, g,
	    			property, list);
	    }
	    else if(g instanceof DeviceConstraint) {
			DeviceConstraint constraint = (DeviceConstraint) g;
			
			SignalTree signalTree = design.getSignalContext().getSignalTree();
			PortSignal pin = signalTree.getPackagePin(design, constraint);
			
			// A constraint with no package pin gives null here, not the single-ended defaults.
			return cache.put(CacheKey.getDefaultValues, design, g,
					property, (pin != null) ? getDefaultValues(design, pin, property) : null);
		}
		else if(g instanceof ConstraintHolder) {
			ConstraintHolder holder = (ConstraintHolder) g;
			
			return cache.put(CacheKey.getDefaultValues, design, g,
					property, getDefaultValues(design, holder.getTarget(), property));
		}
		else if(g instanceof Terminal) {
			Terminal terminal = (Terminal) g;
			
			SignalTree signalTree = design.getSignalContext().getSignalTree();
			PortSignal pin = signalTree.getSignalOf(terminal);
			
			// If the terminal has no signal, getDefaultValues receives null and so returns
			// single-ended defaults instead of null.
			return cache.put(CacheKey.getDefaultValues, design, g,
					property, getDefaultValues(design, pin, property));
		}
		else if(g instanceof Folder) {
			List<Object> list = new ArrayList<Object>();
			Folder folder = (Folder) g;
			Object[] objList = folder.getItems().toArray();
			
			for(int i=0; i<objList.length; i++) {
				Collection<?> collection = getDefaultValues(design, objList[i], property);
	    		
	    		if(collection != null) {
	    			list.addAll(collection);
	    		}
			}
			
			return cache.put(CacheKey.getDefaultValues, design, g,
					property, list);
		}
		else if(g instanceof Collection) {
			List<Object> list = new ArrayList<Object>();
			Collection<?> collection = (Collection<?>) g;
			Object[] objList = collection.toArray();
			
			for(int i=0; i<objList.length; i++) {
				Collection<?> c = getDefaultValues(design, objList[i], property);
	    		
	    		if(c != null) {
	    			list.addAll(c);
	    		}
			}
				
			return cache.put(CacheKey.getDefaultValues, design, g,
					property, list);
		}
		else if(g instanceof SignalGroup || g instanceof ByteGroup || g instanceof PinByteGroup) {
			List<Object> list = new ArrayList<Object>();
			
			for(PortSignal pin : design.getSignalContext().getSignalTree().getSignalsFor(design, g)) {
				Collection<?> collection = getDefaultValues(design, pin, property);
				
				if(collection != null) {
					list.addAll(collection);
				}
			}
			
			return cache.put(CacheKey.getDefaultValues, design, g,
					property, list);
		}
	    
		return cache.put(CacheKey.getDefaultValues, design, g,
				property, null);
	}

	/**
	 * Returns the set value where one exists and the default otherwise. For a pin, each case
	 * yields a singleton; only DRIVE, unsupported properties and uncased properties give null.
	 * Composite objects collect the members' values, so a bus with pins on A, A and B gives [A, A,
	 * B]. isValid and getDisplayValue rely on the size of this result.
	 */
	public Collection getDefinedOrDefaultValues(Design design, Object g, SignalProperty property) {
		
		if(cache.has(CacheKey.getDefinedOrDefaultValues, design, g, property)) {
			return (Collection) cache.get(CacheKey.getDefinedOrDefaultValues, design, g, property);
		}
	
	    if(g instanceof PortSignal) {
	    	PortSignal pin = (PortSignal) g;
	    	
	    	// Unsupported properties resolve to null, and isValid and getDisplayValue read that as
	    	// no single value.
	    	if(!this.isSupported(design, g, property)) {
	    		return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    				property, null);
	    	}
	    	
	    	SignalTree signalTree = design.getSignalContext().getSignalTree();
	    	
	    	switch(property) {
	    	case IOSTANDARD: {
				long ioStdPtr = signali.SigTree_getIOStd(signalTree.getNative(), design.getNative(), pin.getNative());
				IoStandard ioStd = (ioStdPtr != 0) ? new IoStandard(ioStdPtr) : null;
	    		
	    		// The default is used only when the pin has no standard of its own and exactly one
	    		// default exists. Otherwise ioStd stays null and the singleton below holds null.
	    		if(ioStd == null){
	    			Collection<IoStandard> list = getDefaultValues(design, g, property);
	    			
	    			if(list != null && list.size() == 1) {
	    				ioStd = list.iterator().next();
	    			}
	    		}
	    		
		    	return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
		    			property, Collections.singleton(ioStd));
	    	}
	
	    	case DRIVE: {
				Integer drive = DriveStrength.fromCode(signali.SigTree_getDrvStrength(signalTree.getNative(), design.getNative(), pin.getNative()));
	    		
	    		if(drive == null) {
	    			Collection<Integer> list = getDefaultValues(design, g, property);
	    			
	    			if(list != null && list.size() == 1) {
	    				drive = list.iterator().next();
	    			}
	    		}
	    		
	    		// A resolved drive of 0 is treated like a missing one and gives null, so a zero
	    		// drive shows as no value in isValid and getDisplayValue.
	    		return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    				property, 
	    				(drive != null && drive != 0) ? Collections.singleton(drive) : null);
	    	}
	    	
	    	case SLEW: {
				// The native getOrDefault slew call may already supply a default. getDefaultValues
				// is consulted only when that call's code maps to null.
				Device slew = Device.fromCode(signali.SigTree_getOrDefaultSlewType(signalTree.getNative(), design.getNative(), pin.getNative()));
	    		
	    		if(slew == null) {
	    			Collection<Device> list = getDefaultValues(design, g, property);
	    			
	    			if(list != null && list.size() == 1) {
	    				slew = list.iterator().next();
	    			}
	    		}
	    		
	    		return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    				property, 
	    				Collections.singleton(slew));
	    	}
	    	
	    	case PULLTYPE: {
				// Pull type reads the plain native value and falls back to the single default when
				// the code is unmapped.
				PullType pull = PullType.fromCode(signali.SigTree_getPullType(signalTree.getNative(), design.getNative(), pin.getNative()));
	    		
	    		if(pull == null) {
	    			Collection<PullType> list = getDefaultValues(design, g, property);
	    			
	    			if(list != null && list.size() == 1) {
	    				pull = list.iterator().next();
	    			}
	    		}
	    		
	    		return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    				property, 
	    				Collections.singleton(pull));
	    	}
	    	
	    	case IN_TERM: {
				InTermType inTerm = InTermType.fromCode(signali.SigTree_getInTermType(signalTree.getNative(), design.getNative(), pin.getNative()));
	    		
	    		if(inTerm == null) {
	    			Collection<InTermType> list = getDefaultValues(design, g, property);
	    			
	    			if(list != null && list.size() == 1) {
	    				inTerm = list.iterator().next();
	    			}
	    		}
	    		
	    		return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    				property, 
	    				Collections.singleton(inTerm));
	    	}
	    	
	    	case OUT_TERM: {
				OutTermType outTerm = OutTermType.fromCode(signali.SigTree_getOutTermType(signalTree.getNative(), design.getNative(), pin.getNative()));
	    		
	    		// The default output termination is also used when an off-chip termination is
	    		// defined, so a defined off-chip termination masks any stored output termination.
	    		if(outTerm == null || signali.SigTree_isOffChipTermDefined(signalTree.getNative(), design.getNative(), pin.getNative())) {
	    			Collection<OutTermType> list = getDefaultValues(design, g, property);
	    			
	    			if(list != null && list.size() == 1) {
	    				outTerm = list.iterator().next();
	    			}
	    		}
	    		
	    		return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    				property, 
	    				Collections.singleton(outTerm));
	    	}
	    	
	    	// Direction has no default path; the pin's own direction is returned.
	    	case DIRECTION: {
	    		return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    				property, 
	    				Collections.singleton(pin.getDirection()));
	    	}
	    	
	    	case OFFCHIP_TERM: {
				long offChipPtr = signali.SigTree_getOCTerm(signalTree.getNative(), design.getNative(), pin.getNative());
				DeviceType offChip = (offChipPtr != 0) ? new DeviceType(offChipPtr) : null;
	
	    		if(offChip == null) {
	    			Collection<DeviceType> list = getDefaultValues(design, g, property);
	    			
	    			if(list != null && list.size() == 1) {
	    				offChip = list.iterator().next();
	    			}
	    		}
	    		
	    		return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    				property, 
	    				Collections.singleton(offChip));
	    	}
	
			// This case and the next six delegate both the set value and the default to the tree's
			// getOrDefault calls, which may return null inside the singleton.
			case OUTPUT_IMPEDANCE: {
				OutputImpedance value = signalTree.getOrDefaultOutputImpedance(design, pin);

	    		return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    				property,
	    				Collections.singleton(value));
	    	}
	
	    	case ODT: {
				AppUtils value = signalTree.getOrDefaultOdt(design, pin);
	
	    		return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    				property, 
	    				Collections.singleton(value));
	    	}
	    	
			case OFFSET_CNTRL: {
				OffsetControl value = signalTree.getOrDefaultOffsetControl(design, pin);
	
	    		return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    				property, 
	    				Collections.singleton(value));
	    	}
			case PRE_EMPHASIS: {
				PreEmphasis value = signalTree.getOrDefaultPreEmphasis(design, pin);
	
	    		return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    				property, 
	    				Collections.singleton(value));
	    	}
			case EQUALIZATION: {
				TclSession value = signalTree.getOrDefaultEqualization(design, pin);
	
	    		return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    				property, 
	    				Collections.singleton(value));
	    	}
			case DIFF_TERM_ADV: {
				DiffTermAdv value = signalTree.getOrDefaultDiffTermAdv(design, pin);
	
	    		return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    				property, 
	    				Collections.singleton(value));
	    	}
			case LVDS_PRE_EMPHASIS: {
				LvdsPreEmphasis value = signalTree.getOrDefaultLvdsPreEmphasis(design, pin);
	
	    		return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    				property, 
	    				Collections.singleton(value));
	    	}
	    	// The pin's Vcco voltage comes from the tree and may be null.
	    	case Vcco:
	    		Float value = signalTree.getVcc(design, pin);
	
	    		return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    				property, 
	    				Collections.singleton(value));
	    	
	    	// Uncased properties give null.
	    	default:
	    		return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    				property, null);
	    	}
	    }
	    else if(g instanceof BusSignal) {
	    	List<Object> list = new ArrayList<Object>();
	    	
	    	for(PortSignal pin : ((BusSignal) g).getPins()) {
	    		Collection<?> collection = getDefinedOrDefaultValues(design, pin, property);
	    		
	    		// Empty and null member results are skipped. Unlike getDefinedValues, nulls inside
	    		// a member's singleton are still copied in.
	    		if(collection != null && !collection.isEmpty()) {
	    			list.addAll(collection);
	    		}
	    	}
	    	
	    	return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    			property, list);
	    }
	    else if(g instanceof SignalInterface) {
	        List<Object> list = new ArrayList<Object>();
	    	SignalInterface bus = (SignalInterface) g;
	    	PinIterator pinIt = bus.getPinIterator();
	    	
	    	while(pinIt.hasNext()) {
	    		Collection<?> collection = getDefinedOrDefaultValues(design, pinIt.next(), property);
	    		
	    		if(collection != null && !collection.isEmpty()) {
	    			list.addAll(collection);
	    		}
	    	}
	    	
	    	PortIterator portIt = bus.getPortIterator();
	    	
	    	while(portIt.hasNext()) {
	    		Collection<?> collection = getDefinedOrDefaultValues(design, portIt.next(), property);
	    		
	    		if(collection != null && !collection.isEmpty()) {
	    			list.addAll(collection);
	    		}
	    	}
	    	
			ComputeUnitTableModel busIt = bus.getBusIterator();
			
			while(busIt.hasNext()) {
				Collection<?> collection = getDefinedOrDefaultValues(design, busIt.next(), property);
				
				if(collection != null && !collection.isEmpty()) {
					list.addAll(collection);
				}
			}
	    	
	    	return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	    			property, list);
	    }
		else if(g instanceof DeviceConstraint) {
			DeviceConstraint constraint = (DeviceConstraint) g;
			
			SignalTree signalTree = design.getSignalContext().getSignalTree();
			PortSignal pin = signalTree.getPackagePin(design, constraint);
			
			return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
					property, (pin != null) ? getDefinedOrDefaultValues(design, pin, property) : null);
		}
		else if(g instanceof ConstraintHolder) {
			ConstraintHolder holder = (ConstraintHolder) g;
			
	    	// Vcco on a holder is read from the holder's voltage lookup rather than from its
	    	// target. Every voltage in the waveform is copied, so a holder with two voltages gives
	    	// a two-element list.
	    	if(property == SignalProperty.Vcco) {
	        	Waveform vccWaveForm = new VoltageLookup(design).getVoltages(holder);
	        	
	        	Collection<Float> doaColl = new ArrayList<Float>();
	        	
	        	for(Float value : vccWaveForm) {
	        		doaColl.add(value);
	        	}
	        	
	        	return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
	        			property, doaColl);
	    	}
	    	
			// Other properties on a holder are answered by its target.
			return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
					property, getDefinedOrDefaultValues(design, holder.getTarget(), property));
		}
		else if(g instanceof Terminal) {
			Terminal terminal = (Terminal) g;
			
			SignalTree signalTree = design.getSignalContext().getSignalTree();
			PortSignal pin = signalTree.getSignalOf(terminal);
			
			return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
					property, getDefinedOrDefaultValues(design, pin, property));
		}
		else if(g instanceof Folder) {
			List<Object> list = new ArrayList<Object>();
			Folder folder = (Folder) g;
			
			for(Object obj : folder.getItems()) {
				Collection<?> collection = getDefinedOrDefaultValues(design, obj, property);
	    		
	    		if(collection != null && !collection.isEmpty()) {
	    			list.addAll(collection);
	    		}
			}
			
			return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
					property, list);
		}
		else if(g instanceof Collection) {
			List<Object> list = new ArrayList<Object>();
			Collection<?> collection = (Collection<?>) g;
			
			for(Object obj : collection) {
				Collection<?> c = getDefinedOrDefaultValues(design, obj, property);
	    		
	    		if(c != null && !c.isEmpty()) {
	    			list.addAll(c);
	    		}
			}
			
			return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
					property, list);
		}
		else if(g instanceof SignalGroup|| g instanceof ByteGroup || g instanceof PinByteGroup) {
			List<Object> list = new ArrayList<Object>();
			
			for(PortSignal pin : design.getSignalContext().getSignalTree().getSignalsFor(design, g)) {
				Collection<?> collection = getDefinedOrDefaultValues(design, pin, property);
				
				// Only null results are skipped here. An empty result adds nothing either way.
				if(collection != null) {
					list.addAll(collection);
				}
			}
			
			return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
					property, list);
		}
	    
		// Unknown types and null give null.
		return cache.put(CacheKey.getDefinedOrDefaultValues, design, g,
				property, null);
	}

	/**
	 * Returns what a table cell should show. For a pin this is one value, a "default (...)" string
	 * for an unset standard, a boolean, or null. For composite objects it is the common member
	 * value, or SignalTree.MULTIPLE_MARKER when members differ.
	 */
	public Object getDisplayValue(Design design, Object g, SignalProperty property) {
		
		if(cache.has(CacheKey.getDisplayValue, design, g, property)) {
			return cache.get(CacheKey.getDisplayValue, design, g, property);
		}
		
		if(g instanceof PortSignal) {
			PortSignal pin = (PortSignal) g;
			
			// FixedPlacement, IOBank, Prohibit and Vcco skip the support and validity gate. They
			// are not I/O standard properties and are computed from placement, bank or rule data.
			if(	property != SignalProperty.FixedPlacement && 
				property != SignalProperty.IOBank &&
				property != SignalProperty.Prohibit &&
				property != SignalProperty.Vcco) {
		    	if(!this.isSupported(design, g, property)) {
		    		return cache.put(CacheKey.getDisplayValue, design, g,
		    				property, null);
		    	}
		    	
		    	// An invalid property is still shown when the user set a value, so an illegal
		    	// choice stays visible. An invalid property with nothing set shows nothing.
		    	if(!this.isValid(design, g, property)) {
					if(!this.hasDefinedValue(design, g, property)) {
			    		return cache.put(CacheKey.getDisplayValue, design, g,
			    				property, null);
					}
		    	}
			}
			
			SignalTree signalTree = design.getSignalContext().getSignalTree();
	    	
	    	switch(property) {
	    	case IOSTANDARD: {
				long ioStdPtr = signali.SigTree_getIOStd(signalTree.getNative(), design.getNative(), pin.getNative());
				IoStandard pinIoStd = (ioStdPtr != 0) ? new IoStandard(ioStdPtr) : null;
				
	    		// An unset standard with one default displays as a string, for example "default
	    		// (X)" when the default prints as X. A set standard is returned as the IoStandard
	    		// object itself, which may be null if no single default exists.
	    		if(pinIoStd == null) {
		    		Collection<IoStandard> list = getDefaultValues(design, g, property);
		    		
		    		if(list != null && list.size() == 1) {
		    			pinIoStd = list.iterator().next(); 
		    			
		    			return cache.put(CacheKey.getDisplayValue, design, g,
		    					property, "default (" + pinIoStd + ")");
		    		}
	    		}
		    	
			    return cache.put(CacheKey.getDisplayValue, design, g,
			    		property, pinIoStd);
	    	}
	    		
	    	case DRIVE:
	    	case SLEW:
    	    case PULLTYPE:
	    	case IN_TERM:
	    	case OUT_TERM:
	    	case OFFCHIP_TERM: 
	    	case Vcco: {
	    		// A list of size one shows its element. Several values show the multiple marker,
	    		// and a null list shows nothing. For a pin the list is normally a singleton, so
	    		// the marker comes up for composite objects reached through other paths.
	    		Collection<?> list = getDefinedOrDefaultValues(design, g, property);
	    		
			    return cache.put(CacheKey.getDisplayValue, design, g,
			    		property, list != null ? ((list.size() == 1) ? list.iterator().next() : 
			    			SignalTree.MULTIPLE_MARKER) : null);
	    	}
	
	    	case DIRECTION: {
	    		return cache.put(CacheKey.getDisplayValue, design, g,
	    				property, 
	    				pin.getDirection());
	    	}
	    	
	    	case OUTPUT_IMPEDANCE:
	    	case ODT:
			case OFFSET_CNTRL:
			case PRE_EMPHASIS:
			case EQUALIZATION:
			case DIFF_TERM_ADV:
			case LVDS_PRE_EMPHASIS: {
	    		Collection<?> list = getDefinedOrDefaultValues(design, g, property);
	    		
			    return cache.put(CacheKey.getDisplayValue, design, g,
			    		property,  list != null ? ((list.size() == 1) ? list.iterator().next() : 
			    			SignalTree.MULTIPLE_MARKER) : null);
			}
			
	    	case IOBank: {
	    		// A pin tied to one bank shows that bank's id. Several banks show the multiple
	    		// marker, and no bank shows null.
	    		Collection<ConstraintHolder> list = signalTree.getBanks(design, (Object) pin);

	    		return cache.put(CacheKey.getDisplayValue, design, g,
	    				property, 
	    				list.isEmpty() ? null : ((list.size() == 1) ? list.iterator().next().getId() : 
	    					SignalTree.MULTIPLE_MARKER));
	    	}
	
	    	case FixedPlacement: {
	    		Collection list = signalTree.getFixedPins(design, pin);
	    		
	    		// null with no constraints on the pin, otherwise whether its fixed pins are
	    		// non-empty.
	    		Object value = (design.getConstraintsFor(pin).isEmpty()) ? null :
	    			(list.isEmpty()) ? false : true; 
	    		
	    		return cache.put(CacheKey.getDisplayValue, design, g,
	    				property, value);
	    	}
	    	
	    	case Prohibit: {
	    		// The tree's allowed-object check supplies the displayed value for Prohibit.
	    		Object prohibit = signalTree.isAllowedObject(design, g);
	    		
	    		return cache.put(CacheKey.getDisplayValue, design, g,
	    				property, prohibit);
	    	}
	
	    	// Uncased properties show nothing.
	    	default:
	    		return cache.put(CacheKey.getDisplayValue, design, g,
	    				property, null);
	    	}
		}
	    else if(g instanceof BusSignal) {
	    	List<Object> list = new ArrayList<Object>();
	    	
	    	for(PortSignal pin : ((BusSignal) g).getPins()) {
	    		Object pinData = getDisplayValue(design, pin, property);
	    		
	    		list.add(pinData);
	    	}
	    	
	    	// allEqual skips leading nulls and is false for an empty list. So pins showing [null,
	    	// A, A] make the bus show null, which is list.get(0), and a bus with no pins shows the
	    	// multiple marker.
	    	return cache.put(CacheKey.getDisplayValue, design, g,
	    			property, allEqual(list) ? list.get(0) : SignalTree.MULTIPLE_MARKER);
	    }
	    else if(g instanceof SignalInterface) {
	    	List<Object> list = new ArrayList<Object>();
	    	SignalInterface bus = (SignalInterface) g;
	    	PinIterator pinIt = bus.getPinIterator();
	    	
	    	while(pinIt.hasNext()) {
	    		Object pinData = getDisplayValue(design, pinIt.next(), property);
	    		
	    		list.add(pinData);
	    	}
	    	
	    	PortIterator portIt = bus.getPortIterator();
	    	
	    	while(portIt.hasNext()) {
	    		Object portData = getDisplayValue(design, portIt.next(), property);
	    		
	    		list.add(portData);
	    	}
	    	
			ComputeUnitTableModel busIt = bus.getBusIterator();
			
			while(busIt.hasNext()) {
				Object busData = getDisplayValue(design, busIt.next(), property);
				
				list.add(busData);
			}
	    	
			// Unlike the bus branch, an empty interface shows null rather than the multiple
			// marker.
			return cache.put(CacheKey.getDisplayValue, design, g,
					property, 
					list.isEmpty() ? null : allEqual(list) ? list.get(0) : SignalTree.MULTIPLE_MARKER);
	    }
		else if(g instanceof DeviceConstraint) {
			SignalTree signalTree = design.getSignalContext().getSignalTree();
			
			// Prohibit is judged on the constraint itself, before it is mapped to its package pin.
			if(property == SignalProperty.Prohibit) {
	    		Object prohibit = signalTree.isAllowedObject(design, g);
	    		
	    		return cache.put(CacheKey.getDisplayValue, design, g,
	    				property, prohibit);
			}
			
			DeviceConstraint constraint = (DeviceConstraint) g;
			
			PortSignal pin = signalTree.getPackagePin(design, constraint);
			
			return cache.put(CacheKey.getDisplayValue, design, g,
					property, (pin != null) ? getDisplayValue(design, pin, property) : null);
		}
		else if(g instanceof ConstraintHolder) {
			SignalTree signalTree = design.getSignalContext().getSignalTree();
			
			if(property == SignalProperty.Prohibit) {
	    		Object prohibit = signalTree.isAllowedObject(design, g);
	    		
	    		return cache.put(CacheKey.getDisplayValue, design, g,
	    				property, prohibit);
			}
			
	    	// A holder with exactly one Vcco voltage shows that voltage. With none or several, it
	    	// falls through and shows its target's Vcco.
	    	if(property == SignalProperty.Vcco) {
	    		Collection<Float> list = getDefinedOrDefaultValues(design, g, SignalProperty.Vcco);
	    		
	    		if(list != null && list.size() == 1) {
	        		return cache.put(CacheKey.getDisplayValue, design, g,
	        				property, list.iterator().next());
	    		}
	    	}
			
			ConstraintHolder holder = (ConstraintHolder) g;
			
			return cache.put(CacheKey.getDisplayValue, design, g,
					property, getDisplayValue(design, holder.getTarget(), property));
		}
		else if(g instanceof Terminal) {
			Terminal terminal = (Terminal) g;
			
			SignalTree signalTree = design.getSignalContext().getSignalTree();
			PortSignal pin = signalTree.getSignalOf(terminal);
			
			return cache.put(CacheKey.getDisplayValue, design, g,
					property, getDisplayValue(design, pin, property));
		}
		else if(g instanceof Folder) {
			List<Object> list = new ArrayList<Object>();
			Folder folder = (Folder) g;
			
			for(Object obj : folder.getItems()) {
				Object data = getDisplayValue(design, obj, property);
	    		
				list.add(data);
			}
			
			// An empty folder gives the multiple marker, because allEqual is false on an empty
			// list.
			return cache.put(CacheKey.getDisplayValue, design, g,
					property, allEqual(list) ? list.get(0) : SignalTree.MULTIPLE_MARKER);
		}
		else if(g instanceof Collection) {
			List<Object> list = new ArrayList<Object>();
			Collection<?> collection = (Collection<?>) g;
			
			for(Object obj : collection) {
				Object data = getDisplayValue(design, obj, property);
	    		
				list.add(data);
			}
			
			return cache.put(CacheKey.getDisplayValue, design, g,
					property, allEqual(list) ? list.get(0) : SignalTree.MULTIPLE_MARKER);
		}
		else if(g instanceof SignalGroup || g instanceof ByteGroup || g instanceof PinByteGroup) {
			
			// For Prohibit, the group's constraints are displayed instead of its signals, so the
			// DeviceConstraint branch answers each member.
			Collection collection = (property == SignalProperty.Prohibit) ?
					design.getConstraintsFor(g) :
					design.getSignalContext().getSignalTree().getSignalsFor(design, g);
			
			List<Object> list = new ArrayList<Object>();
			
			for(Object obj : collection) {
				Object o = getDisplayValue(design, obj, property);
				list.add(o);
			}
			
			// Empty groups show null, and mixed groups show the multiple marker.
			Object displayValue = list.isEmpty() ? null : allEqual(list) ? list.get(0) : SignalTree.MULTIPLE_MARKER;
			
			return cache.put(CacheKey.getDisplayValue, design, g,
					property, displayValue);
		}
		
		return cache.put(CacheKey.getDisplayValue, design, g,
				property, null);
	}

	/**
	 * Returns whether the constraint's cell can be left as it is. Constraints without a pin name
	 * and locked constraints count as free. Otherwise the place API is probed with candidate
	 * signals to see whether any could be placed there.
	 */
	public boolean isPlacementFree(Design design, DeviceConstraint constraint) {
		if(constraint.getPinName() == null) {
			return true;
		}
		
		if(DeviceConstraint.isLocked(design, constraint)) {
			return true;
		}
		
		PlaceApi placeApi = design.getPlaceService().getApi();
		
		DeviceCell deviceCell = new DeviceCell(constraint.getPinName(), constraint.getSiteName());
		StringBuilder errMsgBuf = new StringBuilder();

		SignalTree signalTree = design.getSignalContext().getSignalTree();
		// These are the signals currently on the constraint. The iterator is used only to test
		// whether there are any.
		PinList tempList = signalTree.getPinsOf(design, constraint);

		Iterator<PortSignal> pinIt = tempList.iterator();

		// A constraint that already has any signal on it is reported as not free.
		if(pinIt.hasNext()) {
			return false;
		}

		// tempList is empty at this point, so each request carries only the candidate signal on
		// the constraint's cell. The first signal the place API accepts makes the placement not
		// free, and true means no signal of the design fits there.
		for(PortSignal globalPin : signalTree.getAllSignals()) {
			PlaceRequest placeRequest = new PlaceRequest();

			for(PortSignal locPin : tempList) {
				placeRequest.add(locPin, (DeviceCell) null, design.getPlaceOptions()); 
			}

			placeRequest.add(globalPin, deviceCell, null);                        

			// errMsgBuf is shared by all the checks, so messages from rejected requests accumulate
			// and are not read here.
			if(placeApi.check(placeRequest, errMsgBuf)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns the choices for an object: the signals for a constraint, the constraints for a
	 * signal, or the candidate bytes for a byte group. Each list is unmodifiable and cached. Other
	 * objects give null.
	 */
	public Object getRange(Design design, Object g, SignalProperty property) {
		
		if(cache.has(CacheKey.getRange, design, g, property)) {
			return cache.get(CacheKey.getRange, design, g, property);
		}
		
		if(g instanceof DeviceConstraint) {
			DeviceConstraint constraint = (DeviceConstraint) g;
			List<PortSignal> list = new ArrayList<PortSignal>();

			// A constraint without a pin name, or a locked one, gets an empty list rather than
			// null.
			if(constraint.getPinName() != null && !DeviceConstraint.isLocked(design, constraint)) {
				PlaceApi placeApi = design.getPlaceService().getApi();
				
				DeviceCell deviceCell = new DeviceCell(constraint.getPinName(), constraint.getSiteName());
				StringBuilder errMsgBuf = new StringBuilder();

				SignalTree signalTree = design.getSignalContext().getSignalTree();
				PinList tempList = signalTree.getPinsOf(design, constraint);

				// The signals already on the constraint are in the range even if no check is made
				// for them. The set keeps a signal that is both current and accepted from
				// appearing twice.
				Set<PortSignal> set = new HashSet<PortSignal>();
				
				for(PortSignal pin : tempList) {
					set.add(pin);
				}
				
				// Signals that could be placed on this constraint's cell
				for(PortSignal globalPin : signalTree.getAllSignals()) {
					// Each request holds the constraint's current signals, added with a null cell
					// and the design's place options, plus the candidate on the constraint's cell.
					// A candidate is accepted only if it fits alongside them. Every signal in the
					// design is checked in turn.
					PlaceRequest placeRequest = new PlaceRequest();

					for(PortSignal locPin : tempList) {
						placeRequest.add(locPin, (DeviceCell) null, design.getPlaceOptions()); 
					}

					placeRequest.add(globalPin, deviceCell, null);                        

					if(placeApi.check(placeRequest, errMsgBuf)) {
						set.add(globalPin);
					}
				}
				
				list.addAll(set);
				// The set has no order, so the list is sorted with a comparator built from this
				// checker to give the caller a stable order.
				Collections.sort(list, new IpStatusPanel(this));
			}
			
			return 	cache.put(CacheKey.getRange, design, g, property, Collections.unmodifiableList(list));
		}
		else if(g instanceof PortSignal) {
			PortSignal pin = (PortSignal) g;
			List<DeviceConstraint> list = new ArrayList<DeviceConstraint>();

			PlaceApi placeApi = design.getPlaceService().getApi();
			StringBuilder errMsgBuf = new StringBuilder();
			SignalTree signalTree = design.getSignalContext().getSignalTree();
			
			Set<DeviceConstraint> set = new HashSet<DeviceConstraint>();
			
			// Constraints whose cell could take this signal
			for(Iterator iterator = design.getIoStandards().getConstraintList().iterator(); iterator.hasNext();) {
				// Each constraint in the design's I/O standard constraint list is a candidate
				// location for the pin.
				DeviceConstraint constraint = (DeviceConstraint) iterator.next();
				
				// Constraints without a pin name, and locked constraints, are skipped rather than
				// offered.
				if(constraint.getPinName() == null) {
					continue;
				}

				if(DeviceConstraint.isLocked(design, constraint)) {
					continue;
				}

				PlaceRequest placeRequest = new PlaceRequest();

				// The constraint's current signals go in with a null cell, and the pin goes in on
				// the constraint's cell. The check asks whether the pin fits there alongside them.
				for(PortSignal locPin : signalTree.getPinsOf(design, constraint)) {
					placeRequest.add(locPin, (DeviceCell) null, design.getPlaceOptions());
				}

				DeviceCell deviceCell = new DeviceCell(constraint.getPinName(), constraint.getSiteName());
				
				placeRequest.add(pin, deviceCell, null);

				if(placeApi.check(placeRequest, errMsgBuf)) {
					set.add(constraint);
				}
			}
			
			list.addAll(set);
			// A different comparator from the constraint branch sorts the constraints, also built
			// from this checker.
			Collections.sort(list, new PinComparator(this));
			return cache.put(CacheKey.getRange, design, g,
					property, Collections.unmodifiableList(list));
		}
		else if(g instanceof PinByteGroup) {
			PinByteGroup pinByte = (PinByteGroup) g;
			
		    // Pin byte groups are tested before byte groups, so an object of both types gets
		    // candidate N-bytes. The candidates come from the design's grip manager through the
		    // group's native handle.
		    long candidateNbytes = grip.getCandidateNbytes(projecti.Design_getGripMgr(design.getProjectRef().getNative()),
		    		pinByte.getNative());
		    
			// The wrapper's list is returned unmodifiable and cached like the other ranges.
			CandidateNbytesList candidateNbytesList = new CandidateNbytesList(candidateNbytes, true);
			List list = candidateNbytesList.createList();
			return 	cache.put(CacheKey.getRange, design, g,
					property, Collections.unmodifiableList(list));
		}
		else if(g instanceof ByteGroup) {
			ByteGroup byteGroup = (ByteGroup) g;
			
			// Byte groups get their candidates from the grip manager's P-byte query.
			long pbytesPtr = grip.getCandidatePbytes(
		            projecti.Design_getGripMgr(design.getProjectRef().getNative()), byteGroup.getNative());
			
			CandidatePbytes candidatePbytes = new CandidatePbytes(pbytesPtr, true);
			List list = candidatePbytes.createList();
			
			return 	cache.put(CacheKey.getRange, design, g,
					property, Collections.unmodifiableList(list));
		}

		// Signals of other kinds, and any other object, have no range.
		return cache.put(CacheKey.getRange, design, g,
				property, null);
	}
	
	// Nulls before the first non-null element are skipped
	private boolean allEqual(Collection<?> collection) {
		
		// This method returns true when every element equals the first non-null one. Examples: [A,
		// A] gives true, [null, A, A] gives true, [A, null] gives false, and [null, null] gives
		// true. A null or empty collection gives false.
		Object obj = null;
		
		if(collection == null || collection.isEmpty()) {
			return false;
		}
		
		// obj stays null until the first non-null element appears, so leading nulls are passed
		// over.
		for(Object g : collection) {
			if(obj == null) {
				obj = g;
				continue;
			}
			
			// After the first non-null element, a later null fails here because equals(null) is
			// false.
			if(!obj.equals(g)) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Package-private, so instances are made only inside this package. All instances share the
	 * static cache.
	 */
	PinConstraintChecker() {
	}
	
	/**
	 * Hands the design to the shared cache's clearing call. Answers for the design are reused
	 * until this runs, so callers invoke it after changing signals or constraints.
	 */
	public static void clearCache(Design design) {	
		cache.clearCache(design);
	}

	//======================================================================
	// The rules of the design's signals (see signali): which values the rules allow, require or
	// block for an object (a signal, a bus, a pin, a group)
	//======================================================================
	private static long handleOf(Object object) {
		// Turns any object into the long handle that the signali rule calls take.
		return ui.data.common.HandleUtils.handleOf(object);
	}

	/** Whether a rule blocks the value for the sender. */
	public boolean isBlocked(Design design, Object bySender, DataObject byValue) {
		// The rule kind is selected by the string passed to SigRules_holds. This method and the
		// three like it differ only in that string.
		return signali.SigRules_holds(design.getHandle(), "blocked", handleOf(bySender), byValue);
	}

	/** Whether the block of the value for the sender is overridden by the user. */
	public boolean isBlockOverridden(Design design, Object bySender, DataObject byValue) {
		return signali.SigRules_holds(design.getHandle(), "blockOverridden", handleOf(bySender), byValue);
	}

	/** Whether the value is allowed for the sender: no rule blocks it, or its block is overridden. */
	public boolean isAllowed(Design design, Object bySender, DataObject byValue) {
		// When no rule blocks the value, the override is not queried. A blocked value with an
		// override is allowed, and a blocked value without one is not.
		return !isBlocked(design, bySender, byValue) || isBlockOverridden(design, bySender, byValue);
	}

	/** Whether a rule names the value as one of those allowed for the sender. */
	public boolean isAllowedByRule(Design design, Object bySender, DataObject byValue) {
		return signali.SigRules_holds(design.getHandle(), "allowed", handleOf(bySender), byValue);
	}

	/** Whether a rule requires the value for the sender. */
	public boolean isRequired(Design design, Object bySender, DataObject byValue) {
		return signali.SigRules_holds(design.getHandle(), "required", handleOf(bySender), byValue);
	}

	/** Whether the rules restrict the sender to some values of the subject. */
	public boolean isRestricted(Design design, Object bySender, DataObject bySubject) {
		// This runs a full rule-values query and only tests it for emptiness.
		return !getRuleValues(design, bySender, bySubject).isEmpty();
	}

	/** The values of the subject that the rules give the sender, in order. */
	public Collection getRuleValues(Design design, Object bySender, DataObject bySubject) {
		return signali.SigRules_getValues(design.getHandle(), handleOf(bySender), bySubject);
	}

	/** The values of the subject that the rules give the sender, each once. */
	public Collection getRuleValueSet(Design design, Object bySender, DataObject bySubject) {
		// Duplicates are dropped while first-seen order is kept. For example, [A, B, A] becomes
		// [A, B].
		return new LinkedHashSet<Object>(getRuleValues(design, bySender, bySubject));
	}

	/**
	 * Same result as getRuleValueSet.
	 */
	public Collection getRuleSet(Design design, Object bySender, DataObject bySubject) {
		return getRuleValueSet(design, bySender, bySubject);
	}

	/** The first value of the subject that the rules give the sender, or null. */
	public Object getRuleValue(Design design, Object bySender, DataObject bySubject) {
		Collection values = getRuleValues(design, bySender, bySubject);
		// Runs the full query and returns its first element, or null when the rules give no value.
		return values.isEmpty() ? null : values.iterator().next();
	}

	/** The objects of the subject's range that the object may be placed with, as the rules give them. */
	public Object getValidRange(Design design, Object object, DataObject bySubject) {
		// The rule values are copied into a new ArrayList, so the caller may modify the result.
		return new ArrayList<Object>(getRuleValues(design, object, bySubject));
	}

	/** Whether a rule blocks the pin for every signal. */
	public boolean isPinBlocked(Design design, DeviceConstraint pin) {
		// The fixed value "pin" is passed as the rule value, so the query concerns the pin itself
		// rather than any one signal.
		return signali.SigRules_holds(design.getHandle(), "pinBlocked", handleOf(pin), "pin");
	}
}
