package ui.data.addr;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;

import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.data.prefs.rsbi;
import ui.data.common.AttrSpec;
import ui.data.common.AutomationRule;
import ui.data.common.PropertyKey;
import ui.data.common.TclAny;
import ui.data.netlist.NetType;
import ui.frmwork.rsbcmdi;

/** 
 * Represents a net in the design hierarchy.
 * 
 * @see Bif
 *
 */
public class Net extends DesignItem implements DataObject, PropertyKey {
	
	public Net(long handle) {
		super(handle);
	}
	
	@Override
	public long upcast() {
		return rsbi.RSBNet_SWIGUpcast(this.handle);
	}
	
	public BlockContainer2 getParent() {
		long parentHandle = rsbi.RSBNet_getParent(handle);
		return new BlockContainer2(parentHandle);
	}	

	/**
	 * Returns null for a net with no source. Each call makes a new native lookup and wrapper.
	 */
	public NetConnection getSrcPinVector() {
		long h = rsbi.RSBNet_getSrcPortVec(handle);
		if (h != 0)
			return new NetConnection(h);
		else
			return null;
	}
	
	/**
	 * Returns the source instance of the net, or the instance of the first destination
	 * pin vector if the net has no source.
	 * 
	 * @return the driving instance, or null if there is none
	 */
	public Instance findDriver() {
		// Falls back to the first destination's instance when there is no source.
		if (getSrcPinVector() != null)
			return getSrcPinVector().getInstance(); 
		else {
			ConnectionIterator iter = this.createDstPinVectorIterator();
			if (iter.hasNext()) {
				return iter.nextConnection().getInstance();
			}
		}
		return null;
	}  

	@Override
	public TclAny toTclAny() {
		TclAny val = new TclAny();
		rsbi.getTclAnyForRSBNet(this.getPointer(), val.getPointer());		
		return val;
	}

	
	/**
	 * Finds the drive strength for this net that is associated with its source pin vector. 
	 * 
	 * @return PortType of the source pin vector of this net, or UNDEF if there is none.
	 */
	public PortType getDriveStrength() {
		NetConnection conn = getSrcPinVector();
		if (conn != null)
			return conn.getInstance().getDriveStrength();
		else
			return PortType.UNDEF;
	}
	
	/**
	 * Finds the source strength for this net. This returns the first defined source
	 * strength among the endpoints of this net, considering Links whose parent block
	 * is not a hierarchical block and whose direction is OUTPUT, and Bridges at the
	 * root level of the hierarchy whose direction is not OUTPUT.
	 * 
	 * @return PortType of the net
	 */
	public PortType getSourceStrength() {
		// The source endpoint is checked before destinations, so its strength takes priority.
		for (Instance ins : getEndpoints()) {
			if (ins instanceof Link) {
				Link l = (Link) ins;
				// Links on hierarchical blocks are skipped because they are not leaf endpoints.
				if (!(l.getParentBlock() instanceof BlockContainer))
					if (l.getDirection().equals(Direction.OUTPUT)) {
						PortType ptype = l.getSourceStrength();
						if (!ptype.equals(PortType.UNDEF))
							return ptype;
					}
			} else {
				Bridge b = (Bridge) ins;
				if (b.getParent().isRoot()) {
					if (!b.getDirection().equals(Direction.OUTPUT)) {
						PortType ptype = b.getSourceStrength();
						if (!ptype.equals(PortType.UNDEF))
							return ptype;
					}
				}
			}
		}
		return PortType.UNDEF;
	}
	
	/**
	 * Returns a collection of instances that represent all the endpoints of this net
	 * in terms of drivers and receivers.
	 */
	public Collection<Instance> getEndpoints() {
		// The source instance, when there is one, always comes first, followed by destinations in
		// iterator order.
		NetConnection driver = getSrcPinVector();
		ArrayList<Instance> ins = new ArrayList<Instance>();
		if (driver != null) {
			ins.add(driver.getInstance());
		}
		for (ConnectionIterator dsts = createDstPinVectorIterator(); dsts.hasNext();) {
			NetConnection conn = dsts.nextConnection();			
			ins.add(conn.getInstance());
		}
		return ins;
	}
	
	/**
	 * Follows the source of this net through hierarchical blocks and non-root Bridges
	 * and returns the instance that drives the last net of that chain.
	 * 
	 * @return endpoint, or null if there is none
	 */
	public Instance findTerminalEndpoint() {
		
		// Nets already followed are recorded so that a cycle through the hierarchy ends the loop
		// and returns null.
		ArrayList<Net> done = new ArrayList<Net>();
		Net next = this;
		while (!done.contains(next)) {
			done.add(next);
			NetConnection drv = next.getSrcPinVector();
			if (drv != null) {
				Instance driver = drv.getInstance();				
				if (driver instanceof Link) {
					Link l = (Link) driver;
					// A source Link on a hierarchical block continues through its external port's
					// net. A source Bridge in a non-root design continues through its associated
					// Link's net.
					if (l.getParentBlock() instanceof BlockContainer) {
						next = l.getAssociatedExtPort().getNet();
					} else 
						return driver;
				} else {
					Bridge b = (Bridge) driver;
					if (!b.getParent().isRoot()) {
						next = b.getAssociatedLink().getNet();
					} else 
						return driver;
				}
				// The chain stops at the current driver when the next net is missing or has no
				// source instance.
				if (next == null || next.getSrcPinVector() == null || next.getSrcPinVector().getInstance() == null) {
					return driver;
				}
			} else {
				// A net with no source ends the walk with null.
				next = null;
				break;
			}
		}
		return null;
	}
	
	/**
	 * Returns the block that owns the source of this net: the parent block of the
	 * design for a Bridge, or the parent block of a Link.
	 * 
	 * @return the source block, or null if the net has no source
	 */
	public BlockObject getDriverNode() {
		NetConnection driver = getSrcPinVector();
		BlockObject src = null;
		if (driver != null) {
			Instance ins = driver.getInstance();
			if (ins != null) {
				if (ins instanceof Bridge) {
					src = ((Bridge)ins).getParent().getParentBlock();
				} else {
					Link link = (Link)ins;
					src = link.getParentBlock();
				}
			}
		}
		return src;
	}
	
	
	/**
	 * Returns, over all nets connected to this net, the Bridges at the root level
	 * followed by the Links whose parent block is not a hierarchical block.
	 * 
	 * @return a non-null ArrayList of the leaf endpoints of this net
	 */
	public ArrayList<Instance> getLeafEndpoints() {
		// Root Bridges are collected separately from leaf Links so that all Bridges come before
		// all Links in the result.
		ArrayList<Instance> endpoints = new ArrayList<Instance>();
		ArrayList<Instance> pass2Receivers = new ArrayList<Instance>();
		
		Collection<Net> nets = getConnectedNets();
		for (Net n : nets) {
			for (Instance ins : n.getEndpoints()) {
				if (ins instanceof Link) {
					Link l = (Link) ins;
					if (!(l.getParentBlock() instanceof BlockContainer)) {
						pass2Receivers.add(ins);
					}
				} else if (ins instanceof Bridge) {
					Bridge b = (Bridge) ins;
					if (b.getParent().isRoot()) {
						endpoints.add(ins);
					}
				}				
			}
		}
		
		endpoints.addAll(pass2Receivers);
		return endpoints;
	}
	
	public boolean isHardened() {
		return rsbi.RSBNet_isHardenedConnection(handle);
	}
	
	/**
     * Navigates the Nets up and down the hierarchy and returns every Net that is
	 * recursively connected to this Net. 
	 * 
	 * @return a Collection of all Nets that are connected to this net.
	 */
	public Collection<Net> getConnectedNets() {
		// Breadth-first over connected nets: add appends at the tail and pop takes from the head.
		Collection<Net> nets = new ArrayList<Net>();
		Deque<Net> q = new ArrayDeque<Net>();
		q.add(this);
		while (q.size() > 0) {
			Net n = q.pop();
			nets.add(n);
			NetConnection driver = n.getSrcPinVector();
			ArrayList<Instance> ins = new ArrayList<Instance>();
			if (driver != null) {
				Instance terminus = driver.getInstance();
				ins.add(terminus);
			}
			for (ConnectionIterator dsts = n.createDstPinVectorIterator(); dsts.hasNext();) {
				NetConnection conn = dsts.nextConnection();								
				Instance terminus = conn.getInstance();
				ins.add(terminus);
			}
			for (Instance ose : ins) {
				if (ose instanceof Link) {
					Link l = (Link) ose;
					// A Link on a hierarchical block crosses to the net of its external port. A
					// non-root Bridge crosses to its associated Link's net.
					if (l.getParentBlock() instanceof BlockContainer) {
						Net one = l.getAssociatedExtPort().getNet();
						if (one != null) {
							// Only nets already visited are skipped. This is what makes the loop
							// end when nets refer back to each other.
							if (!nets.contains(one))
								q.add(one);
						}
					} 
				} else {
					Bridge b = (Bridge) ose;
					if (!b.getParent().isRoot()) {
						Net l = b.getAssociatedLink().getNet();
						if (l != null) {
							if (!nets.contains(l))
								q.add(l);
						}
					} 
				}
			}
		}
		return nets;
	}
	
	public boolean isHdlDebug(boolean debug) {
		boolean addMark = false;
		long aref = rsbcmdi.HRSBTcCommands_getNetOptions(this.getPointer());
		if (aref != 0) {
			AutomationRule attrs = new AutomationRule(aref, false);
			AttrSpec hdspdec = debug ? attrs.getAttr("HDL_ATTRIBUTE.DEBUG") : attrs.getAttr("HDL_ATTRIBUTE.MARK_DEBUG");
			if (hdspdec != null) {
				String value = attrs.getValue(hdspdec);
				if (value != null && value.length() > 0) {
					addMark = value.compareToIgnoreCase("true") == 0;
				}
			}
			attrs.dispose();
		}
		return addMark;
	}	
	
	// Instance/Pin vector stuff
	
	public long getNumPinVectors() {
		int pvs = (getSrcPinVector() != null ? 1 : 0);
		return (int) (pvs + getNumDstPinVectors());
	}
	
	public long getNumDstPinVectors() {
		return rsbi.RSBNet_getNumDstPortVecs(handle);
	}
	
	public NetConnection getDstPinVector(Instance ins) {
		long h = rsbi.RSBNet_getDstPortVecByPort(handle, ins.getNativePointer());
		if (h != 0)
			return new NetConnection(h);
		else
			return null;
	}
	
	/**
	 * No owner is passed, unlike the iterators created by the vector classes.
	 */
	public ConnectionIterator createDstPinVectorIterator() {
		return new ConnectionIterator(rsbi.RSBNet_createDstPortVecIter(handle), null);
	}

	/**
	 * The connections of the net that the views walk: the destination pins that it reaches.
	 */
	public ConnectionIterator connections() {
		return createDstPinVectorIterator();
	}
	
	@Override
	public String describe(Object op) {		
		return getName();
	}
	
	@Override
	public BlockKind getDataType() {
		return BlockKinds.RSB_NET;
	}

	@Override
	public String getTypeName() {
		return getDataType().getName();
	}
	
	@Override
	public String getFullName() {
		return rsbi.RSBNet_getFullName(handle);
	}
	
	@Override
	public String getDetail(boolean compact) {
		return "";
	}

	@Override
	public String toString() {
		return getName();
	}

	// The names under which the views read the net.

	/**
	 * The design that holds the net (see getParent).
	 */
	public BlockContainer2 getContainer() {
		return getParent();
	}

	/**
	 * The ports that the net joins, its source first (see getEndpoints).
	 */
	public Collection<Instance> getInstances() {
		return getEndpoints();
	}

	/**
	 * The end of the net that the views draw it from: its source, else its first destination;
	 * null for a net that reaches no port.
	 */
	public NetConnection getPrimaryConnection() {
		NetConnection source = getSrcPinVector();
		if (source != null) {
			return source;
		}
		ConnectionIterator dsts = createDstPinVectorIterator();
		return dsts.hasNext() ? dsts.nextConnection() : null;
	}

	/**
	 * The port that the net is drawn from (see getPrimaryConnection).
	 */
	public Instance getOwner() {
		NetConnection primary = getPrimaryConnection();
		return (primary != null) ? primary.getInstance() : null;
	}

	/**
	 * The number of ports of blocks that the net joins.
	 */
	public int getPinCount() {
		int count = 0;
		for (Instance ins : getEndpoints()) {
			if (ins instanceof Link)
				count++;
		}
		return count;
	}

	/**
	 * The number of external ports of the design that the net joins.
	 */
	public int getPortCount() {
		int count = 0;
		for (Instance ins : getEndpoints()) {
			if (ins instanceof Bridge)
				count++;
		}
		return count;
	}

	/**
	 * The block that drives the net (see getDriverNode).
	 */
	public BlockObject getNetDirectionBlock() {
		return getDriverNode();
	}

	/**
	 * The nets that belong with this one: every net that it is joined to through the hierarchy
	 * (see getConnectedNets).
	 */
	public Collection<Net> getRelatedItems() {
		return getConnectedNets();
	}

	/**
	 * The type of the net, by the type of the port that drives it.
	 */
	public NetType getNetType() {
		return new NetType(rsbi.RSBNet_getNetType(handle, getDriveStrength().getKey()));
	}

	public boolean isHardenedNet() {
		return isHardened();
	}

	public boolean isDebugMarked(boolean debug) {
		return isHdlDebug(debug);
	}

	public boolean isMarkedDebug(boolean debug) {
		return isHdlDebug(debug);
	}

	/**
	 * The end of the net at its source (see getSrcPinVector).
	 */
	public NetConnection getDriver() {
		return getSrcPinVector();
	}

	public ConnectionIterator connectionIterator() {
		return createDstPinVectorIterator();
	}

	/**
	 * The number of ends of the net, its source included (see getNumPinVectors).
	 */
	public long getConnectionCount() {
		return getNumPinVectors();
	}

	/**
	 * The number of ends of the net that it drives (see getNumDstPinVectors).
	 */
	public long getSinkCount() {
		return getNumDstPinVectors();
	}

	/**
	 * The ports that the net drives.
	 */
	public Collection<Instance> getSinks() {
		ArrayList<Instance> sinks = new ArrayList<Instance>();
		for (ConnectionIterator dsts = createDstPinVectorIterator(); dsts.hasNext();) {
			sinks.add(dsts.nextConnection().getInstance());
		}
		return sinks;
	}

}
