/*
 * Declares one no-argument refresh method for implementers to supply.
 */
package ui.data.coregen.protection;

public interface Refreshable {
	public void refresh();
}
