/*
 * Table row for the address map tree that wraps one data object: an address space, a folder, a
 * connection, or nothing. getLabel and getCellValue turn that object into the name and address
 * column texts. isCellEditable, setValueAt and setRange let a user change a connection's base
 * address (column 3) or range (column 4). Each change is checked against the connection's address
 * space, and a warning dialog shows the first message when the check fails. An accepted change
 * goes to BlockDesignCommands only when the context is not locked and a design exists.
 */
package ui.views.schematic;

import java.math.BigInteger;

import javax.swing.JOptionPane;

import ui.actions.BlockDesignCommands;
import ui.data.prefs.DataObject;
import ui.data.common.Folder;
import ui.data.common.collections.StringList;
import ui.data.addr.AddrSegment;
import ui.data.design.AddrSpace;
import ui.data.addr.Connection2;
import ui.data.Design;
import ui.utils.swing.CustomOptionPane;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

public class AddressMapRow extends ExpandableTableRow
{
  /**
   * The wrapped object; its runtime type decides the row's label, cell values and editability.
   */
  private DataObject addressBlock;
  final ViewCommands owner;
  
  
  public AddressMapRow(ViewCommands outer, TableModelBase model, DataObject addressBlock)
  { super(model);
    owner = outer;
    this.addressBlock = addressBlock;
  }
  
  @Override
  public String getLabel(boolean isExpanded)
  {
    if(addressBlock instanceof AddrSpace)
    {
      AddrSpace segment = (AddrSpace)addressBlock;
      // Uses the space's own range text when a range is set, else the default text; e.g. full name
      // "m0", 32 bits and range "64K" give "m0 (32 address bits : 64K)".
      String size = (segment.hasRange())? segment.getRangeText() : segment.getDefaultRangeText();
      return String.format("%s (%d address bits : %s)",
                           segment.getFullName(),
                           segment.getAddressBits(),
                           size);
        
    }
    else if (addressBlock instanceof Folder)
    {
      int count = ((Folder)addressBlock).getCount();
      String name = ((Folder)addressBlock).getName();
      // The child count is appended only to an expanded folder with a non-negative count; e.g.
      // folder "Data" with count 3 shows "Data (3)".
      if (isExpanded && (count >= 0))
        name += " (" + count + ")";
      return(name);
    }
    else if (null == addressBlock)
      return("");
    
    // Any other type of object falls back to its toString text.
    return(getSourceRow().toString());
  }
  
  @Override
  public DataObject getSourceRow()
  {
    return addressBlock;
  }
  
  /** The address block (or folder) of the row. */
  public DataObject getDataObject()
  {
    return addressBlock;
  }

  @Override
  public boolean isCellEditable(int column)
  {
    if (addressBlock instanceof Connection2)
    {
      Connection2 conn = (Connection2)addressBlock;
      
      // Only the base address (3) and range (4) of a valid, writable, enabled connection can be
      // edited, and not while the whole context is read-only.
      return(conn.isValid() && !conn.isReadOnly() && conn.isEnabled() &&
             !owner.context.isReadOnly() &&
             ((column == 3) || (column == 4)));
    }
    return(false);
  }
  
  @Override
  public Object getCellValue(int column)
  {
    // Column 0 returns the row itself for any non-null object, so the name renderer can build the
    // label from it.
    if ((addressBlock != null) && (column == 0))
      return(this);
    else if (addressBlock instanceof Connection2)
    {
      Connection2 conn = (Connection2)addressBlock;
      AddrSegment segment = conn.getSegment();
      
      if (column == 1)
        return(conn.getInterfaceName());
      else if ((column == 2) && (conn.getSlaveSegment() != null))
        return(conn.getSlaveSegment().getName());
      else if ((column == 3) && (segment != null) && !segment.isDummy())
        return(segment.getBaseAddress());
      else if ((column == 4) && (segment != null) && !segment.isDummy())
        return(segment.getMapping().getRange().getDisplayString());
      else if ((column == 5) && (segment != null) && !segment.isDummy())
        return(segment.getHighAddress());
      else if ((column == 6) && (segment != null) && !segment.isDummy())
        return(segment.getSlaveBaseAddress());
      else if ((column == 7) && (segment != null) && !segment.isDummy())
        return(segment.getSlaveHighAddress());
    }
    return(null);
  }
  
  @Override
  public void setValueAt(Object value, int column)
  {
    // Only text input is handled here; any other value goes to the base class.
    if (value instanceof String)
    {
      if ((column == 3) && (addressBlock instanceof Connection2))
      {
        Connection2 conn = (Connection2)addressBlock;
        AddrSegment segment = conn.getSegment();
        
        // Underscores used as digit separators are removed first; e.g. "0x4000_0000" becomes
        // "0x40000000".
        String text = value.toString().replace("_", "");
        // The command runs only if the text differs from the current value, passes validation and
        // the context is unlocked. Validation runs before the lock check, so a warning can still
        // appear while the context is locked.
        if (!segment.getBaseAddressValue().equals(text) &&
            validateBaseAddress(segment, conn.getAddrSpace(), text) &&
            !owner.context.isLocked())
        { // Base address value has changed
          Design design = owner.context.getDesign();
          
          if (design != null)
            BlockDesignCommands.setSegmentOffset(owner.project, design,
                                                 segment, text);
        }
      }
    }
    else
      super.setValueAt(value, column);
  }
  
  public void setRange(Object value)
  {
    if (addressBlock instanceof Connection2)
    {
      Connection2 conn = (Connection2)addressBlock;
      AddrSegment segment = conn.getSegment();
      
      // Same checks as for the base address, comparing the chosen item with the current range
      // value; the item is cast to String, so the combo choices must be strings.
      if (!segment.getRangeValue().equals(value) &&
          validateRange(segment, conn.getAddrSpace(), (String)value) &&
          !owner.context.isLocked())
      { // Range value has changed
        Design design = owner.context.getDesign();
        
        if (design != null)
          BlockDesignCommands.setSegmentRange(owner.project, design,
                                              segment, (String)value);
      }
    }
  }
  
  private boolean validateBaseAddress(AddrSegment segment, AddrSpace w_AddrSpace,
                                      String poAddressText)
  { // Validate user text
    try
    { if (poAddressText.startsWith("0x"))
        poAddressText = poAddressText.substring(2);
      new BigInteger(poAddressText, 16);
      StringList result = new StringList();
      // The address space checks the new base together with the current range; its messages
      // collect in result and only the first is shown.
      if (w_AddrSpace.
            checkSegment(poAddressText, segment.getRangeValue(), segment, result))
        return(true);
      else
      { if (result.getMessageIterator().hasNext())
          CustomOptionPane.showTextDialog(owner.context.getDialogParent(),
                                          result.getMessageIterator().next(),
                                          "Set Base Address",
                                          JOptionPane.WARNING_MESSAGE);
        return(false);
      }
    }
    catch(NumberFormatException e)
    { return(false);
    }
  }
  
  private boolean validateRange(AddrSegment segment, AddrSpace w_AddrSpace, 
                                String poRangeText)
  { StringList result = new StringList();
    // The new range is checked together with the segment's current base address.
    if (w_AddrSpace.
          checkSegment(segment.getBaseAddressValue(),
            poRangeText, segment, result))
      return(true);
    else
    { if (result.getMessageIterator().hasNext())
        CustomOptionPane.showTextDialog(owner.context.getDialogParent(),
                                        result.getMessageIterator().next(),
                                        "Set Range",
                                        JOptionPane.WARNING_MESSAGE);
      return(false);
    }
  }
}
