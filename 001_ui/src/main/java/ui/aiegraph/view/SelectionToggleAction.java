/*
 * Action that copies a checkbox's selected state into the data source's split setting.
 */
package ui.aiegraph.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.swing.button.ParamWidget;

class SelectionToggleAction extends AbstractAction
{

    final ParamWidget checkbox;
    final AieGraphPanel view;

    SelectionToggleAction(AieGraphPanel view, ParamWidget checkbox)
    {
        this.view = view;
        this.checkbox = checkbox;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
    	// Reads the checkbox when the action fires, so the setting follows its state at that
    	// moment.
    	this.view.dataSource.setSplitEnabled(checkbox.isSelected());
    }
}
