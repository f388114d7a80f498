/*
 * Middle level of the grouping tree for one address space. Each connection is counted here and
 * then handed to the MasterGroup that matches its master connection. That MasterGroup is created
 * when the master is first seen.
 */
package ui.views.schematic;

import java.util.ArrayList;

import ui.data.design.AddrSpace;
import ui.data.design.Connection;
import ui.data.addr.Connection2;

class SlaveSegmentGroup extends AddressStatsBase
{
  private AddrSpace segment;
  private ArrayList<MasterGroup> groups = new ArrayList<>();
  final ViewCommands owner;
  
  
  SlaveSegmentGroup(ViewCommands outer, AddrSpace segment)
  { super(outer);
    owner = outer;
    this.segment = segment;
  }
  
  @Override
  public void accumulate(Connection2 connection)
  { super.accumulate(connection);
    
    MasterGroup group = null;
    Connection master = connection.getMasterConnection();
    // A null master matches nothing, so each connection without a master gets a new MasterGroup of
    // its own, which reports itself invalid.
    for (MasterGroup w_MasterGroup : groups)
      if ((master != null) && master.equals(w_MasterGroup.getKey()))
        group = w_MasterGroup;
    
    if (group == null)
    { // No group found
      group = new MasterGroup(owner, master);
      groups.add(group);
    }
    
    group.accumulate(connection);
  }
  
  public boolean isValid()
  { return(segment != null);
  }
  
  public AddrSpace getSegment()
  { return(segment);
  }
  
  public ArrayList<MasterGroup> getGroups()
  { return(groups);
  }
}
