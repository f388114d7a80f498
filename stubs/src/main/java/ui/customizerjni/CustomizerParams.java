package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the parameters that a customization of a core sets, by
 * name (see ParamRegistry).
 */
public class CustomizerParams extends ParamRegistry {

  public CustomizerParams(long handle) {
    super(handle);
  }

  /**
   * A new, empty set of parameters.
   */
  public CustomizerParams() {
    this(DbObject.create("CustomizerSpec").handle());
  }
}
