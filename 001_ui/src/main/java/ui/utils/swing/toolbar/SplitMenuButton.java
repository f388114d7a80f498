package ui.utils.swing.toolbar;

import com.jidesoft.swing.JideSplitButton;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions3.MenuItem;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.views.ContentView;

/**
 * A toolbar button with a drop-down menu of commands (Open, Run, ...). The menu is built afresh
 * each time it opens, by the subclass's buildMenu followed by the extra commands given, so the
 * entries are enabled as the handlers of the current view can run them.
 */
public abstract class SplitMenuButton extends JideSplitButton implements ResourceHolder {

	private ContentView view;
	private Resource resource;
	/**
	 * This is the caller's list itself, not a copy, so later changes to it show at the next
	 * opening.
	 */
	private final List<?> extraItems;

	/**
	 * @param view the view whose handlers run the commands; may be null until updateForView
	 * @param extraItems commands ({@link ActionKey}s) added after those of buildMenu; may be null
	 */
	protected SplitMenuButton(ContentView view, Icon icon, String name, Resource resource, ArrayList<?> extraItems) {
		super(name, icon);
		this.view = view;
		this.extraItems = extraItems;
		setName(name);
		// Set after setName, so a given name stays. The resource's enum name is used only when
		// that name fails StringUtils2.isValid.
		setResource(resource);
		// The menu is empty until it first opens.
		addMenuListener(new RebuildListener(this));
	}

	/** Adds the entries of the menu, in order. */
	protected abstract void buildMenu();

	/** The view whose handlers run the commands of the menu. */
	public ContentView getView() {
		return view;
	}

	/** Runs the commands of the menu through this view from now on. */
	public void updateForView(ContentView view) {
		this.view = view;
	}

	/**
	 * Adds the entry of a command; it is enabled while the view has a handler that can run it.
	 */
	public JMenuItem addAction(ActionKey key) {
		// With no view, every entry is disabled.
		ActionHandler handler = view != null ? view.findHandler(key) : null;
		JMenuItem item;
		if (handler != null) {
			item = new MenuItem(key, view);
		} else {
			item = new MenuItem(key);
			// An entry without a handler stays disabled until the menu is rebuilt, which happens
			// at each opening.
			item.setEnabled(false);
		}
		add(item);
		return item;
	}

	protected final void rebuildMenu() {
		// The menu is cleared first, or the entries would pile up at each opening.
		removeAll();
		buildMenu();
		if (extraItems != null) {
			for (Object item : extraItems) {
				// Items that are not ActionKeys are skipped.
				if (item instanceof ActionKey) {
					addAction((ActionKey) item);
				}
			}
		}
	}

	@Override
	public Resource getResource() {
		return resource;
	}

	@Override
	public void setResource(Resource resource) {
		this.resource = resource;
		if (resource != null) {
			setToolTipText(resource.getDescription());
			if (!StringUtils2.isValid(getName())) {
				setName(resource.getEnumName());
			}
		}
	}

	/** Builds the menu each time it is about to show. */
	private static final class RebuildListener implements MenuListener {
		final SplitMenuButton button;

		RebuildListener(SplitMenuButton button) {
			this.button = button;
		}

		@Override
		public void menuSelected(MenuEvent e) {
			button.rebuildMenu();
		}

		@Override
		public void menuDeselected(MenuEvent e) {
		}

		@Override
		public void menuCanceled(MenuEvent e) {
		}
	}
}
