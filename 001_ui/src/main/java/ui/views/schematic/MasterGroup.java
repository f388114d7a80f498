/*
 * Leaf of the grouping tree: it keeps, in arrival order, the connections that share one master
 * connection key, alongside the counts kept by the base class.
 */
package ui.views.schematic;

import java.util.ArrayList;

import ui.data.design.Connection;
import ui.data.addr.Connection2;

class MasterGroup extends AddressStatsBase
{
  private Connection key;
  private ArrayList<Connection2> items = new ArrayList<>();
  final ViewCommands owner;
  
  
  MasterGroup(ViewCommands outer, Connection key)
  { super(outer);
    owner = outer;
    this.key = key;
  }
  
  @Override
  public void accumulate(Connection2 connection)
  { super.accumulate(connection);
    items.add(connection);
  }
  
  /**
   * A group built with a null key reports itself as invalid.
   */
  public boolean isValid()
  { return(key != null);
  }
  
  public Connection getKey()
  { return(key);
  }
  
  public ArrayList<Connection2> getItems()
  { return(items);
  }
}
