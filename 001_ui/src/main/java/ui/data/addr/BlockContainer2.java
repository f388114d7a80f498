/*
 * Wraps a native design pointer (cPtr) and reads its blocks, external ports, nets, external
 * interfaces and interface connections through rsbi calls. Each by-name lookup returns null when
 * the native side gives a zero pointer. The list getters drain a freshly created native iterator
 * into an ArrayList, and some then order the result with ListOrderer. The collect* methods walk
 * the hierarchy by recursion: they handle this design's own items, then descend into the design of
 * each hierarchical block from hierBlockIter, appending to a list the caller supplies. Clock and
 * reset queries share one native call that fills Filter2 handle lists. Many short methods near the
 * end are other names for these getters.
 */
package ui.data.addr;

import ui.data.design.Connection;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

import ui.data.common.ListOrderer;
import ui.data.common.NativeObject;
import ui.data.common.collections.ItemIterator;
import ui.data.common.collections.StringList;
import ui.data.prefs.rsbi;

public class BlockContainer2 extends DesignItem
{
	public BlockContainer2(long ptr)
	{
		super(ptr);
	}

	public String getName()
	{
		return rsbi.RSBDesign_getName(cPtr);
	}

	public BlockContainer getParentBlock()
	{
		// Zero from the native side means the design has no parent block; otherwise a new
		// BlockContainer wrapper is built on every call.
		long ptr = rsbi.RSBDesign_getParent(cPtr);
		return (ptr != 0) ? new BlockContainer(ptr) : null;
	}

	public long getNumBlocks()
	{
		return rsbi.RSBDesign_getNumBlks(cPtr);
	}

	public BlockObject getBlockByName(String name)
	{
		long ptr = rsbi.RSBDesign_getBlkByName(cPtr, name);
		// Zero means no block has that name; otherwise IpStatusRecord.createBlock builds the
		// wrapper.
		return (ptr != 0) ? IpStatusRecord.createBlock(ptr) : null;
	}
	
	/**
     * Maps each block port to its display string.
     * 
     * @param ucase
     * @return
     */
    public HashMap<Link, String> getPortDisplayStrings( boolean ucase )
    {
        PinList pinsList = new PinList();
        StringList stringsList = new StringList();
        
        HashMap<Link, String> pinStrings = new HashMap<Link, String>();
        
        // One native call fills both lists, and the loop below pairs the nth port with the nth
        // string; ucase is passed through to the native side.
        rsbi.GetDisplayStrings_BlkPorts( cPtr, pinsList.getCPtr(), stringsList.getCPtr(), ucase);
        
        BlockPortIter iter = pinsList.createIter();
        ItemIterator<String> strIterator = stringsList.createIter();
        // Stops at the end of the shorter list, so unmatched entries are dropped; a port equal to
        // an earlier key replaces that key's string.
        while( iter.hasNext() && strIterator.hasNext() )
        {
           pinStrings.put(iter.nextPort(), strIterator.next());
        }
        
        return pinStrings;
    }

	public BlockIter blockIter()
	{
		return new BlockIter(rsbi.RSBDesign_createBlkIter(cPtr), null);
	}

	public ArrayList<BlockObject> getBlocks()
	{
		ArrayList<BlockObject> blocks = new ArrayList<BlockObject>();
		// Each call opens a fresh native iterator, so the list reflects the design at the time of
		// the call, in iterator order.
		BlockIter bit = blockIter();
		while (bit.hasNext())
		{
			blocks.add(bit.nextBlock());
		}
		return blocks;
	}

	public ArrayList<BlockObject> getBlocksUnique()
	{
		ListOrderer<BlockObject> blockSorter = new ListOrderer<BlockObject>();
		// Same blocks as getBlocks, in the order ListOrderer.sort returns.
		return blockSorter.sort(getBlocks());
	}

	public BlockContainer getHierBlockByName(String name)
	{
		long ptr = rsbi.RSBDesign_getHierBlkByName(cPtr, name);
		return (ptr != 0) ? new BlockContainer(ptr) : null;
	}

	public HierBlockIterator hierBlockIter()
	{
		return new HierBlockIterator(rsbi.RSBDesign_createHierBlkIter(
				cPtr), null);
	}

	public ArrayList<BlockContainer2> getSubDesigns(boolean onlyReleased)
	{
		ArrayList<BlockContainer2> subdesigns = new ArrayList<BlockContainer2>();
		// design_stack works as a queue here: addAll appends at the tail and pop takes from the
		// head, so sub-designs come out level by level. For example, children B and C, with D
		// under B, give B, C, D.
		ArrayDeque<BlockContainer> design_stack = new ArrayDeque<BlockContainer>();
		design_stack.addAll(getChildDesigns());
		while (!design_stack.isEmpty())
		{
			BlockContainer subblock = design_stack.pop();
			// With onlyReleased, a block whose hasConfigGui is true is skipped, and because its
			// children are never queued, everything beneath it is skipped too.
			if (onlyReleased && subblock.hasConfigGui())
				continue;
			subdesigns.add(subblock.getDesign());
			design_stack.addAll(subblock.getDesign().getChildDesigns());
		}
		return subdesigns;
	}

	public long getNumExtPorts()
	{
		return rsbi.RSBDesign_getNumExtPorts(cPtr);
	}

	public PortIterator extPortIter()
	{
		return new PortIterator(rsbi.RSBDesign_createExtPortIter(cPtr),
				null);
	}

	public ArrayList<Bridge> getExtPorts()
	{
		ArrayList<Bridge> extports = new ArrayList<Bridge>();
		PortIterator portIter = extPortIter();
		while (portIter.hasNext())
		{
			extports.add(portIter.nextPort());
		}
		return extports;
	}
		
	public ArrayList<Bridge> getVisibleExtPorts()
	{
		ArrayList<Bridge> visports = new ArrayList<Bridge>();
		// Ports whose isHidden is true are left out; the rest keep native iterator order.
		PortIterator portIter = extPortIter();
		while (portIter.hasNext())
		{
			Bridge strPort = portIter.nextPort();
			if (!strPort.isHidden())
				visports.add(strPort);
		}
		return visports;
	}
	
	public ArrayList<Bridge> getExtPortsUnique()
	{
		ListOrderer<Bridge> extSorter = new ListOrderer<Bridge>();
		return extSorter.sort(getExtPorts());
	}

	public Bridge getExtPortByName(String name)
	{
		long ptr = rsbi.RSBDesign_getExtPortByName(cPtr, name);
		return (ptr != 0) ? new Bridge(ptr) : null;
	}

	public long getNumNets()
	{
		return rsbi.RSBDesign_getNumNets(cPtr);
	}

	public Net getNetByName(String name)
	{
		long ptr = rsbi.RSBDesign_getNetByName(cPtr, name);
		return (ptr != 0) ? new Net(ptr) : null;
	}

	public boolean isEmpty()
	{
		// Only blocks, nets and interface connections count, so a design holding nothing but
		// external ports or external interfaces still reports empty.
		return getNumBlocks() == 0 && getNumNets() == 0 && getNumBifConns() == 0;
	}

	public PinIterator netIter()
	{
		return new PinIterator(rsbi.RSBDesign_createNetIter(cPtr), null);
	}

	public ArrayList<Net> getNets()
	{
		ListOrderer<Net> netSorter = new ListOrderer<Net>();
		ArrayList<Net> nets = new ArrayList<Net>();
		PinIterator nit = netIter();
		while (nit.hasNext())
		{
			nets.add(nit.nextNet());
		}

		// Sorting is skipped for zero or one net, where the order cannot change.
		if (nets.size() > 1)
		{
			nets = netSorter.sort(nets);
		}

		return nets;
	}

	public long getNumPostCompiledNets()
	{
		return rsbi.RSBDesign_getNumPostCompiledNets(cPtr);
	}

	public Net getPostCompiledNetByName(String name)
	{
		long ptr = rsbi.RSBDesign_getPostCompiledNetByName(cPtr, name);
		return (ptr != 0) ? new Net(ptr) : null;
	}

	public PinIterator postCompiledNetIter()
	{
		return new PinIterator(rsbi.RSBDesign_createPostCompiledNetIter(
				cPtr), null);
	}

	public long getNumExtBifs()
	{
		return rsbi.RSBDesign_getNumExtBifs(cPtr);
	}

	public InterfacePort getExtBifByName(String name)
	{
		long ptr = rsbi.RSBDesign_getExtBifByName(cPtr, name);
		return (ptr != 0) ? new InterfacePort(ptr) : null;
	}

	public ArrayList<InterfacePort> getExtBifs()
	{
		ArrayList<InterfacePort> extbifs = new ArrayList<InterfacePort>();
		ExtBifIter bifi = extBifIter();
		while (bifi.hasNext())
		{
			extbifs.add(bifi.nextBif());
		}
		return extbifs;
	}

	public ArrayList<InterfacePort> getExtBifsUnique()
	{
		ListOrderer<InterfacePort> bifsSorter = new ListOrderer<InterfacePort>();
		ArrayList<InterfacePort> ports = getExtBifs();
		return bifsSorter.sort(ports);
	}

	public ExtBifIter extBifIter()
	{
		return new ExtBifIter(rsbi.RSBDesign_createExtBifIter(cPtr), null);
	}

	public long getNumBifConns()
	{
		return rsbi.RSBDesign_getNumBifConns(cPtr);
	}

	public Bus getBifConnByName(String name)
	{
		long ptr = rsbi.RSBDesign_getBifConnByName(cPtr, name);
		return (ptr != 0) ? new Bus(ptr) : null;
	}

	public ArrayList<Bus> getBifConns()
	{
		ArrayList<Bus> bifConns = new ArrayList<Bus>();
		InterfaceConnectionIterator iter = bifConnIter();
		while (iter.hasNext())
		{
			bifConns.add(iter.nextConnection());
		}
		if (bifConns.size() > 1)
		{
			ListOrderer<Bus> bifOrderer = new ListOrderer<Bus>();
			bifConns = bifOrderer.sort(bifConns);
		}

		return bifConns;
	}

	public InterfaceConnectionIterator bifConnIter()
	{
		return new InterfaceConnectionIterator(
				rsbi.RSBDesign_createBifConnIter(cPtr), null);
	}

	public boolean isRoot()
	{
		// True when the design has a parent block and that block has no parent design; a design
		// with no parent block returns false. getParentBlock runs twice, and each run is a native
		// call.
		return getParentBlock() != null
				&& getParentBlock().getParentDesign() == null;
	}

	public String uniqueBlockName(String base)
	{
		int i = 0;

		// A base longer than 21 characters is cut to its first 20, so a 21-character base stays
		// whole while a 22-character one loses two. After that, one trailing underscore is
		// dropped, whether it came from the cut or from the caller.
		if (base.length() > 21)
		{
			base = base.substring(0, 20);
		}

		if (base.endsWith("_"))
		{
			base = base.substring(0, base.length() - 1);
		}

		// Candidates run base_0, base_1, and so on, until getBlockByName finds no block. For
		// example, base "fifo_" with fifo_0 taken yields fifo_1. Each probe is a native lookup.
		String result = base + "_" + i;
		while (getBlockByName(result) != null)
		{
			result = base + "_" + ++i;
		}
		return result;
	}

	public static String validateName(String name)
	{
		StringList error = new StringList();
		boolean success = rsbi.isLegalName(name, error.getCPtr());

		// An empty string means the name is legal; otherwise the result is the message the native
		// checker put in the StringList.
		return (success) ? "" : error.getText();
	}

	public String uniquePortName(String base)
	{
		int i = 0;
		// A null base starts from port_1 with the counter at 1, so clashes give port_1_2,
		// port_1_3. A given base is tried bare first, then base_1, base_2.
		if (base == null)
		{
			base = "port_1";
			++i;
		}

		String result = base;
		// A candidate is rejected if either an external port or an external interface already has
		// that name.
		while (getExtPortByName(result) != null
				|| getExtBifByName(result) != null)
		{
			result = base + "_" + ++i;
		}

		return result;
	}

	public ArrayList<BlockContainer> getChildDesigns()
	{
		ArrayList<BlockContainer> children = new ArrayList<BlockContainer>();
		HierBlockIterator iter = hierBlockIter();
		while (iter.hasNext())
		{
			children.add(iter.nextBlock());
		}
		
		// Ordered by ListOrderer only when there are two or more children. The collect* methods
		// walk hierBlockIter directly, so they see sub-designs unsorted.
		if (children.size() > 1)
		{
			children = new ListOrderer<BlockContainer>().sort(children);
		}
		
		return children;
	}

	public void collectPorts(ArrayList<PortType> collected)
	{
		PortType pt;
		PinIterator nit = netIter();
		while (nit.hasNext())
		{
			// Gathers the distinct drive strengths of nets. Each addition is checked against
			// PortType.values(), so the walk ends as soon as every value has been seen.
			pt = nit.nextNet().getDriveStrength();
			if (!collected.contains(pt))
			{
				collected.add(pt);
				if (collected.size() == PortType.values().length)
				{
					return;
				}
			}
		}
		// Recurses into each hierarchical block's design with the same list, and after each child
		// checks whether every PortType is now present.
		HierBlockIterator iter = hierBlockIter();
		while (iter.hasNext())
		{
			iter.nextBlock().getDesign().collectPorts(collected);
			if (collected.size() == PortType.values().length)
			{
				return;
			}
		}
	}

	public void collectNets(ArrayList<Net> collected)
	{
		NetConnection nc;
		PinIterator nit = netIter();
		while (nit.hasNext())
		{
			Net net = nit.nextNet();
			nc = net.getSrcPinVector();
			// Keeps only nets whose source connection and its source pin are both non-null. There
			// is no duplicate check, and this design's nets come before those of its sub-designs.
			if (nc != null && nc.getSourcePin() != null)
			{
				collected.add(net);
			}
		}
		HierBlockIterator iter = hierBlockIter();
		while (iter.hasNext())
		{
			iter.nextBlock().getDesign().collectNets(collected);
		}
	}

	public void collectBifConns(ArrayList<Bus> collected)
	{
		// Appends this design's connections, then each sub-design's, depth first. Nothing is
		// sorted or deduplicated, so a non-empty list passed in keeps its old entries.
		InterfaceConnectionIterator iter = bifConnIter();
		while (iter.hasNext())
		{
			collected.add(iter.nextConnection());
		}
		HierBlockIterator bit = hierBlockIter();
		while (bit.hasNext())
		{
			bit.nextBlock().getDesign().collectBifConns(collected);
		}
	}

	public void collectBifConnsByKind(NocParamKeys kind,
			ArrayList<Bus> collected)
	{
		InterfaceConnectionIterator iter = bifConnIter();
		while (iter.hasNext())
		{
			Bus bc = iter.nextConnection();
			// Matches by connection kind using equals, whereas collectBifConnsByName compares the
			// kind's name string.
			if (!bc.getConnectionKind().equals(kind))
			{
				continue;
			}
			collected.add(bc);
		}
		HierBlockIterator bit = hierBlockIter();
		while (bit.hasNext())
		{
			bit.nextBlock().getDesign()
					.collectBifConnsByKind(kind, collected);
		}
	}

	public void collectBifConnsByName(String str, ArrayList<Bus> collected)
	{
		InterfaceConnectionIterator iter = bifConnIter();
		while (iter.hasNext())
		{
			Bus bc = iter.nextConnection();
			if (!bc.getKindName().equals(str))
			{
				continue;
			}
			collected.add(bc);
		}
		HierBlockIterator bit = hierBlockIter();
		while (bit.hasNext())
		{
			bit.nextBlock().getDesign().collectBifConnsByName(str, collected);
		}
	}

	public void collectNetsByEndpoint(BlockContainer2 design, PortType via,
			ArrayList<Net> current)
	{
		NetConnection nc;
		PinIterator pIter = netIter();
		while (pIter.hasNext())
		{
			Net net = pIter.nextNet();
			nc = net.getSrcPinVector();
			if (nc != null && nc.getSourcePin() != null)
			{
				Instance source = nc.getSourcePin();
				boolean isExtPort = false;
				boolean bAccepted = true;

				// A source that is not an external port (Bridge) is cast to Link2 and dropped when
				// its parent block is hierarchical. An external-port source is kept only if it
				// belongs to the given design. Every non-Bridge source must be a Link2, or the
				// cast throws.
				if (!(source instanceof Bridge))
				{
					isExtPort = ((Link2) source).getParentBlock() instanceof BlockContainer;
				} else
				{
					Bridge extPort = (Bridge) source;
					bAccepted = extPort.getParentDesign().equals(design);
				}

				if (isExtPort || !bAccepted)
				{
					continue;
				}

				// Nets that pass these checks are kept only when their drive strength equals via.
				if (net.getDriveStrength().equals(via))
				{
					current.add(net);
				}
			}
		}
		HierBlockIterator iter = hierBlockIter();
		while (iter.hasNext())
		{
			// The same design argument is passed down, so external-port sources are matched
			// against it at every level.
			iter.nextBlock().getDesign()
					.collectNetsByEndpoint(design, via, current);
		}
	}

	public void collectSignals(ArrayList<NocParamKeys> collected)
	{
		InterfaceConnectionIterator iter = bifConnIter();
		while (iter.hasNext())
		{
			Bus bc = iter.nextConnection();
			// The raw double cast treats each element of getBifs as a Connection; an element of
			// another type would throw when assigned to connection.
			for (Connection connection : (Iterable<Connection>) (Iterable) bc.getBifs())
			{
				boolean isExtPort = false;
				if (connection instanceof InterfacePin)
				{
					InterfacePin pin = (InterfacePin) connection;
					isExtPort = (pin.getParentBlock() instanceof BlockContainer);
				} else if (connection instanceof InterfacePort)
				{
					InterfacePort port = (InterfacePort) connection;
					// An external interface counts only when its own design is root (see isRoot),
					// and its kind is added at most once.
					if (port.getParentDesign().isRoot()
							&& !collected.contains(connection.getConnectionKind()))
					{
						collected.add(connection.getConnectionKind());
						// Ends the whole walk once every NocParamKeys value is present, since
						// nothing more can be added.
						if (collected.size() == NocParamKeys.values().length)
						{
							return;
						}
					}
				}
				// only block interface pins outside hierarchical blocks are collected below
				if (isExtPort || !(connection instanceof InterfacePin))
				{
					continue;
				}
				if (!collected.contains(connection.getConnectionKind()))
				{
					collected.add(connection.getConnectionKind());
					if (collected.size() == NocParamKeys.values().length)
					{
						return;
					}
				}
			}
		}
		HierBlockIterator bit = hierBlockIter();
		while (bit.hasNext())
		{
			BlockContainer bc = bit.nextBlock();
			bc.getDesign().collectSignals(collected);
			if (collected.size() == NocParamKeys.values().length)
			{
				return;
			}
		}
	}

	public ArrayList<Bridge> getExtPortsByDirection(PortType direction)
	{
		ArrayList<Bridge> extPorts = new ArrayList<Bridge>();
		PortIterator iter = extPortIter();
		while (iter.hasNext())
		{
			Bridge port = iter.nextPort();
			if (port.getDirection().equals(direction))
			{
				extPorts.add(port);
			}
		}
		return extPorts;
	}

	public ArrayList<BlockObject> getAllBlocks()
	{
		ArrayList<BlockObject> allblocks = new ArrayList<BlockObject>();
		// The deque acts as a stack here: add puts this design at the tail, while pop and push
		// work at the head, so sub-designs are walked depth first. Each design's blocks are
		// appended before any of its children are visited. For example, blocks [H, B] with C
		// inside H give H, B, C.
		ArrayDeque<BlockContainer2> designQueue = new ArrayDeque<BlockContainer2>();
		designQueue.add(this);
		while (designQueue.size() > 0)
		{
			BlockContainer2 design = designQueue.pop();
			ArrayList<BlockObject> blocks = design.getBlocks();
			allblocks.addAll(blocks);
			for (BlockObject block : blocks)
			{
				// A hierarchical block whose hasConfigGui is true is listed itself, but its
				// contents are not.
				if (block instanceof BlockContainer && !block.hasConfigGui())
					designQueue.push(((BlockContainer) block).getDesign());
			}
		}
		return allblocks;
	}

	public ArrayList<BlockObject> getBlocksNamed(String name)
	{
		ArrayList<BlockObject> blocks = new ArrayList<BlockObject>();
		for (BlockObject block : getAllBlocks())
		{
			// Matches by VLNV string, not by instance name, across the whole hierarchy given by
			// getAllBlocks.
			if (block.getVlnv().equals(name))
			{
				blocks.add(block);
			}
		}
		return blocks;
	}

	public ArrayList<String> getBlockNames()
	{
		ArrayList<String> names = new ArrayList<String>();
		for (BlockObject block : getAllBlocks())
		{
			// Gives distinct VLNVs in first-seen order; contains on an ArrayList makes this
			// quadratic in the number of blocks.
			if (!names.contains(block.getVlnv()))
			{
				names.add(block.getVlnv());
			}
		}

		return names;
	}

	public void fillClocksAndResets(ArrayList<DesignItem> collectedClocks,
			ArrayList<DesignItem> collectedResets)
	{
		// With both lists null, nothing is fetched from the native side.
		if (collectedClocks == null && collectedResets == null)
		{
			return;
		}

		// Create the temporary list of long handles
		Filter2 clocks = new Filter2();
		Filter2 resets = new Filter2();

		// Fetch all clocks and resets
		rsbi.GetAllClksAndRsts(cPtr, clocks.getCPtr(), resets.getCPtr());
		
		// The single native call above fills both handle lists even when only one is wanted. Each
		// non-null list is then cleared first, so anything the caller put in it is lost.
		if (collectedClocks != null)
		{
			collectedClocks.clear();
			collectedClocks.addAll(clocks.toList());
		}

		if (collectedResets != null)
		{
			collectedResets.clear();
			collectedResets.addAll(resets.toList());
		}
	}

	public ArrayList<DesignItem> getClocks()
	{
		ArrayList<DesignItem> clocks = new ArrayList<DesignItem>();
		fillClocksAndResets(clocks, null);
		// Keeps the items that IpStatusRecord.isBlockDesignItem rejects; getUnsourcedClocks works
		// only on the items it accepts.
		clocks = filterValid(clocks);
		return clocks;
	}

	public ArrayList<DesignItem> getResets()
	{
		ArrayList<DesignItem> resets = new ArrayList<DesignItem>();
		fillClocksAndResets(null, resets);

		resets = filterValid(resets);
		return resets;
	}

	private ArrayList<DesignItem> filterValid(ArrayList<DesignItem> clocks)
	{
		ArrayList<DesignItem> validClocks = new ArrayList<DesignItem>();
		for (DesignItem clock : clocks)
		{
			if (!IpStatusRecord.isBlockDesignItem(clock))
			{
				validClocks.add(clock);
			}
		}

		return validClocks;
	}

	public ArrayList<DesignItem> getPortSinks(DesignItem dobj)
	{
		// Create the temporary list of long handles
		Filter2 sinks = new Filter2();

		// Fetch the sinks of the port or interface
		rsbi.GetPortOrBifSinks(dobj.getCPtr(), sinks.getCPtr(), true);

		// Only dobj's handle is used; this design's own pointer plays no part.
		ArrayList<DesignItem> sinksList = sinks.toList();
		return sinksList;
	}

	public ArrayList<DesignItem> getUnsourcedClocks()
	{
		ArrayList<DesignItem> clocksList = new ArrayList<DesignItem>();
		fillClocksAndResets(clocksList, null);
		clocksList = filterUnsourced(clocksList);
		return clocksList;
	}

	public ArrayList<DesignItem> getUnsourcedResets()
	{
		ArrayList<DesignItem> resetsList = new ArrayList<DesignItem>();
		fillClocksAndResets(null, resetsList);
		resetsList = filterUnsourced(resetsList);
		return resetsList;
	}

	private ArrayList<DesignItem> filterUnsourced(ArrayList<DesignItem> clocks)
	{
		ArrayList<DesignItem> unsourcedClocks = new ArrayList<DesignItem>();
		for (DesignItem clockitem : clocks)
		{
			// Items that isBlockDesignItem rejects are dropped here, the opposite of filterValid.
			// Of the rest, those whose native source pointer is zero are kept.
			if (IpStatusRecord.isBlockDesignItem(clockitem)) // it is a BD item
			{
				long source = rsbi.GetPortOrBifSource(clockitem.getBasePtr(),
						true);
				if (source == 0)
				{
					unsourcedClocks.add(clockitem);
				}
			}
		}

		return unsourcedClocks;
	}

	// The names under which the views and the hierarchical blocks read the design.

	/**
	 * The design that holds this design's hierarchical block; null for the root design.
	 */
	@Override
	public BlockContainer2 getParentDesign()
	{
		BlockContainer block = getParentBlock();
		// Null when this design has no parent block; otherwise the result of that block's
		// getParent.
		return (block != null) ? block.getParent() : null;
	}

	/**
	 * The hierarchical block whose contents this design is (see getParentBlock).
	 */
	public BlockContainer getBlock()
	{
		return getParentBlock();
	}

	/**
	 * Another name for getParentBlock, as are getBlockObject, getOwnerInstance, getCell and
	 * getBlockContainer. Each returns a new wrapper on every call, or null when there is no parent
	 * block.
	 */
	public BlockContainer getOwnerBlock()
	{
		return getParentBlock();
	}

	public BlockContainer getBlockObject()
	{
		return getParentBlock();
	}

	public BlockContainer getOwnerInstance()
	{
		return getParentBlock();
	}

	/**
	 * The external port of the given name (see getExtPortByName).
	 */
	public Bridge findPort(String name)
	{
		return getExtPortByName(name);
	}

	/**
	 * The external interface of the given name (see getExtBifByName).
	 */
	public InterfacePort findIntfPort(String name)
	{
		return getExtBifByName(name);
	}

	/**
	 * The interface connections of this design (see getBifConns).
	 */
	public ArrayList<Bus> getBuses()
	{
		return getBifConns();
	}

	/**
	 * The interface connections of this design and of every design below it.
	 */
	public ArrayList<Bus> getAllBuses()
	{
		// Collects through collectBifConns, so the order is this design's connections, then each
		// sub-design's, recursively.
		ArrayList<Bus> buses = new ArrayList<Bus>();
		collectBifConns(buses);
		return buses;
	}

	/**
	 * The hierarchical blocks of this design (see getChildDesigns).
	 */
	public ArrayList<BlockContainer> getChildContainers()
	{
		return getChildDesigns();
	}

	/**
	 * The net of the given name (see getNetByName).
	 */
	public Net findNet(String name)
	{
		return getNetByName(name);
	}

	/**
	 * The interface connection of the given name (see getBifConnByName).
	 */
	public Bus findIntfNet(String name)
	{
		return getBifConnByName(name);
	}

	public BlockContainer getCell()
	{
		return getParentBlock();
	}

	public BlockContainer getBlockContainer()
	{
		return getParentBlock();
	}

	/**
	 * A name for a new instance of the design from the base (see uniqueBlockName).
	 */
	public String uniqueName(String base)
	{
		return uniqueBlockName(base);
	}

	/**
	 * The blocks of this design (see getBlocks).
	 */
	public ArrayList<BlockObject> getSubBlocks()
	{
		return getBlocks();
	}

	/**
	 * The ports of this design: its external ports, then its external interfaces.
	 */
	public ArrayList<DesignItem> getSubPorts()
	{
		// Neither part is sorted; both follow native iterator order.
		ArrayList<DesignItem> ports = new ArrayList<DesignItem>();
		ports.addAll(getExtPorts());
		ports.addAll(getExtBifs());
		return ports;
	}

	/**
	 * The items of this design: its blocks, and with the ports as well its ports (see getSubPorts).
	 */
	public ArrayList<DesignItem> getChildren(boolean withPorts)
	{
		// Starts from a copy of getBlocks; the ports are appended only when withPorts is true.
		ArrayList<DesignItem> children = new ArrayList<DesignItem>(getBlocks());
		if (withPorts)
		{
			children.addAll(getSubPorts());
		}
		return children;
	}

	/**
	 * The blocks of this design that are selected on its canvas (the design's list "selectedBlocks"
	 * in the database).
	 */
	public ArrayList<BlockObject> getSelectedBlocks()
	{
		ArrayList<BlockObject> selected = new ArrayList<BlockObject>();
		// A block counts as selected when its handle is in the stored list. The result keeps
		// getBlocks order, not list order, and list entries that match no block are ignored.
		java.util.List<Object> handles = ui.data.containers.DbObject.at(cPtr, "RSBDesign").list("selectedBlocks");
		for (BlockObject block : getBlocks())
		{
			if (handles.contains(block.getHandle()))
			{
				selected.add(block);
			}
		}
		return selected;
	}

	/**
	 * The block design sources of this design (the design's list "blockDesigns" in the database).
	 */
	public ui.data.design.ElfIterator getBlockDesigns()
	{
		return new ui.data.design.ElfIterator(ui.data.containers.DbObject.iteratorOver(
				ui.data.containers.DbObject.at(cPtr, "RSBDesign").list("blockDesigns")));
	}
}
