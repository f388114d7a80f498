package ui.utils.clickbutton;

import javax.swing.SwingConstants;

import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.help.HelpStrings;
import ui.utils.StringUtils2;

/**
 * A hyperlink button that selects a data item. Its tooltip names the item.
 */

public class SelectButton extends ClickDelayButton{
	private DataObject item;

	/**
	 * The item must be assigned before setResource so that the tooltip can include its name.
	 */
	public SelectButton(DataObject item){
		super(SwingConstants.LEFT);
		this.item = item;
		String selection_desc = "Select";
		this.setResource(HelpStrings.SelectableHyperlinkButton_SELECT);
	}
	
	/**
	 * Sets the resource and a tooltip made of its description, or "Select", and the item's name.
	 */
	public void setResource(Resource r) {
		this.m_resource = r;
		String str = "Select";
		if(this.m_resource != null){
			if(StringUtils2.isValid(r.getDescription())){
				str =  r.getDescription();
			}
		}
		if(this.item != null){
			str += ": " + this.item.getName();
			this.setToolTipText(str);
		}
		if(this.m_resource != null){
			if(!StringUtils2.isValid(this.getName())){
				this.setName(this.m_resource.getEnumName());
			}
		
		}
		
	}

	public DataObject getItem() {
		return item;
	}
	

}
