package ui.utils.swing.combo;

import ui.data.metrics.AddrNetwork;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.swing.Action;
import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.plaf.basic.ComboPopup;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.Localizer;
import ui.utils.swing.filterlist.ListScroller;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ComponentNames;
import ui.utils.swing.label.ResourceLabel;

/**
 * Base class for any specialized combo boxes. Provides a property if the text
 * editor can be enabled/disabled, a runnable to execute when an item from the
 * popup list is <i>pressed</i> (mouse/key) and a <tt>Resource</tt> that gets set as
 * the ToolTip.
 */
public class BlockDesignComboBoxBase extends JComboBox implements ResourceHolder, ActionSource, HelpComboBox
{
	/**
	 * Set to false only while a linked label handles a key event, which makes requestFocus open
	 * the popup.
	 */
	boolean popupOnFocus = true;
	private boolean suppressItemState = false;
	public Runnable clickAction;
	public Resource m_resource;
	public Component labelComponent;
	private Integer cachedValue;

	//---------------------------------
	// Constructors

	public BlockDesignComboBoxBase(String description, AddrNetwork[] nets, Resource r)
	{
		super(nets);
		initialize3 (description, r);
	}

	public BlockDesignComboBoxBase(String description, Vector items, Resource r)
	{
		super(items);
		initialize3 (description, r);
	}

	public BlockDesignComboBoxBase(String description, Object [] items, Resource resource)
	{
		super(items);
		initialize3 (description, resource);
	}
	
	public BlockDesignComboBoxBase (Object[] items, Resource r)
	{
		// Unlike the other constructors this skips initialize3, so no name, editor, renderer or
		// listeners are installed.
		super(items);
		setResource (r);
	}  

	public BlockDesignComboBoxBase(String description, Iterator it, Resource r) 
	{
		// Items go through the overridden addItem, so each is registered before the editor,
		// renderer and resource are set up.
		while (it.hasNext())
			addItem (it.next());
		initialize3 (description, r);
	}  

	public BlockDesignComboBoxBase(String description, Resource r)
	{
		super (new DefaultComboBoxModel());
		initialize3 (description, r);
	}

	public BlockDesignComboBoxBase (Resource r)
	{ this ("", r); }

	public BlockDesignComboBoxBase(String description, String[] items, Resource r)
	{
		this (description, r);
		// Items are added after initialize3, so the listeners installed there already see these
		// additions.
		for (String str : items)
			addItem (str);
	}  

	public BlockDesignComboBoxBase (Vector items, Resource r)
	{
		this ("", r);
		for (Object obj : items)
			addItem (obj);
	}

	public boolean hasInvalidEditor()
	{ 
		ComboBoxEditor boxEditor = getEditor(); 
		Component c = boxEditor != null ? boxEditor.getEditorComponent() : null;
		
		// True only for a ResourceTextField editor that reserves icon space.
		return c instanceof ResourceTextField && ((ResourceTextField) c).isIconSpaceReserved();
	}

	/**
	 * Passes the flag on to the editor component.
	 */
	public void setEditorEnabled (boolean b) 
	{
		ComboBoxEditor ce = getEditor(); 
		Component c = ce != null ? ce.getEditorComponent() : null;

		// LinkSet is a ResourceTextField, so its test has to come first to be reached.
		if (c instanceof LinkSet)
			((LinkSet) c).setReserveIconSpace (b);
		else if (c instanceof ResourceTextField)
			((ResourceTextField) c).setReserveIconSpace (b);
	}
	
	public String getSelectedText()
	{ 
		// Null when nothing is selected. Items that are not strings give their toString.
		return (getSelectedItem() instanceof String 
		? (String) getSelectedItem() : getSelectedItem() != null 
		? getSelectedItem().toString() : null); 
	} 

	/**
	 * The selected item as text, as getSelectedText gives it: null when nothing is selected.
	 */
	public String getSelectedString()
	{ return getSelectedText(); }

	public String getSelectedValue()
	{ return getSelectedText(); }

	public String getSelectedLanguage()
	{ return getSelectedText(); }

	public String getSelectedLocation()
	{ return getSelectedText(); }

	public String getText()
	{ return getSelectedText(); }

	public String hEc()
	{ return getSelectedText(); }

	/**
	 * The label shown beside the combo box, as set by setLabelComponent; null when there is none.
	 */
	public Component getLabel()
	{ return getLabelComponent(); }

	/** Whether an item of the box equals the object (as containsItem). */
	public boolean contains(Object obj)
	{ return containsItem(obj); }

	/** The items of the box, in order (a copy: the box may be changed while it is walked). */
	public Collection<?> getItems()
	{
		Vector<Object> items = new Vector<Object>(getItemCount());
		for (int i = 0; i < getItemCount(); i++)
			items.add(getItemAt(i));
		return items;
	}

	/** The items of the box, in order, as a list (see getItems). */
	public java.util.List<?> getItemList()
	{ return (java.util.List<?>) getItems(); }

	private void initialize3 (String description, Resource r) 
	{
		setEditable (false);
		setMaximumRowCount (10);
		// The name is set before setResource, which uses the enum name only when no valid name
		// exists, so a non-empty description wins.
		setName (description);
		addActionListener (new AddrNetworkIter (this));
		setRenderer (new ListRendererWrapper2 (this));
		setEditor (new ResourceComboEditor (this, r));
		setResource (r);
		installListeners();
	}

	@Override
	public void updateUI()
	{ 
		super.updateUI();
	}

	/**
	 * Hooks called by the popup list's mouse listeners before the click action is scheduled. They
	 * are empty here.
	 */
	protected void onPress (MouseEvent evt)
	{
	}

	protected void onRelease (MouseEvent evt)
	{
	}

	public void setColors (Color fg, Color bg)
	{
		setBackground (bg);
	}
	
	@Override
	public void addItem (Object obj)
	{ 
		// Registered before super.addItem, because adding to an empty model can select the item
		// and fire events.
		registerItem (obj);
		super.addItem (obj); 
	}

	public void registerItem (Object obj)
	{ IpColumn.register (this, obj); }

	/**
	 * Used to verify if an entered value is present in the items of the non-editable
	 * combobox.
	 */
	protected boolean validateValueForNonEditable (Object value)
	{
		boolean valueFound = false;

		// If we have no items on the combo box then the typed
		// values are fine
		if (dataModel.getSize() == 0)
			valueFound = true;
		// Else we have some items to select from
		else
		{
			// Go thru the list of items and if the entered value
			// is present in the combo box then it is valid
			for (int i = 0; i < dataModel.getSize(); i++)
			{
				// value must not be null, since each item is compared with value.equals.
				if (value.equals (dataModel.getElementAt (i)))
				{
					valueFound = true;
					break;
				}   
			}   
		}   
		return valueFound;
	}

	@Deprecated
	public void setPreferredWidth (int w)
	{ 
		final Dimension dim = super.getPreferredSize();
		super.setPreferredSize (new Dimension (w, dim.height));
	}

	/**
	 * Always passes true, so every clear sets the prototype.
	 */
	@Override
	public void removeAllItems()
	{ clearItems (true); }

	//--------------------------------------------------------------------------
	// Model delegates

	public void clear()
	{ removeAllItems(); }

	public void clearItems (boolean clear)
	{ 
		// From here on the four-character prototype, not the items, sizes the box.
		if (clear)
			setPrototypeDisplayValue ("AAAA");
		super.removeAllItems();
	} 

	@Override
	public int getItemCount()
	{ return getModel().getSize(); }

	@Override
	public Object getItemAt (int i)
	{ return getModel().getElementAt (i); }

	//--------------------------------------------------------------------------
	// Item selection

	/**
	 * Override to handle an AddrNetwork that has a check to see if it is enabled
	 * or not. We have to set the item that was already selected since we have
	 * cancelled this event
	 */
	@Override
	public void setSelectedItem (Object obj)
	{
		// Return if we are trying to set a null on a  non-editable combo box
		if ((obj == null) && (! isEditable()))
			return;
		// A combo box that requires a selection keeps the one it has
		if ((obj == null) && isSelectionRequired())
			return;

		// If we are selecting an AddrNetwork then check to see if disabled
		if (obj instanceof AddrNetwork)
		{
			// A disabled AddrNetwork is replaced by the current selection, so the selection stays
			// where it was.
			if (! ((AddrNetwork) obj).isEnabled())
				obj = getSelectedItem();
		}

		super.setSelectedItem (obj);
	}

	/**
	 * Sets the flag that the program sets while it swaps the box's items and selection itself:
	 * the box's item events are not fired meanwhile (see setItemStateSuppressed), so its listeners
	 * hear only the user's choices.
	 */
	protected void setEnabledFlag (boolean enabled)
	{ setItemStateSuppressed (enabled); }

	/** Whether an item must stay selected (an editable box then refuses no selection, too). */
	protected boolean isSelectionRequired()
	{ return false; }

	/**
	 * Override to provide an icon in the popup item list.
	 */
	public IconSet getItemDescriptor (Object item)
	{ return null; }

	/**
	 * Override if objects stored in this combo need special rendering.
	 */
	public String itemToString (Object obj)
	{ return obj == null ? "" : obj.toString(); }

	public String getDisplayText (Object obj)
	{ return itemToString (obj); }

	/** The text of the item, as the renderers of the subclasses ask for it: see itemToString. */
	public String getItemText (Object item)
	{ return itemToString (item); }

	/** The icon of the item, as the renderers of the subclasses ask for it: see getIcon. */
	public IconSet getItemIcon (Object item)
	{ return getIcon (item); }

	/** The icon of the item (see getCategory). */
	public IconSet getIcon (Object item)
	{ return getCategory (item); }

	/** The icon of the kind of the item: see getItemDescriptor. */
	public IconSet getCategory (Object item)
	{ return getItemDescriptor (item); }

	@Override
	public void setToolTipText (String toolTip)
	{
		if ((getAction() != null) &&
				(getAction().getValue (Action.LONG_DESCRIPTION) != null))
		{
			toolTip = Localizer.actionTooltip (getAction());
		}
		else if ((toolTip == null) && (m_resource != null))
			toolTip = m_resource.getDescription();

		super.setToolTipText (Localizer.wrapHtml (toolTip));
	}

	@Override
	public void setResource (Resource resource)
	{
		this.m_resource = resource;
		if (resource != null)
		{
			setToolTipText (resource.getDescription());
			if (! StringUtils2.isValid (getName()))
				setName (resource.getEnumName());
		}
	}

	@Override
	public Resource getResource()
	{ return m_resource; }

	@Override
	public void setName (String name)
	{ super.setName (name); }

	public void setLabelComponent (Component comp)
	{
		labelComponent = comp;
		// Only a JLabel's text names this box. Other components are stored without naming it.
		if (comp != null && comp instanceof JLabel)
		{
			String desc = ((JLabel) labelComponent).getText();
			ComponentNames.setComponentName (this, desc);
		}
	}

	public Component getLabelComponent()
	{ return labelComponent; }

	public boolean hasName()
	{ return StringUtils2.isValid (getName()); }

	/**
	 * Returns true if the changes to the selection of this box should be locked.
	 * The semantics of the lock may defined by the class implementation.
	 */
	protected boolean isSelectionLocked()
	{ return false; }

	public boolean containsItem (Object obj)
	{
		final int nitems = getItemCount();
		for (int i = 0; i < nitems; i++)
		{
			final Object ctn = getItemAt (i);
			if (ctn != null && ctn.equals (obj))
				return true;
		}
		return false;
	}

	/**
	 * Returns the index of the first item whose <code>toString()</code> equals
	 * <code>s</code>, or -1 if there is none.
	 */
	public int getIndex (String s)
	{
		// Indexes count distinct items, since getItemSet keeps only the first of equal items.
		final Collection ctns = getItemSet();
		int index = 0;
		for (Object ctn : ctns)
		{ 
			if (ctn.toString().equals (s))
				return (index);
			else
				index++;
		}
		return -1;
	}
	
	public Collection<Object> getItemSet()
	{
		final int size = getItemCount();
		// LinkedHashSet keeps model order and drops repeated equal items.
		final LinkedHashSet<Object> set = new LinkedHashSet<Object> (size);
		for (int i = 0; i < size; i++) 
			set.add (getItemAt (i));
		return set;
	}

	public <T> Collection<T> getItemsOfType (Class<T> type)
	{
		final int size = getItemCount();
		final LinkedHashSet<T> set = new LinkedHashSet<T> (size);
		for (int i = 0; i < size; i++) 
		{
			Object obj;
			// Null items are skipped, as isInstance(null) is false.
			if (type.isInstance (obj = getItemAt (i)))
				set.add (type.cast (obj));
		}
		return set;
	}

	/**
	 * Requests focus and shows the popup while a key event of the
	 * associated label is being processed.
	 */
	@Override
	public void requestFocus()
	{
		super.requestFocus();

		  // The labels from createLabel and createLabelField clear popupOnFocus while handling a
		  // key, so label shortcuts open the popup and plain focus does not.
		  if (! popupOnFocus)
			  showPopup();
	}

	public JLabel createLabel (String desc, int mnemonic)
	{
		JLabel lbl = new ComboPopupLabel (this, desc, mnemonic, null);
		lbl.setLabelFor (this);
		return lbl; 
	} 

	public ResourceLabel createLabelField (String desc, int mnemonic, Resource r)
	{
		ResourceLabel lbl = new ComboItemLabel (this, desc, mnemonic, r);
		lbl.setLabelFor (this);
		return lbl; 
	}

	protected boolean isItemStateSuppressed()
	{ return suppressItemState; }

	/**
	 * When this setter is set to <code>true</code>, the combo box will
	 * not fire the item state changed event.
	 * 
	 * @param state
	 */
	protected void setItemStateSuppressed (boolean state)
	{
		suppressItemState = state;
	}

	@Override
	protected void fireItemStateChanged (ItemEvent e)
	{
		// While suppressed, item events are dropped, not queued.
		if (! isItemStateSuppressed())
			super.fireItemStateChanged (e);
	}
	
	public Component getNextFocusable()
	{
		KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		Component focusOwner = manager.getFocusOwner();
		Container rootAncestor = (focusOwner == null) ? null :
			focusOwner.getFocusCycleRootAncestor();

		// Null when nothing owns focus or the owner has no focus cycle root.
		if (rootAncestor != null)
		{
			FocusTraversalPolicy policy = rootAncestor.getFocusTraversalPolicy();
			Component nextComponent = policy.getComponentAfter(rootAncestor, focusOwner);
			if (nextComponent == null)
			{
				// Falls back to the policy's default component when nothing follows the focus
				// owner.
				nextComponent = policy.getDefaultComponent(rootAncestor);
			}
			return nextComponent;
		}

		return null;
	}
	
	public Component getPreviousFocusable()
	{
		KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		Component focusOwner = manager.getFocusOwner();
		Container rootAncestor = (focusOwner == null) ? null :
			focusOwner.getFocusCycleRootAncestor();

		if (rootAncestor != null)
		{
			FocusTraversalPolicy policy = rootAncestor.getFocusTraversalPolicy();
			Component nextComponent = policy.getComponentBefore(rootAncestor, focusOwner);
			if (nextComponent == null)
			{
				// Falls back to the policy's default component when nothing precedes the focus
				// owner.
				nextComponent = policy.getDefaultComponent(rootAncestor);
			}
			return nextComponent;
		}

		return null;
	}

	//------------------
	// Popup api
	
	public JPopupMenu getPopupMenu()
	{
		Accessible obj = getUI().getAccessibleChild (this, 0);
		// Null when the UI's first accessible child is not a JPopupMenu.
		return obj instanceof JPopupMenu ? (JPopupMenu) obj : null;
	}

	public JScrollPane getScrollPane()
	{
		JPopupMenu popmenu = getPopupMenu();
		if (popmenu == null)
			return null;
		
		// Assumes the popup's first component is a JScrollPane, and the cast fails otherwise.
		return (JScrollPane) popmenu.getComponent (0);
	}

	public JViewport getViewport()
	{
		JScrollPane pane = getScrollPane();
		return pane == null ? null : pane.getViewport();
	}

	public JList getList()
	{
		Accessible obj = getUI().getAccessibleChild (this, 0);
		return obj instanceof ComboPopup ? ((ComboPopup) obj).getList() : null;
	}
	
	@Override
	public Rectangle getVisibleRect()
	{ return super.getVisibleRect(); }
	
	public int getFirstVisibleIndex()
	{
		JList jlist = getList();
		return jlist.locationToIndex (jlist.getVisibleRect().getLocation());
	}
	
	public int getLastVisibleIndex()
	{ return getFirstVisibleIndex() + getMaximumRowCount() - 1; }

	public int getRowHeight()
	{
		JList jlist = getList();
		// Row 0's height is taken as every row's height.
		return (int) jlist.getUI().getCellBounds (jlist, 0, 0).getHeight();
	}
	
	/**
	 * Scroll this ComboBox to the given Row
	 */
	public void scrollToRow (int idx)
	{ ListScroller.scrollToIndex (getList(), idx); }

	@Override
	public void addNotify()
	{
		super.addNotify();
		
		// Runs only when neither a resource nor a valid name is set. A Resource from the label
		// becomes the resource, and other label text becomes the name.
		if (m_resource != null || StringUtils2.isValid (getName()))
			return;

		// Derive a name from the corresponding text label
		Object obj = ComponentFinder.getLabelText (this);
		if (obj != null && obj instanceof Resource)
			m_resource = (Resource) obj;
		else
			ComponentNames.setComponentName (this, (String) obj);
	}
		
	@Override
	public void runLater (Runnable r)
	{
		clickAction = r;

		// clickAction is kept even when the popup list is unavailable, so installClickListener can
		// attach it later.
		JList list = getList();
		if (list == null)
			return;
		// Each call adds another listener, so after repeated calls every press runs the action
		// once per listener.
		list.addMouseListener (new ComboListMouseAdapter (this, list));
	}
	
	public void installClickListener()
	{
		// Needs both a click action and an existing popup list, otherwise nothing is attached.
		if (clickAction == null)
			return;
		JList list = getList();
		if (list == null)
			return;
		list.addMouseListener (new ComboListPressAdapter (this, list));
	}
	
	/** Robot support method */
	@Override
	public String getSourceName()
	{ return RobotScriptWriter.selectComboBox2 (this); }
	
	private void installListeners()
	{
		ActionRunner.installDumpHook (this);
	}
}
