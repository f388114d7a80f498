package ui.data.coregen.customizer.widgets.zynq;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JTabbedPane;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.clockconfig.panel.ClockTreeTablePanel;
import ui.data.coregen.config.pages.clockconfig.panel.ClockConfigPanel;
import ui.data.coregen.config.presets.ModelPanel;
import ui.data.coregen.customizer.widgets.CustomWidgetPanel;
import ui.data.coregen.protection.Bif;
import ui.data.coregen.protection.ClockConfigTabsPanel;
import ui.data.coregen.protection.ClockConfigWindow;
import ui.data.coregen.protection.ParamInfo;
import ui.data.coregen.protection.ParamKeys;
import ui.data.coregen.protection.ProtectionParams;
import ui.data.coregen.protection.SegmentTreePanel;
import ui.data.coregen.protection.SubsystemModel;

/**
 * Makes the panels of the processing system's customizer (the custom widget "ZynqPanel"). The
 * widget's "panelIds" (separated by commas) name the panels, shown in tabs when there are several:
 * <ul>
 * <li>"ClockConfig": the input and output clocks of the PLLs (ClockConfigTabsPanel);</li>
 * <li>"ClockTable": the clock frequencies (ClockConfigWindow);</li>
 * <li>"Protection": the subsystems with their masters and memory segments (SegmentTreePanel);</li>
 * <li>"ClockTree": the clocks of the peripherals with their sources and divisors
 * (ClockTreeTablePanel);</li>
 * <li>"PcwClockConfig": the requested and actual frequencies of the clocks
 * (config.pages.clockconfig.panel.ClockConfigPanel).</li>
 * </ul>
 * Without panel ids the widget shows the items that the spec gives it.
 */
public final class ZynqPanelFactory {

    private ZynqPanelFactory() {
    }

    /** The panel of the widget. */
    public static ModelPanel create(HACGCJModel model, HACGCGuiCustomWidget item) {
        // The panel ids in the order the widget gives them.
        List<String> ids = new ArrayList<String>();
        String panelIds = item.getPanelIds();
        if (panelIds != null) {
            // Ids are trimmed and blank ones dropped. For example, " ClockConfig, ,Protection "
            // gives [ClockConfig, Protection]. Duplicates are kept, and each gets its own tab.
            for (String id : panelIds.split(",")) { //$NON-NLS-1$
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        // With no ids at all, the widget just lays out its own items.
        if (ids.isEmpty()) {
            return new CustomWidgetPanel(model, item);
        }
        ModelPanel panel = new ModelPanel(model, item);
        // A single panel is shown without tabs.
        if (ids.size() == 1) {
            panel.add(createPanel(model, item, ids.get(0)), BorderLayout.CENTER);
            return panel;
        }
        JTabbedPane tabs = new JTabbedPane();
        for (String id : ids) {
            // Each tab is titled with its id as written, such as "ClockTable".
            tabs.addTab(id, createPanel(model, item, id));
        }
        panel.add(tabs, BorderLayout.CENTER);
        return panel;
    }

    /** The panel of the id; the widget's items for an unknown id. */
    static Component createPanel(HACGCJModel model, HACGCGuiCustomWidget item, String id) {
        // The ids are matched case-sensitively, so "clocktree" falls to the default.
        switch (id) {
        case "ClockConfig": //$NON-NLS-1$
            return new ClockConfigTabsPanel(model, "Clock Configuration"); //$NON-NLS-1$
        case "ClockTable": //$NON-NLS-1$
            return new ClockConfigWindow(model, "Clocks"); //$NON-NLS-1$
        case "Protection": { //$NON-NLS-1$
            HashMap<String, ParamInfo> features = new HashMap<String, ParamInfo>();
            // The feature parameter is passed to the tree only when Bif's parameter map has it;
            // otherwise the map stays empty.
            ParamInfo feature = Bif.forModel(model).getParamMap().get(ParamKeys.featureKey);
            if (feature != null) {
                features.put(ParamKeys.featureKey, feature);
            }
            return new SegmentTreePanel(model, new SubsystemModel(model), ProtectionParams.segmentColumns(),
                    features, false, null);
        }
        case "ClockTree": //$NON-NLS-1$
            return new ClockTreeTablePanel(model, true);
        case "PcwClockConfig": //$NON-NLS-1$
            return new ClockConfigPanel(model, true);
        default:
            // An unknown id shows the widget's items instead of failing, once per unknown id.
            return new CustomWidgetPanel(model, item);
        }
    }
}
