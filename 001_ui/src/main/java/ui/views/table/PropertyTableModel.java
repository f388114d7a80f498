package ui.views.table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import ui.data.common.AppMode;
import ui.data.common.PropertyKey;
import ui.utils.AppEnvironment;
import ui.utils.table.TableHelper;

/**
 * Holds the objects as rows, property names as columns, and counts per type and per property.
 * Worker threads rebuild these in collectContents and the results are swapped in on the event
 * dispatch thread.
 */
public class PropertyTableModel extends AbstractTableModel {

  /**
   * The source of the property names and values.
   */
  private PropertySource source;

  /**
   * The objects in the table, which always match the rows in the table,
   * exactly meaning there are no hidden objects.  This is the point of
   * the {@link FilteredPropertyTableModel}.
   */
  List objects;

  /**
   * The properties in the table, which always match the columns in the
   * table, exactly meaning there are no hidden properties.  This is
   * the point of the {@link FilteredPropertyTableModel}.
   */
  List<String> properties;

  /**
   * A list of the types of all objects managed in the table model.
   */
  List<Class> types;

  /**
   * A map of the counts of the properties across all objects in the model.
   */
  Map<String, Integer> propertyCounts;

  /**
   * A map of the counts of types in the model.
   */
  Map<Class, Integer> typeCounts;

  boolean unusedFlag = false;

  /**
   * A boolean to prevent further additions of properties after the limit
   * discovered at adding a property.
   */
  boolean limitReached = false;

  /**
   * A flag to cancel a running computation of the model contents. Set when
   * objects are added or removed while a computation has not yet completed.
   */
  volatile boolean cancelled;

  /** Toggle to indicate removal from the table model. */
  volatile boolean removeToggle;

  public PropertyTableModel(PropertySource source1) {
    source = source1;
    objects = new ArrayList();
    properties = new ArrayList();
    types = new ArrayList();
    propertyCounts = new HashMap();
    typeCounts = new HashMap();
  }

  @Override
  public int getRowCount() {
    return objects.size();
  }

  @Override
  public int getColumnCount() {
    return properties.size();
  }

  @Override
  public String getColumnName(int column) {
    return properties.get(column);
  }

  /**
   * Row and column index this model's own lists; a filtered view has to map its indices first.
   */
  @Override
  public boolean isCellEditable(int row, int col) {
    return isEditable(getObjects().get(row),
      getProperties().get(col));
  }

  @Override
  public Object getValueAt(int row, int col) {
    return getValue(getObjects().get(row),
        getProperties().get(col));
  }

  @Override
  public void setValueAt(Object value, int row, int col) {
    Object object = getObjects().get(row);
    String property = getProperties().get(col);
    try {
      // Unchanged values are not written to the source. Any exception from the read or the write
      // comes out as PropertyUpdateException.
      if (!(TableHelper.equals(value, getValueAt(row, col)))) {
        setValue(object, property, value);
      }
    } catch (Exception e) {
      throw new PropertyUpdateException(e);
    }
  }

  public List getObjects() {
    return objects;
  }

  public List<String> getProperties() {
    return properties;
  }

  public List<Class> getTypes() {
    return types;
  }

  public Map<String, Integer> getPropertyCounts() {
    return propertyCounts;
  }

  public Map<Class, Integer> getTypeCounts() {
    return typeCounts;
  }

  /**
   * Calls {@link PropertySource#getPropertyNames(Object)} on the source.
   *
   * @param object non-null
   */
  public List<String> getPropertyNames(Object object) {
    return source.getPropertyNames(object);
  }

  /**
   * Calls {@link PropertySource#getValue(Object, String)} on the source.
   *
   * @param object non-null
   * @param property non-null
   */
  public Object getValue(Object object, String property) {
    return source.getValue(object, property);
  }

  /**
   * Calls {@link PropertySource#setValue(Object, String, Object)} on the
   * source.
   *
   * @param object non-null
   * @param property non-null
   */
  public void setValue(Object object, String property, Object value) {
    source.setValue(object, property, value);
  }

  /**
   * Calls {@link PropertySource#resetValue(Object, String)} on the source.
   *
   * @param object non-null
   * @param property non-null
   */
  public void resetValue(Object object, String property) {
    source.resetValue(object, property);
  }

  /**
   * Calls {@link PropertySource#getPropertyType(Object, String)} on the
   * source.
   *
   * @param object non-null
   * @param property non-null
   */
  public Class getPropertyType(Object object, String property) {
    return source.getPropertyType(object, property);
  }

  /**
   * Calls {@link PropertySource#isEditable(Object, String)} on the source.
   *
   * @param object non-null
   * @param property non-null
   */
  public boolean isEditable(Object object, String property) {
    return source.isEditable(object, property);
  }

  /**
   * Calls {@link PropertySource#isModified(Object, String)} on the source.
   *
   * @param object non-null
   * @param property non-null
   */
  public boolean isModified(Object object, String property) {
    return source.isModified(object, property);
  }

  /**
   * Calls {@link PropertySource#getChoices(Object, String)} on the source.
   *
   * @param object non-null
   * @param property non-null
   */
  public Object[] getChoices(Object object, String property) {
    return source.getChoices(object, property);
  }

  /**
   * Calls {@link PropertySource#isResettable(Object, String)} on the source.
   *
   * @param object non-null
   * @param property non-null
   */
  public boolean isResettable(Object object, String property) {
    return source.isResettable(object, property);
  }

  /**
   * Calls {@link PropertySource#isMultiValued(Object, String)} on the
   * source.
   *
   * @param object non-null
   * @param property non-null
   */
  public boolean isMultiValued(Object object, String property) {
    return source.isMultiValued(object, property);
  }

  /**
   * Calls {@link PropertySource#isInherited(Object, String)} on the source.
   *
   * @param object non-null
   * @param property non-null
   */
  public boolean isInherited(Object object, String property) {
    return source.isInherited(object, property);
  }

  /**
   * Adds objects to the model.
   *
   * @param newObjects only instances of {@link PropertyKey} are added
   * @param callback when the update is complete, the callback runs
   */
  void addObjects(List newObjects, final Runnable callback) {
    // Lists are mutated and listeners fired here, so only the event dispatch thread may call this.
    if (!SwingUtilities.isEventDispatchThread()) {
      throw new IllegalStateException("call from edt");
    }
    // Cancels a computation that is still running.
    cancelled = true;
    // collectContents holds the model lock while copying objects, so this waits for it. Setting
    // cancelled before taking the lock makes a running computation stop and release it.
    synchronized (this) {
      long start = System.currentTimeMillis();
      for (Object object : newObjects) {
        if (object instanceof PropertyKey) {
          getObjects().add(object);
        }
      }
      AppEnvironment.logIfDebug("* elapsed time to iterate: " +
          (System.currentTimeMillis() - start));
    }

    // Record the type and properties of the first object
    Object firstObject = newObjects.get(0);
    // newObjects must not be empty. Recording its first element gives the table columns at once,
    // before the worker finishes.
    recordFirstObject(firstObject);

    // Update the table contents based on the first object,
    // then re-run with the new contents of the table model
    // to determine row and columns.
    fireTableStructureChanged();
    // The worker recomputes everything and replaces these provisional contents.
    new Thread(new ObjectAdderTask(this, callback),
        "PropertyEditorObjectAdder").start();
  }

  /**
   * Removes objects from the model.
   *
   * @param removeObjects object to remove
   * @param callback when the update is complete, the callback runs
   */
  void removeObjects(Set removeObjects, final Runnable callback) {
    if (!SwingUtilities.isEventDispatchThread()) {
      throw new IllegalStateException("call from edt");
    }
    // Cancels a computation that is still running.
    cancelled = true;
    // Each removal flips the toggle. A remover task only applies its result if the toggle still
    // matches, so a late result from an earlier removal cannot overwrite a later one.
    removeToggle = !removeToggle;
    final boolean toggle = removeToggle;
    synchronized (this) {
      getObjects().removeAll(removeObjects);
    }

    // Update the table contents, then re-run with the new contents
    // of the table model to determine row and columns.
    fireTableStructureChanged();
    new Thread(new ObjectRemoverTask(this, toggle, callback),
        "PropertyEditorObjectRemover").start();
  }

  /**
   * Refreshes properties in the model.
   *
   * @param callback runs when the properties of the objects have changed
   */
  void refreshProperties(final Runnable callback) {
    if (!SwingUtilities.isEventDispatchThread()) {
      throw new IllegalStateException("call from edt");
    }

    // Copies are taken on the event dispatch thread so the worker never iterates lists that later
    // calls mutate or replace.
    Set checkProperties = new HashSet(getProperties());
    List checkObjects = new ArrayList(getObjects());
    new Thread(new PropertyUpdaterTask(this,
        checkProperties, checkObjects, callback),
        "PropertyEditorUpdater").start();
  }

  /**
   * Fill the parameters with new contents based on the contents of
   * the table model.  This can be an expensive operation when complex
   * associations have been chosen.
   *
   * @param objects1 the parameter is appended with the objects in the
   *   model
   * @param propertyCounts1 the parameter is appended with the frequency
   *   distribution of property names in the model
   * @param typeCounts1 the parameter is appended with the frequency
   *   distribution of types in the model
   * @param properties1 the parameter is appended with the properties of
   *   all objects in the model
   * @param types1 the parameter is appended with a single instance for
   *   each type of object in the table model
   * @return false if the computation was cancelled
   */
  final synchronized boolean collectContents(List objects1,
      Map<String, Integer> propertyCounts1,
      Map<Class, Integer> typeCounts1,
      List<String> properties1,
      List<Class> types1) {
    Object object;
    Class type;
    String property;
    Set observedObjects;
    Set<String> observedNames;
    Set<Class> observedTypes;
    Integer integer;
    // Clears cancelled on entry, so only a cancel issued after this point aborts. On abort the
    // flag is cleared again and false is returned with the parameters partly filled.
    cancelled = false;
    objects1.addAll(objects);
    observedObjects = new HashSet(objects1.size());
    observedNames = new LinkedHashSet(100);
    observedTypes = new LinkedHashSet(10);
    limitReached = false;
    for (Iterator i = objects1.iterator(); i.hasNext(); ) {
      if (cancelled) {
        cancelled = false;
        return false;
      }
      // Duplicate objects are removed from objects1, so each yields one row and one type count.
      if (!observedObjects.add(object = i.next())) {
        i.remove();
        continue;
      }
      observedTypes.add(type = object.getClass());
      integer = typeCounts1.get(type);
      typeCounts1.put(type, integer == null ? 1 : integer + 1);

      // Once the distinct names reach AppMode.getPropertyLimit(), later objects add no names or
      // property counts but still count by type. Example with limit 3: a and b from one object,
      // then c, d from the next stops after c.
      if (!limitReached) {
        for (Iterator j = getPropertyNames(object).iterator();
             j.hasNext(); ) {
          observedNames.add(property = (String) j.next());
          integer = propertyCounts1.get(property);
          propertyCounts1.put(property, integer == null ? 1 : integer + 1);
          if (limitReached =
              (observedNames.size() == AppMode.getPropertyLimit())) {
            break;
          }
        }
      }
    }
    properties1.addAll(observedNames);
    types1.addAll(observedTypes);
    return true;
  }

  /**
   * Records the type and properties of the given object in the counts,
   * types and properties of the model.
   *
   * @param object the first object added to the model
   */
  private void recordFirstObject(Object object) {
    Class type;
    String property;
    Integer integer;
    type = object.getClass();
    integer = typeCounts.get(type);
    typeCounts.put(type, integer == null ? 1 : integer + 1);
    // Adds the type and names without checking for duplicates or the property limit; the worker's
    // result later replaces these lists.
    types.add(type);
    for (Iterator j = getPropertyNames(object).iterator();
         j.hasNext(); ) {
      property = (String) j.next();
      integer = propertyCounts.get(property);
      propertyCounts.put(property, integer == null ? 1 : integer + 1);
      properties.add(property);
    }
  }

}
