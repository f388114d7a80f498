package ui.data.addr;

import ui.data.design.Connection;

import ui.data.signal.AddrSpaceIter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.data.prefs.rsbi;
import ui.data.common.ListOrderer;
import ui.data.common.PropertyKey;
import ui.data.common.TclAny;
import ui.data.coregen.CoreGenIp;
import ui.data.coregen.IpCoreRef;
import ui.data.coregen.IpRepositoryIf;
import ui.data.design.DesignKind;
import ui.data.design.AddrSpaceIterator;
import ui.data.design.DesignContainer;
import ui.data.ahier.TerminalIterator;
import ui.utils.AppEnvironment;

/**
 * The rsb block view of block object. 
 *
 */
public class BlockObject extends DesignItem implements DataObject, PropertyKey 
{

	protected BlockObject(long pData) {
		super(pData);
	}
	
	@Override
	public long getBasePtr() {
		// The native block pointer is upcast to its base type, which is what base-pointer vectors
		// such as Filter2 store.
		return rsbi.RSBBlock_SWIGUpcast(nativePtr);
	}
	
	/**
	 * Get VLNV of this block as string
	 */
	public String getVlnv() {
		return rsbi.RSBBlock_getVLNVasString(nativePtr);
	}
	
	/**
	 * Return whether this block has a custom kind: for an IP core whether it
	 * is a custom IP, otherwise whether it is a platform leaf.
	 *
	 * @return true if it has a custom kind
	 */
	public boolean hasCustomKind(){
		// IP cores answer with isCustomIp and all other blocks with isPlatformLeaf. Here both
		// return false unless a subclass overrides them.
		if (isIpCore()) {
			return isCustomIp();
		} 
		return isPlatformLeaf();
		
	}
	
	/**
	 * Return the display name of this. The ip repository of the design is needed.
	 * 
	 * @param ipRepo
	 *        The ip repository used to look up the ip core of this block
	 */
	public String getDisplayLabel(IpRepositoryIf ipRepo) {
		
		if(isBlockContainer()) {
			String label = "";
			String refBd = rsbi.RSBBlock_getReferenceBd(nativePtr);
			if (refBd.isEmpty()) {
				refBd = "Block Container";
				label += refBd;
			} else {
				label += refBd;
			}
			
			// The simulation reference is shown only when it is non-empty and differs from the
			// synthesis reference ignoring case. For example, "top" and "top_sim" give "top
			// (Synthesis)\ntop_sim (Simulation)", while "top" and "TOP" give just "top".
			String simRefBd= rsbi.RSBBlock_getSimulationReferenceBd(nativePtr);
			if(!simRefBd.isEmpty() && (!simRefBd.equalsIgnoreCase(refBd))) {
				label += " (Synthesis)\n";
				label += simRefBd + " (Simulation)";				
			}
			
			return label; 
		}
		
		if(isPlatformLeaf()) {
			return getName();
		}

		// Get Ip core reference name with name and version
		CoreGenIp ip = ipRepo.findIp(getVlnv());
		// If the VLNV is not found in the repository, the plain block name is returned. Otherwise
		// the result looks like "u1 (name:version)".
		if (ip != null) {
			IpCoreRef ipCoreRef = new IpCoreRef(ip);
			return getName() + " (" + ipCoreRef.getName() + ":" +  ipCoreRef.getVersion()+")";
		}
		
		return getName(); 	
	}

	
	/**
	 * Only in the system view, a block is read-only when its "is_platform"
	 * property is "0" or "false".
	 */
	public boolean isReadOnly() {
		// Outside the system view no block is ever read-only.
		if (AppEnvironment.isSystemView() == false) {
			return false;
		}
		
		String attr = getPropertyValue("is_platform");
		// Values "0", "false" or "FALSE" make the block read-only. "1", an empty value or a
		// missing property leave it editable.
		if(attr != null && attr.length()>0 && 
				(attr.equals("0") || attr.toLowerCase().equals("false")) ) {
			return true;
		}
		return false;
	}
	
	public boolean isUnbundled() {
		return false;
	};
	

	/**
	 * Return true if this block is displayed as a bus. 
	 */
	public boolean isBus() {
		String vlnv = getVlnv();
		// A block with an empty VLNV is never shown as a bus, and no native check is made for it.
		if (vlnv.length()>0) {
			return rsbi.displayAsBus(vlnv);
		}
		return false;
		
	};
	
	// Functions used to get Block properties
	public BlockContainer2 getParent() {
		long parent = rsbi.RSBBlock_getParent(nativePtr);
		// A zero native parent yields null. Only HierarchyObject instances log the missing parent.
		if (parent != 0) {
			return new BlockContainer2(parent);
		} else {
			if (this instanceof HierarchyObject) {
				AppEnvironment.log("Block without parent : " + getName());
			}
		}
		return null;
	};
	
	public String getComponentName() {
		return rsbi.RSBBlock_getComponentName(nativePtr);
	};
	
	public boolean isCustomIp() {
		return false;
	};

	// IP core objects
	public boolean isIpCore() {
		return false;
	}
	
	public boolean isPlatformLeaf() {
		return false;
	}
	
	public boolean isBlockContainer() {
		return rsbi.RSBBlock_isBlkContainer(nativePtr);
	}
	
	public DesignKind getDesignKind() {
		return DesignKind.UNKNOWN;
	}
	
	public long getPortCount() {
		return rsbi.RSBBlock_getNumBlkPorts(nativePtr);
	}
	
	public Link getBlkPortByName(String portName) {
		long pData = rsbi.RSBBlock_getBlkPortByName(nativePtr, portName);
		if (pData != 0) {
			return new Link(pData);
		}
		return null;
	}
	
	public BlockPortIter portIter() {
		// The iterator has no owner handle, so the returned BlockPortIter alone governs the native
		// iterator's lifetime.
		return new BlockPortIter(rsbi.RSBBlock_createBlkPortIter(nativePtr), null);						
	}
	
	public ArrayList<Link> getPorts() {
		ArrayList<Link> list = new ArrayList<Link>(); 

		BlockPortIter iter = portIter();
		while (iter.hasNext()) {
			list.add(iter.nextPort());
		}

		// Ordering runs only for two or more ports. An empty or single-element list is returned as
		// collected.
		if (list.size() > 1) {
			ListOrderer<Link> orderer = new ListOrderer<Link>();
			return orderer.order(list);
		}

		return list;		
	};
	
	public long getBifCount() {
		return rsbi.RSBBlock_getNumBlkBifs(nativePtr);
	}
	
	public InterfacePin getBifByName(String port) {
		long pData = rsbi.RSBBlock_getBlkBifByName(nativePtr, port);
		if (pData != 0) {
			return new InterfacePin(pData);
		}
		return null;
	}
	
	public BlockBifIter bifIter() {
		return new BlockBifIter(rsbi.RSBBlock_createBlkBifIter(nativePtr), null);						
	}
	
	public ArrayList<InterfacePin> getBifs() {
		ArrayList<InterfacePin> list = new ArrayList<InterfacePin>(); 

		BlockBifIter iter = bifIter();
		while (iter.hasNext()) {
			list.add(iter.nextBif());
		}

		// Same rule as getPorts: only lists of two or more are passed through ListOrderer.
		if (list.size() > 1) {
			ListOrderer<InterfacePin> orderer = new ListOrderer<InterfacePin>();
			return orderer.order(list);
		}
	
		return list;
	}	
	
	/**
	 * Collect, per connected block, the interfaces and ports of this block
	 * that connect to it. No groups are built from them, so the returned
	 * collection is empty.
	 */
	public Collection<MultiGroup> getConnections(boolean setWidth, boolean setScope) {
		
		Collection<MultiGroup> r = new ArrayList<MultiGroup>();
		Map<BlockObject, ArrayList<DataObject>> conMap = new HashMap<BlockObject, ArrayList<DataObject>>();
		
	
		BlockBifIter iter = bifIter();
		while (iter.hasNext()) {
			InterfacePin bif = iter.nextBif();
			
			if (bif.getBus() != null) {
				Bus bus = bif.getBus();
				Collection<Connection> bifs = (Collection) bus.getBifs();
				
				if (bifs.size() != 2) {
					continue;
				}

				Iterator<Connection> bit = bifs.iterator();
				while (bit.hasNext()) {
					Connection c = bit.next();
					
					if (c instanceof InterfacePin && !c.equals(bif)) {
						ArrayList<DataObject> list = conMap.computeIfAbsent(
								((InterfacePin)c).getParentBlock(), 
								(k) -> new ArrayList<DataObject>()); 
						list.add(bif);
					}
				}						
			}
		}

		BlockPortIter iter2 = portIter();
		while (iter2.hasNext()) {			
			Link cBifPort = iter2.nextPort();
			Net net = cBifPort.getNet();
			if (net == null) {
				continue;
			}
			Iterator<NetTerminal> it = (Iterator) net.getEndpoints().iterator();
			while (it.hasNext()) {
				NetTerminal c = it.next();
				if (!c.equals(cBifPort) && (c instanceof Link)) {
					ArrayList<DataObject> list = conMap.computeIfAbsent(
							((Link)c).getParentBlock(),
							(k) -> new ArrayList<DataObject>()); 
					list.add(cBifPort);					
				}
			}
		}
			
		// The collected connections are not turned into groups
		Iterator<Map.Entry<BlockObject, ArrayList<DataObject>>> ifterator = conMap.entrySet().iterator();
		while (ifterator.hasNext()) {
			Map.Entry<BlockObject, ArrayList<DataObject>> entry = ifterator.next();
		}
	
		return r;
	}

	
	public ArrayList<DataObject> getBifsAndLinks() {
		ArrayList<DataObject> list = new ArrayList<DataObject>();
		
		BlockBifIter iter = bifIter();
		while (iter.hasNext()) {
			InterfacePin pin = iter.nextBif();
			Bus bus = pin.getBus();
			
			if (bus != null) {
				Collection<Connection> bifs = (Collection) bus.getBifs();			
				// Buses joining more than two interfaces are left out.
				if (bifs.size() <= 2) {
					list.add(bus);
				}	
			}
		}
		
		BlockPortIter itParent = portIter();
		while (itParent.hasNext()) {
			Link port = itParent.nextPort();
			Net net = port.getNet();
			if (net == null) {
				continue;
			}
			
			// For example, one destination vector plus a source counts 2 and is kept, while two
			// destinations plus a source counts 3 and is skipped.
			long num = net.getNumDstPinVectors();
			if (net.getSrcPinVector() != null) {
				++num;
			}
			
			if (num <= 2) {
				list.add(net);
			}
		}
		
		return list;
	}
	
	public ArrayList<DataObject> getPortNets() {
		ArrayList<DataObject> list = new ArrayList<DataObject>();
		
		BlockPortIter iter = portIter();
		while (iter.hasNext()) {
			Link port = iter.nextPort();
			
			PinIterator it = port.getNetIter();
			while (it.hasNext()) {
				Net net = it.nextNet();
				// contains compares with equals, so a net reached from several ports is listed
				// once, at its first-seen position.
				if (list.contains(net)) {
					continue;
				} 
				list.add(net);
			}
		}
		return list;
	}

	public ArrayList<Bus> getBifInterfaces() {
		ArrayList<Bus> list = new ArrayList<Bus>();

		BlockBifIter iter = bifIter();
		while (iter.hasNext()) {
			InterfacePin pin = iter.nextBif();
			Bus bus = pin.getBus();
			if (bus != null) {
				// A bus shared by several interfaces of this block is listed once, in first-seen
				// order.
				if (list.contains(bus)) {
					continue;
				}
				list.add(bus);
			}		
		}
		return list;
	}

	public ArrayList<BlockContainer> getAncestorChain() {
		ArrayList<BlockContainer> list = new ArrayList<BlockContainer>();
		
		BlockContainer2 block = getParent();
		// The root container is excluded. Inserting at index 0 puts the outermost container first,
		// so a block under /a/b gives [a, b].
		while (block != null && !block.isRoot()) {
			list.add(0, block.getBlock());
			block = block.getBlock().getParent();
		}
		
		return list;
	}
	
	public boolean hasConfigGui() {
		return rsbi.RSBBlock_hasConfigGui(nativePtr);
	}
	
	public AddrSpaceIter getAddrSpaces() {
		return new AddrSpaceIter(rsbi.RSBBlock_createAddrSpaceIter(nativePtr), null);						
	}
	
	/**
	 * Return the Tcl object of this block.
	 */
	@Override
	public TclAny getTclAny () {
		TclAny any = new TclAny();
		// The native side fills the freshly created TclAny from this block's pointer.
		rsbi.getTclAnyForBlk(getCPtr(), any.getCPtr());
		return any;
	}
	
	@Override
	public String getViewName(Object viewId) {
		return getName();
	}

	@Override
	public BlockKind getKind() {
		
		return BlockKinds.RSB_BLOCK;
	}

	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	@Override
	public String getDescription(boolean oneline) {
		return "";
	}

	@Override
	public String toString() {
		return getName();
	}

	
	/**
	 * Return the path of this block from the root, separated by "/".
	 */
	@Override
	public String getFullName() {
		BlockContainer2 parent = getParent();
		
		StringBuilder builder = new StringBuilder();
		builder.append(getName());
		
		// For example, block "c" inside "b" inside "a" gives "/a/b/c", and a block directly under
		// the root gives "/c".
		while (parent != null) {
			if (parent.isRoot()) {
				break;
			}
			
			builder.insert(0, parent.getBlock().getName() + "/");
			parent = parent.getBlock().getParent();
		}
		builder.insert(0, "/");
		
		return builder.toString();
	}
	
	public ArrayList<InterfacePin> getBifsUsingPort(Link port) {
		ArrayList<InterfacePin> list = new ArrayList<InterfacePin>();
		
		BlockBifIter iBifs = bifIter();
		while (iBifs.hasNext()) {
			InterfacePin pin = iBifs.nextBif();
			
			ConnectionIter iterator = pin.connectionIter();
			while (iterator.hasNext()) {
				// A pin is added once per matching connection, so it can appear more than once in
				// the result.
				NetTerminal other = iterator.nextConnection().getNetConnection().getPort();
				if (port.equals(other)) {
					list.add(pin);
				}
			}
		}
	
		return list;
	}

	// The names under which the views read the block's place in the design.

	/**
	 * The design that holds this block, as the container the views walk up through.
	 */
	public DesignContainer getContainer() {
		long parent = rsbi.RSBBlock_getParent(nativePtr);
		return (parent != 0) ? new DesignContainer(parent) : null;
	}

	public DesignContainer getParentContainer() {
		return getContainer();
	}

	/**
	 * The design that holds this block (see getParent).
	 */
	public BlockContainer2 getBlock() {
		return getParent();
	}

	/**
	 * The hierarchical block whose design holds this block; null at the top.
	 */
	public BlockContainer getParentBlock() {
		BlockContainer2 parent = getParent();
		return (parent != null) ? parent.getParentBlock() : null;
	}

	/**
	 * The hierarchical blocks above this one, outermost first (see getAncestorChain).
	 */
	public ArrayList<BlockContainer> getParentBlocks() {
		return getAncestorChain();
	}

	/**
	 * The address spaces of the block (see getAddrSpaces).
	 */
	public AddrSpaceIterator addrSpaceIterator() {
		return new AddrSpaceIterator(rsbi.RSBBlock_createAddrSpaceIter(nativePtr));
	}

	/**
	 * The ports of the block (see portIter).
	 */
	public TerminalIterator getTerminals() {
		return new TerminalIterator(rsbi.RSBBlock_createBlkPortIter(nativePtr));
	}

	/**
	 * The VLNV of the component that the block is an instance of (see getVlnv).
	 */
	public String getComponentPath() {
		return getVlnv();
	}

	/**
	 * The name of the instance of the component, as the design's core instances know it (see
	 * getComponentName).
	 */
	public String getInstanceName() {
		return getComponentName();
	}

	/**
	 * Whether the block is shown collapsed: a block that is not a hierarchy always is; a
	 * hierarchical block is when its "COLLAPSED" property says so.
	 */
	public boolean isCollapsed() {
		if (!isBlockContainer()) {
			return true;
		}
		String collapsed = getPropertyValue("COLLAPSED");
		return collapsed != null && (collapsed.equals("1") || collapsed.equalsIgnoreCase("true"));
	}

	/**
	 * The port of the block of the given name (see getBlkPortByName).
	 */
	public Link findLink(String name) {
		return getBlkPortByName(name);
	}

	/**
	 * The interface of the block of the given name (see getBifByName).
	 */
	public InterfacePin findPin(String name) {
		return getBifByName(name);
	}

	/**
	 * The interface connections of the block's interfaces (see getBifInterfaces).
	 */
	public ArrayList<DataObject> getIntfNets() {
		return new ArrayList<DataObject>(getBifInterfaces());
	}

	/**
	 * The nets of the block's ports (see getPortNets).
	 */
	public ArrayList<DataObject> getNets() {
		return getPortNets();
	}
}
