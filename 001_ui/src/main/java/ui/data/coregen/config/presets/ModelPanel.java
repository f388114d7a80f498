package ui.data.coregen.config.presets;

import java.awt.BorderLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.ModelSettings;
import ui.data.coregen.config.CorePanel;
import ui.utils.swing.panels.LayoutPanel;

/**
 * The base of the custom widgets of a customizer (see WidgetFactory.createCustomWidget): a panel
 * bound to the model of the customizer and to the custom widget item that names it.
 */
public class ModelPanel extends LayoutPanel implements ModelListener {

    /** The model of the customizer. */
    protected HACGCJModel customizerModel;
    /** The item of the customizer that names the widget. */
    protected HACGCGuiCustomWidget host;

    public ModelPanel(HACGCJModel model, HACGCGuiCustomWidget customWidget) {
        super(new BorderLayout());
        this.customizerModel = model;
        this.host = customWidget;
        // Not opaque, so the customizer's background shows through the widget.
        setOpaque(false);
    }

    public HACGCJModel getModel() {
        return customizerModel;
    }

    /** The item of the customizer that names the widget. */
    public HACGCGuiCustomWidget getCustomWidget() {
        return host;
    }

    /** The settings of the widget that the customizer gives. */
    public ModelSettings getSettings() {
        return host.getSettings();
    }

    /** The panel of the core's customizer that the widget is shown in; null outside one. */
    public CorePanel getCorePanel() {
        // Null when the model's root panel is not a CorePanel, as when the widget is shown outside
        // the core's customizer.
        return customizerModel.getRootPanel() instanceof CorePanel ? (CorePanel) customizerModel.getRootPanel() : null;
    }

    /** Shows or hides the widget as its item says. */
    @Override
    public void refreshState(HACGCJModel model) {
        // With no item, nothing says whether to show the widget, so its visibility is left as it
        // is.
        if (host != null) {
            setVisible(host.isShown());
        }
    }
}
