/*
 * Solution type; parse accepts only an exact constant name.
 */
package app.connection;

public enum SolutionKind {
  PARTITION_SOLUTION, MAPPED_SOLUTION;
  
  public static SolutionKind parse(String value) {
    return Enum.valueOf(SolutionKind.class, value);
  }
}
