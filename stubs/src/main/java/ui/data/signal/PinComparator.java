package ui.data.signal;

import java.util.Comparator;

import ui.data.device.pins.DeviceConstraint;

/**
 * Stand-in for the native design database: the order in which the database lists package pins:
 * by pin name, with the runs of digits compared as numbers ("A9" before "A10", "AA1" after "B2").
 */
public class PinComparator implements Comparator<DeviceConstraint> {

  /** The checker that asked for the order (kept for its design); may be null. */
  private final Object owner;

  public PinComparator(Object owner) {
    this.owner = owner;
  }

  public Object getOwner() {
    return owner;
  }

  @Override
  public int compare(DeviceConstraint a, DeviceConstraint b) {
    String first = (a == null || a.getPinName() == null) ? "" : a.getPinName();
    String second = (b == null || b.getPinName() == null) ? "" : b.getPinName();
    return compareNames(first, second);
  }

  /** Compares two pin names: letters first by length then alphabetically, digits as numbers. */
  public static int compareNames(String first, String second) {
    String lettersA = first.replaceAll("[0-9].*$", "");
    String lettersB = second.replaceAll("[0-9].*$", "");
    if (lettersA.length() != lettersB.length()) {
      return Integer.compare(lettersA.length(), lettersB.length());
    }
    int byLetters = lettersA.compareToIgnoreCase(lettersB);
    if (byLetters != 0) {
      return byLetters;
    }
    String restA = first.substring(lettersA.length());
    String restB = second.substring(lettersB.length());
    String digitsA = restA.replaceAll("[^0-9].*$", "");
    String digitsB = restB.replaceAll("[^0-9].*$", "");
    if (!digitsA.isEmpty() && !digitsB.isEmpty()) {
      int byNumber = new java.math.BigInteger(digitsA).compareTo(new java.math.BigInteger(digitsB));
      if (byNumber != 0) {
        return byNumber;
      }
    }
    return first.compareTo(second);
  }
}
