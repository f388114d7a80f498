package ui.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.event.ListDataListener;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.HighlightManager;
import ui.data.timing.tcl.Command;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.clockconstr.ConstraintBase;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.actions3.MenuItem;
import ui.messages.Messages;
import ui.boards.widgets.CommandListPanel;
import ui.panel.selection.BoundSelectionModel;
import ui.panels.common.support.ToolbarFactory;
import ui.utils.EventDispatcher;
import ui.utils.swing.Localizer;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;

/**
 * Preview list for Tcl Command list.
 */
public class TclPreviewList extends CommandListPanel implements ActionListener {
	
	/*
	 * static data
	 */
	/** name used for labels */
	private static String previewTitle = "Tcl Command Preview";
	/*
	 * instance data
	 */
	private final Toolbar toolbar;
	/** list model */
	private PreviewListModel model;
	/** copy action */
	private AbstractAction copyAction;
	/** owning constraint panel */
	private ConstraintPanel owner;
	/** true to disable refresh */
	private boolean suspended = false;
	/** toolbar resource key */
	private static final String commandPreviewKey = "_tcl_command_preview"; 
	/** list listeners - initialized in setSuspended */
	private ListDataListener[] savedListeners;
	
	/**
	 * Creates a new instance of TclPreviewList
	 * @param view the parent project view
	 * @param owner the owning constraint panel
	 * @param source the panel resource
	 */
	public TclPreviewList(ProjectView view, ConstraintPanel owner, Resource source) {
		// The owner is stored before initialize() runs, because initialize() takes its cell
		// selection from the owner.
		super(view, source);

		// save the owner
		this.owner = owner;
		// define the toolbar
		toolbar = createToolbar();
		
		// With a null owner, initialize() creates a private CellSelection, so this list then
		// shares no selection with any panel.
		initialize();

		// The model is installed only after initialize(); the selection listener and cell renderer
		// are attached to the list after that.
		model = new PreviewListModel();
		setModel(model);
		list.getSelectionModel().addListSelectionListener(new PreviewSelectionListener(this));
		list.setCellRenderer(new PreviewCellRenderer(this));
	}
	/**
	 * Announce an insertion in the model
	 * @param index the start index
	 * @param endIndex the end index
	 */
	public void announceInterval(int index, int endIndex) {
		// Both indices are inclusive, so (2, 4) announces three rows. While suspended, the model
		// has no listeners and nothing hears this.
		model.announceIntervalAdded(index, endIndex);
	}
	
	/*
	 * create the toolbar for this panel
	 */
	protected Toolbar createToolbar() {
		Toolbar toolbar = new Toolbar("TCL_PREVIEW", this, iconSource, 1); //$NON-NLS-1$
		ToolbarFactory.addDefaultButtons(this, toolbar, this, commandPreviewKey, false);
		return toolbar;
	}
	public Toolbar getToolbar() {
		return toolbar;
	}
	public BoundSelectionModel getSelectionModel() {
		// The cast requires the list to carry a BoundSelectionModel; any other selection model
		// throws ClassCastException.
		return (BoundSelectionModel)list.getSelectionModel();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}
	
	/*
	 * make sure the selected object is visible - based on first visible index.
	 */
	@Override
	protected void ensureSelectionVisible(DataObject selected) {
		// check the index instead of the object
		int selectedIndex = list.getSelectedIndex();
		// An index of -1 means nothing is selected. The view scrolls only when the selection lies
		// outside the visible range, so a visible selection never moves it.
		if (selectedIndex > -1) {
			if (selectedIndex < list.getFirstVisibleIndex() 
					|| selectedIndex > list.getLastVisibleIndex()) {
				list.ensureIndexIsVisible(selectedIndex);			
			}
		}
	}
	@Override
	public DataObject getObjectAt(int x) {
		DataObject obj;
		// beware of cast errors - the model can contain various kinds of objects
		Object o = model.get(x);
		if (o instanceof ConstraintBase) {
			obj = ((ConstraintBase)o).getDataObject();
		} else {
			// return the object - assumed to be a DataObject
			obj = (DataObject)o;
		}
		return obj;
	}
	@Override
	public String getName() {
		// Gives "Tcl Command Preview (name)" when an item is active, otherwise just the title.
		return getActiveItem() == null ? previewTitle : previewTitle + " (" //$NON-NLS-1$
			+ getActiveItemName() + ")"; //$NON-NLS-1$
	}
	/** 
	 * Initializes the highlight and cell selection.
	 */
	@Override
	protected void initialize() {
		// assign or construct the cell selection handler
		cellSelection = owner != null ? owner.getCellSelection() : new CellSelection();
		// create the highlight manager
		highlightManager = new HighlightManager();
		// do the rest of the initialization
		super.initialize();
		// finish initialization
		finishInit();
	}
	@Override
	protected void resetModel(Iterator i) {
		// The field gets a fresh model filled from the iterator, which is then installed.
		model = new PreviewListModel();
		while (i != null && i.hasNext()) {
			model.addElement(i.next());
		}
		setModel(model);
	}
	/**
	 * Do not refresh when suspended
	 */
	@Override
	protected void refresh() {
		// Refreshes skipped here are not queued; setSuspended(false) performs a single catch-up
		// refresh.
		if (suspended) {
			return;
		}
		super.refresh();
	}
	/**
	 * Set the suspended mode. When suspended, the panel does not
	 * respond to model changes.
	 * @param flag
	 */
	public void setSuspended(boolean flag) {
		// clear all listeners when suspending - 
		if (flag) {
			// save the current listeners 
			savedListeners = model.getListDataListeners();
			// remove all listeners
			for (ListDataListener l : savedListeners) {
				// The listeners are detached so that model edits made while suspended do not
				// repaint the list.
				model.removeListDataListener(l);
			}
		} else {
			// restore listeners
			for (ListDataListener l : savedListeners) {
				// This expects an earlier setSuspended(true); savedListeners is null until then.
				model.addListDataListener(l);
			}
		}
		// change the mode
		this.suspended = flag;
		// catch up to the selection if we exited suspend mode.
		if (!flag) {
			// This runs after the flag is cleared, because refresh() returns early while
			// suspended.
			refresh();
		}
	}
	public boolean isSuspended() {
		return suspended;
	}
	/**
	 * Append a Tcl command to the list.
	 * @param cmd
	 */
	public void addItem(Command cmd) {
		// DefaultListModel fires its own interval event here, so announceInterval is not needed
		// for this path.
		model.addElement(cmd);
	}
	/**
	 * Insert a Tcl command into the list preview list
	 * @param cmd the cmd to insert
	 * @param index the location in the list
	 */
	public void insertItem(Command cmd, int index) {
		model.insertElementAt(cmd, index);
	}
	public boolean containsItem(Constraint constr) {
		// The match uses equals() against the list elements, which are mostly Command objects.
		return model.contains(constr);
	}
	public void clearItems() {
		if (!model.isEmpty()) {
			model.clear();
		}
	}
	
		
	@Override
	protected void populatePopupMenu(JPopupMenu popupMenu) {
		String s = "Copy text from selected constraints";
		// add popup action
		MenuItem copy = 
			new MenuItem(getCopyAction(), 
					Messages.WizardViewerListPanel_COPY_TEXT_FROM_SELECTED_CONSTRAINTS);
		// start disabled and enable selectively
		copy.setEnabled2(false);
		// The popup item shares the single copy action and starts disabled.
		popupMenu.add(copy);
	}
	/**
	 * Creates the copy action to use for list/cell
	 * @return the copy action
	 */
	public AbstractAction getCopyAction() {
		// The action is created once and shared by the popup and the Ctrl+C binding. It stays
		// disabled until updateCopyState sees a selection.
		if (copyAction == null) {
			String s = "Copy text from selected constraints";
			copyAction = 
				new CopyCommandAction(this, 
					"Copy", IconSet.COPY.getIcon()); //$NON-NLS-1$
			// set the label
			copyAction.putValue(AbstractAction.LONG_DESCRIPTION, getCopyLabel());
			copyAction.putValue(AbstractAction.SHORT_DESCRIPTION, getCopyLabel());
			copyAction.putValue(AbstractAction.ACCELERATOR_KEY, 
					KeyStroke.getKeyStroke("ctrl C")); //$NON-NLS-1$
			copyAction.setEnabled(false);
		}
		return copyAction;
	}
	/** default text for copy  menu option */
	private String getCopyLabel() {
		return Localizer.tooltipText("Copy", //$NON-NLS-1$
				Messages.WizardViewerListPanel_COPY);
	}
	/**
	 * Copy commands from PreviewList.
	 */
	public void copyCommandText() {
		// collect the Tcl commands from each visible constraint and paste to clipbd.
		StringBuilder buf = new StringBuilder();
		DataObject prev = null;
		// include selected and visible only
		Collection<DataObject> selected = null;
		// When the panel is hidden, nothing is collected and an empty string still goes to the
		// clipboard.
		if (this.isVisible()) {
			selected = getItemsOfType(DataType.XDC_COMMAND);
		}
		if (selected != null) {
			for (DataObject obj : selected) {
				// Only Constraint instances contribute text; other selected objects are dropped.
				if (obj == null || !(obj instanceof Constraint)) {
					// skip anything that is not a constraint
					continue;
				}
				// Only consecutive repeats are removed. A,A,B copies as "A\nB\n", but A,B,A keeps
				// all three.
				if (obj.equals(prev)) {
					// skip duplicates
					continue;
				}
				// remember the previous element so we don't pick up duplicates
				prev = obj;
				// get the command--use full cmd (even spacer) so this can be pasted
				buf.append(((Constraint)obj).getCmdStr()).append("\n"); //$NON-NLS-1$
			}
		}
		// put the text in the clipboard
		EventDispatcher.copyToClipboard(buf.toString()); 
	}
	/**
	 * Apply state change to copy button
	 */
	protected void updateCopyState() {
		// The action is enabled exactly when the selection is non-empty. It runs on every
		// selection change.
		getCopyAction().setEnabled(!getSelectedItems().isEmpty());
	}
	

}
