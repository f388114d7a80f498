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
		// Counts the nets that the selected entries resolve to, as the constructor does, so a
		// hierarchy entry counts as each net it resolves to.
		boolean complete = dialog.getSelectedNets().size() == dialog.netCount;
		dialog.getOkButton().setEnabled( complete );
		dialog.countLabel.update();
    }
}
