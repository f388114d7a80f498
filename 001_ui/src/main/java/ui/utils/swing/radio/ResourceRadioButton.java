/*
 * A radio button tied to a Resource, which supplies its tooltip and, when no name is set, its
 * component name. Every constructor sets the resource and then calls applyStyle. Tooltips are
 * routed through Localizer, and the button also serves as an action source for script output and
 * deferred runnables.
 */
package ui.utils.swing.radio;

import com.jidesoft.grid.SortableTable;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

import ui.icons.IconSet;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;

public class ResourceRadioButton extends JRadioButton implements ResourceHolder, ActionSource {

	private Resource resource;

	
	public ResourceRadioButton(Resource resource) {
		setResource(resource);
		applyStyle();
	}


	public ResourceRadioButton(String text, boolean selected, Resource resource) {
		super(text, selected);
		setResource(resource);
		applyStyle();
	}
	
	
	public ResourceRadioButton(String text, ButtonGroup radioGroup, boolean selected, Resource resource) {
		super(text, selected);
		if (radioGroup != null)
			radioGroup.add(this);
		setResource(resource);
		applyStyle();
	}
	
	
	public ResourceRadioButton(String text, Resource resource) {
		super(text);
		setResource(resource);
		applyStyle();
	}
	
	
	public ResourceRadioButton(boolean selected, Resource resource) {
		super("", selected);
		setResource(resource);
		applyStyle();
	}


	/**
	 * A null resource keeps the current one, so only the text changes.
	 */
	public void setTextAndResource(String text, Resource resource) {
		setText(text);
		if (resource != null) {
			setResource(resource);
		}
	}
	
	
	/**
	 * Keeps the current text when no localization exists, then passes it with the icon set through
	 * SwingUtils.withIcon.
	 */
	public void localizeText(IconSet iconSet) {
		String tx = getText();
		String ltx = SwingUtils.localize(tx);
		if (ltx != null)
			tx = ltx;

		if (iconSet != null) {
			tx = SwingUtils.withIcon(tx, iconSet);
		}
		setText(tx);
	}
	
	
	public void indent() {
		Border eb = SwingUtils.createEmptyBorder(2, 21, 3, 0);
		setBorder(eb);
	}
	
	
	/**
	 * An action carrying a long description takes precedence over the given text; otherwise a null
	 * text falls back to the resource description. Every result is passed through
	 * Localizer.buildTooltip together with the button text.
	 */
	@Override
	public void setToolTipText(String text) {
		if (getAction() != null && getAction().getValue(Action.LONG_DESCRIPTION) != null) {
			text = Localizer.getActionTooltip(getAction());
		} 
		else if (text == null && resource != null) {
			text = resource.getDescription();
		}

		super.setToolTipText(Localizer.buildTooltip(text, getText(), resource));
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
	

	@Override
	public Resource getResource() {
		return resource;
	}


	/**
	 * Each call adds another listener, so registering twice runs the runnable twice per action.
	 */
	@Override
	public void runLater(Runnable runnable) {
		addActionListener( new RunnableActionListener(this, runnable) );
	}


	/**
	 * Returns null for a button whose parent is a SortableTable, so no script text is produced for
	 * it.
	 */
	@Override
	public String getSourceName() {
		String result = null;
		if (getParent() instanceof SortableTable == false) {
			result = RobotScriptWriter.selectRadioButton2(this);
		}
		return result;
	}

	
	private void applyStyle() {
		ActionRunner ar = null;
		ar.register(this);
	}
	
}
