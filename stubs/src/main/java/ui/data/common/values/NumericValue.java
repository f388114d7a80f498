package ui.data.common.values;

/**
 * Stand-in for the native design database: a value of a report of the database that is a number
 * (a table shows it right-aligned); getNumber gives the number, or null when the value holds none.
 */
public interface NumericValue {

  Number getNumber();
}
