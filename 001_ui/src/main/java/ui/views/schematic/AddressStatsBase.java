/*
 * Counting base for the address grouping tree. Each accumulated connection adds one to exactly one
 * of four counters: invalid, read-only, enabled or other. Subclasses extend accumulate to also
 * file the connection in their child groups.
 */
package ui.views.schematic;

import ui.data.addr.Connection2;

abstract class AddressStatsBase
{
  private int enabledCount;
  private int otherCount;
  private int readOnlyCount;
  private int invalidCount;
  final ViewCommands owner;
  
  
  AddressStatsBase(ViewCommands outer)
  { owner = outer;
  }
  
  public void accumulate(Connection2 connection)
  {
    // Validity is tested first and read-only before enabled. So an invalid read-only connection
    // counts only as invalid, and an enabled read-only one counts only as read-only.
    if (connection.isValid())
    {
      if (connection.isReadOnly())
        // read-only
        readOnlyCount++;
      else if (connection.isEnabled())
        // enabled
        enabledCount++;
      else
        // others
        otherCount++;
      
    }
    else
      // invalid
      invalidCount++;
  }
  
  public boolean hasEnabled()
  { return(enabledCount > 0);
  }
  
  public boolean hasOther()
  { return(otherCount > 0);
  }
  
  public boolean hasReadOnly()
  { return(readOnlyCount > 0);
  }
  
  public boolean hasInvalid()
  { return(invalidCount > 0);
  }
  
  public int getEnabledCount()
  { return(enabledCount);
  }
  
  public int getOtherCount()
  { return(otherCount);
  }
  
  public int getReadOnlyCount()
  { return(readOnlyCount);
  }
  
  public int getInvalidCount()
  { return(invalidCount);
  }
}
