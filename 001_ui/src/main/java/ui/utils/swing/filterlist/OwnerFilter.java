/*
 * Filter that hides no value; FilterableList.setModel adds one named "filter" to the display
 * model.
 */
package ui.utils.swing.filterlist;

import com.jidesoft.list.AbstractListFilter;

class OwnerFilter extends AbstractListFilter
{
	final FilterableList owner;

	OwnerFilter(FilterableList owner, String name)
	{
		super(name);
		this.owner = owner;
	}

	@Override
	public boolean isValueFiltered(Object value)
	{
		return false;
	}

	public int getRowIndex()
	{
		return 0;
	}
}
