package ui.customizerjni;

/**
 * Stand-in for the native design database: an iterator over name and value pairs of a customizer,
 * under the name ParamValueIterator (see ParamIterator).
 */
public class ParamValueIterator extends ParamDefIterator {

  public ParamValueIterator(long handle) {
    super(handle);
  }
}
