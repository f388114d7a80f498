/*
 * Represents one address segment as a row of the address tree table. The constructor fixes a
 * display name from the segment's parent reference, and getColumnValue fills the Block, Base Name,
 * offset, range and highest-offset columns. Edits to the offset (setValueAt) or the range
 * (applyRange) are first checked against the enclosing address space and then applied through
 * AddressSegmentCommands. Both checks find that address space node one level up, or two levels up
 * when the owning panel groups its rows, and show only the first rejection message in a warning
 * dialog.
 */
package ui.views.schematic;

import java.math.BigInteger;

import javax.swing.JOptionPane;

import ui.commands.AddressSegmentCommands;
import ui.data.prefs.DataObject;
import ui.data.common.messages.MessageList;
import ui.data.addr.AddrSegment;
import ui.data.design.AddrSpace;
import ui.data.design.Collector;
import ui.data.Design;
import ui.data.addr.DesignItem;
import ui.data.design.ItemFinder;
import ui.utils.AppUtils;
import ui.utils.swing.CustomOptionPane;

public class AddressBlockItem extends TreeTableNode
{
  /**
   * Inserts an underscore every four digits, counting back from the end of the string, so that long
   * hex values are easier to read.
   */
  private static String formatHex(String source)
  {
    // The loop starts four characters from the end and steps back by four. For example,
    // "0x40000000" (length 10) gets one underscore at position 6, giving "0x4000_0000". The loop
    // stops at position 2, so no underscore lands right after a "0x" prefix.
    StringBuilder target = new StringBuilder(source);
    for (int pos = target.length() - 4; pos > 2; pos -= 4)
      target.insert(pos, '_');
    return target.toString();
  }

  private AddrSegment block;
  /**
   * Set only in the constructor and returned as is by getDisplayName.
   */
  private String m_name; // calculate once

  final AddressTreeTablePanel owner;

  public AddressBlockItem(AddressTreeTablePanel owner, AddrSegment block)
  {
    super(owner);
    this.owner = owner;
    this.block = block;
    // If any link in the parent-block, parent-reference, owner-item chain is missing, the error is
    // logged and the name is built from the segment's own name, so the row can still be shown.
    if ((this.block.getParentBlock() == null) || (this.block.getParentBlock().getParentRef() == null)
        || (this.block.getParentBlock().getParentRef().getOwnerItem() == null)) {
      AppUtils.log("Internal error: Unknown parent block " + this.block.getName());
      m_name = this.block.getName() + ": Unknown parent block";
    }
    else {
      // A reference owned by the design's root item is named by the reference itself; any other
      // owner is named through Design.getItemName.
      if (this.block.getParentBlock().getParentRef().getOwnerItem().equals(owner.owner.getDesign().getRootItem()))
        m_name = this.block.getParentBlock().getParentRef().getName();
      else {
        m_name = Design.getItemName((DesignItem) this.block.getParentBlock().getParentRef().getOwnerItem());
      }
    }
  }

  @Override
  public String getDisplayName(boolean fullPath)
  {
    return m_name;
  }

  public long getBaseAddress()
  {
    // the segment answers its offset as the editor shows it ("0x4000_0000")
    String text = String.valueOf(block.getBaseAddress()).trim().replace("_", "");
    if (text.startsWith("0x") || text.startsWith("0X"))
      text = text.substring(2);
    return text.isEmpty() ? 0 : new BigInteger(text, 16).longValue();
  }

  @Override
  public Object getColumnValue(int column)
  {
    switch (column) {
    case 0:
      return this;

    case 1: // Block
      {
        // Column 1 shows the label of the first item the design's finder collects for the parent
        // block, or empty text when none is found.
        ItemFinder finder = owner.owner.getDesign().getItemFinder();
        Collector collector = new Collector();
        finder.findItems(block.getParentBlock(), collector);
        if (collector.size() > 0) {
          return collector.first().getLabel();
        }
        else {
          return "";
        }
      }

    case 2: // Base Name
      return block.getParentBlock().getName();

    case 3: // offset
      // Dummy segments show blank offset, range and highest-offset cells.
      if (block.isDummy()) {
        return "";
      }
      else
        return formatHex(block.getOffset());

    case 4: // range
      if (block.isDummy()) {
        return "";
      }
      else
        return block.getRange();

    case 5: // highest offset
      if (block.isDummy()) {
        return "";
      }
      else
        return formatHex(block.getHighAddress());

    }

    return null;
  }

  @Override
  public void setValueAt(Object value, int column)
  {
    if (value instanceof String) {
      // only the offset is edited here
      if (column == 3) {
        // Underscores are stripped so a value typed in the displayed form, such as "0x4000_0000",
        // compares equal to the stored offset. An unchanged value does nothing.
        String offset = value.toString().replace("_", "");
        if (!this.block.getOffset().equals(offset)) {
          if (isValidOffset(offset)) {
            // shows an error dialog when the offset is rejected
            if (!owner.owner.isWindowFocused()) {
              // The command runs only after validation passes and only while the owner's window is
              // not focused, with the panel reloaded just before it.
              owner.reload();
              AddressSegmentCommands.setSegmentOffset(owner.project, owner.owner.getDesign(), block, offset);
            }
          }
        }
      }
    }
    else {
      // Values that are not strings are handled by the superclass for every column.
      super.setValueAt(value, column);
    }
  }

  public void applyRange(Object value)
  {
    // An unchanged range does nothing. Otherwise the range is checked against the address space
    // and, when it is accepted and the window is not focused, the panel is reloaded and the
    // command applied.
    if (!this.block.getRange().equals(value)) {
      if (isValidRange((String) value)) {
        if (!owner.owner.isWindowFocused()) {
          owner.reload();
          AddressSegmentCommands.setSegmentRange(owner.project, owner.owner.getDesign(), block, (String) value);
        }
      }
    }
  }

  private BigInteger parseSizeWithUnit(String s)
  {
    // get the log value of the amount, ie:
    // xxK -> yyy * 2^10
    // xxM -> yyy * 2^20
    // xxG -> yyy * 2^30
    // xxT -> yyy * 2^40
    // xxP -> yyy * 2^50
    // xxE -> yyy * 2^60
    // no unit -> 4096

    int log = 0;

    // The suffix is matched case-sensitively: "64K" gives 64 * 2^10 = 65536, while a value with no
    // recognised suffix, including lower-case "64k", returns 4096. A non-numeric prefix such as
    // "xK" makes Long.valueOf throw NumberFormatException.
    String value = s;
    if (value.endsWith("K"))
      log = 10;
    if (value.endsWith("M"))
      log = 20;
    if (value.endsWith("G"))
      log = 30;
    if (value.endsWith("T"))
      log = 40;
    if (value.endsWith("P"))
      log = 50;
    if (value.endsWith("E"))
      log = 60;

    if (0 == log) {
      return new BigInteger("4096");
    }

    BigInteger bi = BigInteger.valueOf(Long.valueOf((10 == log ? s.substring(0, s.indexOf("K")) : 20 == log ? s
        .substring(0, s.indexOf("M")) : 30 == log ? s.substring(0, s.indexOf("G")) : 40 == log ? s.substring(0,
        s.indexOf("T")) : 50 == log ? s.substring(0, s.indexOf("P")) : s.substring(0, s.indexOf("E")))));
    BigInteger log2 = BigInteger.valueOf(2).pow(log);

    bi = log2.multiply(bi);
    return new BigInteger(bi.toString());
  }

  private boolean isValidOffset(String newOffset)
  {
    AddressSpaceItem parent;

    // When the panel groups rows, a group node sits between this row and its address space node,
    // so the space is the grandparent.
    if (owner.grouped) {
      parent = (AddressSpaceItem) getParent().getParent();
    }
    else {
      parent = (AddressSpaceItem) getParent();
    }
    AddrSpace space = (AddrSpace) parent.getDataObject();

    try {
      // Only a lower-case 0x prefix is removed. The BigInteger parse that follows throws on any
      // non-hex text, which makes the method return false without a dialog.
      if (newOffset.startsWith("0x")) {
        newOffset = newOffset.substring(2);
      }

      new BigInteger(newOffset, 16);
      MessageList messages = new MessageList();

      // The address space decides whether the new offset fits with the current range; only the
      // first of its messages is shown.
      boolean rc = space.checkSegment(newOffset, block.getRange(), block, messages);
      if (!rc) {
        if (messages.iterator().hasNext()) {
          CustomOptionPane.showTextDialog(owner.view.getWindow(), messages.iterator().next(), "Set Offset Address",
              JOptionPane.WARNING_MESSAGE);
        }
      }

      return rc;
    }
    catch (NumberFormatException e) {
      return false;
    }
  }

  private boolean isValidRange(String newRange)
  {

    AddressSpaceItem parent;

    if (owner.grouped) {
      parent = (AddressSpaceItem) getParent().getParent();
    }
    else {
      parent = (AddressSpaceItem) getParent();
    }
    AddrSpace space = (AddrSpace) parent.getDataObject();

    BigInteger requiredSize = parseSizeWithUnit(newRange);
    MessageList messages = new MessageList();

    // Checked with the current offset and the new range; on rejection only the first message is
    // shown.
    boolean rc = space.checkSegment(block.getOffset(), newRange, block, messages);
    if (!rc) {
      // dialog
      if (messages.iterator().hasNext()) {
        CustomOptionPane.showTextDialog(owner.view.getWindow(), messages.iterator().next(), "Set Range",
            JOptionPane.WARNING_MESSAGE);
      }
    }
    return rc;
  }

  @Override
  public DataObject getDataObject()
  {
    return block;
  }

  @Override
  public boolean isCellEditable(int col)
  {
    // Only the offset and range columns accept edits, and only when the segment is not fixed and
    // the design is not read-only.
    return !block.isFixed() && !owner.owner.isReadOnly() && (col == 3 || col == 4);
  }
}
