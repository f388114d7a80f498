/*
 * Top of the grouping tree for one address region. Each accumulated connection is counted here and
 * then passed to the BlockGroup for its block. That BlockGroup is created when the block is first
 * seen.
 */
package ui.views.schematic;

import java.util.ArrayList;

import ui.data.design.AddrRegion;
import ui.data.addr.Connection2;

class RegionGroup extends AddressStatsBase
{
  private AddrRegion region;
  private ArrayList<BlockGroup> blockGroups = new ArrayList<>();
  final ViewCommands owner;
  
  
  RegionGroup(ViewCommands outer, AddrRegion region)
  { super(outer);
    owner = outer;
    this.region = region;
  }
  
  @Override
  public void accumulate(Connection2 connection)
  { super.accumulate(connection);
    
    BlockGroup group = null;
    
    Object block = connection.getBlock();
    if ((block == null) && connection.isExternal())
      // External connections without a block share the external group
      block = BlockType.EXTERNAL;
    
    // A null block matches nothing, so each connection that has no block and is not external gets
    // a new INVALID group of its own. External connections without a block were already given the
    // EXTERNAL key, so they share one group.
    for (BlockGroup w_BlockGroup : blockGroups)
      if ((block != null) && block.equals(w_BlockGroup.getBlock()))
        group = w_BlockGroup;
    
    if (group == null)
    { // No group found
      if (block != null)
        group = new BlockGroup(owner, block);
      else if (connection.isExternal())
        group = new BlockGroup(owner, BlockType.EXTERNAL);
      else
        group = new BlockGroup(owner, BlockType.INVALID);
      blockGroups.add(group);
    }
    
    group.accumulate(connection);
  }
  
  public AddrRegion getRegion()
  { return(region);
  }
  
  public ArrayList<BlockGroup> getBlockGroups()
  { return(blockGroups);
  }
}
