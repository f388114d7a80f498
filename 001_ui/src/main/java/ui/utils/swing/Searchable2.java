/*
 * Contract for components that can start a search through find.
 */
package ui.utils.swing;

public interface Searchable2 {
	public void find();
}
