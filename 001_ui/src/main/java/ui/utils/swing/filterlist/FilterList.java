/*
 * Extends a SwingX list so that a non-null model is shown through a JIDE quick-filter field.
 * setModel hands the given model to the lazily created field and installs that field's filtered
 * display model instead. The filter, match-count and filters-applied calls all act on that display
 * model. While the wrapper re-indexes, indexChanged saves the selection at the start and restores
 * it at the end, and repeated saves are merged until an explicit selection call clears them. The
 * list also records Ctrl+A and activation actions for robot scripts through ActionRunner, and
 * builds wrapped HTML tooltips from label renderers.
 */
package ui.utils.swing.filterlist;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.IndexChangeEvent;
import com.jidesoft.grid.IndexChangeListener;
import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.list.DefaultListModelWrapper;
import com.jidesoft.list.FilterableListModel;
import com.jidesoft.list.ListUtils;
import com.jidesoft.list.QuickListFilterField;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.ListModel;
import javax.swing.text.Position;

import org.jdesktop.swingx.JXList;

import ui.boards.widgets.FilterableComponent;
import ui.data.prefs.DataObject;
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
 * The package-private pressEvent and keyEvent fields are set by MousePressListener and
 * KeyPressListener around action runs, so getSourceName can read the press that triggered an
 * action.
 */
@SuppressWarnings("serial")
public class FilterList extends JXList implements IndexChangeListener, ui.boards.table.FilterableList, ResourceHolder, ActionSource {
    
    /** PRESS event */
    MouseEvent pressEvent;
    /** KEY event */
    KeyEvent keyEvent;


    /**
     * Creates a new <code>FilterList</code> instance.<br>
     * 
     * @param resource {@link Resource}
     */
    public FilterList(Resource resource) {
        // The resource is set first so that setResource can name the list from it before init
        // runs.
        setResource(resource);
        init();
    }

    /**
     * Creates a new <code>FilterList</code> instance.<br>
     * 
     * @param model {@link ListModel}
     * @param resource {@link Resource}
     */
    public FilterList(ListModel model, Resource resource) {
        super(model);

        setResource(resource);
        init();
        // The model given to super is set again through the overridden setModel, which swaps in
        // the filter field's display model and hooks the index-change listener.
        setModel(model);
    }

    // Private
    /**
     * Init
     */
    private void init() {
        registerListeners();
    }

    // QuickFilterField
    public QuickListFilterField getQuickFilterField() {
        // The field is created on first use; createQuickFilterField is the hook that decides its
        // type.
        if (quickFilterField == null) {
            quickFilterField = createQuickFilterField();
        }

        return quickFilterField;
    }

    // FilterableList
    @Override
    public void addFilter(Filter filter) {
        // Each filter call is skipped silently when the field returns no display model.
        if (getQuickFilterField().getDisplayListModel() != null) {
            getQuickFilterField().getDisplayListModel().addFilter(filter);
        }
    }

    @Override
    public void removeFilter(Filter filter) {
        if (getQuickFilterField().getDisplayListModel() != null) {
            getQuickFilterField().getDisplayListModel().removeFilter(filter);
        }
    }

    @Override
    public void clearFilters() {
        if (getQuickFilterField().getDisplayListModel() != null) {
            getQuickFilterField().getDisplayListModel().clearFilters();
        }
    }

    /**
     * Subclasses can override this factory to supply another field; getQuickFilterField calls it
     * only once, while its field is still null.
     */
    protected QuickListFilterField createQuickFilterField() {
        return new QuickListFilterField();
    }

    @Override
    public void setModel(ListModel model) {
      	// The index listener is moved from the current wrapper to the new one, so events from a
      	// replaced model no longer reach this list.
      	if (getModel() instanceof DefaultListModelWrapper) {
    		((DefaultListModelWrapper) getModel()).removeIndexChangeListener(this);
    	}
        // A null model bypasses the filter field and goes to super unwrapped.
        if (model != null) {
            QuickListFilterField field = getQuickFilterField();
            if (field != null) {
                field.setListModel(model);
                // From here on the list holds the field's filtered display model rather than the
                // caller's model, so getModel returns the wrapper.
                model = field.getDisplayListModel();
            }
        }
        super.setModel(model);
    	if (getModel() instanceof DefaultListModelWrapper) {
    		((DefaultListModelWrapper) getModel()).addIndexChangeListener(this);
    	}
    }

    @Override
    public void setFiltersApplied(boolean filtersApplied) {
        FilterableListModel m = getQuickFilterField().getDisplayListModel();
        if (m != null) {
            m.setFiltersApplied(filtersApplied);
        }
    }

    @Override
    public void onPropertyChange(PropertyChangeEvent e) {
        boolean val1 = e.getNewValue() instanceof String && StringUtils2.isValid((String) e.getNewValue());
        boolean val2 = e.getOldValue() instanceof String && StringUtils2.isValid((String) e.getOldValue());
    }

    /**
     * @see ui.boards.widgets.FilterableList#getMatchCount()
     */
    @Override
    public int getMatchCount() {
        // Counts rows that pass the filters: the display model's size, or 0 when there is no field
        // or display model.
        QuickListFilterField qff = getQuickFilterField();
        FilterableListModel listModel = qff != null ? qff.getDisplayListModel() : null;
        return listModel != null ? listModel.getSize() : 0;
    }
    
    /**
     * @see ui.boards.widgets.FilterableList#getRelatedData(ui.data.prefs.DataObject)
     */
    @Override
    public Collection<DataObject> getItemsFor(DataObject tOData) {
        return null;
    }

    /**
     * These are compared with IndexChangeEvent.getType(): 0 marks the start of a re-index and 1
     * its end.
     */
    private static final int START = 0;
    private static final int END = 1;
    /**
     * Holds the indices collected by saveSelection across START events; any explicit selection
     * call resets it to null.
     */
    private int[] savedSelection;


    // IndexChangeListener
	public void indexChanged(IndexChangeEvent e) {
		switch (e.getType()) {
			case START:
				saveSelection();
				break;
			case END:
				try {
					restoreSelection();
				} finally {
					// The finally block ends valueIsAdjusting even when restoreSelection throws,
					// so the selection model is not left in an adjusting state.
					if (getSelectionModel().getValueIsAdjusting()) {
						getSelectionModel().setValueIsAdjusting(false);
					}
				}
				break;
			default:
		}
	}

    void saveSelection() {
        // Repeated START events with no explicit selection call in between accumulate, because the
        // current selection is merged into the one already saved.
        savedSelection = mergeSelections(savedSelection, ListUtils.saveSelection(this));
    }

    void restoreSelection() {
        ListUtils.loadSelection(this, savedSelection);
    }
    
    private void clearSavedSelection() {
        savedSelection = null;
    }

    @Override
    public void setSelectionInterval(int anchor, int lead) {
        // Explicit selection changes drop the saved selection, so the next START begins a fresh
        // save instead of merging in indices from before this change.
        clearSavedSelection();
        super.setSelectionInterval(anchor, lead);
    }

    @Override
    public void addSelectionInterval(int anchor, int lead) {
        clearSavedSelection();
        super.addSelectionInterval(anchor, lead);
    }

    @Override
    public void removeSelectionInterval(int anchor, int lead) {
        clearSavedSelection();
        super.removeSelectionInterval(anchor, lead);
    }

    
    /**
     * Returns the new selection followed by each old index it lacks, and a null or empty argument
     * yields the other one unchanged. Example: old [2,5] and new [5,7] give the sorted copy [5,7];
     * 2 is missing and 5 is present, so the result is [5,7,2].
     */
    private int[] mergeSelections(int[] fromSelection, int[] toSelection) {
        if (toSelection == null || toSelection.length == 0) {
            return fromSelection;
        }
        if (fromSelection == null || fromSelection.length <= 0) {
            return toSelection;
        }

        // Keep the old indices that are missing from the new selection
        List<Integer> lHelper = new ArrayList<Integer>();
        // A sorted copy is searched so that the caller's new array keeps its own order at the
        // front of the result.
        int[] fixedSelection = new int[toSelection.length];
        System.arraycopy(toSelection, 0, fixedSelection, 0, toSelection.length);
        Arrays.sort(fixedSelection);
        for (int idx = 0; idx < fromSelection.length; idx++) {
            int pos = JideSwingUtilities.binarySearch(fixedSelection, fromSelection[idx]);
            // An old index is kept when the search result is negative, or when it is 0 while the
            // first sorted entry differs from that index.
            if (pos < 0 || (pos == 0 && fromSelection[idx] != fixedSelection[0])) {
                lHelper.add(fromSelection[idx]);
            }
        }

        int[] mergedSelection = new int[toSelection.length + lHelper.size()];
        System.arraycopy(toSelection, 0, mergedSelection, 0, toSelection.length);
        for (int idx = toSelection.length, j = 0; idx < mergedSelection.length; idx++, j++) {
            mergedSelection[idx] = lHelper.get(j);
        }

        return mergedSelection;
    }

    private QuickListFilterField quickFilterField;

    /**
     * Ensure that a <code>JViewPort</code> contains a
     * particular cell of a <code>JList</code>.
     * 
     * @param list    the JList that contains the cell to scroll on
     * @param index   the index of the cell to scroll on
     * @param port    the ViewPort in which the JList is contained
     */
    public static void scrollCellIntoView(JList list, int index,
                                          JViewport port) {

        // Precondition: index must be a valid cell, since its bounds are dereferenced. Example
        // with 20 px rows and index 3: the cell spans y 60–80, the previous cell 40–60 and the
        // next 80–100, giving a rectangle from y 40 with height 60.
        Rectangle vRect = port.getViewRect();
        Rectangle iRect = list.getCellBounds(index, index);
        Rectangle next = null;
        Rectangle prev = null;
        // Neighbours are only looked up inside [0, size-1], so at either end of the list the
        // rectangle stops at the cell itself.
        if (index < list.getModel().getSize() - 1) {
            next = list.getCellBounds(index + 1, index + 1);
        }
        if (index > 0) {
            prev = list.getCellBounds(index - 1, index - 1);
        }
        // the adjacent cells above and below are scrolled into view too
        int minY = (int) iRect.getMinY();
        int maxY = (int) iRect.getMaxY();
        // The horizontal extent is copied from the current view, so only vertical scrolling can
        // result.
        int minX = vRect.x;
        int maxX = vRect.x + vRect.width;
        if (prev != null) {
            minY = (int) prev.getMinY();
        }
        if (next != null) {
            maxY = (int) next.getMaxY();
        }
        Rectangle r = new Rectangle(minX, minY, maxX - minX, maxY - minY);

        list.scrollRectToVisible(r);
    }
    
    // Resource
    private Resource m_resource;

    @Override
    public void setResource(Resource resource) {
        this.m_resource = resource;
        if (resource != null) {
            // An existing valid name is kept; only a list without one takes the resource's enum
            // name.
            if (!StringUtils2.isValid(getName())) setName(resource.getEnumName());
        }
    }

    @Override
    public Resource getResource() {
        return m_resource;
    }

    // ActionSource
    /**
     * @see ui.frmwork.str.ActionSource#runLater(Runnable)
     */
    @Override
    public void runLater(Runnable action) {
        // Each call attaches a new mouse and key listener pair, so two calls make every qualifying
        // press run both actions.
        addMouseListener(new MousePressListener(this, action));
        addKeyListener(new KeyPressListener(this, action));
    }
    
    @Override
    public void processEvent(AWTEvent evt) {
        // Every event still reaches super. A Ctrl+A press is first recorded as a robot-script line
        // after pending actions are flushed, with VK_A lowered to the character 'a'.
        if (!(evt instanceof KeyEvent)) {
            super.processEvent(evt);
        } else {
            KeyEvent aKeyEvent = (KeyEvent) evt;
            if (SwingUtils.isControlDown(aKeyEvent)) {
                if (aKeyEvent.getKeyCode() == KeyEvent.VK_A) {
                    ActionRunner.flushPending();
                    String line = RobotScriptWriter.typeControlKey2(this, Character
                        .toLowerCase((char) aKeyEvent.getKeyCode()));
                    if (StringUtils2.isValid(line)) {
                        ActionRunner.record(RobotScriptWriter.buildLine(line, null));
                    }
                }
            }
            super.processEvent(evt);
        }
    }

    @Override
    public int getNextMatch(String prefix, int startIndex, Position.Bias bias) {
    // An invalid pattern yields no match
        try {
            // A prefix that is not a valid pattern is reported as -1, the value JList uses for no
            // match.
            return super.getNextMatch(prefix, startIndex, bias);
        } catch (PatternSyntaxException ex) {
            return -1;
        }
    }
    
    
    public int getCellIndexAt(Point location) {
        // Compute which cell index a java.awt.Point lies in.
        int index = locationToIndex(location);
        // locationToIndex can return the nearest cell for a point outside every cell, so the
        // bounds test turns such misses into -1.
        if (index != -1) {
            if (!isPointInCell(index, location, false)) {
                return -1;
            }
        }
        return index;
    }

    /**
     * Returns true if a java.awt.Point lies in a JList cell.
     *
     * The cell bounds are those of
     * <blockquote>
     * JList.getCellBounds(index, index)
     * </blockquote>
     * shifted to the renderer's preferred width for right-to-left
     * renderers; when preferredOnly is true, their width is set to the
     * renderer's preferred width.
     *
     * Note that the coordinate arguments must be be relative to the
     * list's coordinate system.
     *
     * @param index Cell index in the range [0..model.getSize() - 1].
     * @param location Point relative to the list's coordinate system.
     * @param preferredOnly Restrict test to the cell's preferred width
     * @return true if the location is in the list's cell index.
     */
    protected boolean isPointInCell(int index, Point location, boolean preferredOnly) {
        // The renderer is asked for an unselected, unfocused component only to read its preferred
        // size and orientation.
        Component component = this.getCellRenderer().getListCellRendererComponent(this,
            this.getModel().getElementAt(index), index, false, false);
        Dimension d = component.getPreferredSize();

        Rectangle itemBounds = this.getCellBounds(index, index);
        // For right-to-left renderers the bounds move to the right edge. Example: cell width 200
        // and preferred width 120 shift x by 80, so with preferredOnly the test covers the
        // rightmost 120 px.
        if (!component.getComponentOrientation().isLeftToRight()) {
            itemBounds.x += (itemBounds.width - d.width);
        }
        if (preferredOnly) {
            itemBounds.width = d.width;
        }
        return itemBounds.contains(location);
    }


	public boolean supportsTips() {
		return true;
	}


	public boolean isEmpty() {
		// Checks the displayed model, so a list whose filters hide every row counts as empty.
		return getModel().getSize() == 0;
	}
	

    /**
     * Get the tooltip text associated with the cell under the <code>MouseEvent</code>.
     * This method prefers tooltip text on the cell renderer component to the text
     * of the component itself. If there is no tooltip on the rendering component,
     * the label text is used instead. Returns null if there is no cell under the
     * event, the renderer is not a JLabel or the label is not eligible for tooltips.
     */
	protected String getCellTooltipText(MouseEvent e){

        String tipText = null;

		ListModel lst = getModel();

        int index = locationToIndex(e.getPoint());

        // A negative index means there is no cell for the point, so there is no tip.
        if (index < 0) return null;

        Object elementAt = lst.getElementAt(index);
        Component rendComp = getCellRenderer().getListCellRendererComponent(this, elementAt,
                index, false, false);

        if(!(rendComp instanceof JLabel)){
        	return null;
        }

        JLabel label = (JLabel)rendComp;
        
        if(!isTooltipEligible(label)){
        	return null;
        }
        
        // The label's own tooltip text wins, and its visible text is used only when that tooltip
        // is not valid.
        tipText = StringUtils2.isValid(label.getToolTipText()) ? label.getToolTipText() : label.getText();
	
        return tipText;

    }
	
	
    /**
     * @param label JLabel
     * @return true if tooltip may be painted on that label
     */
    protected boolean isTooltipEligible(JLabel label){
        // Localizer decides eligibility from both this list and the rendered label.
        return Localizer.isLabelEligible(this, label);
    }
	
	
	
	
    @Override
    public String getToolTipText(MouseEvent e) {

    	String tipText = getCellTooltipText(e);
        
        if (!StringUtils2.isValid(tipText)) return null;

        String htmlText;
        // Plain text is converted to HTML; text that already starts with <html>, in any letter
        // case, is used as it is.
        if (!tipText.toLowerCase().startsWith("<html>")) {
            htmlText = TextUtils2.toHtml(tipText);
        } else {
            htmlText = tipText;
        }
       
        JToolTip tipComp = createToolTip();
        tipComp.setTipText(htmlText);
        Dimension d = tipComp.getPreferredSize();
        Dimension screen = SwingUtils.getScreenSize();

        // A tip wider than the screen is wrapped at screen width divided by character width.
        // Example: 1920 px and 8 px characters give rows of 240 characters.
        if (d.width > screen.width) {

            int charWidth = StringUtils2.charWidth(getFontMetrics(getFont()));
            int maxRowLength = screen.width / charWidth;
            // The raw tip text is wrapped, newlines become <BR>, and the first slash is replaced
            // by its character entity.
            htmlText = "<HTML>" + StringUtils2.wordWrap(tipText, maxRowLength).replaceAll("\n", "<BR>").replaceFirst("/",
                    "&#47;") + "</HTML>";

        }

        return htmlText;
        
        
    }

    @Override
    public Point getToolTipLocation(MouseEvent e) {

        // With no tip text, or when tips are not supported, null leaves Swing's default placement.
        if (!StringUtils2.isValid(getToolTipText(e)) || !supportsTips())return null;

		ListModel lst = getModel();

		int index = locationToIndex(e.getPoint());

		if (index < 0) return null;

		Object elementAt = lst.getElementAt(index);

		Component rendComp = getCellRenderer().getListCellRendererComponent(this, elementAt,
				index, false, false);

		// Non-label renderers fall back to the default placement.
		if (!(rendComp instanceof JLabel)) { return super.getToolTipLocation(e); }

		JLabel label = (JLabel)rendComp;

        Rectangle cellBounds = getCellBounds(index, index);
	
        Point location = cellBounds.getLocation();
        Icon icon = label.getIcon();
        // The tip starts past the icon and its gap so that it lies over the text. Example: a 16 px
        // icon and a 4 px gap move x by 20.
        if (icon != null) {
            location.x += icon.getIconWidth() + label.getIconTextGap();
        }
        return location;
    }

    @Override
    public JToolTip createToolTip() {
        // The tooltip is bound to this list and styled with the list's foreground and background
        // colours.
        JToolTip tt = new ComponentToolTip();
        tt.setComponent(this);
        return Localizer.styleToolTip(tt, this.getForeground(), this.getBackground());
    }
    
    

    
    @Override
    public String getSourceName() {
        // The script name is derived from pressEvent, which holds the current press while a
        // mouse-triggered action runs.
        return RobotScriptWriter.selectList2(this, pressEvent, null);
    }
    
    // Private
    private boolean listenerRegistered;

    private void registerListeners() {
        // Registration with ActionRunner happens on every call, while the index listener is
        // guarded by the flag below.
        ActionRunner.register(this);
        // The flag stops this method from adding the index listener more than once; setModel
        // attaches it separately for each later wrapper.
        if (!listenerRegistered) {
        	if (getModel() instanceof DefaultListModelWrapper) {
        		((DefaultListModelWrapper) getModel()).addIndexChangeListener(this);
        	}
        	listenerRegistered = true;
        }
    }

	public void setModelObject(Object object) {
		// A non-ListModel argument fails here with a ClassCastException before the model is
		// touched.
		final ListModel listModel = (ListModel) object;
		setModel(listModel);
	}

	/** Runs the action on a double click or Enter (as runLater does). */
	@Override
	public void addActivationAction(Runnable action) {
		// Delegates to runLater, so each call adds another mouse and key listener pair.
		runLater(action);
	}

	@Override
	public QuickFilterField getFilterField() {
		// Returns the same lazily created field that wraps the model and holds the filters.
		return getQuickFilterField();
	}
}
