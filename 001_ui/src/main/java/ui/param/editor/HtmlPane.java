/*
 * Shows the text of an HCEDGuiText as read-only, transparent HTML in an editor pane and opens
 * activated links through the application context. update hides the pane when the source is
 * invisible and otherwise rebuilds its HTML through refreshText. Config update events re-run
 * update and the tooltip, while reset events and framework events of type 297 remove its
 * listeners.
 */
package ui.param.editor;

import java.awt.Font;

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
import ui.utils.swing.fields.ResourceEditorPane;

public class HtmlPane extends ResourceEditorPane implements HyperlinkListener, ParamWidget, ClusterEventListener, FrameworkListener {

    HCEDGuiText source;
    ProjectTemplate owner;

    /**
     * initialize runs before listener registration and sets the first text. update then applies
     * visibility, and the hyperlink listener is added last.
     */
    public HtmlPane (ProjectTemplate owner, HCEDGuiText source, Resource res)  {
        super(res);
        this.source =source;
        this.owner = owner;
        initialize();
        ConfigRegistry.getInstance().addListener(ConfigEventType.CED_UPDATE_GUI_ELEMENT,null,this);
        ConfigRegistry.getInstance().addListener(ConfigEventType.CED_RESET_GUI_ELEMENT,null,this);
        Preferences.getInstance().addListener(this);
        update();
        this.addHyperlinkListener(this);
    }

    protected HCEDGuiText getSource() {
        return source;
    }

    protected void initialize() {
        refreshText();
        this.setContentType("text/html");
        this.setOpaque(false);
        this.setEditable(false);
    }


    @Override
    public void updateTooltip() {
        // Always sets a tooltip, even for an empty tooltip text, whereas WrappedTextArea
        // unregisters in that case.
        this.setToolTipText( "<html> " + LabelUtils.wrapText( this, getSource().getTooltip() ) + " </html>" );
    }

    @Override
    public void onEvent(ConfigNotification notification) {
        ConfigEventType eventType = (ConfigEventType) notification.getEventType();
        switch ( eventType ) {
            case CED_UPDATE_GUI_ELEMENT :
                update();
                updateTooltip();
                break;
            // Reset only detaches the listeners; the shown text stays.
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
    public void update() {
        boolean visible = getSource().isVisible();
        this.setVisible(visible);
        // A hidden pane keeps its old text and border until a later update finds it visible.
        if ( ! visible ) return;
        refreshText();
        this.setBorder(null);
    }


    public void refreshText(){
        Font font = this.getFont();
        // Falls back to the look-and-feel default font when the pane has none yet.
        if ( font == null ) {
            font = BorderProvider.getDefaultFont();
        }
        // A null text becomes empty, and each newline becomes an HTML break, e.g. "a\nb" turns
        // into "a <br> b".
        String cookedText = getSource().getText() == null ? "" : getSource().getText().replaceAll("(\n)", " <br> ");
        // The span carries the current font size and family, so the HTML text matches the
        // component font.
        this.setText("<html> <span style =\"font-size:" + font.getSize() + " ; font-family:" + font.getFamily() + "\">" + cookedText + "</span>");

    }

    @Override
    public void layoutInto(LayoutRow layoutRow, boolean spanVertical, boolean appendToRow, boolean flowToNextRow, String topString, String topString2, String sideString) {
        String text = getSource().getText();
        if ( text == null ) {
            text = "";
        }

        boolean fullWidth  = appendToRow || spanVertical;
        boolean fullHeight = false;
        LayoutCell flowCell = new LayoutCell( this,
                fullWidth,
                fullHeight,
                flowToNextRow ? 1 : 0,
                (text.length()>35) ? 1 : 0);
        layoutRow.addCell( flowCell );
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only activated links are opened; hover enter and exit events are ignored.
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
