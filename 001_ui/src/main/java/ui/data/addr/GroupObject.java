package ui.data.addr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;

/**
 * GroupObject represents a group of design items (buses and nets) within a hierarchy.
 * It has no native counterpart. The endpoints of its members are collected into
 * MultiGroups, one per block that they connect to.
 */
public class GroupObject implements DataObject {

	/**
	 * The design items that form part of this group.
	 */
    private ArrayList<DesignItem> members;
	private String m_name;
	private BlockContainer2 hierarchy;
	
	private ArrayList<MultiGroup> groups = new ArrayList<MultiGroup>();
	
	/** 
     * 
     * @param name name for this group object
	 * @param hier parent hierarchy for this group object
	 * @param objects objects that are part of this group object
	 * @param multiGroups groups to use as they are, or to match against when building groups
	 * @param buildGroups whether to build the groups from the endpoints of the objects
	 */
	public GroupObject(String name, BlockContainer2 hier, Collection<DesignItem> objects, ArrayList<MultiGroup> multiGroups, boolean buildGroups) {
		m_name = name;
		hierarchy = hier;
		// The members are copied into a new list, so later changes to the argument collection do
		// not affect the group.
		members = new ArrayList<DesignItem>(objects.size());
		members.addAll(objects);
		// When no groups are built, the given list is used as is and must not be null. When groups
		// are built, null is allowed.
		if (buildGroups)
			buildGroups(multiGroups);
		else 
			this.groups.addAll(multiGroups);
	}

	/**
	 * Groups endpoints by the block they attach to. Root ports and root Bridges are stored as
	 * themselves. Every other endpoint is stored as its block-side pin or Link.
	 */
	private void buildGroups(ArrayList<MultiGroup> multis) {
		HashMap<BlockObject, ArrayList<Object>> blockBifs = new HashMap<BlockObject, ArrayList<Object>>();
		for (DesignItem item : members) {
			if (item instanceof Bus) {				
				Collection<Bif> bifs = ((Bus)item).getBifs();
				for (Bif b : bifs) {					
					boolean atRoot = b instanceof InterfacePort && ((InterfacePort)b).getParentDesign().isRoot();
					// A port that is not a pin is mapped to its block-side Bif, so its parent
					// block becomes the key.
					InterfacePin pin = b instanceof InterfacePin ? (InterfacePin)b : ((InterfacePort)b).getAssociatedBlkBif();
					BlockObject blk = pin.getParentBlock();
					ArrayList<Object> blkBifs = blockBifs.computeIfAbsent(blk, k->new ArrayList<Object>());
					if (atRoot) 
						blkBifs.add(b);
					else
						blkBifs.add(pin);
				}
			} else if (item instanceof Net) {
				Collection<Instance> ends = ((Net)item).getEndpoints();
				for (Instance ins : ends) {
					boolean atRoot = ins instanceof Bridge && ((Bridge)ins).getParent().isRoot();
					// A Bridge is mapped to its associated Link, so the Link's parent block
					// becomes the key.
					Link link = ins instanceof Link ? (Link)ins : ((Bridge)ins).getAssociatedLink();
					BlockObject blk = link.getParentBlock();
					ArrayList<Object> blkBifs = blockBifs.computeIfAbsent(blk, k->new ArrayList<Object>());					
					if (atRoot) 
						blkBifs.add(ins);
					else
						blkBifs.add(link);
				}
			}
		}
		// Groups follow HashMap iteration order, so their order is not defined.
		for (Map.Entry<BlockObject, ArrayList<Object>> entry : blockBifs.entrySet()) {			
			MultiGroup newMulti = new MultiGroup("", entry.getKey(), (Collection) entry.getValue());
			MultiGroup matchMulti = newMulti;
			// Only the group for this hierarchy's own parent block may be swapped for an equal
			// MultiGroup from the given list. This keeps that existing instance.
			if (entry.getKey().equals(this.hierarchy.getParentBlock()) && multis != null) {				
				for (MultiGroup m : multis) {
					if (m.equals(newMulti)) {			
						matchMulti = m;
						break;
					}
				}
			}
			this.groups.add(matchMulti);			
		}
	}
		
	public ArrayList<MultiGroup> getGroups() {
		return groups;
	}
	
	public ArrayList<DataObject> getGroupNodes() {
		ArrayList<DataObject> blocks = new ArrayList<DataObject>();
		for (MultiGroup multiGroup : this.getGroups()) {
			BlockObject blk = multiGroup.getGroupNode();
			// Blocks without a parent block are left out.
			if (blk.getParentBlock() != null)
				blocks.add(blk);
		}
		return blocks;
	}
	
	public BlockContainer2 getHierarchy() {
		return hierarchy;
	}
	
	public Collection<DesignItem> getMembers() { return members; }

	// The names under which the views read the group.

	/** The groups of pins of the bundle (see getGroups). */
	public ArrayList<MultiGroup> getPins() { return getGroups(); }

	/** The design that holds the bundle (see getHierarchy). */
	public BlockContainer2 getModule() { return getHierarchy(); }

	/** The nets and interface connections of the bundle (see getMembers). */
	public Collection<DesignItem> getNets() { return getMembers(); }

	@Override
	public String describe(Object arg) {
		return getName();
	}

	@Override
	public BlockKind getDataType() {
		return BlockKinds.RSB_NET_BUNDLE;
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
	public String getName() {
		return m_name;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof GroupObject) {
			GroupObject nhier = (GroupObject)obj;
			// Equal when the hierarchies are equal and both member lists have the same size and
			// every member of one is in the other. With duplicates, two lists can match without
			// holding the same items.
			if (members.size() == nhier.members.size() && hierarchy.equals(nhier.hierarchy)) {
				for (DesignItem dv : members) {
					if (!nhier.members.contains(dv)) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Equal groups always have the same member count, so this hash stays consistent with
		// equals.
		return members.size();
	}
	
}
