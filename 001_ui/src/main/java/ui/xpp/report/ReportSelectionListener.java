/*
 * Callback that receives the name of a selected report section.
 */
package ui.xpp.report;

public interface ReportSelectionListener
{

	public void onSectionSelected(String name);

}
