package ui.data.coregen.clocking;

import java.util.HashMap;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.prefs.AppContext2;
import ui.data.coregen.protection.ParamInfo;

/**
 * The Class ClockNodeRegistry.
 */
public class ClockNodeRegistry 
{

	/** The params. */
	private HashMap<String, ParamInfo> params;
	
	/** The model. */
	private HACGCJModel model;

	/**
	 * Instantiates a new clock node registry.
	 *
	 * @param model the model
	 */
	public ClockNodeRegistry(HACGCJModel model) 
	{
		this.model = model;
		loadParams();

	}

	/**
	 * Gets the params.
	 *
	 * @return the params
	 */
	public HashMap<String, ParamInfo> getParams() 
	{
		return params;
	}

	/**
	 * Load params.
	 */
	protected void loadParams() 
	{
		String xmlInfile = AppContext2.getInstance().getPath("versal") 
				+ "/versal/ps_pmc/global/user_interface_param.xml";
		// The first file creates the map, and each later reader is given that same map. The files
		// therefore load, in this order, into one parameter set.
		XmlParamReader reader = new XmlParamReader(xmlInfile);
		reader.run();
		params = reader.getParams();
		
		xmlInfile = AppContext2.getInstance().getPath("versal") 
				+ "/versal/ps_pmc/global/cpm_user_param.xml";
		reader = new XmlParamReader(xmlInfile, params);
		reader.run();
		
		xmlInfile = AppContext2.getInstance().getPath("versal") 
				+ "/versal/ps_pmc/global/cpm_pcie1_user_param.xml";
		reader = new XmlParamReader(xmlInfile, params);
		reader.run();

		xmlInfile = AppContext2.getInstance().getPath("versal") 
				+ "/versal/ps_pmc/global/sysmon_user_param.xml";
		// Sysmon parameters use their own XML layout, so they are read by the dedicated loader.
		reader = new SysmonXmlLoader(xmlInfile, params);
		reader.run();

	}

	/**
	 * Gets the param value.
	 *
	 * @param id the id
	 * @param name the name
	 * @return the param value
	 */
	String getParamValue(String id, String name) 
	{
		ParamWidget param = findParam(id);
		return param.getAttribute(name);
	}

	/**
	 * Find param.
	 *
	 * @param name the name
	 * @return the param widget
	 */
	public ParamWidget findWidget(String name) 
	{
		return findParam(name);
	}

	public ParamWidget findNode(String name) 
	{
		return findParam(name);
	}

	protected ParamWidget findParam(String name) 
	{
		if (name == null) 
		{
			return null;
		}

		// The name is upper-cased before both the map lookup and the GUI table lookup, so callers
		// may pass any case.
		String key = name.toUpperCase();
		ParamWidget param = (ParamWidget) params.get(key);
		HACGCGuiParam guiParamManager = (HACGCGuiParam) HACGCJModel
				.wrap(model.getGuiManager().getParamTable().getParam(key, false));
		// Binding is attempted on every lookup. WidgetParam ignores repeats once its widgets
		// exist.
		if (param != null && guiParamManager != null) 
		{
			param.bind(model, guiParamManager);
		}

		return param;
	}

}
