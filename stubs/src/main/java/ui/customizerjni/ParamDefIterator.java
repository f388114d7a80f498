package ui.customizerjni;

/**
 * Stand-in for the native design database: an iterator over name and value pairs of a customizer,
 * under the name ParamDefIterator (see ParamIterator).
 */
public class ParamDefIterator extends ParamIterator {

  public ParamDefIterator(long handle) {
    super(handle);
  }
}
