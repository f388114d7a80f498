/*
 * Port direction; parse needs an exact constant name such as "IN".
 */
package app.connection;

public enum PortDirection {
  IN, OUT, INOUT;
  
  public static PortDirection parse(String value) {
    return Enum.valueOf(PortDirection.class, value);
  }
}
