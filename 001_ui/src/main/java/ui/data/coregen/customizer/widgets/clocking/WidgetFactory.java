package ui.data.coregen.customizer.widgets.clocking;

import ui.customizerjni.GuiItemType;
import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.ParamEditor;
import ui.data.coregen.config.presets.BaseWidget;

/**
 * The widgets of the processing system's customizer (CIPS): its editors and pages, as the
 * clocking package makes them (see ui.data.coregen.clocking.WidgetFactory).
 */
public final class WidgetFactory {

	/**
	 * Only static methods, so no instance is ever made.
	 */
	private WidgetFactory() {
	}

	/** The page of the name (MainPage, ClockPage, SysmonPage, ...); null for an unknown name. */
	public static BaseWidget createPage(String name, HACGCJModel model, HACGCGuiCustomWidget item) {
		// The name is fully qualified because the simple name WidgetFactory means this class. Its
		// results, null included, are passed on unchanged.
		return ui.data.coregen.clocking.WidgetFactory.createPage(name, model, item);
	}

	/** The editor of a parameter of a CIPS widget type; null for another type. */
	public static ParamEditor createEditor(GuiItemType type, HACGCJModel model, HACGCGuiParam param) {
		// Delegates unchanged to the clocking factory, which decides which types have an editor.
		return ui.data.coregen.clocking.WidgetFactory.createEditor(type, model, param);
	}
}
