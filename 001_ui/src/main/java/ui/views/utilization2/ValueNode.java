package ui.views.utilization2;

import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

/**
 * A row of a utilization tree table: an instance of the netlist (or the category's totals) with
 * the count of the category's resources that it uses and the percentage text shown for it.
 */
public class ValueNode extends ExpandableTableRow {

  private final Object model;
  private final float value;
  private final Object source;
  private final String percentage;
  private final ResourceStore store;
  private String name;

  /**
   * @param model      the tree model that the row belongs to
   * @param source     the netlist or instance that the row stands for; null for a totals row
   * @param value      the count used
   * @param percentage the percentage text ("NA" when unknown)
   * @param store      the utilization data of the table
   */
  public ValueNode(Object model, Object source, float value, String percentage, ResourceStore store) {
    // Only a TableModelBase is handed to the base row; any other model is kept here alone and the
    // base gets null.
    super(model instanceof TableModelBase ? (TableModelBase) model : null);
    this.model = model;
    this.value = value;
    this.source = source;
    this.percentage = percentage;
    this.store = store;
    // A totals row, having no source, starts with an empty name until setName gives it one.
    this.name = (source != null) ? String.valueOf(source) : "";
  }

  /** The count of the category's resources that the row uses. */
  public float getValue() {
    return value;
  }

  /** The row shows itself in every column; the renderers show its name and its count. */
  @Override
  public Object getCellValue(int column) {
    // Every column gets the node itself, so renderers must unwrap it; one that does not shows the
    // name through toString.
    return this;
  }

  @Override
  public String getLabel(boolean fullName) {
    return name;
  }

  public Object getModel() {
    return model;
  }

  public Object getSource() {
    return source;
  }

  public String getPercentageText() {
    return percentage;
  }

  public ResourceStore getStore() {
    return store;
  }

  /** The value shown: the percentage text while the store shows percentages, else the count. */
  public String getDisplayValue() {
    if (store != null && store.isShowPercentage()) {
      // In percentage mode the text is shown as given, "NA" included, without looking at the
      // count.
      return percentage;
    }
    float value = getValue();
    // Whole values drop the ".0": 12.0 shows "12", 0.5 shows "0.5".
    return (value == Math.rint(value)) ? String.valueOf((long) value) : String.valueOf(value);
  }

  @Override
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
