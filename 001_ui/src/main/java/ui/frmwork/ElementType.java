package ui.frmwork;

/**
 * A kind of report element, to which the report preferences assign a colour (see
 * ReportPreferences.setElementColor and getElementColor).
 */
public interface ElementType {
}
