package ui.views.schematic;

/**
 * Selects the path page of a connection properties panel.
 */
class SelectPathTab implements Runnable {
	
	final private ConnectionPropertiesPanel owner;
	
	SelectPathTab( ConnectionPropertiesPanel owner ) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Runs on the event thread after buildPages; it assumes the tabbed pane has been created
		// by then.
		owner.getTabbedPane().setSelectedIndex( ConnectionPropertiesPanel.PATH_PAGE );  
	}

}
