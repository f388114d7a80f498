/*
 * Renders a model GUI text element as a read-only, transparent HTML pane. Its text, colour, border
 * and visibility follow the element. The constructor applies the element's current state before
 * registering with the model, which then drives refresh and refreshTooltips. Clicked links go to
 * the application's link opener.
 */
package ui.data.coregen.config;

import java.awt.Color;
import java.awt.Font;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.data.prefs.AppContext2;
import ui.frmwork.resources.Resource;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceEditorPane;
import ui.xpeguajni.XPG_GuiText;
import ui.xpeguajni.XPG_JModel;

public class HtmlLabel extends ResourceEditorPane implements HyperlinkListener, ParamEditor2 {
	XPG_GuiText guiText;
	XPG_JModel model;

	public HtmlLabel(XPG_JModel model_, XPG_GuiText text_, Resource pane_) {
		super(pane_);
		model = model_;
		guiText = text_;
		initialize();
		// State is applied before the listener is added, so the pane shows current values from its
		// first display.
		refresh(model_);
		model.addListener(this);
		this.addHyperlinkListener(this);
	}

	protected XPG_GuiText getGuiText() {
		return guiText;
	}

	protected void initialize() {
		updateHtmlText();
		setContentType("text/html");
		this.setOpaque(false);
		this.setEditable(false);
	}

	@Override
	public void refreshTooltips(XPG_JModel model_) {
		if (getGuiText().isTooltipChanged()) {
			setToolTipText("<html> " + ParamEditorUtils.wrapText(HtmlLabel.this, getGuiText().getTooltip()) + " </html>");
			// Clearing the flag means the tooltip is rebuilt only after the element reports a new
			// one, not on every model change.
			getGuiText().setTooltipChanged(false);
		}
	}

	@Override
	public void refresh(XPG_JModel model_) {
		// set visible or hidden
		boolean visible = getGuiText().getVisible();
		setVisible(visible);
		// A hidden element skips the rest, so its text, colour and border keep their old values
		// until it is visible again.
		if (!visible)
			return;

		updateHtmlText();

		if (getGuiText().getEnabled() && ! getGuiText().getLocked()) {
			setForeground(Color.BLACK);
		} else {
			setForeground(Color.LIGHT_GRAY);
		}

		if (getGuiText().hasBorder()) {
			if (getGuiText().getEnabled() && ! getGuiText().getLocked()) {
				setBorder(SwingUtils.createLineBorder(Color.BLACK));
			} else {
				setBorder(SwingUtils.createLineBorder(Color.LIGHT_GRAY));
			}
		} else {
			setBorder(null);
		}
	}

	public void updateHtmlText() {
		Font font = getFont();
		if (font == null) {
			font = ((BorderProvider) null).getDefaultFont();
		}

		// Each newline becomes an HTML break, and the span repeats the component font; a 12-point
		// Dialog font gives font-size:12 ; font-family:Dialog.
		String body = getGuiText().getText().replaceAll("(\n)"," <br> ");
		setText( "<html> <span style =\"font-size:" + font.getSize()
				+" ; font-family:" + font.getFamily()
				+"\">" + body +"</span>");
	}

	@Override
	public void contribute(LayoutBuilder layoutBuilder_,
			boolean hideable_,
			boolean containSingle_,
			boolean isLast_,
			String colSpec_,
			String rightColSpec_,
			String optionSpec_) {

		String text = getGuiText().getText();
		if (text == null)
			text = "";

		boolean hFill = containSingle_ || hideable_;

		// The last argument is 0 only for unbordered text of at most 35 characters. A 20-character
		// caption gives 0 and a 40-character one gives 1.
		layoutBuilder_.addCell(new CellConstraint(this, hFill, false, isLast_ ? 1 : 0,
				text.length() <= 35 && !getGuiText().hasBorder() ? 0 : 1));
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent event_) {
		// Only ACTIVATED (click) events open a link; hover enter and exit events are ignored.
		if (event_.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			((AppContext2) null).getLinkOpener().open(null, event_.getURL().toString());
		}
	}

	@Override
	public String getSourceName() {
		return guiText != null ? guiText.getName() : null;
	}
}
