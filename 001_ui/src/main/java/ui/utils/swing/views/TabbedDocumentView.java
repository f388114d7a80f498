package ui.utils.swing.views;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentComponentAdapter;
import com.jidesoft.document.DocumentComponentEvent;
import com.jidesoft.document.DocumentPane;

import ui.utils.swing.tree.TreeViewBase;
import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * A view that shows reports as documents (tabs) of a document pane: each open report is a
 * navigation view (a TreeViewBase) kept in the list of open views. Subclasses open and close the
 * reports; they hear when one is selected (onSelect) and register their listeners in init, which
 * runs once, when the view is first shown.
 */
public abstract class TabbedDocumentView extends ReportView {

	private static final long serialVersionUID = 1L;

	/** The view of the design the reports belong to. */
	protected final ContentView context;

	/** The documents (tabs) of the open reports. */
	protected final DocumentTabPane documentPane = new DocumentTabPane();

	/** The open reports, in the order they were opened. */
	protected final List<TreeViewBase> openViews = new ArrayList<TreeViewBase>();

	private boolean updating;
	private boolean initialized;

	/**
	 * The whole view is given to the document pane; subclasses add reports through documentPane
	 * and openViews.
	 */
	protected TabbedDocumentView(ViewType viewType, ContentView context) {
		super(viewType, context);
		this.context = context;
		setLayout(new BorderLayout());
		add(documentPane, BorderLayout.CENTER);
		documentPane.addDocumentComponentListener(new DocumentComponentAdapter() {
			@Override
			public void documentComponentActivated(DocumentComponentEvent e) {
				// An activation event without a document component gives null, and then no
				// onSelect is called.
				Object component = e.getDocumentComponent() == null ? null : e.getDocumentComponent().getComponent();
				if (component instanceof TreeViewBase) {
					onSelect((TreeViewBase) component);
				}
			}
		});
	}

	/** The name of the view (its key in the layout). */
	protected abstract String getViewName();

	/**
	 * Registers the listeners of the view; runs once, when the view joins its window (its frame,
	 * which may be hidden until the view has reports) or is first shown.
	 */
	protected void init() {
	}

	@Override
	public void setDockableFrame(com.jidesoft.docking.DockableFrame frame) {
		super.setDockableFrame(frame);
		// Both setDockableFrame and addNotify can come first. Whichever does runs init, and the
		// other finds the flag set. The flag is set before init, so a call that comes back in
		// during init does not run it again.
		if (!initialized) {
			initialized = true;
			init();
		}
	}

	@Override
	public void addNotify() {
		super.addNotify();
		if (!initialized) {
			initialized = true;
			init();
		}
	}

	/** A report was selected; nothing here. */
	protected void onSelect(TreeViewBase view) {
	}

	/** The open report of that name (its report name, else its title), or null. */
	public TreeViewBase findTab(String name) {
		// A null name matches nothing, not even a view whose report name and title are both null.
		if (name == null) {
			return null;
		}
		for (TreeViewBase view : openViews) {
			// The first view in opening order wins. A report name of one view and a title of
			// another can both match.
			if (name.equals(view.getReportName()) || name.equals(view.getTitle())) {
				return view;
			}
		}
		return null;
	}

	/** Shows the report and tells the subclass it is selected. */
	public void activateView(TreeViewBase view) {
		if (view == null) {
			return;
		}
		// When the view has no document in the pane, nothing is selected, but onSelect still runs.
		documentPane.setSelectedComponent(view);
		onSelect(view);
	}

	/** Closes the report of that name, when it is open. */
	public void closeTab(String name) {
		TreeViewBase view = findTab(name);
		if (view != null) {
			// The document is closed before the view leaves openViews and is cleaned up. The
			// activation events of the close can therefore still find it with findTab.
			documentPane.closeDocument(view);
			openViews.remove(view);
			view.cleanup();
		}
	}

	/** Whether the reports are being updated (selections are then ignored). */
	public boolean isUpdating() {
		return updating;
	}

	public void setUpdating(boolean updating) {
		this.updating = updating;
	}

	/** Brings the open reports up to date and draws the view again. */
	public void refreshView() {
		refresh();
		revalidate();
		repaint();
	}

	@Override
	public void cleanup() {
		// A copy is walked, so listeners run by closing a document can change openViews without
		// breaking the loop.
		for (TreeViewBase view : new ArrayList<TreeViewBase>(openViews)) {
			documentPane.closeDocument(view);
			view.cleanup();
		}
		openViews.clear();
		// The base class is cleaned up last, after every report it holds.
		super.cleanup();
	}

	/** The document pane of the view: documents are added, selected and closed by component. */
	public static class DocumentTabPane extends DocumentPane {

		private static final long serialVersionUID = 1L;

		private int counter;

		/** Opens the component as a document with the title (and icon, which may be null). */
		public void addDocument(JComponent component, String title, Icon icon) {
			// The counter makes every name unique, since the pane finds, selects and closes
			// documents by name. Two reports titled "Sales" become "Sales#1" and "Sales#2", and a
			// null title then gives "document#3".
			String name = (title == null ? "document" : title) + "#" + (++counter);
			openDocument(new DocumentComponent(component, name, title, icon));
		}

		/** Closes the document of the component, when it has one. */
		public void closeDocument(Component component) {
			// A component the pane does not hold gives no document, and the call does nothing.
			DocumentComponent document = getDocumentFor(component);
			if (document != null) {
				closeDocument(document.getName());
			}
		}

		/** Makes the document of the component the active one. */
		public void setSelectedComponent(Component component) {
			DocumentComponent document = getDocumentFor(component);
			if (document != null) {
				setActiveDocument(document.getName());
			}
		}
	}
}
