package ui.utils.swing.filterlist;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.list.FilterableListModel;
import com.jidesoft.list.JideList;
import com.jidesoft.list.QuickListFilterField;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JToolTip;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

import ui.boards.widgets.FilterableComponent;
import ui.data.prefs.DataActions;
import ui.data.prefs.DataObject;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.frmwork.Preferences;
import ui.frmwork.ColorKey;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.StringUtils2;
import ui.utils.text.TextUtils2;
import ui.utils.swing.ComponentToolTip;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;

/**
 * List Component with a quick filter field. This base class applies the
 * window colors to the list.
 * 
 */
public class FilterableList extends JideList implements ui.boards.table.FilterableList, ui.boards.widgets.SelectionList, ResourceHolder, ActionSource 
{
	private QuickListFilterField quickFilterField;
	private Preferences theme;
	private Resource m_resource;
	private PopupTriggerListener mouseHandler = new PopupTriggerListener(this);
	MouseEvent pendingMouseEvent;
	KeyEvent pendingKeyEvent;

	/**
	 * Constructor
	 * 
	 * @param model
	 */
	public FilterableList(ListModel model, Resource resource)
	{
		super(model);
		applyTheme();
		// The model is set again after the super constructor so it gets wrapped in the quick
		// filter field's display model.
		setModel(model);
		initialize(resource);
	}

	/**
	 * Constructor
	 */
	public FilterableList(Resource resource)
	{
		applyTheme();
		initialize(resource);
	}

	/**
	 * Constructor
	 * 
	 * @param listData
	 */
	public FilterableList(final Vector<?> listData, Resource resource)
	{
		super(new VectorListModel(listData));
		setModel(getModel());
		initialize(resource);
	}

	/**
	 * Constructor
	 * 
	 * @param listData
	 */
	public FilterableList(Object[] listData, Resource resource)
	{
		super(new ObjectArrayListModel(listData));
		setModel(getModel());
		initialize(resource);
	}

	/**
	 * Create a list cell renderer for this component.
	 * 
	 * @return Null if no renderer was created.
	 */
	protected ListCellRenderer createListCellRenderer()
	{
		return null;
	}

	/**
	 * Returns the quick filter field.
	 * 
	 * @return The quick filter field for this component.
	 */
	public QuickListFilterField getQuickFilterField()
	{
		if (quickFilterField == null)
		{
			quickFilterField = createFilterField();
		}
		return quickFilterField;
	}

	/**
	 * Adds a filter to this list.
	 * 
	 * @param filter
	 */
	@Override
	public void addFilter(Filter filter)
	{
		if (getQuickFilterField().getDisplayListModel() != null)
		{
			getQuickFilterField().getDisplayListModel().addFilter(filter);
		}
	}

	/**
	 * Removes a filter.
	 * 
	 * @param filter
	 */
	@Override
	public void removeFilter(Filter filter)
	{
		if (getQuickFilterField().getDisplayListModel() != null)
		{
			getQuickFilterField().getDisplayListModel().removeFilter(filter);
		}
	}

	/**
	 * Clears all filters added to this list.
	 */
	@Override
	public void clearFilters()
	{
		if (getQuickFilterField().getDisplayListModel() != null)
		{
			getQuickFilterField().getDisplayListModel().clearFilters();
		}
	}

	/**
	 * removeAllElements
	 */
	public void removeAllElements()
	{
		if (getModel() instanceof DefaultListModel)
		{
			((DefaultListModel) getModel()).removeAllElements();
		}
	}

	/**
	 * Override this method to implement the creation of the quick filter field.
	 * 
	 * @return
	 */
	protected QuickListFilterField createFilterField()
	{
		return new QuickListFilterField();
	}

	/**
	 * Applies the resource and the cell renderer and registers this list.
	 */
	private void initialize(Resource resource)
	{
		setResource(resource);

		// Set up the list cell renderer.
		ListCellRenderer listCellRenderer = createListCellRenderer();
		if (listCellRenderer != null)
		{
			setCellRenderer(listCellRenderer);
		}

		registerWithResources();
	}

	/**
	 * @see ui.frmwork.resources.ResourceHolder#setResource(ui.frmwork.resources.Resource)
	 */
	@Override
	public void setResource(Resource resource)
	{
		this.m_resource = resource;
		if (m_resource != null && !StringUtils2.isValid(getName()))
		{
			setName(m_resource.getEnumName());
		}
	}

	/**
	 * @see ui.frmwork.resources.ResourceHolder#getResource()
	 */
	@Override
	public Resource getResource()
	{
		return m_resource;
	}

	/**
	 * setModel
	 * 
	 * @param model
	 *            ListModel
	 */
	@Override
	public void setModel(ListModel model)
	{
		if (model != null)
		{
			// The list shows the filter field's display model, not the model passed in; getModel
			// then returns that wrapper.
			QuickListFilterField quickFilterField = getQuickFilterField();
			if (quickFilterField != null)
			{
				quickFilterField.setListModel(model);
				model = quickFilterField.getDisplayListModel();
				// Each call adds another OwnerFilter to the display model; that filter never hides
				// a value.
				quickFilterField.getDisplayListModel().addFilter(new OwnerFilter(this, "filter"));
			}
		}
		super.setModel(model);
	}
	

	/**
	 * Sets whether the filters are applied.
	 */
	@Override
	public void setFiltersApplied(boolean filtersApplied)
	{
		FilterableListModel model = getQuickFilterField().getDisplayListModel();
		if (model != null)
		{
			model.setFiltersApplied(filtersApplied);
		}
	}

	@Override
	public Collection<DataObject> getItemsFor(DataObject object)
	{
		return null;
	}

	@Override
	public void onPropertyChange(PropertyChangeEvent evt)
	{
	}

	/**
	 * getMatchCount
	 * 
	 * @return int
	 */
	@Override
	public int getMatchCount()
	{
		FilterableListModel model = getQuickFilterField().getDisplayListModel();
		return model != null ? model.getSize() : 0;
	}

	protected void applyTheme()
	{
		theme = Preferences.getInstance();
		// The background comes from WINDOW_BACKGROUND and the foreground from WINDOW_FOREGROUND,
		// whatever the local names say.
		Color fore = theme.getColor(ColorKey.WINDOW_BACKGROUND);
		Color back = theme.getColor(ColorKey.WINDOW_FOREGROUND);
		setBackground(fore);
		setForeground(back);
	}

	@Override
	protected void paintComponent(Graphics graphics)
	{
		applyTheme();
		super.paintComponent(graphics);
	}

	/**
	 * Make the row (index) of this list visible.
	 */
	public void makeVisible(int index)
	{
		Rectangle rowRect = getCellBounds(index, index);
		if (rowRect != null)
		{
			scrollRectToVisible(rowRect);
		}
	}

	/**
	 * Is the tooltip enabled?
	 */
	public boolean isTooltipEnabled()
	{
		return true;
	}

	/**
	 * Is this list empty?
	 * 
	 * @return
	 */
	public boolean isEmpty()
	{
		return getModel().getSize() == 0;
	}

	/**
	 * Returns the text for the tool tip
	 * 
	 * @param e
	 * @return
	 */
	protected String getCellTooltip(MouseEvent e)
	{
		JLabel label = null;
		ListModel listModel = getModel();

		// Get the value for the selected row.
		int rowIndex = locationToIndex(e.getPoint());
		if (rowIndex < 0)
		{
			return null;
		}

		// Cache the selected node's value.
		Object cellValue = listModel.getElementAt(rowIndex);

		// Prepare the renderer for painting.
		ListCellRenderer renderer = getCellRenderer();
		Component component = renderer.getListCellRendererComponent(this, cellValue, rowIndex, false, false);

		// Handle when the renderer doesn't return a JLabel.
		if (!(component instanceof JLabel))
		{
			return null;
		}

		// Cast the renderer component as a JLabel.
		label = (JLabel) component;

		// Call the overridable method to test renderer label's properties.
		if (!acceptsLabel(label))
		{
			return null;
		}
		// The label's own tooltip wins; otherwise its text is used.
		return StringUtils2.isValid(label.getToolTipText()) ? label.getToolTipText() : label.getText();
	}

	/**
	 * Return a true value if the tool tip text supplied by the label is
	 * acceptable for display.
	 * 
	 * @param label
	 * @return
	 */
	protected boolean acceptsLabel(JLabel label)
	{
		return Localizer.isToolTipNeeded(this, label);
	}

	@Override
	public String getToolTipText(MouseEvent event)
	{
		String text = getCellTooltip(event);
		if (!StringUtils2.isValid(text))
		{
			return null;
		}
		String tipText = null;
		if (!text.toLowerCase().startsWith("<html>"))
		{
			TextUtils2 noop = null;
			tipText = noop.toHtml(text);
		}
		else
		{
			tipText = text;
		}

		// Test the width of the tool tip.
		JToolTip toolTip = createToolTip();
		toolTip.setTipText(tipText);
		Dimension prefSize = toolTip.getPreferredSize();
		Dimension screenSize = SwingUtils.getScreenSize();

		// Check the preferred size of the tool tip.
		if (prefSize.width > screenSize.width)
		{
			// Word wrap the tool tip text if it is too wide.
			Font font = getFont();
			FontMetrics fontMetrics = getFontMetrics(font);
			int charWidth = StringUtils2.getCharWidth(fontMetrics);

			// Get the number of characters that can be displayed per line.
			int numChars = screenSize.width / charWidth;

			// Word wrap the text.
			text = StringUtils2.wordWrap(text, numChars);
			text = text.replaceAll("\n", "<BR>");

			// Escape the first slash as an HTML entity.
			tipText = text.replaceFirst("/", "&#47;");
			tipText = "<HTML>" + tipText + "</HTML>";
		}
		return tipText;
	}

	/**
	 * Return the proper location for the tool tip for the cell bounds.
	 * 
	 * @param event
	 * @return
	 */
	@Override
	public Point getToolTipLocation(MouseEvent event)
	{
		String text = getToolTipText(event);
		if (!StringUtils2.isValid(text) || !isTooltipEnabled())
		{
			return null;
		}
		else
		{
			ListModel listModel = getModel();

			// Get the value for the selected row.
			int rowIndex = locationToIndex(event.getPoint());
			if (rowIndex < 0)
			{
				return null;
			}

			// Cache the selected node's value.
			Object cellValue = listModel.getElementAt(rowIndex);;

			// Prepare the renderer for painting.
			ListCellRenderer renderer = getCellRenderer();
			Component component = renderer.getListCellRendererComponent(this, cellValue, rowIndex, false, false);

			// Handle when the renderer doesn't return a JLabel.
			if (!(component instanceof JLabel))
			{
				return super.getToolTipLocation(event);
			}

			// Cast the renderer component as a JLabel.
			JLabel label = (JLabel) component;

			// Place the tool tip at the cell's location.
			Point p = getCellBounds(rowIndex, rowIndex).getLocation();

			// Offset the tool tip past the icon.
			Icon icon = label.getIcon();
			if (icon != null)
			{
				p.x += icon.getIconWidth() + label.getIconTextGap();
			}
			return p;
		}
	}

	/**
	 * Create a new tool tip for the list.
	 * 
	 * @return
	 */
	@Override
	public JToolTip createToolTip()
	{
		JToolTip toolTip = new ComponentToolTip();
		toolTip.setComponent(this);
		return Localizer.styleToolTip(toolTip, getForeground(), getBackground());
	}

	/**
	 * Returns the size of the data model.
	 * 
	 * @return
	 */
	public int getElementCount()
	{
		return getModel().getSize();
	}

	/**
	 * Returns a vector that contains the contents of this list.
	 * 
	 * @return
	 */
	public Vector<Object> getElements()
	{
		ListModel model = getModel();
		// The copy is a snapshot of the displayed, filtered model, not of the source data.
		Vector contents = new Vector(model.getSize());
		for (int i = 0; i < model.getSize(); i++)
		{
			Object value = model.getElementAt(i);
			contents.add(value);
		}
		return contents;
	}

	/** The number of items the list shows (through its filters). */
	public int getItemCount()
	{
		return getElementCount();
	}

	/** The items the list shows (through its filters), in order. */
	public java.util.List<Object> getViews()
	{
		return getElements();
	}

	/** The model the list was given (all its items, before the filters). */
	public ListModel getListModel()
	{
		QuickListFilterField field = getQuickFilterField();
		ListModel model = field != null ? field.getListModel() : null;
		return model != null ? model : getModel();
	}

	/** All the items of the list, shown or filtered out, in order. */
	public java.util.List<Object> getItems()
	{
		ListModel model = getListModel();
		java.util.List<Object> items = new java.util.ArrayList<Object>(model.getSize());
		for (int i = 0; i < model.getSize(); i++)
		{
			items.add(model.getElementAt(i));
		}
		return items;
	}

	/** The component of the quick filter field (its property changes tell of new filter text). */
	public javax.swing.JComponent getFilterComponent()
	{
		return getQuickFilterField();
	}

	/**
	 * Enable/disable the default popup menu for this component.
	 * 
	 * @param enable
	 */
	public void setPopupMenuEnabled(boolean enable)
	{
		if (enable)
		{
			addMouseListener(mouseHandler);
		}
		else
		{
			removeMouseListener(mouseHandler);
		}
	}

	/**
	 * Create the default popup menu for this component.
	 * 
	 * @return
	 */
	protected JPopupMenu createPopupMenu()
	{
		JPopupMenu popupMenu = new PopupMenu();
		final MenuItem item = new MenuItem(DataActions.createListAction(this), (Resource) null);
		popupMenu.add(item);
		return popupMenu;
	}

	/**
	 * Add an action that should be activated by a mouse press or an activation
	 * key on the list.
	 * 
	 * @param action
	 */
	@Override
	public void addActivationAction(Runnable action)
	{
		addMouseListener(new ClickActionListener(this, action));
		addKeyListener(new KeyActionListener(this, action));
	}

	/**
	 * Captures custom key strokes
	 */
	@Override
	public void processEvent(AWTEvent e)
	{
		if (!(e instanceof KeyEvent))
		{
			super.processEvent(e);
			return;
		}
		KeyEvent event = (KeyEvent) e;
		// Ctrl+A is recorded as a script line before the normal event handling runs.
		if (SwingUtils.isCtrlPressed(event) && event.getKeyCode() == KeyEvent.VK_A)
		{
			// ctrl+A
			ActionRunner.prepareRecording();
			// The key code of A is used as a character and lower-cased to 'a'.
			char controlChar = (char) (event.getKeyCode());
			controlChar = Character.toLowerCase(controlChar);
			String method = RobotScriptWriter.typeControlKey2(this, controlChar);
			if (StringUtils2.isValid(method))
			{
				String line = RobotScriptWriter.buildLine(method, null).toString();
				ActionRunner.recordLine(line);
			}
		}
		super.processEvent(e);
	}

	/**
	 * Select all elements (if any)
	 */
	public void selectAll()
	{
		int first = 0;
		// An empty list gives last = -1, and nothing is selected.
		int last = getModel().getSize() - 1;
		if (last >= 0)
		{
			setSelectionInterval(first, last);
		}
	}

	/**
	 * Builds the robot script text from the pending mouse or key event.
	 */
	@Override
	public String getSourceName()
	{
		return RobotScriptWriter.selectList2(this, this.pendingMouseEvent, this.pendingKeyEvent);
	}

	/**
	 * Register this component with the action runner.
	 */
	private void registerWithResources()
	{
		ActionRunner runner = null;
		runner.register(this);
	}

	/**
	 * @see ui.frmwork.str.ActionSource#runLater(Runnable)
	 */
	@Override
	public void runLater(Runnable action)
	{
		addActivationAction(action);
	}

	/**
	 * Shows the list model that is given as an object.
	 */
	public void setListModelValue(Object v)
	{
		ListModel model = (ListModel) v;
		setModel(model);
	}

	@Override
	public QuickFilterField getFilterField()
	{
		return getQuickFilterField();
	}
}
