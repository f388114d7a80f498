/*
 * Shows a table of bundle nets and their colors under a header panel. buildContent makes the
 * ComputeUnitTableModel, wraps it in a BaseTable and its panel, then calls buildLayout, which puts
 * the header above the table panel in a new container assigned to content. refreshFromSettings
 * builds that container again and reloads the table data. applyChanges returns true without
 * storing anything, and reset does nothing.
 */
package ui.settings.pages;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import ui.boards.settings.SettingsContext;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.table.BaseTable;

public class BundleNetsPage extends Bus
{
	private static final String TITLE = "Bundle Nets";	

	private JPanel panel;

	public BundleNetsPage(SettingsContext context)
	{
		super(context, TITLE);
	}

	@Override
	protected void buildContent()
	{
		ComputeUnitTableModel model = new ComputeUnitTableModel(this);
		Resource tableResource = ResourceStrings.SettingsColorsBundleNetsPage_BUNDLE_NET_DISPLAY_TABLE;
		this.table = new BaseTable(model, tableResource);
		this.table.refreshColumns();
		this.panel = createTablePanel(this.table);

		buildLayout();
	}

	@Override
	protected String getDescription()
	{
		return "Specify colors associated to bundle nets.";
	}

	@Override
	protected Resource getLocalizedDescription()
	{
		String message = "Specify colors associated to bundle nets.";

		return ResourceStrings.SettingsColorsBundleNetsPage_SPECIFY_COLORS_ASSOCIATED_TO_BUNDLE;
	}

	private void buildLayout()
	{
		JPanel container = new JPanel(new BorderLayout());
		JPanel plfPanel = this.createHeaderPanel();

		container.add(plfPanel, "North");
		container.add(this.panel, "Center");

		this.content = container;
	}

	/**
	 * Relies on buildContent having already set this.panel and this.table. Each refresh makes a
	 * new container and header panel but reuses the same table panel.
	 */
	@Override
	public void refreshFromSettings()
	{
			buildLayout();
			this.reloadData();
			this.table.refreshColumns();
	}

	/**
	 * Table has changed
	 */
	@Override
	public void onTableChanged()
	{
		// The null check lets this be called before buildContent has created the table.
		// fireTableDataChanged repaints every row rather than a range.
		if(this.table != null)
		{
			((AbstractTableModel)this.table.getModel()).fireTableDataChanged();
		}
	}
	
	@Override
	protected boolean applyChanges()
	{
		return true;
	}

	@Override
	protected void reset()
	{
	}

}
