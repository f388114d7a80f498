/*
 * Action listener constructed with a DashboardPanel, which it keeps in its panel field.
 */
package ui.estimate.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportPdfAction implements ActionListener {

	final DashboardPanel panel;


	ExportPdfAction(DashboardPanel panel)
	{
		this.panel = panel;
	}


	@Override
	public void actionPerformed(ActionEvent evt)
	{

	}



}
