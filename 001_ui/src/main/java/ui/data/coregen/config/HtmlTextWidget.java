/*
 * Shows an HTML text of the customizer in a read-only, transparent editor pane. Each refresh
 * rebuilds the HTML from the item's text, wrapped in a span that carries the pane's font size and
 * family, and greys the text and optional border when the item is disabled or locked. Tooltip
 * updates follow a changed flag on the item, and activated hyperlinks reach hyperlinkUpdate.
 * layoutInto reports the widget's layout needs to a ChangeSink.
 */
package ui.data.coregen.config;

import java.awt.Color;
import java.awt.Font;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.customizerjni.HACGCGuiText;
import ui.customizerjni.HACGCJModel;
import ui.data.prefs.AppContext2;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceEditorPane;

/**
 * Shows an HTML text of the customizer in a read-only pane, in the font of the pane; a clicked
 * link opens.
 */
public class HtmlTextWidget extends ResourceEditorPane implements ParamEditor, HyperlinkListener {

    private final HACGCGuiText guiText;

    public HtmlTextWidget(HACGCJModel model, HACGCGuiText text) {
        super((Resource) null);
        this.guiText = text;
        setContentType("text/html");
        setOpaque(false);
        setEditable(false);
        addHyperlinkListener(this);
        // The widget listens to the model, then draws its first state at once.
        model.addModelListener(this);
        refresh(model);
    }

    @Override
    public void refreshState(HACGCJModel model) {
        boolean shown = guiText.isShown();
        setVisible(shown);
        // A hidden widget skips rebuilding its HTML until it is shown again.
        if (!shown) {
            return;
        }
        Font font = getFont();
        // HTML collapses raw newlines, so each one becomes a line break; null text is treated as
        // empty.
        String body = (guiText.getText() == null ? "" : guiText.getText()).replaceAll("(\n)", " <br> ");
        // The span keeps the HTML in the pane's own font, falling back to size 12 and family
        // Dialog when the pane has no font.
        setText("<html> <span style =\"font-size:" + (font == null ? 12 : font.getSize())
                + " ; font-family:" + (font == null ? "Dialog" : font.getFamily()) + "\">" + body + "</span>");
        // The item counts as enabled only when it is enabled and not locked; otherwise both the
        // text and the border turn light grey.
        boolean enabled = guiText.getEnabled() && !guiText.getLocked();
        setForeground(enabled ? Color.BLACK : Color.LIGHT_GRAY);
        setBorder(guiText.hasBorder() ? SwingUtils.createLineBorder(enabled ? Color.BLACK : Color.LIGHT_GRAY) : null);
    }

    @Override
    public void updateFromModel(HACGCJModel model) {
        // The tooltip is rebuilt only when the item flags a change, and the flag is cleared so
        // later updates skip it; an empty tooltip removes it.
        if (guiText.isTooltipChanged()) {
            String tooltip = guiText.getTooltip();
            setToolTipText(StringUtils2.isValid(tooltip) ? "<html> " + TooltipFormatter.format(this, tooltip) + " </html>" : null);
            guiText.setTooltipChanged(false);
        }
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent event) {
        // Only activation (a click) with a resolvable URL is handled; entering or leaving a link
        // is ignored.
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED && event.getURL() != null) {
            ((AppContext2) null).getLinkOpener().open(null, event.getURL().toString());
        }
    }

    @Override
    public String getParamName() {
        return guiText.getName();
    }

    @Override
    public void layoutInto(ChangeSink sink, boolean span, boolean spanRow, boolean grow,
            String layoutConstraint, String wrapConstraint, String gapConstraint) {
        // The last argument is 0 only for unbordered text of at most 35 characters. For example,
        // 20 characters gives 0, while 36 characters or any border gives 1.
        String text = guiText.getText() == null ? "" : guiText.getText();
        sink.add(new ChangeEvent2(this, span || spanRow, false, grow ? 1 : 0,
                text.length() <= 35 && !guiText.hasBorder() ? 0 : 1));
    }
}
