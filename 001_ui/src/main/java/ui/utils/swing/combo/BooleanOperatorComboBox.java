/*
 * A non-editable combo box holding the two LogicOperator values, AND then OR, that starts with AND
 * selected; isAnd and isOr test the current selection against each value.
 */
package ui.utils.swing.combo;

import ui.frmwork.resources.Resource;

public class BooleanOperatorComboBox extends BlockDesignComboBoxBase
{
	public BooleanOperatorComboBox (String name, Resource r)
	{ 
		super (name, r);
		addItem (LogicOperator.AND);
		addItem (LogicOperator.OR);
        selectAnd();
	}

	public boolean isAnd()
	{ return getSelectedItem().equals (LogicOperator.AND); }

	public boolean isOr() 
	{ return getSelectedItem().equals (LogicOperator.OR); }

	public void selectAnd() 
	{ setSelectedItem (LogicOperator.AND); }

	public void selectOr()
	{ setSelectedItem (LogicOperator.OR); };
}
