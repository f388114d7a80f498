/*
 * Wraps a string so versions sort sensibly. When the other value is rejected by isValid, a valid
 * value sorts after it and an invalid one ties. Strings that StringUtils2.parseVersionNumbers
 * accepts are compared by the name before the first x, then by two parsed numbers; anything else
 * goes by natural order.
 */
package ui.utils;

public class VersionString implements Comparable {

  private String value = null;

  private static boolean isVersionLike(Object version) {
    if(version == null)
      return false;

    short[] vernums = new short[2];
    // Only the success flag is used; the parsed numbers are thrown away.
    return StringUtils2.parseVersionNumbers(version.toString(), vernums); // Version strings only.
  }

  public VersionString(String value) {
    this.value = value;
  }

  public int compareTo(Object other) {

    String otherStr = other != null ? other.toString() : null;
    // Put empty versions first.
    if (!StringUtils2.isValid(otherStr))
      return StringUtils2.isValid(value) ? 1 : 0;

    if (isVersionLike(this) && isVersionLike(other)) {
      String fnameThis = value;
      // The name part is the text before the first x in either case; differing names are ordered
      // naturally and the numbers are not compared.
      int ixVerThis = fnameThis.toLowerCase().indexOf('x');
      String nameThis = fnameThis.substring(0, ixVerThis);

      String fnameOther = other.toString();
      int ixVerOther = fnameOther.toLowerCase().indexOf('x');
      String nameOther = fnameOther.substring(0, ixVerOther);

      if (!nameThis.equals(nameOther)) {
        return StringUtils2.naturalComparator.compare(nameThis, nameOther);
      } else {
        short verNumsThis[] = new short[2];
        short verNumsOther[] = new short[2];
        StringUtils2.parseVersionNumbers(this.toString(), verNumsThis);
        StringUtils2.parseVersionNumbers(other.toString(), verNumsOther);

        // First number decides, then the second: {2,5} against {2,10} gives -1 because 5 < 10.
        if (verNumsThis[0] < verNumsOther[0]) {
          return -1;
        } else if (verNumsThis[0] > verNumsOther[0]) {
          return 1;
        } else {
          if (verNumsThis[1] < verNumsOther[1]) {
            return -1;
          } else if (verNumsThis[1] > verNumsOther[1]) {
            return 1;
          } else {
            return 0;
          }
        }
      }
    } else
      return StringUtils2.naturalComparator.compare(value, other.toString());
  }

  /** Two versions are equal if their strings match. */
  public boolean equals(Object other) {
    // Compares against the other object's toString, so this can equal a plain String of the same
    // text.
    return other == null ? false : value.equals(other.toString());
  }

  /** Define hash code to match equals behavior. */
  public int hashCode() {
    // Same string gives the same hash, matching equals.
    return value.hashCode();
  }

  public String toString() {
    return value;
  }

}
