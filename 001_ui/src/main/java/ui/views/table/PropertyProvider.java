package ui.views.table;

/**
 * Gives the value of a property of an object (of the design database, a hardware object, ...).
 */
public interface PropertyProvider {

  /** The value of the property of the object, or null when the object has none. */
  Object getProperty(Object object, String name);
}
