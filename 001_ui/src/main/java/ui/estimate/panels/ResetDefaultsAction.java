/*
 * Action listener constructed with a DashboardPanel, which it keeps in its panel field.
 */
package ui.estimate.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetDefaultsAction implements ActionListener {

	final DashboardPanel panel;


	ResetDefaultsAction(DashboardPanel panel)
	{
		this.panel = panel;
	}


	public void actionPerformed(ActionEvent evt)
	{
	}


}
