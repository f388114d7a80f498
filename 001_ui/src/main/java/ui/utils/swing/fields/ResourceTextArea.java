package ui.utils.swing.fields;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

import javax.swing.BorderFactory;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.text.DefaultEditorKit;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;
import ui.help.HelpStrings;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;

/**
 * A JTextArea with support for resources: the resource gives the tooltip and, when the area has
 * no name yet, its name. The context menu offers Copy and Select All.
 */
public class ResourceTextArea extends JTextArea implements ResourceHolder {

	/**
	 * Stays null if null is passed; every use checks for null first.
	 */
	private Resource m_resource;

	/**
	 * @param lineWrap whether long lines wrap, at word boundaries
	 */
	public ResourceTextArea(boolean lineWrap, Resource resource) {
		// One flag sets both wrapping and breaking at word boundaries.
		this(lineWrap, lineWrap, resource);
	}

	/**
	 * @param lineWrap whether long lines wrap
	 * @param wrapStyleWord whether wrapped lines break at word boundaries rather than characters
	 */
	public ResourceTextArea(boolean lineWrap, boolean wrapStyleWord, Resource resource) {
		super();
		setLineWrap(lineWrap);
		setWrapStyleWord(wrapStyleWord);
		// Runs last, once the wrap settings are in; the tooltip is built while the text is still
		// empty.
		setResource(resource);
	}

	/**
	 * Shows the area as read-only text: not editable, the panel background and no border, while
	 * the text can still be selected and copied.
	 */
	public void applyReadOnlyStyle() {
		setEditable(false);
		Color background = UIManager.getColor("Panel.background");
		if (background != null) {
			setBackground(background);
		}
		// The small empty border replaces the frame but keeps the text off the edges.
		setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
	}

	/**
	 * A new menu is built on each request, so Copy follows the current selection.
	 */
	@Override
	public JPopupMenu getComponentPopupMenu() {
		// Focus moves to the area first so Copy and Select All act on this component.
		requestFocus();
		JPopupMenu menu = new PopupMenu();
		MenuItem copy = new MenuItem(createAction("Copy", IconSet.COPY.getIcon(), DefaultEditorKit.copyAction),
				HelpStrings.HEditorPane_COPY);
		// Copy is enabled only while some text is selected.
		copy.setEnabled(getSelectedText() != null);
		menu.add(copy);
		MenuItem selectAll = new MenuItem(createAction("Select All", IconSet.SELECT_ALL.getIcon(), DefaultEditorKit.selectAllAction),
				HelpStrings.HEditorPane_SELECT_ALL);
		menu.add(selectAll);
		return menu;
	}

	/**
	 * An action with the given caption and icon that runs the editor kit action of that name on
	 * this area.
	 */
	private Action createAction(String caption, Icon icon, String editorKitAction) {
		// The kit action is looked up when the menu is built; the new event names this area as its
		// source, so the kit action acts here.
		Action target = getActionMap().get(editorKitAction);
		return new AbstractAction(caption, icon) {
			@Override
			public void actionPerformed(ActionEvent e) {
				target.actionPerformed(new ActionEvent(ResourceTextArea.this, e.getID(), editorKitAction));
			}
		};
	}

	@Override
	public void setToolTipText(String text) {
		// Built from the text as it is now; later text changes do not rebuild the tooltip until it
		// is set again.
		super.setToolTipText(Localizer.buildToolTip(text, getText(), m_resource));
	}

	@Override
	public Resource getResource() {
		return m_resource;
	}

	@Override
	public void setResource(Resource resource) {
		m_resource = resource;
		if (resource != null) {
			setToolTipText(resource.getDescription());
			// A name set earlier is kept; the resource names the area only when it has none.
			if (!StringUtils2.isValid(getName())) {
				setName(resource.getEnumName());
			}
		}
	}

	public void setTextAndResource(String text, Resource resource) {
		setText(text);
		// A null resource keeps the current one, where setResource(null) would clear it.
		if (resource != null) {
			setResource(resource);
		}
	}
}
