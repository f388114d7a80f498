/*
 * Wraps a PropertyTableModel and hides rows whose object class is in a hidden type set and columns
 * whose property name is in a hidden property set. visibleRows and visibleColumns map each visible
 * index to an index in the wrapped model, and every cell method translates through them. The
 * hidden sets only take effect when fireTableStructureChanged rebuilds those maps, so callers of
 * setPropertiesHidden or setTypesHidden must fire it afterwards.
 */
package ui.views.table;

import com.jidesoft.grid.TableModelWrapperImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.TableModel;

import ui.utils.AppEnvironment;

public class FilteredPropertyTableModel
    extends TableModelWrapperImpl {
  /**
   * Both lists hold wrapped-model indices in ascending order; they are null until the first
   * structure change, which is why the constructor fires one before any row or column count is
   * asked for.
   */
  private List<Integer> visibleRows;
  private List<Integer> visibleColumns;

  /** The property names filtered from the table model. */
  private Set<String> hiddenProperties = new HashSet();

  /** The types filtered from the table model. */
  private Set<Class> hiddenTypes = new HashSet();

  public FilteredPropertyTableModel(PropertySource source) {
    super(new PropertyTableModel(source));
    fireTableStructureChanged();
  }

  public PropertyTableModel getPropertyModel() {
    return (PropertyTableModel) super.getActualModel();
  }

  @Override
  public int getRowCount() {
    return visibleRows.size();
  }

  @Override
  public int getColumnCount() {
    return visibleColumns.size();
  }

  @Override
  public String getColumnName(int col) {
    return getPropertyModel().getColumnName(visibleColumns.get(col));
  }

  @Override
  public boolean isCellEditable(int row, int col) {
    return getPropertyModel().isCellEditable(
        visibleRows.get(row), visibleColumns.get(col));
  }

  @Override
  public Object getValueAt(int row, int col) {
    return getPropertyModel().getValueAt(
        visibleRows.get(row), visibleColumns.get(col));
  }

  @Override
  public void setValueAt(Object value, int row, int col) {
    getPropertyModel().setValueAt(value, visibleRows.get(row),
        visibleColumns.get(col));
  }

  @Override
  public void fireTableStructureChanged() {
    // Rebuilds both index maps from the wrapped model's current objects and properties, then
    // forwards the event. For example, with objects of classes A, B, A and B hidden, visibleRows
    // becomes [0, 2], so filtered row 1 reads wrapped row 2.
    long start = System.currentTimeMillis();

    PropertyTableModel model = getPropertyModel();

    // Update which rows are hidden
    List objects = model.getObjects();
    int rowCount = objects.size();
    visibleRows = new ArrayList(rowCount);
    for (int row = 0; row < rowCount; row++) {
      if (!hiddenTypes.contains(objects.get(row).getClass())) {
        visibleRows.add(row);
      }
    }
    // Runs after the row scan, so hidden types that no longer appear in the model are forgotten
    // without affecting this pass.
    hiddenTypes.retainAll(getTypes2());

    // Update which columns are hidden
    List properties = model.getProperties();
    int columnCount = properties.size();
    visibleColumns = new ArrayList(columnCount);
    for (int column = 0; column < columnCount; column++) {
      if (!hiddenProperties.contains(properties.get(column))) {
        visibleColumns.add(column);
      }
    }
    // Likewise drops hidden names that are no longer columns of the wrapped model.
    hiddenProperties.retainAll(properties);

    AppEnvironment.logIfDebug(
        "filter model structure changed: " +
            (System.currentTimeMillis() - start));

    // Listeners are notified only after both maps are current.
    super.fireTableStructureChanged();
  }

  /**
   * Changes only the set; visible columns stay as they are until the next
   * fireTableStructureChanged.
   */
  public void setPropertiesHidden(Collection<String> propertyNames,
                                  boolean hidden) {
    if (hidden) {
      hiddenProperties.addAll(propertyNames);
    } else {
      hiddenProperties.removeAll(propertyNames);
    }
  }

  public boolean isPropertyHidden(String propertyName) {
    return hiddenProperties.contains(propertyName);
  }

  public void setTypesHidden(Collection<Class> types,
                             boolean hidden) {
    if (hidden) {
      hiddenTypes.addAll(types);
    } else {
      hiddenTypes.removeAll(types);
    }
  }

  public boolean isTypeHidden(Class type) {
    return hiddenTypes.contains(type);
  }

  public Object getObject(int row) {
    return getPropertyModel().getObjects().get(
        visibleRows.get(row));
  }

  public int getColumnIndex(String property) {
    int propertyIndex = getProperties2().indexOf(property);
    // Yields -1 when the property is unknown or hidden, since indexOf(-1) never matches a stored
    // index; otherwise it gives the visible column position.
    return visibleColumns.indexOf(propertyIndex);
  }

  /**
   * Unlike getObject, this returns the unfiltered object list, hidden rows included.
   */
  public List getObjects2() {
    return getPropertyModel().getObjects();
  }

  public List<String> getProperties2() {
    return getPropertyModel().getProperties();
  }

  public List<Class> getTypes2() {
    return getPropertyModel().getTypes();
  }

  public List<String> getPropertyNames(Object object) {
    return getPropertyModel().getPropertyNames(object);
  }

  public Object getValue(Object object, String property) {
    return getPropertyModel().getValue(object, property);
  }

  public void setValue(Object object, String property, Object value) {
    getPropertyModel().setValue(object, property, value);
  }

  public void resetValue(Object object, String property) {
    getPropertyModel().resetValue(object, property);
  }

  public Class getPropertyType(Object object, String property) {
    return getPropertyModel().getPropertyType(object, property);
  }

  public boolean isEditable(Object object, String property) {
    return getPropertyModel().isEditable(object, property);
  }

  public boolean isModified(Object object, String property) {
    return getPropertyModel().isModified(object, property);
  }

  public Object[] getChoices(Object object, String property) {
    return getPropertyModel().getChoices(object, property);
  }

  public boolean isResettable(Object object, String property) {
    return getPropertyModel().isResettable(object, property);
  }

  public boolean isMultiValued(Object object, String property) {
    return getPropertyModel().isMultiValued(object, property);
  }

  public boolean isInherited(Object object, String property) {
    return getPropertyModel().isInherited(object, property);
  }

  /**
   * Returns the wrapped model through getPropertyModel, which calls the superclass version, so
   * this override does not recurse into itself.
   */
  @Override
  public TableModel getActualModel() {
    return getPropertyModel();
  }

}
