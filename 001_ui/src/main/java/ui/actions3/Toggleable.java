/*
 * Declares a boolean getter and setter pair named isEnabled2 and setEnabled2.
 */
package ui.actions3;

public interface Toggleable
{
	public boolean isEnabled2();

	public void setEnabled2(boolean enabled);
}
