package ui.data.coregen.config;

import java.awt.BorderLayout;
import java.awt.Component;

import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.panels.LayoutPanel;
import ui.xpeguajni.GuiElement;
import ui.xpeguajni.XPG_GuiParam;
import ui.xpeguajni.XPG_JModel;
import ui.xpeguajni.XpgViewType;

/**
 * The panel of the customize dialog for an IP that has a generated view (XPG_JModel): the groups
 * and pages of the view's root, in a scroll pane. The view type (basic or advanced) decides which
 * of the view's elements are shown; changing it builds the panel again.
 */
public class XpgPanel extends LayoutPanel {

    private final XPG_JModel model;
    private final boolean readOnly;
    private boolean hideDisabledPins;
    private GuiControl rootControl;

    /**
     * @param model the model of the view
     * @param readOnly whether the values are only shown (every editor is disabled)
     */
    public XpgPanel(XPG_JModel model, boolean readOnly) {
        super(new BorderLayout());
        this.model = model;
        this.readOnly = readOnly;
        // The panel registers with the model before the first build.
        model.setRootPanel(this);
        build();
    }

    private void build() {
        // The old content is removed so that a rebuild replaces the scroll pane instead of adding
        // a second one.
        removeAll();
        // Each build makes a new GuiControl, so one obtained before a rebuild is no longer shown.
        rootControl = new GuiControl(model, model.getRoot());
        add(new ScrollPaneFactory(rootControl, false), BorderLayout.CENTER);
        if (readOnly) {
            // Read-only is applied after every build, so rebuilt editors are disabled too.
            setEnabledDeep(rootControl, false);
        }
        // Children of a shown container changed, so layout and painting must be redone.
        revalidate();
        repaint();
    }

    private static void setEnabledDeep(Component component, boolean enabled) {
        component.setEnabled(enabled);
        // The recursion reaches every nested component.
        if (component instanceof java.awt.Container) {
            for (Component child : ((java.awt.Container) component).getComponents()) {
                setEnabledDeep(child, enabled);
            }
        }
    }

    public XPG_JModel getModel() {
        return model;
    }

    public GuiControl getRootControl() {
        return rootControl;
    }

    /** Whether the pins that the disabled parameters leave unused are hidden in the symbol. */
    public boolean isHideDisabledPins() {
        return hideDisabledPins;
    }

    public void setHideDisabledPins(boolean hide) {
        hideDisabledPins = hide;
        // The flag is kept here and also written to the view's settings.
        model.getRoot().getSettings().setHideDisabledPins(hide);
    }

    /** Shows the basic or the advanced view of the IP. */
    public void setViewType(XpgViewType viewType) {
        // The view type is stored before build, so the new GuiControl uses it.
        model.getRoot().getSettings().setViewType(viewType);
        build();
    }

    /** Sets every parameter of the view back to its default value and shows the values again. */
    public void reset() {
        // All defaults are set first, then everything is shown once.
        resetElement(model.getRoot());
        model.refreshAll();
    }

    private void resetElement(GuiElement element) {
        if (element instanceof XPG_GuiParam) {
            XPG_GuiParam param = (XPG_GuiParam) element;
            // Each parameter takes the default of its own definition. Children are visited for
            // every element, parameters included.
            model.setParamValue(param.getName(), param.getParamDef(param.getName()).getDefaultValue());
        }
        for (GuiElement child : element.getChildren()) {
            resetElement(child);
        }
    }
}
