/*
 * Builds a JIDE split button tied to a Resource: every constructor runs init, which sets the
 * resource (filling in a name and tooltip), resets style and selection, fills the dropdown with
 * menu items and installs SplitButtonUI. More item groups can be appended later, and runLater
 * attaches a listener that runs a task on mouse press.
 */
package ui.utils.swing.button;

import com.jidesoft.swing.JideSplitButton;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.plaf.MenuItemUI;

import ui.actions3.MenuItem;
import ui.icons.IconSet;
import ui.icons.ScaledIcon;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.resources.ResourceHelper;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;

@SuppressWarnings("serial")
public class ResourceSplitButton2 extends JideSplitButton implements ResourceHolder , ActionSource{
	private Resource m_resource;
	private String fallbackText;
	private ArrayList<MenuItem> items;
	private HashMap<Integer, ArrayList<MenuItem>> groups = new HashMap<Integer, ArrayList<MenuItem>>();

	public ResourceSplitButton2(Resource m_resource, ArrayList<MenuItem> items) {
		super();
		this.items=new ArrayList<MenuItem>();
		init( m_resource, items);
	}
	public ResourceSplitButton2(String text, Resource m_resource, ArrayList<MenuItem> items) {
		super(text);
		init( m_resource, items);
	}
	public ResourceSplitButton2(String text, IconSet icon, Resource m_resource, ArrayList<MenuItem> items) {
		super(text, createIcon(icon));
		init( m_resource, items);
	}
	public ResourceSplitButton2(IconSet icon, String text, Resource m_resource, ArrayList<MenuItem> items) {
		super(createIcon(icon));
		// The text is kept only as fallbackText, not shown on the button, and it must be set
		// before init because setResource inside init builds the tooltip from it.
		fallbackText=text;
		init( m_resource, items);
	}
	public ResourceSplitButton2(Action a, Resource m_resource, ArrayList<MenuItem> items) {
		super(a);
		init( m_resource, items);
	}

	private static Icon createIcon(IconSet icon){
		if (icon==null){
			return null;
		}
		// IconSet.compose joins the icon with a ScaledIcon built from a scaled width of 4 and the
		// icon's own height.
		return IconSet.compose(new ScaledIcon(SwingUtils.scale(4.0F), icon.getIcon().getIconHeight()),icon.getIcon());
	}

	private void init(Resource i_resource, ArrayList<MenuItem> items){
		setResource(  i_resource);
		setButtonStyle(0);
		setButtonSelected(false);
		setAlwaysDropdown(false);
		setItems(items);
		// The override below ignores its argument, so passing null still installs SplitButtonUI.
		setUI(null);
	}

	private SplitButtonUI splitUI; 	    
	@Override
	public void setUI(MenuItemUI ui) {
		// Created once and reused, so later setUI calls, such as look-and-feel updates, keep this
		// UI instead of the one passed in.
		if (splitUI == null) {
			splitUI = new SplitButtonUI(this);
		}
		super.setUI(splitUI);
	}

	@Override
	public Resource getResource(){
		return m_resource;
	}

	@Override
	public void setResource(Resource res){
		m_resource=res;
		// A name already set is kept; only an invalid name is replaced by the resource's enum
		// name.
		if(res!=null && !StringUtils2.isValid( getName())){
			setName( res.getEnumName());
		}
		super.setToolTipText( buildToolTip());
	}

	public void setItems(ArrayList<MenuItem> items){
		// Clears the previous dropdown entries so a second call replaces the items rather than
		// appending to them.
		removeAll();

		this.items=items;
		for(MenuItem item:this.items){
			this.add(item);
		}
	}

	public void addGroup(ArrayList<MenuItem> aItems, boolean accept_new_group){
		// When true, only the group bookkeeping is cleared; menu items already added stay in the
		// dropdown.
		if(accept_new_group){
			groups.clear();
		}
		if( aItems != null && aItems.size()>0){
			// A separator is added only when the base items list is non-empty; groups are keyed by
			// arrival order, for example 0 for the first group, then 1.
			if(items!=null && items.size()>0){
				addSeparator();
			}
			groups.put(   groups.size(), aItems); 

			for(MenuItem item:aItems){
				this.add(item);
			}
		}
	}

	private String buildToolTip(){
		String text=getText();
		if(m_resource!=null){
			// With a resource, fallbackText always wins; otherwise the text is localized only when
			// it is empty or differs, after normalizing, from the resource description, and a
			// tooltip that would repeat the label becomes null.
			if(fallbackText!=null){
				return Localizer.localize( fallbackText, m_resource);
			}
			if(!StringUtils2.isValid( text) || !StringUtils2.normalize( text, true).
					equalsIgnoreCase(
							StringUtils2.normalize( ResourceHelper.getResourceDescription(m_resource),  true)
							)
					){
				return Localizer.localize( text, m_resource);
			}
		}else{
			// Without a resource, fallbackText is returned only when the button text is empty or
			// differs from it.
			if (StringUtils2.isValid( fallbackText)) {
				if(!StringUtils2.isValid( text) || ! StringUtils2.normalize( text, true).equalsIgnoreCase(fallbackText) ) {
					return fallbackText;
				}
			}
		}
		return null;
	}

	@Override
	public void runLater(Runnable run){
		addMouseListener(new RunListener(this,run));
	}

	@Override
	public String getSourceName(){
		return RobotScriptWriter.selectButton2(this);
	}
}
