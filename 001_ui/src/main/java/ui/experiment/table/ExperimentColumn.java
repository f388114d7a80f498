/*
 * Defines the experiment table's columns. Each column pairs a header caption with the class of
 * value its cells hold. Table models read label and columnClass directly to answer header-name and
 * column-class queries.
 */
package ui.experiment.table;

public enum ExperimentColumn{
  NAME("Name", ExperimentNode.class),
  PART("Part", String.class),
  CONFIG("Configuration", String.class),
  CONSTRAINTS("Constraints", String.class),
  STRATEGY("Run Strategy", String.class),
  REPORT_STRATEGY("Report Strategy", String.class),
  SELECT("Select", Boolean.class),
  HOST("Host", String.class),
  STATUS("Status", String.class),
  PROGRESS("Progress", Integer.class),
  DESCRIPTION("Description", String.class),
  INCREMENTAL("Incremental", Boolean.class),
  STAT("", String.class)
  ;

  public String label;
  public Class columnClass;
  public static ExperimentColumn fromLabel(String label){
    return Enum.valueOf(ExperimentColumn.class, label);
  }
  ExperimentColumn(String label, Class columnClass){
    this.label = label;
    this.columnClass = columnClass;
  }
}
