package ui.data.coregen;

/**
 * Stand-in for the native design database: the kinds of instance type.
 */
public enum InstanceType {

  IP_HDL;
}
