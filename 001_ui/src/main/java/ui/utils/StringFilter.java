package ui.utils;

/**
 * Implementations decide how a null string is treated.
 */
public interface StringFilter {

  /**
   * Returns true if the specified string is accepted by the filter.
   *
   * @param string the string to test
   * @return true if the string is accepted by the filter, false otherwise
   */
  public boolean accepts(String string);
}
