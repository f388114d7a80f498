package ui.netprobes;

class NetListChangeListener
	extends ListDataAdapter
{
	final ChooseNetsListDialog dialog;

	NetListChangeListener( ChooseNetsListDialog dialog )
	{
		super( dialog );
		this.dialog = dialog;
	}

	public void onListChanged()
    {
		// Counts raw entries in the selected list, so a hierarchy entry counts as one, however
		// many nets it resolves to.
		boolean complete = dialog.netList.getSelectedCount() == dialog.netCount;
		dialog.getOkButton().setEnabled( complete );
		dialog.countLabel.update();
    }
}
