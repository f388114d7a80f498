package ui.data.addr;

import java.math.BigInteger;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an address offset of the address map of a block
 * design (a base address, a range, a high address), a number of address units kept as the value
 * "value" of its database object (a number or its hexadecimal text).
 */
public class DiagramDialog extends NativeObject {

  private static final String UNITS = "KMGTPE";

  public DiagramDialog(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RSBAddrOffset");
  }

  /** The offset as a number. */
  public BigInteger getValue() {
    Object value = record().get("value");
    if (value instanceof BigInteger) {
      return (BigInteger) value;
    }
    if (value instanceof Number) {
      return BigInteger.valueOf(((Number) value).longValue());
    }
    if (value == null || value.toString().trim().isEmpty()) {
      return BigInteger.ZERO;
    }
    String text = value.toString().trim().replace("_", "");
    return (text.startsWith("0x") || text.startsWith("0X")) ? new BigInteger(text.substring(2), 16) : new BigInteger(text, 16);
  }

  /** The offset in hexadecimal, "0x" and at least eight digits. */
  public String toDisplayString() {
    String hex = getValue().toString(16).toUpperCase();
    StringBuilder digits = new StringBuilder(hex);
    while (digits.length() < 8) {
      digits.insert(0, '0');
    }
    return "0x" + digits;
  }

  public String getDisplayString() {
    return toDisplayString();
  }

  public String toHexString() {
    return toDisplayString();
  }

  /** The offset as a size: a number with the largest unit that divides it (K, M, G, ...). */
  public String toSizeString() {
    BigInteger value = getValue();
    int unit = -1;
    while (unit + 1 < UNITS.length() && value.signum() > 0 && value.getLowestSetBit() >= 10) {
      value = value.shiftRight(10);
      unit++;
    }
    return value.toString() + ((unit >= 0) ? String.valueOf(UNITS.charAt(unit)) : "");
  }

  @Override
  public String toString() {
    return toDisplayString();
  }
}
