package ui.data.ibis;

/**
 * A choice of the longest signal name that an exported IBIS file keeps (longer names are cut):
 * 20 or 40 characters, or 0 for no limit.
 */
public final class SignalNameLength {

  private final int length;

  public SignalNameLength(int length) {
    this.length = length;
  }

  /** The longest name kept, in characters; 0 for no limit. */
  public int getLength() {
    return length;
  }

  /**
   * Equal by length alone, so a new SignalNameLength(40) matches the choice in LENGTHS; hashCode
   * agrees with it.
   */
  @Override
  public boolean equals(Object other) {
    return other instanceof SignalNameLength && ((SignalNameLength) other).length == length;
  }

  @Override
  public int hashCode() {
    return length;
  }

  /** The choice as the dialog's list shows it. */
  @Override
  public String toString() {
    // Zero means no limit, so it is shown as "0 (unlimited)" rather than a bare 0.
    return (length == 0) ? "0 (unlimited)" : String.valueOf(length);
  }
}
