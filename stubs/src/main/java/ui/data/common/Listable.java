package ui.data.common;

/**
 * Stand-in for the native design database: an object of the design that a list view (the scratch
 * pad, for one) can hold as one of its rows.
 */
public interface Listable {
}
