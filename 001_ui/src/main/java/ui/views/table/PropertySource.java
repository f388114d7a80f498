package ui.views.table;

import java.util.List;

/**
 * Where a property table gets the properties of its objects from: the names of the properties of
 * an object, their values and types, and whether and how each can be edited. The table model
 * ({@link PropertyTableModel}) asks it for every cell.
 */
public interface PropertySource {

  /** The names of the properties of the object, in the order the table shows them. */
  List<String> getPropertyNames(Object object);

  /** The value of the property of the object. */
  Object getValue(Object object, String property);

  /** Sets the property of the object to the value. */
  void setValue(Object object, String property, Object value);

  /** Sets the property of the object back to its default value. */
  void resetValue(Object object, String property);

  /** The class of the values of the property, which picks the table's editor and renderer. */
  Class getPropertyType(Object object, String property);

  /** Whether the property of the object can be changed. */
  boolean isEditable(Object object, String property);

  /** Whether the property of the object differs from its default value. */
  boolean isModified(Object object, String property);

  /** The values that the property can take, or null when it takes any. */
  Object[] getChoices(Object object, String property);

  /** Whether the property of the object can be set back to a default. */
  boolean isResettable(Object object, String property);

  /** Whether the property holds a list of values. */
  boolean isMultiValued(Object object, String property);

  /** Whether the object takes the value of the property from its parent. */
  boolean isInherited(Object object, String property);
}
