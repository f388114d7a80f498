package ui.data.coregen.customizer.widgets;

import java.awt.BorderLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.ClockTreeModel;
import ui.data.coregen.config.presets.ModelPanel;
import ui.utils.StringUtils2;
import ui.utils.swing.borders.TitledLineBorder;

/**
 * Base of the custom widgets of the customizers: the items that the spec gives the custom widget
 * are laid out as those of a group (see ClockTreeModel), under the title of the widget's setting
 * "title" when it gives one. A subclass adds what its widget does besides.
 */
public class CustomWidgetPanel extends ModelPanel {

    /** The items of the widget, laid out. */
    protected final ClockTreeModel content;

    public CustomWidgetPanel(HACGCJModel model, HACGCGuiCustomWidget item) {
        super(model, item);
        // The spec's items of the widget are laid out as a group and fill the panel's centre.
        content = new ClockTreeModel(model, item);
        add(content, BorderLayout.CENTER);
        String title = setting("title"); //$NON-NLS-1$
        // Without a title the panel gets no border, and a subclass can then set its own (see
        // DataConverterWidget).
        if (StringUtils2.isValid(title)) {
            setBorder(new TitledLineBorder(title));
        }
        // After the content is added, the panel listens to the model and takes the model's current
        // state.
        model.addModelListener(this);
        refresh(model);
    }

    /** The value of the widget's setting of the name; "" when it gives none. */
    protected String setting(String name) {
        // Without a host there are no settings to read, so every setting is "".
        if (host == null) {
            return ""; //$NON-NLS-1$
        }
        String value = getSettings().getValue(name);
        return value == null ? "" : value; //$NON-NLS-1$
    }
}
