/*
 * Shows the text of an HCEDGuiText as a transparent, line-wrapping styled label rendered from
 * HTML. update sets visibility from the source and, when visible, rebuilds the HTML in
 * refreshText, which also caches the raw text in _text for layoutInto. Config update events re-run
 * update and the tooltip, while reset events and framework events of type 297 remove the
 * listeners.
 */
package ui.param.editor;

import java.awt.Font;

import javax.swing.ToolTipManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.data.prefs.AppContext2;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.HCEDGuiText;
import ui.frmwork.Preferences;
import ui.frmwork.ProjectTemplate;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.label.StyledResourceLabel;

public class WrappedTextArea extends StyledResourceLabel implements HyperlinkListener, ParamWidget, ClusterEventListener, FrameworkListener {

    HCEDGuiText source;
    ProjectTemplate owner;
    /**
     * Raw text from the last refreshText; stays null until an update has found the label visible.
     */
    String _text;

    /**
     * Unlike HtmlPane, listeners are registered before initialize, and update then sets the first
     * text.
     */
    public WrappedTextArea(ProjectTemplate owner, HCEDGuiText source, Resource res)  {
        super(res);
        this.source =source;
        this.owner = owner;
        this.setLineWrap(true);

        ConfigRegistry.getInstance().addListener(ConfigEventType.CED_UPDATE_GUI_ELEMENT,null,this);
        ConfigRegistry.getInstance().addListener(ConfigEventType.CED_RESET_GUI_ELEMENT,null,this);
        Preferences.getInstance().addListener(this);
        initialize();
        update();
    }

    protected HCEDGuiText getSource() {
        return source;
    }

    protected void initialize() {
        this.setOpaque(false);
    }

    @Override
    public void onEvent(ConfigNotification notification) {
        ConfigEventType eventType = (ConfigEventType) notification.getEventType();
        switch ( eventType ) {
            case CED_UPDATE_GUI_ELEMENT :
                update();
                updateTooltip();
                break;
            // Reset only detaches the listeners; the label keeps its text.
            case CED_RESET_GUI_ELEMENT :
                ConfigRegistry.getInstance().removeListener( this );
                Preferences.getInstance().removeListener( this );
                break;
            default :
                // Ignore if not handled
        }
    }

    @Override
    public void accepts(FrameworkEvent aEvent) {
        // Framework events of type 297 detach the listeners like a reset.
        if (aEvent.getType() == 297) {
            ConfigRegistry.getInstance().removeListener(this);
            Preferences.getInstance().removeListener( this );
        }
    }

    @Override
    public void updateTooltip() {
        // An empty tooltip is cleared and the label unregistered from ToolTipManager, so no empty
        // tip appears; otherwise the wrapped HTML tooltip is shown.
        if (getSource().getTooltip().isEmpty()){
            this.setToolTipText(null);
            ToolTipManager.sharedInstance().unregisterComponent(this);
        } else {
            ToolTipManager.sharedInstance().registerComponent( this );
            this.setToolTipText( "<html> " + LabelUtils.wrapText( this, getSource().getTooltip() ) + " </html>" );
        }
    }

    @Override
    public void update() {
        boolean visible = getSource().isVisible();
        this.setVisible(visible);
        // Hidden labels skip refreshText, so _text keeps its previous value.
        if ( ! visible ) return;
        refreshText();
        this.setBorder(null);
    }


    public void refreshText(){
        Font font = this.getFont();
        // Uses the look-and-feel default font when none is set.
        if ( font == null ) {
            font = BorderProvider.getDefaultFont();
        }
        _text = getSource().getText();
        // Each newline becomes an HTML break, e.g. "a\nb" turns into "a <br> b".
        String cookedText = _text.replaceAll("(\n)", " <br> ");
        // The span carries the current font size and family, so the HTML text matches the label
        // font.
        this.setText("<html> <span style =\"font-size:" + font.getSize() + " ; font-family:" + font.getFamily() + "\">" + cookedText + "</span>");
    }

    @Override
    public void layoutInto(LayoutRow layoutRow, boolean spanVertical, boolean appendToRow, boolean flowToNextRow, String topString, String topString2, String sideString) {
        // Uses the cached text rather than the source, so the result reflects the last refresh;
        // before any refresh the text counts as empty.
        String text = _text;

        if ( text == null ) {
            text = "";
        }

        boolean fullWidth  = appendToRow || spanVertical;
        boolean fullHeight = false;
        // Texts longer than 35 characters pass 1 as the last cell argument, and others pass 0.
        LayoutCell flowCell = new LayoutCell( this,
                fullWidth,
                fullHeight,
                flowToNextRow ? 1 : 0,
                (text.length()>35) ? 1 : 0);
        layoutRow.addCell( flowCell );
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Opens only activated links, passing their URL string to the application context.
        if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        { AppContext2.getContext().openUrl(null, e.getURL().toString());
        }
    }

    @Override
    public String getParamName() {
        // Returns null when there is no source.
        return getSource()!=null? getSource().getName() : null;
    }

}
