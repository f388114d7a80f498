package ui.data.coregen;

/**
 * Stand-in for the native design database: the instance type values of the database.
 */
public enum InstanceType {

  IP_HDL;
}
