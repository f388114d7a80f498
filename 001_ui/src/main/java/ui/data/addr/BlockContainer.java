/*
 * Wraps a native hierarchical-block handle and stores this block's view settings as string
 * attributes on a Design, keyed by this block. The settings include hidden nets, interfaces, IPs
 * and VLNVs, pinned blocks and ports, expanded hierarchy, layers, scale and position, automation
 * exclusions and comments. All of them go through Design.getAttr, setAttr and removeAttr, so the
 * Design holds the shared state and this object keeps only its pointer. List-valued settings are
 * strings of names joined with the separator; they are tested with contains, grown by appending
 * and shrunk with replace, and many have a second copy keyed per hierarchy path through keyFor.
 * The remaining methods forward to native RSBHierBlock calls or to the inner BlockContainer2, and
 * addInstance and addInterfacePort create boundary records in the database, with a block-side copy
 * below the root.
 */
package ui.data.addr;

import ui.data.Design;

import ui.data.design.Connection;

import ui.data.design.BlockDesign;
import ui.data.blocks.BlockContainerSource;
import ui.data.netlist.NetType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.data.prefs.rsbi;
import ui.data.containers.DbObject;
import ui.data.common.collections.StringList;
import ui.utils.StringListUtils;

public class BlockContainer extends BlockObject
{
	/**
	 * Attribute names under which settings are stored on the Design for this block; the hierPath
	 * variants prefix them through keyFor, so keyFor("p", pinnedPortsKey) stores under
	 * "p_PinnedPorts".
	 */
	private static String hideNetKey = "HideNet";
	private static String hideIpKey = "HideIP";
	private static String hideIntfNetKey = "HideIntfNet";
	private static String hideIntfVlnvKey = "HideIntfVlnv";
	/**
	 * Written after each name in the list attributes, and checks look for name plus separator, so
	 * a name is matched together with its terminator; public because other classes split these
	 * lists with it.
	 */
	public static String separator = "|";
	private static String commentIdKey = "commentid";
	/**
	 * Joined with a comment id to form that comment's attribute names, e.g. lineColorPrefix with
	 * id c1 gives "linecolor_c1".
	 */
	private static String lineColorPrefix = "linecolor_";
	private static String fillColorPrefix = "fillcolor_";
	private static String textColorPrefix = "textcolor_";
	private static String linkToTypePrefix = "linktotype_";
	private static String linkToObjPrefix = "linktoobj_";
	/**
	 * Type tags that setComment writes under linktotype_<id> and getComments matches to pick the
	 * Design find method for the linked name; the two methods must use the same tags.
	 */
	private static String cellTypeName = "bd_cell";
	private static String pinTypeName = "bd_pin";
	private static String portTypeName = "bd_port";
	private static String intfPinTypeName = "bd_intf_pin";
	private static String intfPortTypeName = "bd_intf_port";
	private static String fontPrefix = "font_";
	private static String ignoreBlkAutomationKey = "IgnoreBlkAutomation";
	private static String ignoreConnAutomationKey = "IgnoreConnAutomation";
	private static String expandedHierarchyKey = "ExpandedHierarchyInLayout";
	private static String pinnedBlocksKey = "PinnedBlocks";
	private static String pinnedPortsKey = "PinnedPorts";
	private static String defaultScaleFactorKey = "DefaultScaleFactor";
	private static String scaleFactorKey = "ScaleFactor";
	private static String defaultTopLeftKey = "DefaultTopLeft";
	private static String topLeftKey = "TopLeft";
	private static String defaultLayersKey = "DefaultLayers";
	private static String layersKey = "Layers";
	private static String activeEmotionalViewKey = "ActiveEmotionalView";
	
	/**
	 * Hierarchical-block handle used for every rsbi RSBHierBlock call; the superclass holds the
	 * upcast base handle instead.
	 */
	long pointer;
	
	public BlockContainer(long p)
	{
		// The base class receives the pointer converted to its own native type, while this class
		// keeps the raw one for the hierarchical-block calls.
		super(rsbi.RSBHierBlock_SWIGUpcast(p));
		pointer = p;
	}
	
	/**
	 * Returns the hierarchical-block handle, not the upcast one the superclass was built with.
	 */
	@Override
	public long getPointer()
	{
		return pointer;
	}
	
	/**
	 * Builds a new wrapper on each call, so comparisons of designs, as in isRelated, go through
	 * equals rather than identity.
	 */
	public BlockContainer2 getDesign()
	{
		return new BlockContainer2(rsbi.RSBHierBlock_getDesign(pointer));
	}
	
	/**
	 * A native result that is zero or negative means there is no IP instance and yields null.
	 */
	public ConnectionRef getIpInst()
	{
		long p = rsbi.RSBHierBlock_getIPInst(pointer);
		
		if (p > 0)
			return new ConnectionRef(p, this);
		
		return null;
	}
	
	/**
	 * A missing or empty attribute counts as enabled; otherwise only the exact text "true" does,
	 * so "TRUE" or "1" read as disabled.
	 */
	public boolean isEnabled(Design design, PortType type)
	{
		String val = design.getAttr(this, type.getKey());
		
		if (val != null && val.length() > 0)
			return val.equals("true");
		
		return true;
	}
	
	public boolean isEnabled(Design design, NocParamKeys type)
	{
		String val = design.getAttr(this, type.getKey());
		
		if (val != null && val.length() > 0)
			return val.equals("true");
		
		return true;
	}
	
	/**
	 * Collects each PortType whose isEnabled check fails, in enum order; with no attributes set
	 * the list is empty.
	 */
	public ArrayList<PortType> getDisabledOptions(Design design)
	{
		ArrayList<PortType> disabled = new ArrayList<>();
		
		for (PortType type : PortType.values())
		{
			if (!isEnabled(design, type))
				disabled.add(type);
		}
		
		return disabled;
	}
	
	/**
	 * NocParamKeys counterpart of getDisabledOptions, also in enum order.
	 */
	public ArrayList<NocParamKeys> getDisabledFlags(Design design)
	{
		ArrayList<NocParamKeys> disabled = new ArrayList<>();
		
		for (NocParamKeys key : NocParamKeys.values())
		{
			if (!isEnabled(design, key))
				disabled.add(key);
		}
		
		return disabled;
	}
	
	public ArrayList<String> getEmptyList(Design design)
	{
		ArrayList<String> disabled = new ArrayList<>();
		
		for (NocParamKeys key : NocParamKeys.values())
		{
		}
		
		return disabled;
	}
	
	/**
	 * Writes "true" or "false" explicitly, so the attribute is no longer empty and isEnabled reads
	 * it instead of defaulting to true; clearOptions removes it again.
	 */
	public void setEnabled(Design design, PortType type, boolean enable)
	{
		design.setAttr(this, type.getKey(), enable ? "true" : "false");
	}
	
	public void setEnabled(Design design, NocParamKeys type, boolean enable)
	{
		design.setAttr(this, type.getKey(), enable ? "true" : "false");
	}

	/**
	 * A null name removes the whole attribute, clearing every entry at once.
	 */
	public void setVlnvHidden(Design design, String name, boolean hide)
	{
		if (name == null)
		{
			design.removeAttr(this, hideIntfVlnvKey);
			return;
		}

		String list = design.getAttr(this, hideIntfVlnvKey);

		if (!hide && !list.contains(name + separator))
		{
			list += name + "|";
			design.setAttr(this, hideIntfVlnvKey, list);
		}
		else if (hide && list.contains(name + separator))
		{
			list = list.replace(name + separator, "");
			design.setAttr(this, hideIntfVlnvKey, list);
		}
		
		if (hide)
			setEnabled(design, NocParamKeys.Generic, true);
	}

	/**
	 * Splits the stored list on the separator without resolving the names.
	 */
	public ArrayList<String> getHiddenVlnvs(Design design)
	{
		String netList = design.getAttr(this, hideIntfVlnvKey);
		return StringListUtils.split(netList, separator);
	}

	/**
	 * Entries are net full names, each followed by the separator; a null net removes the attribute
	 * altogether.
	 */
	public void setNetHidden(Design design, Net net, boolean hide)
	{
		if (net == null)
		{
			design.removeAttr(this, hideNetKey);
			return;
		}

		String netList = design.getAttr(this, hideNetKey);

		if (!hide && !netList.contains(net.getFullName() + separator))
		{
			netList += net.getFullName() + "|";
			design.setAttr(this, hideNetKey, netList);
		}
		else if (hide && netList.contains(net.getFullName() + separator))
		{
			netList = netList.replace(net.getFullName() + separator, "");
			design.setAttr(this, hideNetKey, netList);
		}
		
		if (hide)
			setEnabled(design, net.getDriveStrength(), true);
	}

	/**
	 * Scale, top-left and layer values are stored per hierarchy path through keyFor, with separate
	 * default and current keys, so each hierPath has its own attribute; values are stored and
	 * returned as given, without parsing.
	 */
	public void setDefaultScaleFactor(Design design, String hierPath, String factor)
	{
		design.setAttr(this, keyFor(hierPath, defaultScaleFactorKey), factor);
	}
	
	public String getDefaultScaleFactor(Design design, String hierPath)
	{
		return design.getAttr(this, keyFor(hierPath, defaultScaleFactorKey));
	}
	
	public void setScaleFactor(Design design, String hierPath, String factor)
	{
		design.setAttr(this, keyFor(hierPath, scaleFactorKey), factor);
	}
	
	public String getScaleFactor(Design design, String hierPath)
	{
		return design.getAttr(this, keyFor(hierPath, scaleFactorKey));
	}
	
	public void setDefaultTopLeft(Design design, String hierPath, String tl)
	{
		design.setAttr(this, keyFor(hierPath, defaultTopLeftKey), tl);
	}
	
	public String getDefaultTopLeft(Design design, String hierPath)
	{
		return design.getAttr(this, keyFor(hierPath, defaultTopLeftKey));
	}
	
	public void setTopLeft(Design design, String hierPath, String tl)
	{
		design.setAttr(this, keyFor(hierPath, topLeftKey), tl);
	}
	
	public String getTopLeft(Design design, String hierPath)
	{
		return design.getAttr(this, keyFor(hierPath, topLeftKey));
	}
	
	/**
	 * Unlike the layout settings above, the active view is a single attribute, not keyed per
	 * hierarchy path.
	 */
	public void setActiveEmotionalView(Design design, String layout)
	{
		design.setAttr(this, activeEmotionalViewKey, layout);
	}
	
	public String getActiveEmotionalView(Design design)
	{
		return design.getAttr(this, activeEmotionalViewKey);
	}

	/**
	 * Delegates with asDefault false, so it writes the current layers, not the defaults.
	 */
	public void setLayer(Design design, String hierPath, String layerName, String zVal)
	{
		setLayer(design, hierPath, layerName, zVal, false);
	}

	/**
	 * Read-modify-write: loads the whole map, replaces one entry and rewrites the full string, so
	 * existing layers keep their order and a new layer goes at the end.
	 */
	public void setLayer(Design design, String hierPath, String layerName, String zVal, boolean asDefault)
	{
		HashMap<String, String> layers = getLayers(design, hierPath, asDefault);
		layers.put(layerName, zVal);
		saveLayers(design, hierPath, layers, asDefault);
	}
	
	public void setLayers(Design design, String hierPath, HashMap<String, String> layerReplacements)
	{
		setLayers(design, hierPath, layerReplacements, false);
	}

	/**
	 * Merges the replacements into the stored map: keys present in layerReplacements overwrite,
	 * all other stored layers are kept, and the result is saved in one write.
	 */
	public void setLayers(Design design, String hierPath, HashMap<String, String> layerReplacements, boolean asDefault)
	{
		HashMap<String, String> layers = getLayers(design, hierPath, asDefault);
		
		for (Map.Entry<String, String> e : layerReplacements.entrySet())
			layers.put(e.getKey(), e.getValue());

		saveLayers(design, hierPath, layers, asDefault);
	}
	
	/**
	 * Parses "name:z|name:z|" into an insertion-ordered map; e.g. "back:0|front:5|" gives {back=0,
	 * front=5}. An entry that does not split into exactly two parts on ':' is dropped, a repeated
	 * name keeps its last value, and an invalid attribute gives an empty map.
	 */
	public HashMap<String, String> getLayers(Design design, String hierPath, boolean asDefault)
	{
		String list = design.getAttr(this, asDefault ? keyFor(hierPath, defaultLayersKey) : keyFor(hierPath, layersKey));
		// Keeping stored order lets saveLayers write the entries back in the same sequence.
		HashMap<String, String> layers = new LinkedHashMap<>();

		if (StringListUtils.isValid(list))
		{
			for (String entry : StringListUtils.split(list, separator))
			{
				if (StringListUtils.isValid(entry))
				{
					String[] split = entry.split(":");
					
					if (split.length == 2)
						layers.put(split[0], split[1]);
				}
			}
		}
		
		return layers;
	}
	
	/**
	 * Writes each entry as key:value followed by the separator, the format getLayers parses; an
	 * empty map stores an empty string rather than removing the attribute.
	 */
	private void saveLayers(Design design, String hierPath, HashMap<String, String> layers, boolean asDefault)
	{
		StringBuilder list = new StringBuilder();
		
		for (Map.Entry<String, String> e : layers.entrySet())
			list.append(e.getKey()).append(":").append(e.getValue()).append(separator);
		
		design.setAttr(this, asDefault ? keyFor(hierPath, defaultLayersKey) : keyFor(hierPath, layersKey), list.toString());
	}
	
	/**
	 * The hierPath form stores under keyFor(hierPath, ...), the other under the bare key; both
	 * lists hold block full names.
	 */
	public void setPinnedBlocks(String hierPath, Design design, Collection<BlockObject> blocks, boolean pin)
	{
		updatePinnedBlocks(keyFor(hierPath, pinnedBlocksKey), design, blocks, pin);
	}
	
	public void setPinnedBlocks(Design design, Collection<BlockObject> blocks, boolean pin)
	{
		updatePinnedBlocks(pinnedBlocksKey, design, blocks, pin);
	}

	/**
	 * A null collection removes the attribute. Otherwise each block's full name plus separator is
	 * appended when pinning and removed when unpinning, names already in the wanted state are left
	 * alone, and the attribute is written only if something changed. E.g. list "/a|", pinning /a
	 * and /b gives "/a|/b|".
	 */
	public void updatePinnedBlocks(String attr, Design design, Collection<BlockObject> blocks, boolean pin)
	{
		if (blocks == null)
		{
			design.removeAttr(this, attr);
			return;
		}

		String list = design.getAttr(this, attr);
		boolean changed = false;
		
		for (BlockObject block : blocks)
		{
			boolean pinned = list.contains(block.getFullName() + separator);
			
			if (pin && !pinned)
			{
				changed = true;
				list = list + block.getFullName() + "|";
			}
			else if (!pin && pinned)
			{
				changed = true;
				list = list.replace(block.getFullName() + separator, "");
			}
		}
		
		if (changed)
			design.setAttr(this, attr, list);
	}
	
	/**
	 * Ports are stored by short name (getName), not by full name as blocks are; parsePorts later
	 * rebuilds the path from this block. The add, remove and write-only-if-changed rules match
	 * updatePinnedBlocks.
	 */
	public void setPinnedPorts(String hierPath, Design design, Collection<DesignItem> ports, boolean pin)
	{
		if (ports == null)
		{
			design.removeAttr(this, keyFor(hierPath, pinnedPortsKey));
			return;
		}

		String list = design.getAttr(this, keyFor(hierPath, pinnedPortsKey));
		boolean changed = false;
		
		for (DesignItem port : ports)
		{
			boolean pinned = list.contains(port.getName() + separator);
			
			if (pin && !pinned)
			{
				changed = true;
				list = list + port.getName() + "|";
			}
			else if (!pin && pinned)
			{
				changed = true;
				list = list.replace(port.getName() + separator, "");
			}
		}
		
		if (changed)
			design.setAttr(this, keyFor(hierPath, pinnedPortsKey), list);
	}
	
	/**
	 * Same as the hierPath variant above, but under the bare pinnedPortsKey.
	 */
	public void setPinnedPorts(Design design, Collection<DesignItem> ports, boolean pin)
	{
		if (ports == null)
		{
			design.removeAttr(this, pinnedPortsKey);
			return;
		}

		String list = design.getAttr(this, pinnedPortsKey);
		boolean changed = false;
		
		for (DesignItem port : ports)
		{
			boolean pinned = list.contains(port.getName() + separator);
			
			if (pin && !pinned)
			{
				changed = true;
				list = list + port.getName() + "|";
			}
			else if (!pin && pinned)
			{
				changed = true;
				list = list.replace(port.getName() + separator, "");
			}
		}
		
		if (changed)
			design.setAttr(this, pinnedPortsKey, list);
	}
	
	/**
	 * Rewrites both pinned lists, keeping only names that still resolve: blocks through
	 * design.findBlock, ports through this block's design as a port or an interface port. E.g.
	 * "/a|/gone|" becomes "/a|".
	 */
	public void prunePinned(String hierPath, Design design)
	{
		String keepBlocks = design.getAttr(this, keyFor(hierPath, pinnedBlocksKey));
		String keepBlkList = "";
		
		for (String b : StringListUtils.split(keepBlocks, separator))
		{
			if (design.findBlock(b) != null)
				keepBlkList += b + "|";
		}
		
		// A list that had entries but kept none is removed outright; otherwise the attribute is
		// written only when the kept list differs, so an unchanged list causes no write.
		if (!keepBlocks.isEmpty() && keepBlkList.isEmpty())
			design.removeAttr(this, keyFor(hierPath, pinnedBlocksKey));
		else if (!keepBlocks.equals(keepBlkList))
			design.setAttr(this, keyFor(hierPath, pinnedBlocksKey), keepBlkList);
		
		String keepPorts = design.getAttr(this, keyFor(hierPath, pinnedPortsKey));
		String keepPortList = "";
		
		for (String p : StringListUtils.split(keepPorts, separator))
		{
			if (getDesign().findPort(p) != null || getDesign().findIntfPort(p) != null)
				keepPortList += p + "|";
		}
		
		if (!keepPorts.isEmpty() && keepPortList.isEmpty())
			design.removeAttr(this, keyFor(hierPath, pinnedPortsKey));
		else if (!keepPorts.equals(keepPortList))
			design.setAttr(this, keyFor(hierPath, pinnedPortsKey), keepPortList);
	}
	
	/**
	 * Same pruning for the attributes that are not keyed by hierarchy path.
	 */
	public void prunePinned(Design design)
	{
		String keepBlocks = design.getAttr(this, pinnedBlocksKey);
		String keepBlkList = "";
		
		for (String b : StringListUtils.split(keepBlocks, separator))
		{
			if (design.findBlock(b) != null)
				keepBlkList += b + "|";
		}
		
		if (!keepBlocks.isEmpty() && keepBlkList.isEmpty())
			design.removeAttr(this, pinnedBlocksKey);
		else if (!keepBlocks.equals(keepBlkList))
			design.setAttr(this, pinnedBlocksKey, keepBlkList);
		
		String keepPorts = design.getAttr(this, pinnedPortsKey);
		String keepPortList = "";
		
		for (String p : StringListUtils.split(keepPorts, separator))
		{
			if (getDesign().findPort(p) != null || getDesign().findIntfPort(p) != null)
				keepPortList += p + "|";
		}
		
		if (!keepPorts.isEmpty() && keepPortList.isEmpty())
			design.removeAttr(this, pinnedPortsKey);
		else if (!keepPorts.equals(keepPortList))
			design.setAttr(this, pinnedPortsKey, keepPortList);
	}

	/**
	 * Stores the given string unchanged; getExpandedHierarchy later splits it and keeps only names
	 * that resolve to hierarchical blocks.
	 */
	public void setExpandedHierarchy(String hierPath, Design design, String fullName)
	{
		design.setAttr(this, keyFor(hierPath, expandedHierarchyKey), fullName);
	}
	
	public void setExpandedHierarchy(Design design, String fullName)
	{
		design.setAttr(this, expandedHierarchyKey, fullName);
	}

	/**
	 * Entries are bus full names followed by the separator; a null bus removes the attribute.
	 */
	public void setIntfHidden(Design design, Bus net, boolean hide)
	{
		if (net == null)
		{
			design.removeAttr(this, hideIntfNetKey);
			return;
		}

		String netList = design.getAttr(this, hideIntfNetKey);

		if (!hide && !netList.contains(net.getFullName() + separator))
		{
			netList += net.getFullName() + separator;
			design.setAttr(this, hideIntfNetKey, netList);
		}
		else if (hide && netList.contains(net.getFullName() + separator))
		{
			netList = netList.replace(net.getFullName() + separator, "");
			design.setAttr(this, hideIntfNetKey, netList);
		}
		
		if (hide)
			setEnabled(design, net.getOptionKey(), true);
	}

	/**
	 * Entries are core names followed by the separator, read back unchanged by getHiddenIps.
	 */
	public void setIpHidden(Design design, String coreName, boolean hide)
	{
		if (coreName == null) // clears all hidden ips
		{
			design.removeAttr(this, hideIpKey);
			return;
		}

		String busList = design.getAttr(this, hideIpKey);

		if (!hide && !busList.contains(coreName + separator))
		{
			busList += coreName + separator;
			design.setAttr(this, hideIpKey, busList);
		}
		else if (hide && busList.contains(coreName + separator))
		{
			busList = busList.replace(coreName + separator, "");
			design.setAttr(this, hideIpKey, busList);
		}
	}

	/**
	 * Unlike the other lists, this one is built with the separator before each name: starting from
	 * an empty attribute, ignoring /a and then /b gives "|/a|/b". The presence check goes through
	 * getIgnoredItems, so only names that still resolve count as already ignored.
	 */
	public void ignoreAutomation(Design design, DesignItem item)
	{
		// Blocks and connection items are kept in separate attributes, chosen by whether the item
		// is a BlockObject.
		boolean isBlock = item instanceof BlockObject;
		ArrayList<DesignItem> ignored = getIgnoredItems(design, isBlock);
		
		if (!ignored.contains(item))
		{
			String key = isBlock ? ignoreBlkAutomationKey : ignoreConnAutomationKey;
			design.setAttr(this, key, design.getAttr(this, key) + BlockContainer.separator + item.getFullName());
		}
	}
	
	/**
	 * Collects matches from both lists first and unignores them afterwards, so each removal reads
	 * the attribute as it stands at that point.
	 */
	public void unignoreAutomationMatching(Design design, ItemFilter filter)
	{
		ArrayList<DesignItem> ignored = new ArrayList<>();
		
		for (DesignItem item : getIgnoredItems(design, true))
		{
			if (filter.accepts((DataObject) item))
				ignored.add(item);
		}
		
		for (DesignItem item : getIgnoredItems(design, false))
		{
			if (filter.accepts((DataObject) item))
				ignored.add(item);
		}
		
		for (DesignItem item : ignored)
			unignoreAutomation(design, item);
	}

	/**
	 * Uses the leading-separator format that ignoreAutomation writes. A separator is appended so
	 * the last name is also bounded, "|name|" is replaced by "|", and the added separator is cut
	 * off again. E.g. removing /b from "|/a|/b": "|/a|/b|" becomes "|/a|", then "|/a".
	 */
	public void unignoreAutomation(Design design, DesignItem item)
	{
		boolean isBlock = item instanceof BlockObject;
		ArrayList<DesignItem> ignored = getIgnoredItems(design, isBlock);

		if (ignored.contains(item))
		{
			String key = isBlock ? ignoreBlkAutomationKey : ignoreConnAutomationKey;
			
			// The count covers only names that resolve, so when the item is the only resolvable
			// entry the whole attribute is cleared, along with any unresolved names.
			if (ignored.size() == 1)
				design.setAttr(this, key, "");
			else
			{
				String stored = (design.getAttr(this, key) + BlockContainer.separator).replace(BlockContainer.separator + item.getFullName() + BlockContainer.separator, BlockContainer.separator);
				design.setAttr(this, key, stored.substring(0, stored.length() - BlockContainer.separator.length()));
			}
		}
	}

	/**
	 * Resolves each stored name: blocks through findBlock, connections first as an interface pin
	 * and then as a pin. Names that resolve to nothing are skipped.
	 */
	public ArrayList<DesignItem> getIgnoredItems(Design design, boolean isBlock)
	{
		ArrayList<DesignItem> ignoredItems = new ArrayList<>();
		String list = design.getAttr(this, isBlock ? ignoreBlkAutomationKey : ignoreConnAutomationKey);

		for (String item : StringListUtils.split(list, BlockContainer.separator))
		{
			DesignItem dataObject = null;

			if (isBlock)
			{
				dataObject = design.findBlock(item);
			}
			else
			{
				dataObject = design.findIntfPin(item);
				
				if (dataObject == null)
					dataObject = design.findPin(item);
			}

			if (dataObject != null)
				ignoredItems.add(dataObject);
		}

		return ignoredItems;
	}

	/**
	 * Takes the id out of the id list and removes its text and font attributes; colour and link
	 * attributes are removed only when the given object has the matching value set.
	 */
	public void removeComment(Design design, CGraphicObject comment)
	{
		String list = design.getAttr(this, commentIdKey);
		design.setAttr(this, commentIdKey, list.replace(comment.getId() + BlockContainer.separator, ""));
		design.removeAttr(this, comment.getId());
		design.removeAttr(this, fontPrefix + comment.getId());
		
		if (comment.getLineColor() != null)
			design.removeAttr(this, lineColorPrefix + comment.getId());

		if (comment.getTextColor() != null)
			design.removeAttr(this, textColorPrefix + comment.getId());

		if (comment.getFillColor() != null)
			design.removeAttr(this, fillColorPrefix + comment.getId());

		if (comment.getLinkedItem() != null)
		{
			design.removeAttr(this, linkToTypePrefix + comment.getId());
			design.removeAttr(this, linkToObjPrefix + comment.getId());
		}
	}

	/**
	 * Registers the id in the id list only once, then writes the text under the bare id and the
	 * font, colours and link under prefixed keys. A null colour leaves any stored colour in place,
	 * while a null link removes both link attributes.
	 */
	public void setComment(Design design, CGraphicObject comment)
	{
		String list = design.getAttr(this, commentIdKey);

		if (!list.contains(comment.getId() + BlockContainer.separator))
		{
			list += comment.getId() + BlockContainer.separator;
			design.setAttr(this, commentIdKey, list);
		}

		design.setAttr(this, comment.getId(), comment.getText());
		design.setAttr(this, fontPrefix + comment.getId(), comment.getFont());

		if (comment.getLineColor() != null)
			design.setAttr(this, lineColorPrefix + comment.getId(), comment.getLineColor());

		if (comment.getTextColor() != null)
			design.setAttr(this, textColorPrefix + comment.getId(), comment.getTextColor());

		if (comment.getFillColor() != null)
			design.setAttr(this, fillColorPrefix + comment.getId(), comment.getFillColor());

		if (comment.getLinkedItem() != null)
		{
			DesignItem item = comment.getLinkedItem();
			design.setAttr(this, linkToObjPrefix + comment.getId(), item.getFullName());

			// The first matching instanceof check picks the type tag, so the order decides the tag
			// for a class that is more than one of these types; an item matching none gets an
			// object name but no type, and getComments then leaves it unlinked.
			if (item instanceof Bridge)
			{
				design.setAttr(this, linkToTypePrefix + comment.getId(), portTypeName);
			}
			else if (item instanceof InterfacePort)
			{
				design.setAttr(this, linkToTypePrefix + comment.getId(), intfPortTypeName);
			}
			else if (item instanceof Link)
			{
				design.setAttr(this, linkToTypePrefix + comment.getId(), pinTypeName);
			}
			else if (item instanceof InterfacePin)
			{
				design.setAttr(this, linkToTypePrefix + comment.getId(), intfPinTypeName);
			}
			else if (item instanceof BlockObject)
			{
				design.setAttr(this, linkToTypePrefix + comment.getId(), cellTypeName);
			}
		}
		else
		{
			design.removeAttr(this, linkToTypePrefix + comment.getId());
			design.removeAttr(this, linkToObjPrefix + comment.getId());
		}
	}

	/**
	 * Rebuilds each comment listed under the id attribute. The link is resolved only when both the
	 * type and object names are non-empty, through the find method that matches the stored tag;
	 * text, font and colours are read from the id-keyed attributes.
	 */
	public ArrayList<CGraphicObject> getComments(Design design)
	{
		ArrayList<CGraphicObject> commentList = new ArrayList<>();
		String list = design.getAttr(this, commentIdKey);

		for (String entry : StringListUtils.split(list, BlockContainer.separator))
		{
			String linkToType = design.getAttr(this, linkToTypePrefix + entry);
			String linkToObj = design.getAttr(this, linkToObjPrefix + entry);
			DesignItem linkToInst = null;

			if (linkToType.length() > 0 && linkToObj.length() > 0)
			{
				if (linkToType.equals(cellTypeName))
				{
					linkToInst = design.findBlock(linkToObj);
				}
				else if (linkToType.equals(pinTypeName))
				{
					linkToInst = design.findPin(linkToObj);
				}
				else if (linkToType.equals(portTypeName))
				{
					linkToInst = design.findPort(linkToObj);
				}
				else if (linkToType.equals(intfPinTypeName))
				{
					linkToInst = design.findIntfPin(linkToObj);
				}
				else if (linkToType.equals(intfPortTypeName))
				{
					linkToInst = design.findIntfPort(linkToObj);
				}
			}

			String fontString = design.getCommentLayout(this, entry);

			// A comment without a stored layout gets one initialised from its linked item, and the
			// layout is read again so the object is built with it.
			if (fontString.isEmpty())
			{
				design.initCommentLayout(this, linkToInst, entry);
				fontString = design.getCommentLayout(this, entry);
			}

			CGraphicObject comment = new CGraphicObject(getDesign(), entry, design.getAttr(this, entry), design.getAttr(this, fontPrefix + entry), fontString, linkToInst);
			comment.setLineColor(design.getAttr(this, lineColorPrefix + entry));
			comment.setTextColor(design.getAttr(this, textColorPrefix + entry));
			comment.setFillColor(design.getAttr(this, fillColorPrefix + entry));
			commentList.add(comment);
		}

		return commentList;
	}

	/**
	 * Resolves each stored name with findBlockNet and skips names that no longer exist; a blank
	 * attribute gives an empty list.
	 */
	public ArrayList<Net> getHiddenNets(Design design)
	{
		ArrayList<Net> hiddenNets = new ArrayList<Net>();
		String list = design.getAttr(this, hideNetKey);

		if (list.trim().length() > 0)
		{
			for (String net : StringListUtils.split(list, BlockContainer.separator))
			{
				Net hidden = design.findBlockNet(net);

				if (hidden != null)
					hiddenNets.add(hidden);
			}
		}

		return hiddenNets;
	}
	
	/**
	 * True when the stored list passes StringListUtils.isValid; entries are not resolved, so stale
	 * names still count.
	 */
	public boolean hasPinnedBlocks(String hierPath, Design design)
	{
		return StringListUtils.isValid(design.getAttr(this, keyFor(hierPath, pinnedBlocksKey)));
	}
	
	public boolean hasPinnedBlocks(Design design)
	{
		return StringListUtils.isValid(design.getAttr(this, pinnedBlocksKey));
	}
	
	public boolean hasPinnedPorts(String hierPath, Design design)
	{
		return StringListUtils.isValid(design.getAttr(this, keyFor(hierPath, pinnedPortsKey)));
	}
	
	public boolean hasPinnedPorts(Design design)
	{
		return StringListUtils.isValid(design.getAttr(this, pinnedPortsKey));
	}
	
	/**
	 * Compares counts only. The number of stored block names is checked against the design's block
	 * count, then the number of stored port names against external interfaces plus visible
	 * external ports. Names are not resolved, so with 3 blocks, 3 stored names pass the first
	 * check even if one of them no longer exists.
	 */
	public boolean isFullyPinned(String hierPath, Design design)
	{
		// blocks
		String blocks = design.getAttr(this, keyFor(hierPath, pinnedBlocksKey));
		int numPins = StringListUtils.isValid(blocks) ? StringListUtils.split(blocks, BlockContainer.separator).size() : 0;
		
		if (numPins < getDesign().getNumBlocks())
			return false;
		
		// ports
		String ports = design.getAttr(this, keyFor(hierPath, pinnedPortsKey));
		numPins = StringListUtils.isValid(ports) ? StringListUtils.split(ports, BlockContainer.separator).size() : 0;
		
		if (numPins < getDesign().getNumExtBifs() + getDesign().getVisibleExtPorts().size())
			return false;
		
		return true;
	}
	
	public boolean isFullyPinned(Design design)
	{
		// blocks
		String blkList = design.getAttr(this, pinnedBlocksKey);
		int numPins = StringListUtils.isValid(blkList) ? StringListUtils.split(blkList, BlockContainer.separator).size() : 0;
		
		if (numPins < getDesign().getNumBlocks())
			return false;
		
		// ports
		String portList = design.getAttr(this, pinnedPortsKey);
		numPins = StringListUtils.isValid(portList) ? StringListUtils.split(portList, BlockContainer.separator).size() : 0;
		
		if (numPins < getDesign().getNumExtBifs() + getDesign().getVisibleExtPorts().size())
			return false;
		
		return true;
	}
	
	/**
	 * Objects that do not belong to this container are never pinned; any related object that is
	 * not a BlockObject is treated as a port and checked by name.
	 */
	public boolean isPinned(String hierPath, Design design, DataObject obj)
	{
		if (!isRelated(obj))
			return false;
		
		if (obj instanceof BlockObject)
			return isPinnedBlock(hierPath, design, (BlockObject) obj);
		else
			return isPinnedPort(hierPath, design, (DesignItem) obj);
	}
	
	public boolean isPinned(Design design, DataObject obj)
	{
		if (!isRelated(obj))
			return false;
		
		if (obj instanceof BlockObject)
			return isPinnedBlock(design, (BlockObject) obj);
		else
			return isPinnedPort(design, (DesignItem) obj);
	}
	
	/**
	 * A substring match on the full name plus separator.
	 */
	public boolean isPinnedBlock(String hierPath, Design design, BlockObject block)
	{
		String pinList = design.getAttr(this, keyFor(hierPath, pinnedBlocksKey));
		
		if (StringListUtils.isValid(pinList))
			return pinList.contains(block.getFullName() + BlockContainer.separator);
		
		return false;
	}
	
	public boolean isPinnedBlock(Design design, BlockObject block)
	{
		String pinList = design.getAttr(this, pinnedBlocksKey);
		
		if (StringListUtils.isValid(pinList))
			return pinList.contains(block.getFullName() + BlockContainer.separator);
		
		return false;
	}
	
	/**
	 * Ports match by short name, as setPinnedPorts stores them.
	 */
	public boolean isPinnedPort(String hierPath, Design design, DesignItem port)
	{
		String pinList = design.getAttr(this, keyFor(hierPath, pinnedPortsKey));
		
		if (StringListUtils.isValid(pinList))
			return pinList.contains(port.getName() + BlockContainer.separator);
		
		return false;
	}
	
	public boolean isPinnedPort(Design design, DesignItem port)
	{
		String pinList = design.getAttr(this, pinnedPortsKey);
		
		if (StringListUtils.isValid(pinList))
			return pinList.contains(port.getName() + BlockContainer.separator);
		
		return false;
	}
	
	public ArrayList<BlockObject> getPinnedBlocks(String hierPath, Design design)
	{
		return parseBlocks(design, keyFor(hierPath, pinnedBlocksKey));
	}
	
	public ArrayList<BlockObject> getPinnedBlocks(Design design)
	{
		return parseBlocks(design, pinnedBlocksKey);
	}
	
	/**
	 * Resolves each stored full name with findBlock, keeping the stored order and skipping names
	 * that no longer exist.
	 */
	public ArrayList<BlockObject> parseBlocks(Design design, String key)
	{
		ArrayList<BlockObject> pinnedBlocks = new ArrayList<>();
		String list = design.getAttr(this, key);
		
		if (list.trim().length() > 0)
		{
			for (String name : StringListUtils.split(list, BlockContainer.separator))
			{
				BlockObject block = design.findBlock(name);
				
				if (block != null)
					pinnedBlocks.add(block);
			}
		}
		
		return pinnedBlocks;
	}
	
	public ArrayList<DesignItem> getPinnedPorts(String hierPath, Design design)
	{
		return parsePorts(design, keyFor(hierPath, pinnedPortsKey));
	}

	public ArrayList<DesignItem> getPinnedPorts(Design design)
	{
		return parsePorts(design, pinnedPortsKey);
	}
	
	/**
	 * Rebuilds port paths from the stored short names. At the root "/name" is looked up as a port,
	 * then as an interface port; below it, this block's full name + "/" + name is looked up as a
	 * pin, then as an interface pin. E.g. block "/h1" with entry "clk" tries findPin("/h1/clk"),
	 * then findIntfPin.
	 */
	public ArrayList<DesignItem> parsePorts(Design design, String key)
	{
		ArrayList<DesignItem> pinnedPorts = new ArrayList<>();
		String list = design.getAttr(this, key);
		String fullName = getFullName();
		boolean isRoot = getDesign().isRoot();
		
		if (list.trim().length() > 0)
		{
			for (String name : StringListUtils.split(list, BlockContainer.separator))
			{
				DesignItem port = isRoot ? design.findPort("/" + name) : design.findPin(fullName + "/" + name);

				if (port == null)
					port = isRoot ? design.findIntfPort("/" + name) : design.findIntfPin(fullName + "/" + name);

				if (port != null)
					pinnedPorts.add(port);
			}
		}
		
		return pinnedPorts;
	}
	
	public ArrayList<String> getPinnedPortNames(String hierPath, Design design)
	{
		return parseNames(design, keyFor(hierPath, pinnedPortsKey));
	}
	
	public ArrayList<String> getPinnedPortNames(Design design)
	{
		return parseNames(design, pinnedPortsKey);
	}
	
	/**
	 * Returns the raw stored names without resolving them; a blank attribute gives an empty list.
	 */
	public ArrayList<String> parseNames(Design design, String key)
	{
		String pinList = design.getAttr(this, key);
		
		if (pinList.trim().length() > 0)
			return StringListUtils.split(pinList, BlockContainer.separator);
		
		return new ArrayList<String>();
	}

	/**
	 * Blocks, external ports and interfaces are related when their parent design equals this
	 * block's design, and pins and interface pins when their owning block equals this block. A
	 * Connection or Instance that is none of the listed classes is unrelated.
	 */
	public boolean isRelated(DataObject object)
	{
		if (object instanceof BlockObject || object instanceof Connection || object instanceof Instance)
		{
			if (object instanceof BlockObject)
				return ((BlockObject) object).getParentDesign().equals(getDesign());
			else if (object instanceof Link)
				return ((Link) object).getBlock().equals(this);
			else if (object instanceof InterfacePin)
				return ((InterfacePin) object).getBlock().equals(this);
			else if (object instanceof Bridge)
				return ((Bridge) object).getParentDesign().equals(getDesign());
			else if (object instanceof InterfacePort)
				return ((InterfacePort) object).getParentDesign().equals(getDesign());
		}

		return false;
	}
	
	public ArrayList<String> getExpandedHierarchy(Design design)
	{
		return filterHierBlocks(design, design.getAttr(this, expandedHierarchyKey));
	}
	
	public ArrayList<String> getExpandedHierarchy(String hierPath, Design design)
	{
		return filterHierBlocks(design, design.getAttr(this, keyFor(hierPath, expandedHierarchyKey)));
	}
	
	/**
	 * Keeps only names that resolve to a BlockContainer, so plain blocks and names that no longer
	 * exist are dropped.
	 */
	private ArrayList<String> filterHierBlocks(Design design, String hierBlkList)
	{
		ArrayList<String> list = new ArrayList<>();
		
		if (hierBlkList.trim().length() > 0)
		{
			for (String name : StringListUtils.split(hierBlkList, BlockContainer.separator))
			{
				BlockObject block = design.findBlock(name);
				
				if (block != null && block instanceof BlockContainer)
					list.add(name);
			}
		}
		
		return list;
	}
	
	/**
	 * Joins the path and the key with '_', e.g. keyFor("p", "Layers") gives "p_Layers".
	 */
	private String keyFor(String hierPath, String key)
	{
		return hierPath + "_" + key;
	}

	public ArrayList<String> getHiddenIps(Design design)
	{
		String busList = design.getAttr(this, hideIpKey);

		if (busList.trim().length() > 0)
			return StringListUtils.split(busList, BlockContainer.separator);

		return new ArrayList<String>();
	}

	/**
	 * Resolves names with findIntfNet and skips those not found.
	 */
	public ArrayList<Bus> getHiddenIntfs(Design design)
	{
		ArrayList<Bus> hiddenNets = new ArrayList<Bus>();
		String netList = design.getAttr(this, hideIntfNetKey);

		if (netList.trim().length() > 0)
		{
			for (String net : StringListUtils.split(netList, BlockContainer.separator))
			{
				Bus hidden = design.findIntfNet(net);

				if (hidden != null)
					hiddenNets.add(hidden);
			}
		}

		return hiddenNets;
	}
	
	/**
	 * Removes every PortType and NocParamKeys attribute, after which isEnabled reports every
	 * option as enabled by default.
	 */
	public void clearOptions(Design design)
	{
		for (PortType type : PortType.values())
			design.removeAttr(this, type.getKey());
		
		for (NocParamKeys key : NocParamKeys.values())
			design.removeAttr(this, key.getKey());
	}

	@Override
	public BlockKind getDataType()
	{
		return BlockKinds.RSB_HIERBLOCK;
	}
	
	/**
	 * Maps the object to a starting block. For a block this is the owner of its parent design, for
	 * pins and interface pins it is their block, and for ports, interfaces, nets, buses and
	 * comments it is the owner of their parent design. It then walks up through owner blocks until
	 * it meets this block or runs out.
	 */
	public boolean isInside(DataObject o)
	{
		if (o instanceof DesignItem || o instanceof CGraphicObject)
		{
			BlockObject target = null;
			
			if (o instanceof BlockObject)
			{
				if (((BlockObject) o).getParentDesign() != null)
					target = ((BlockObject) o).getParentDesign().getOwnerBlock();
			}
			else if (o instanceof Link)
			{
				target = ((Link) o).getBlock();
			}
			else if (o instanceof Bridge)
			{
				target = ((Bridge) o).getParentDesign().getOwnerBlock();
			}
			else if (o instanceof InterfacePin)
			{
				target = ((InterfacePin) o).getBlock();
			}
			else if (o instanceof InterfacePort)
			{
				target = ((InterfacePort) o).getParentDesign().getOwnerBlock();
			}
			else if (o instanceof Net)
			{
				target = ((Net) o).getParentDesign().getOwnerBlock();
			}
			else if (o instanceof Bus)
			{
				target = ((Bus) o).getParentDesign().getOwnerBlock();
			}
			else if (o instanceof CGraphicObject)
			{
				target = ((CGraphicObject) o).getParentDesign().getOwnerBlock();
			}
			
			// walk up the hierarchy looking for this block
			while (target != null)
			{
				if (target.equals(this))
					return true;
				else if (target.getParentDesign() == null)
					return false;
				
				// E.g. a net in h2's design, with h2 inside this block: target starts at h2, which
				// differs, then moves to the owner of h2's parent design, which is this block, so
				// the result is true. For this block itself the walk starts above it, so it
				// reports false.
				target = target.getParentDesign().getOwnerBlock();
			}
		}
		
		return false;
	}

	public boolean isPartitionDefinition()
	{
		return rsbi.RSBHierBlock_isPartitionDefinition(pointer);
	}

	public boolean isLocked()
	{
		return rsbi.RSBHierBlock_isLocked(pointer);
	}

	/**
	 * Fills a native StringList through the handle and returns its strings.
	 */
	public ArrayList<String> getVariants()
	{
		StringList list = new StringList();
		rsbi.RSBHierBlock_getListVariants(pointer, list.getPointer());
		
		return list.getStrings();
	}

	// The names under which the views read the container and its settings.

	/**
	 * The design that this block holds (see getDesign).
	 */
	public BlockContainer2 getInnerContainer()
	{
		return getDesign();
	}

	public BlockContainer2 getHierarchy()
	{
		return getDesign();
	}

	/**
	 * The container as the view of its own contents: a view that shows this block's design has
	 * this block as its root block.
	 */
	public BlockContainer getContent()
	{
		return this;
	}

	/**
	 * The container at the top of the hierarchy that holds this block.
	 */
	public BlockContainer getRootContainer()
	{
		// Follows getParentBlock until it returns null; a block without a parent is its own root.
		BlockContainer top = this;
		BlockContainer parent = top.getParentBlock();
		while (parent != null)
		{
			top = parent;
			parent = top.getParentBlock();
		}
		return top;
	}

	public BlockContainer getTopBlock()
	{
		return getRootContainer();
	}

	/**
	 * The net of the given name in this block's design.
	 */
	public Net findNet(String name)
	{
		return getDesign().getNetByName(name);
	}

	/**
	 * The hierarchical blocks in this block's design; with all, those below them as well.
	 */
	public ArrayList<BlockContainer> getChildContainers(boolean all)
	{
		// Pre-order: when all is true, each child is followed by all of its descendants before the
		// next child, so children A (holding A1) and B give [A, A1, B].
		ArrayList<BlockContainer> children = new ArrayList<BlockContainer>();
		for (BlockContainer child : getDesign().getChildDesigns())
		{
			children.add(child);
			if (all)
				children.addAll(child.getChildContainers(true));
		}
		return children;
	}

	/**
	 * The names of the modules of a reconfigurable partition (see getVariants).
	 */
	public ArrayList<String> getModuleNames()
	{
		return getVariants();
	}

	/**
	 * The block design that this block refers to; null for a block whose design is its own.
	 */
	public BlockContainerSource getSource()
	{
		// A zero handle from native code means there is no separate source.
		long source = rsbi.RSBHierBlock_getSource(pointer);
		return (source != 0) ? new BlockContainerSource(source) : null;
	}

	/**
	 * These forward to the ignore and unignore methods and share their attributes.
	 */
	public void hideAutomation(Design design, DesignItem item)
	{
		ignoreAutomation(design, item);
	}

	public void unhideAutomation(Design design, DesignItem item)
	{
		unignoreAutomation(design, item);
	}

	public ArrayList<DesignItem> getHiddenAutomations(Design design, boolean isBlock)
	{
		return getIgnoredItems(design, isBlock);
	}

	// The names under which the net bundler reads what the container hides.

	public ArrayList<PortType> getHiddenPortTypes(Design design)
	{
		return getDisabledOptions(design);
	}

	public ArrayList<NocParamKeys> getHiddenBusKinds(Design design)
	{
		return getDisabledFlags(design);
	}

	public ArrayList<Bus> getHiddenBuses(Design design)
	{
		return getHiddenIntfs(design);
	}

	/**
	 * The types of the nets whose driving port type the container hides (see Net.getNetType).
	 */
	public ArrayList<NetType> getHiddenNetTypes(Design design)
	{
		// Converts each disabled port type's key through the native net-type lookup, in the order
		// getDisabledOptions returns them.
		ArrayList<NetType> types = new ArrayList<>();
		for (PortType type : getDisabledOptions(design))
			types.add(new NetType(rsbi.RSBNet_getNetType(0, type.getKey())));
		return types;
	}

	/**
	 * The handle of the design that this block holds, which the commands take as the container.
	 */
	public long getContainerHandle()
	{
		return getDesign().getHandle();
	}

	/**
	 * The rules of the block and connection automation that apply in this container.
	 */
	public ui.data.design.AutomationRules getAutomationRules()
	{
		// Looks up the automationRules member of the RSBHierBlock database object at this block's
		// pointer and builds a new wrapper on each call.
		return new ui.data.design.AutomationRules(
				ui.data.containers.DbObject.at(pointer, "RSBHierBlock").memberHandle("automationRules"));
	}

	/**
	 * Whether this is the top of the block design: its design is the root design.
	 */
	public boolean isRoot()
	{
		return getDesign().isRoot();
	}

	/**
	 * The blocks directly in this container's design (see BlockContainer2.getBlocks).
	 */
	public ArrayList<BlockObject> getBlocks()
	{
		return getDesign().getBlocks();
	}

	/**
	 * The interfaces of the block as its contents see them: the external interfaces of its design.
	 */
	public ArrayList<InterfacePort> getInterfaces()
	{
		return getDesign().getExtBifs();
	}

	/**
	 * The ports of the block as its contents see them: the external ports of its design.
	 */
	public ArrayList<Bridge> getInstances()
	{
		return getDesign().getExtPorts();
	}

	/**
	 * Whether the block is one of the blocks of this container's design.
	 */
	public boolean contains(BlockObject block)
	{
		if (block == null)
			return false;
		// Compares native handles rather than wrapper objects, so two different wrappers of the
		// same native block match.
		for (BlockObject member : getDesign().getBlocks())
		{
			if (member.getHandle() == block.getHandle())
				return true;
		}
		return false;
	}

	/**
	 * The item of the block design that owns the contents of this container: the hierarchical
	 * block itself.
	 */
	public DesignItem getOwnerItem()
	{
		return this;
	}

	/**
	 * Adds a port like the given item to this container's design (InsertBlockTask): an external
	 * port of the item's name, made unique in the design, with the item's direction, type and bit
	 * range. Below the root the block gets the port of the same name too, the outer side of the new
	 * port (see Bridge.getOuterInstance). Returns the external port.
	 */
	public Instance addInstance(DataObject item)
	{
		// Copies direction, type, default type and bit range from the item, and uses "port" as the
		// name when the item has none.
		DbObject port = addBoundaryObject(item, "extPort", IpStatusRecord.EXT_PORT, "blkPort",
				IpStatusRecord.BLOCK_PORT, "port", "direction", "type", "defaultType", "fromIndex", "toIndex");
		return new Bridge(port.handle());
	}

	/**
	 * Adds an interface like the given item to this container's design (InsertInterfaceTask): an
	 * external interface of the item's name, made unique in the design, with the item's VLNV and
	 * mode. Below the root the block gets the interface of the same name too (see
	 * InterfacePort.getOuterPort). Returns the external interface.
	 */
	public InterfacePort addInterfacePort(DataObject item)
	{
		// Copies VLNV and mode, with "intf" as the fallback name.
		DbObject intf = addBoundaryObject(item, "extBif", IpStatusRecord.EXT_INTERFACE, "blkBif",
				IpStatusRecord.BLOCK_INTERFACE, "intf", "vlnv", "mode");
		return new InterfacePort(intf.handle());
	}

	/**
	 * Makes the object of the design's list (and, below the root, its counterpart in the block's
	 * list) named after the item, copying the given values that the item's database object has.
	 */
	private DbObject addBoundaryObject(DataObject item, String designList, String designKind,
			String blockList, String blockKind, String defaultName, String... copiedKeys)
	{
		BlockContainer2 design = getDesign();
		DbObject designRecord = DbObject.at(design.getHandle(), IpStatusRecord.DESIGN);
		DbObject itemRecord = (item != null) ? DbObject.forObject(item) : null;
		// Falls back to defaultName when there is no item or its name is null or empty.
		String base = (item != null && item.getName() != null && !item.getName().isEmpty()) ? item.getName() : defaultName;
		String name = base;
		// Tries base, then base_1, base_2 and so on until designList has no object of that name;
		// e.g. with clk and clk_1 present the new object is named clk_2. The block-side object
		// reuses this name without a check of its own.
		for (int index = 1; designRecord.find(designList, name) != null; index++)
			name = base + "_" + index;

		// The design-side object is created, named, parented to the design and filled with copied
		// values before it is added to the list.
		DbObject added = DbObject.create(designKind, designRecord);
		added.set("name", name);
		added.set("parent", design.getHandle());
		copyValues(itemRecord, added, copiedKeys);
		designRecord.addObject(designList, added);

		// Below the root the hierarchical block also gets a matching object in its RSBBlock record
		// under blockList, with the same name and the same copied values.
		if (!isRoot())
		{
			DbObject blockRecord = DbObject.at(getHandle(), "RSBBlock");
			DbObject outer = DbObject.create(blockKind, blockRecord);
			outer.set("name", name);
			outer.set("parent", getHandle());
			copyValues(itemRecord, outer, copiedKeys);
			blockRecord.addObject(blockList, outer);
			// Only interfaces record a link from the design-side object to the block-side one.
			if (designKind.equals(IpStatusRecord.EXT_INTERFACE))
				added.set("associatedBlkBif", outer.handle());
		}
		return added;
	}

	/**
	 * Copies only the keys the source has, so missing values stay unset on the target; a null
	 * source copies nothing.
	 */
	private static void copyValues(DbObject from, DbObject to, String... keys)
	{
		if (from == null)
			return;
		for (String key : keys)
		{
			if (from.has(key))
				to.set(key, from.get(key));
		}
	}
}
