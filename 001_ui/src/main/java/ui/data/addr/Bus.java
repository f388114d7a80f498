package ui.data.addr;

import ui.data.model.ObjectIterator;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

import ui.data.design.Connection;

import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.data.prefs.rsbi;
import ui.data.common.AttrSpec;
import ui.data.common.AutomationRule;
import ui.data.common.PropertyKey;
import ui.data.common.TclAny;
import ui.frmwork.rsbcmdi;

/**
 * An interface connection is a connection between two distinct "Bifs". Bifs are
 * either part of the root design, or are ports of blocks.
 */
public class Bus extends DesignItem implements DataObject, PropertyKey {

	public Bus(long connHandleOrOwner) {
		super(connHandleOrOwner);
	}
								 
	@Override
	public long upcast() {
		return rsbi.RSBInterfaceConnection_SWIGUpcast(handle);
	}
	
	@Override
	public String getFullName() {
		return rsbi.RSBInterfaceConnection_getFullName(handle);
	}	
	
	public BlockContainer2 getParent() {
		return new BlockContainer2(rsbi.RSBInterfaceConnection_getParent(handle));
	}
	
    /**
     * Returns whatever IpStatusRecord.fromNative gives for the native end, so callers check for
     * null.
     */
    public Bif getBifA() {
		return IpStatusRecord.fromNative(rsbi.RSBInterfaceConnection_getBifA(handle));
	}
	
    public Bif getBifB() {
		return IpStatusRecord.fromNative(rsbi.RSBInterfaceConnection_getBifB(handle));
	}
	
	/**
	 * Given one of interface connection's endpoints, returns the other end of
	 * the interface connection.
	 * 
	 * @param bif an endpoint of the interface connection
	 * @return the other endpoint of the interface connection
	 */
	public Bif getOtherBif(Bif bif) {
		// Any argument that does not equal end A returns A, including a Bif from another
		// connection.
		if (bif.equals(getBifA())) {
			return getBifB();
		} else {
			return getBifA();
		}
	}	
	
	/**
	 * Returns the number of monitor Bifs connected to the "bus" - between two Bifs
	 * if any.
	 */
	public int getNumMonBifs() {
		return rsbi.RSBInterfaceConnection_getNumMonBifs(handle);
	}
	
	/**
	 * Returns the number of broadcast Bifs connected to the "bus" - between two Bifs
	 * if any.
	 */
	public int getNumBroadcastBifs() {
		return rsbi.RSBInterfaceConnection_getNumBroadcastBifs(handle);
	}
	
	/**
	 * Returns the number of Bifs that the connection drives: its second end when it has one, and
	 * its broadcast Bifs. A connection with only its first end has none.
	 */
	public int getSinkCount() {
		return ((getBifB() != null) ? 1 : 0) + getNumBroadcastBifs();
	}

	/**
	 * Returns an iterator over the monitor Bifs of this interface connection.
	 */
	public ObjectIterator monBifIterator() {
		long iterHandle = rsbi.RSBInterfaceConnection_createMonBifIter(handle);
		return new ObjectIterator(iterHandle, null);
	}
	
	/**
	 * 
	 * @return an ObjectIterator for the broadcast Bifs in this interface connection
	 */
	public ObjectIterator broadcastBifIterator() {
		long iterHandle = rsbi.RSBInterfaceConnection_createBroadcastBifIter(handle);
		return new ObjectIterator(iterHandle, null);
	}

	/**
	 * Returns a List of Bifs that are contained within this connection - this
	 * includes the two ends of the point-to-point connection, all monitor Bifs
	 * and all broadcast Bifs (and no more).
	 */
	public Collection<Bif> getBifs(){
		ArrayList<Bif> l = new ArrayList<Bif>();
		// A missing end is left out, so the list holds zero to two point-to-point ends.
		if (getBifA() != null)
			l.add(getBifA());
		if (getBifB() != null)
			l.add(getBifB());
		// Monitor Bifs are added after the two ends, then broadcast Bifs, so the list order is
		// fixed.
		for (ObjectIterator iter = monBifIterator(); iter.hasNext();) {
			l.add((Bif)iter.nextObject());
		}		
		for (ObjectIterator iter = broadcastBifIterator(); iter.hasNext();) {
			l.add((Bif)iter.nextObject());
		}		
		return l;
	}
	
	/**
	 * Navigates the Bifs up and down the hierarchy and returns every Bus that is
	 * recursively connected to this Bus. 
	 * 
	 * @return a Collection of all Buses that are connected to this Bus
	 */
	public Collection<Bus> getConnectedConnections() {
		// Breadth-first search: add appends at the tail and pop takes from the head.
		Collection<Bus> connections = new ArrayList<Bus>();
		Deque<Bus> q = new ArrayDeque<Bus>();
		q.add(this);
		while (q.size() > 0) {
			Bus c = q.pop();
			connections.add(c);		
			for (Bif bif : c.getBifs()) {				
				// A pin on a hierarchical block continues into the matching external Bif's bus. A
				// port inside a non-root design continues out to the block-side Bif's bus.
				if (bif instanceof InterfacePin) {
					InterfacePin pin = (InterfacePin)bif;
					if (pin.getParentBlock() instanceof BlockContainer) {
						Bus next = pin.getAssociatedExtBif().getBus();
						// Only buses already visited are skipped, so the loop ends even when the
						// hierarchy links back.
						if (next != null && !connections.contains(next)) {
							q.add(next);
						}
					}
				} else {
					InterfacePort port = (InterfacePort)bif;
					if (!port.getParentDesign().isRoot()) {
						Bus next = port.getAssociatedBlkBif().getBus();
						if (next != null && !connections.contains(next)) {
							q.add(next);
						}
					}
				}
			}
		}

		return connections;
	}	
	
	public boolean containsBif(Bif bif) {
		for (Bus c : getConnectedConnections()) {
			if (c.getBifs().contains(bif)) 
				return true;
		}
		return false;
	}
	
	/**
	 * Returns whether this interface connection is hardened.
	 * 
	 * @return true if hardened, false otherwise.
	 */
	public boolean isHardened() {
		return rsbi.RSBInterfaceConnection_isHardenedConnection(handle);
	}

	/**
	 * Depth-first because push and pop both use the head. It returns the kind of the first leaf or
	 * root end it reaches, and Generic if there is none.
	 */
	public NocParamKeys getConnectionKind() {
		Deque<Bus> q = new ArrayDeque<Bus>();
		q.add(this);
		ArrayList<Bus> done = new ArrayList<Bus>();
		while (q.size() > 0) {
			Bus c = q.pop();
			done.add(c);		
			for (Bif bif : c.getBifs()) {				
				if (bif != null) {
					if (bif instanceof InterfacePin) {
						InterfacePin pin = (InterfacePin)bif;
						if (pin.getParentBlock() instanceof BlockContainer) {
							Bus next = pin.getAssociatedExtBif().getBus();
							if (next != null && !done.contains(next)) {
								q.push(next);
							}
						} else {
							// This is a pin on a leaf block, so the walk stops here.
							return bif.getConnectionKind();
						}
					} else if (bif instanceof InterfacePort) {
						InterfacePort port = (InterfacePort)bif;
						if (!port.getParentDesign().isRoot()) {
							Bus next = port.getAssociatedBlkBif().getBus();
							if (next != null && !done.contains(next)) {
								q.push(next);
							}
						} else {
							// This is a port of the root design, so the walk stops here.
							return bif.getConnectionKind();
						}
					}
				}
			}
		}		
		return NocParamKeys.Generic;
	}

	/**
	 * Same walk as getConnectionKind, but returns the kind name and "Unknown" when no leaf or root
	 * end exists.
	 */
	public String getKindName() {
		Deque<Bus> q = new ArrayDeque<Bus>();
		q.add(this);
		ArrayList<Bus> done = new ArrayList<Bus>();
		while (q.size() > 0) {
			Bus c = q.pop();
			done.add(c);		
			for (Bif bif : c.getBifs()) {				
				if (bif != null) {
					if (bif instanceof InterfacePin) {
						InterfacePin pin = (InterfacePin)bif;
						if (pin.getParentBlock() instanceof BlockContainer) {
							Bus next = pin.getAssociatedExtBif().getBus();
							if (next != null && !done.contains(next)) {
								q.push(next);
							}
						} else {
							return bif.getKindName();
						}
					} else if (bif instanceof InterfacePort) {
						InterfacePort port = (InterfacePort)bif;
						if (!port.getParentDesign().isRoot()) {
							Bus next = port.getAssociatedBlkBif().getBus();
							if (next != null && !done.contains(next)) {
								q.push(next);
							}
						} else {
							return bif.getKindName();
						}
					}
				}
			}
		}		
		return "Unknown";
	}

	/**
	 * When debug is true this reads HDL_ATTRIBUTE.DEBUG, otherwise HDL_ATTRIBUTE.MARK_DEBUG. Only
	 * a value of "true", in any case, gives true. A missing options handle, attribute or value
	 * gives false.
	 */
	public boolean isHdlDebug(boolean debug) {
		boolean addMark = false;
		long aref = rsbcmdi.HRSBTcCommands_getIntfNetOptions(this.getPointer());
		if (aref != 0) {
			AutomationRule attrs = new AutomationRule(aref, false);
			AttrSpec hdspdec = debug ? attrs.getAttr("HDL_ATTRIBUTE.DEBUG") : attrs.getAttr("HDL_ATTRIBUTE.MARK_DEBUG");
			if (hdspdec != null) {
				String value = attrs.getValue(hdspdec);
				if (value != null && value.length() > 0) {
					addMark = value.compareToIgnoreCase("true") == 0;
				}
			}
			// The rule wrapper is disposed before returning in every path where it was created.
			attrs.dispose();
		}
		return addMark;
	}

	/**
	 * Same rule as isHdlDebug for SIM_ATTRIBUTE.MARK_SIM: only "true", in any case, gives true.
	 */
	public boolean isSimMarked() {
		boolean isMark = false;
		long aref = rsbcmdi.HRSBTcCommands_getIntfNetOptions(this.getPointer());
		if (aref != 0) {
			AutomationRule attrs = new AutomationRule(aref, false);
			AttrSpec hdspdec = attrs.getAttr("SIM_ATTRIBUTE.MARK_SIM");
			if (hdspdec != null) {
				String value = attrs.getValue(hdspdec);
				if (value != null && value.length() > 0) {
					isMark = value.compareToIgnoreCase("true") == 0;
				}
			}
			attrs.dispose();
		}
		return isMark;
	}
	
	public Bif findPrimaryBif() {
		for (Bus c : getConnectedConnections()) {
			Bif bif = c.getBifA();
			// End A is used unless it is missing or in a remote mode. In that case end B is used,
			// and B's mode is not checked.
			if (bif == null || bif.getInterfaceMode().isRemoteMode()) {
				bif = c.getBifB();
			}					
			if (bif != null) {
				// Returns the first chosen end that is a root port or a pin on a leaf block, in
				// traversal order.
				if (bif instanceof InterfacePort) {
					InterfacePort port = (InterfacePort)bif;
					if (port.getParentDesign().isRoot()) {
						return port;
					}
				} else {
					InterfacePin pin = (InterfacePin)bif;
					if (!(pin.getParentBlock() instanceof BlockContainer)) {
						return bif;
					}
				} 
			}
		}
		return null;
	}

	public BlockObject findDriverNode() {
		Bif bif = getBifA();
		ArrayList<Bif> bifs = new ArrayList<Bif>();
		bifs.add(getBifA()); bifs.add(getBifB());
		
		// The first end, A before B, that is not in a remote mode decides the block. A port maps
		// to its design's parent block.
		for (Bif b : bifs) {
			if (b != null) {
				if (!b.getInterfaceMode().isRemoteMode()) {
					if (b instanceof InterfacePort) {
						return  ((InterfacePort)b).getParentDesign().getParentBlock();						
					} else {
						return ((InterfacePin)b).getParentBlock();
					}
				}
			}
		}
		return null;
	}
	
	@Override
	public TclAny toTclAny() {
		TclAny val = new TclAny();
		rsbi.getTclAnyForBifConn(this.getPointer(), val.getPointer());		
		return val;
	}
	
	@Override
	public String describe(Object op) {		
		return getName();
	}
	
	@Override
	public BlockKind getDataType() {
		return BlockKinds.RSB_INTERFACE_CONN;
	}

	@Override
	public String getTypeName() {
		return getDataType().getName();
	}
	
	@Override
	public String getDetail(boolean compact) {
		return "";
	}

	@Override
	public String toString() {
		return getName();
	}

	// The names under which the views read the connection.

	/**
	 * The interfaces that the connection joins (see getBifs).
	 */
	public Collection<Connection> getConnections() {
		ArrayList<Connection> connections = new ArrayList<Connection>();
		for (Bif bif : getBifs()) {
			if (bif instanceof Connection) {
				connections.add((Connection) bif);
			}
		}
		return connections;
	}

	/**
	 * The design that holds the connection (see getParent).
	 */
	public BlockContainer2 getContainer() {
		return getParent();
	}

	/**
	 * The interface at end A of the connection (see getBifA).
	 */
	public Bif getStart() {
		return getBifA();
	}

	/**
	 * The interface at end B of the connection (see getBifB).
	 */
	public Bif getEnd() {
		return getBifB();
	}

	/**
	 * The block that drives the connection (see findDriverNode).
	 */
	public BlockObject getDirectionBlock() {
		return findDriverNode();
	}

	/**
	 * The kind of the connection, as the setting of a hierarchical block names it (see
	 * getConnectionKind).
	 */
	public NocParamKeys getOptionKey() {
		return getConnectionKind();
	}

	/**
	 * The type of the ports that the connection carries: that of the ports of its driving
	 * interface when they share one, else UNDEF.
	 */
	public PortType getPortType() {
		Bif primary = findPrimaryBif();
		if (primary instanceof InterfacePin) {
			PortType type = null;
			for (Link port : ((InterfacePin) primary).getParentBlock().getPorts()) {
				if (primary.equals(port.getInterface())) {
					if (type != null && !type.equals(port.getType()))
						return PortType.UNDEF;
					type = port.getType();
				}
			}
			if (type != null)
				return type;
		}
		return PortType.UNDEF;
	}

	public boolean isHardenedBus() {
		return isHardened();
	}

	public boolean isDebugMarked(boolean debug) {
		return isHdlDebug(debug);
	}

	public boolean isMarkedDebug(boolean debug) {
		return isHdlDebug(debug);
	}

	public boolean isSimulationMarked() {
		return isSimMarked();
	}

	/**
	 * The connections that belong with this one: every connection that it is joined to through
	 * the hierarchy (see getConnectedConnections).
	 */
	public Collection<Bus> getRelatedBusItems() {
		return getConnectedConnections();
	}

	/**
	 * The HDL attributes set on the connection, by name (without the "HDL_ATTRIBUTE." prefix).
	 */
	public Map<String, String> getHdlAttributes() {
		Map<String, String> attributes = new LinkedHashMap<String, String>();
		long aref = rsbcmdi.HRSBTcCommands_getIntfNetOptions(this.getPointer());
		if (aref != 0) {
			AutomationRule attrs = new AutomationRule(aref, false);
			for (AttrSpec spec : attrs.getAttributes()) {
				String name = spec.getName();
				if (name != null && name.startsWith("HDL_ATTRIBUTE.")) {
					attributes.put(name.substring("HDL_ATTRIBUTE.".length()), attrs.getValue(spec));
				}
			}
			attrs.dispose();
		}
		return attributes;
	}

}
