/*
 * Groups the connections of one block, or of the external or invalid marker. It splits them
 * further by address space into SlaveSegmentGroup children, and the base class keeps the counts
 * for the whole group.
 */
package ui.views.schematic;

import java.util.ArrayList;

import ui.data.design.AddrSpace;
import ui.data.addr.Connection2;

class BlockGroup extends AddressStatsBase
{
  private Object block;
  private ArrayList<SlaveSegmentGroup> segments = new ArrayList<>();
  final ViewCommands owner;
  
  
  BlockGroup(ViewCommands outer, Object block)
  { super(outer);
    owner = outer;
    this.block = block;
  }
  
  @Override
  public void accumulate(Connection2 connection)
  { super.accumulate(connection);
    
    SlaveSegmentGroup group = null;
    AddrSpace segment = connection.getAddrSpace();
    // Linear search; a null address space never matches, so each connection without an address
    // space gets a new group of its own.
    for (SlaveSegmentGroup w_SegmentGroup : segments)
      if ((segment != null) && segment.equals(w_SegmentGroup.getSegment()))
        group = w_SegmentGroup;
    
    if (group == null)
    { // No group found
      group = new SlaveSegmentGroup(owner, segment);
      segments.add(group);
    }
    
    group.accumulate(connection);
  }
  
  public boolean isValid()
  { return(!block.equals(BlockType.INVALID));
  }
  
  public Object getBlock()
  { return(block);
  }
  
  public ArrayList<SlaveSegmentGroup> getSegments()
  { return(segments);
  }
}
