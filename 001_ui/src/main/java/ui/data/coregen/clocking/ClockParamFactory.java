package ui.data.coregen.clocking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.customizerjni.HACGCGuiItem;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.panels.protection.ParamPanel;
import ui.data.coregen.protection.Bif;
import ui.data.coregen.protection.ParamInfo;

/**
 * Makes the parameter groups of the pages of a processing system. A group of a title shows the
 * parameters that the parameter files put in the group of that title; when they put none there,
 * those of the GUI group of that title. findParam on a group gives the description of the files,
 * bound to the model.
 */
public class ClockParamFactory {

	private final HACGCJModel model;

	private ClockParamFactory(HACGCJModel model) {
		this.model = model;
	}

	/**
	 * Each call makes a new factory; no instance is shared.
	 */
	public static ClockParamFactory getInstance(HACGCJModel model) {
		return new ClockParamFactory(model);
	}

	public static ClockParamFactory forModel(HACGCJModel model) {
		return getInstance(model);
	}

	/** The group of the title with the descriptions of the registry. */
	public ParamPanel createGroup(String title, ClockNodeRegistry registry) {
		return createGroup(title, registry, null);
	}

	/**
	 * The group of the title: the parameters of the custom widget's GUI items when it has any, else
	 * those that the files put in the group of the title, else those of the GUI group of the title.
	 */
	public ParamPanel createGroup(String title, ClockNodeRegistry registry, HACGCGuiItem widget) {
		// Without a registry there are no descriptions, so names come only from the widget or the
		// GUI group.
		HashMap<String, ParamInfo> described = registry != null ? registry.getParams() : new HashMap<String, ParamInfo>();
		List<String> names = new ArrayList<String>();
		if (widget != null) {
			collectParams(widget, names);
		}
		// A description's category matches the title ignoring case.
		if (names.isEmpty()) {
			for (ParamInfo param : described.values()) {
				if (param instanceof ParamWidget && title.equalsIgnoreCase(((ParamWidget) param).getCategory())) {
					names.add(param.getParamId());
				}
			}
		}
		Bif bif = Bif.forModel(model);
		if (names.isEmpty()) {
			// The GUI group is used only when neither the widget nor the descriptions gave any
			// name.
			List<String> group = bif.getGroupParams(title);
			if (group != null) {
				names.addAll(group);
			}
		}
		HashMap<String, ParamInfo> params = new HashMap<String, ParamInfo>();
		for (String name : names) {
			// Descriptions are looked up by the name in upper case, the GUI parameters by the name
			// as given. A name found in neither is dropped.
			ParamInfo param = described.get(name.toUpperCase());
			if (param == null) {
				param = bif.getParamMap().get(name);
			}
			if (param != null) {
				// A name collected twice keeps a single entry.
				params.put(name, param);
			}
		}
		return new ParamPanel(model, title, params, key -> {
			if (registry == null) {
				return null;
			}
			ParamWidget widgetParam = registry.findWidget(key);
			// Only a widget parameter that has an editor is handed to the panel; for any other key
			// the panel gets null.
			return widgetParam != null && widgetParam.getEditor() != null ? widgetParam : null;
		});
	}

	private static void collectParams(HACGCGuiItem item, List<String> names) {
		// Items that are not parameters are searched recursively, so parameters nested at any
		// depth are collected in order.
		for (HACGCGuiItem child : item.getChildren()) {
			if (child instanceof HACGCGuiParam) {
				names.add(child.getName());
			} else {
				collectParams(child, names);
			}
		}
	}
}
