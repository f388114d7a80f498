package ui.data.coregen.clocking;

import java.util.HashMap;

import org.w3c.dom.Element;

import ui.data.coregen.protection.ParamInfo;

/**
 * The Class SysmonXmlLoader.
 */
public class SysmonXmlLoader extends XmlParamReader 
{
	
	/**
	 * Instantiates a new sysmon xml loader.
	 *
	 * @param filename the filename
	 */
	public SysmonXmlLoader(String filename) 
	{
		super(filename);
	}

	/**
	 * Instantiates a new sysmon xml loader.
	 *
	 * @param filename the filename
	 * @param paramSet the param set
	 */
	public SysmonXmlLoader(String filename, HashMap<String, ParamInfo> paramSet) 
	{
		super(filename, paramSet);
	}

	/**
	 * Creates the param.
	 *
	 * @param element the element
	 * @return the widget param
	 */
	protected WidgetParam createParam(Element element) 
	{
		// This is sysmon style of holding parameter info. Values are stored in
		// sub-node
		String id = element.getAttribute("uniqueid").trim();
		// The id comes from the trimmed uniqueid attribute. The description and the uiparam node
		// are child elements.
		String description = getChildText(element, "desc");
		Element uiParamNode = getChildElement(element, "uiparam");
		String name = uiParamNode.getAttribute("name").trim();
		// widgetType is not trimmed, so it must match comboBox, checkBox or textEdit exactly, or
		// no editor is built.
		String widgetType = uiParamNode.getAttribute("widgetType");
		
		return new WidgetParam(id, name, widgetType, description);
	}

	/* (non-Javadoc)
	 * @see ui.data.coregen.clocking.XmlParamReader#parseElement(org.w3c.dom.Element)
	 */
	@Override
	protected ParamWidget parseElement(Element element) 
	{
		// Every element is read in the sysmon sub-node format.
		return createParam(element);
	}

}
