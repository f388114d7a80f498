/*
 * Combo box that lists BD layouts, followed by three command entries whose labels come from
 * SchematicView. init syncs the model in place against the view's layout lists and records group
 * boundaries in selectedIndices for HighlightingRenderer. The stacked renderers take their icons
 * from getItemIcon. The constructor fills the model with init and then installs the renderers.
 */
package ui.views.schematic;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import ui.frmwork.ActionKey;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

public class LayoutComboBox extends BlockDesignComboBoxBase implements ActionListener
	{
	/**
	 * Holds the last model index of the user-layout group and of the following layout group, as
	 * computed by init. With no user layouts the first value is -1.
	 */
	ArrayList<Integer> selectedIndices = new ArrayList<Integer>();
	String tip = "Select or save a BD layout";
	
	final SchematicView view;
	
	public LayoutComboBox(SchematicView view)
		{
		super((Resource) null);
		this.view = view;
		init();
		setupRenderers();
		}
	
	/**
	 * Rebuilds the layout entries of the combo box and restores the selection.
	 */
	public void init()
		{
		/*
		 * Return if the view to be displayed is null
		 */
		if (view.getLayoutView() == null)
			{
			// With no layout view the box is emptied and the group indices are cleared, so the
			// highlighting renderer marks no rows.
			removeAllItems();
			this.selectedIndices.clear();
			return;
			}

		/*
		 *  Add the view items to the combo box
		 */
		int index = 0;
		// The cast assumes the base class keeps a DefaultComboBoxModel, which insertElementAt and
		// removeElementAt below require.
		DefaultComboBoxModel model = (DefaultComboBoxModel) getModel();

		Object currentView = model.getElementAt(index);

		//Add user defined views
		for (String name : view.libraryHelper.getUserLayouts())
			{
			currentView = model.getElementAt(index);
			// The model is walked in step with the name list. An entry already equal to the name
			// at this position is kept; otherwise the name is inserted there and later entries
			// shift down. getElementAt returns null past the end, so trailing names are appended.
			if (currentView == null || !currentView.equals(name))
				{
				model.insertElementAt(name, index);
				// An insert at position 0 also selects the new first entry.
				if (index == 0 && name != null)
					setSelectedItem(name);
				refreshItem(name);
				}
			index++;
			}

		List<Integer> indices = new ArrayList<Integer>();
		// Last index of the user-layout group. With two user layouts this is 1, and with none it
		// is -1.
		indices.add(index - 1);
		
		//append the rest of the layouts
		for  (String name : view.layoutNames)
			{
			// Factory layouts are skipped, so only non-factory names from layoutNames follow the
			// user layouts.
			if (!view.libraryHelper.isFactoryLayout(name))
				{
				currentView = model.getElementAt(index);
				if (currentView == null || !currentView.equals(name))
					{
					model.insertElementAt(name, index);
					if (index == 0 && name != null)
						setSelectedItem(name);
					refreshItem(name);
					}
				index++;
				}
			}
		
		// Last index of the second group. For example, two user layouts and three non-factory
		// names give indices [1, 4], and the command entries then land at 5, 6 and 7.
		indices.add(index - 1);
		
		// The three command entries are synced the same way and always end the list.
		currentView = model.getElementAt(index);
		if (currentView == null || !currentView.equals(SchematicView.saveAsViewLabel))
			{
			model.insertElementAt(SchematicView.saveAsViewLabel, index);
			if (index == 0 && SchematicView.saveAsViewLabel != null)
				setSelectedItem(SchematicView.saveAsViewLabel);
			refreshItem(SchematicView.saveAsViewLabel);
			}		
		index++;
		currentView = model.getElementAt(index);
		if (currentView == null || !currentView.equals(SchematicView.removeViewLabel))
			{
			model.insertElementAt(SchematicView.removeViewLabel, index);
			if (index == 0 && SchematicView.removeViewLabel != null)
				setSelectedItem(SchematicView.removeViewLabel);
			refreshItem(SchematicView.removeViewLabel);
			}
		index++;
		currentView = model.getElementAt(index);
		if (currentView == null || !currentView.equals(SchematicView.resetViewLabel))
			{
			model.insertElementAt(SchematicView.resetViewLabel, index);
			if (index == 0 && SchematicView.resetViewLabel != null)
				setSelectedItem(SchematicView.resetViewLabel);
			refreshItem(SchematicView.resetViewLabel);
			}
		index++;
		
		/*
		 *  Remove the items left over after the last inserted one.
		 */

		assert index <= model.getSize() : "index should never be " +
			"more than item count";
		// Entries past index are stale from an earlier call and are cut from the end. The
		// selection is captured first and put back if the removals changed it.
		Object selectedItem = getSelectedItem();
		while (index != model.getSize())
			{
			model.removeElementAt(model.getSize()-1);
			}
		Object afterItem = getSelectedItem();
		if (selectedItem == null ? afterItem != null : !selectedItem.equals(afterItem))
			{
			setSelectedItem(selectedItem);
			}
		// A new list is assigned only when the boundaries changed.
		if (!indices.equals(selectedIndices))
			selectedIndices = new ArrayList<Integer>(indices);

		// An empty box gets a prototype of at least four characters so that its width does not
		// collapse.
		if (model.getSize() == 0)
			{
			Object proto = getPrototypeDisplayValue();
			if (proto == null || proto.toString().length() < 4)
				setPrototypeDisplayValue("AAAA");			
			}
		
		// The final selection is the view's net name when it is valid, otherwise the library's
		// default layout. This overrides the selection restored above.
		String name = view.getNetName();
		StringUtils2 stringUtils = null;
		if (stringUtils.isValid(name))
			setSelectedItem(name);
		else
			setSelectedItem(view.libraryHelper.getDefaultLayout());
		}
	
	/** The name of the selected layout or command entry, empty when nothing is selected. */
	public String getSelectedName()
		{
		Object item = getSelectedItem();
		return item != null ? item.toString() : "";
		}

	/** Draws the entry of the name again, after it was inserted or its icon changed. */
	public void refreshItem(String name)
		{
		// The box itself is repainted only when the name is the selected entry. The popup list,
		// reached as accessible child 0 of the combo UI, is repainted whenever it is a ComboPopup.
		if (name != null && name.equals(getSelectedItem()))
			repaint();
		Object child = getUI().getAccessibleChild(this, 0);
		if (child instanceof javax.swing.plaf.basic.ComboPopup)
			((javax.swing.plaf.basic.ComboPopup) child).getList().repaint();
		}

	public void setupRenderers()
		{
		// Order matters: the highlighting wrapper receives getRenderer(), so it wraps the icon
		// renderer installed on the line before.
		setRenderer(new ComboCellRenderer(this));
		setRenderer(new HighlightingRenderer(this, getRenderer()));
		}

	@Override
	public String getItemText(Object item)
		{
		// ActionKey entries show their display text, and every other item uses the base text.
		if (item instanceof ActionKey)
			return ((ActionKey) item).getDisplayText(true);

		return super.getItemText(item);
		}
	
	@Override
	public IconSet getItemIcon(Object item)
		{
		// The item must be a String, or the cast fails. Command labels get the placeholder icon,
		// factory layouts get the factory icon, and names in layoutNames get the user icon.
		// Anything else falls back to the factory icon.
		String name = (String) item;
		if (name.equals(SchematicView.saveAsViewLabel))
			return IconSet.DUMMY;
		if (name.equals(SchematicView.resetViewLabel))
			return IconSet.DUMMY;
		else if (name.equals(SchematicView.removeViewLabel))
			return IconSet.DUMMY;
		else if (view.libraryHelper.isFactoryLayout(name))
			return IconSet.FACTORY_EMOTIONAL_VIEW;
		else if (isUserDefined(name)) 
			return IconSet.USER_DEFINED_EMOTIONAL_VIEW;
		else 
			return IconSet.FACTORY_EMOTIONAL_VIEW;
		}
	
	private boolean isUserDefined(String name)
		{
		return view.layoutNames.contains(name);
		}
	

	@Override
	public Dimension getPreferredSize()
		{
		// Width is at least 200 pixels. Height comes from the border provider's row size rather
		// than from the base preferred height.
		Dimension d = super.getPreferredSize();
		int width = Math.max(d.width, 200);
		BorderProvider provider = null;
		int height = provider.getRowSize().height;
		return new Dimension(width, height);
		}
		
	}
