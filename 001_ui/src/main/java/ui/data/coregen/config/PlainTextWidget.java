package ui.data.coregen.config;

import java.awt.Color;

import javax.swing.Icon;

import ui.customizerjni.HACGCGuiText;
import ui.customizerjni.HACGCJModel;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.StyledResourceLabel;

/**
 * Shows a text of the customizer as a wrapping label: black while its item is enabled, light gray
 * otherwise, with a line border when the item asks for one.
 */
public class PlainTextWidget extends StyledResourceLabel implements ParamEditor {

    protected final HACGCJModel model;
    protected final HACGCGuiText guiText;

    public PlainTextWidget(HACGCJModel model, HACGCGuiText text, Resource resource) {
        super(resource);
        this.model = model;
        this.guiText = text;
        // The text wraps to the width it is given. It is not opaque, so the parent's background
        // shows through.
        setLineWrap(true);
        setOpaque(false);
        // This runs inside this constructor, before a subclass's fields are set, so overrides must
        // not rely on them.
        Icon icon = getTextIcon();
        if (icon != null) {
            setIcon(icon);
        }
        model.addModelListener(this);
        refresh(model);
    }

    /** The icon shown before the text; none for plain text. */
    protected Icon getTextIcon() {
        return null;
    }

    /** The colour of the text while its item is enabled. */
    protected Color getTextColor() {
        return Color.black;
    }

    public HACGCGuiText getGuiText() {
        return guiText;
    }

    /** Shows the text of the model again (see refresh). */
    public void updateFrom(HACGCJModel model) {
        refreshState(model);
    }

    @Override
    public void refreshState(HACGCJModel model) {
        boolean shown = guiText.isShown();
        setVisible(shown);
        // A hidden text stops here, so its text, colour and border keep their last shown state.
        if (!shown) {
            return;
        }
        String text = guiText.getText() == null ? "" : guiText.getText();
        setText(text);
        // A locked item counts as disabled even while it is enabled.
        boolean enabled = guiText.getEnabled() && !guiText.getLocked();
        setForeground(enabled ? getTextColor() : Color.LIGHT_GRAY);
        if (guiText.hasBorder()) {
            setBorder(SwingUtils.createLineBorder(enabled ? Color.BLACK : Color.LIGHT_GRAY));
        } else {
            setBorder(null);
        }
    }

    @Override
    public void updateFromModel(HACGCJModel model) {
        // The tooltip is rebuilt only when flagged, and the flag is then cleared so later updates
        // skip it. An empty tooltip removes it.
        if (guiText.isTooltipChanged()) {
            String tooltip = guiText.getTooltip();
            setToolTipText(StringUtils2.isValid(tooltip) ? "<html> " + TooltipFormatter.format(this, tooltip) + " </html>" : null);
            guiText.setTooltipChanged(false);
        }
    }

    /** The width of the text: its preferred width. */
    public int getMinWidth() {
        return getPreferredSize().width;
    }

    public int getPreferredHeight() {
        return getPreferredSize().height;
    }

    @Override
    public String getParamName() {
        return guiText.getName();
    }

    /** A short text without a border keeps its size; a longer one fills the row. */
    @Override
    public void layoutInto(ChangeSink sink, boolean span, boolean spanRow, boolean grow,
            String layoutConstraint, String wrapConstraint, String gapConstraint) {
        String text = guiText.getText() == null ? "" : guiText.getText();
        // Null text counts as empty. For example, "Depth" (5 characters, no border) gives 0, while
        // 36 characters or a border gives 1.
        sink.add(new ChangeEvent2(this, span || spanRow, false, grow ? 1 : 0,
                text.length() <= 35 && !guiText.hasBorder() ? 0 : 1));
    }
}
