/*
 * Shows HTML in a read-only, transparent, borderless editor pane so it looks like a label, and
 * ties it to a Resource that supplies its tooltip and name. The constructor builds an HTML pane
 * from the text after HtmlUtils formatting, applies the default style when the document is an
 * HTMLDocument, then sets the label-like properties. The resource is applied last because
 * setToolTipText reads the stored resource.
 */
package ui.utils.swing.fields;

import com.jidesoft.utils.HtmlUtils;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.AppEnvironment;
import ui.utils.LocaleUtils;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.Localizer;
import ui.utils.text.TextUtils2;

public class HtmlLabel extends JEditorPane implements ResourceHolder {
    private Resource m_resource;

    public HtmlLabel(final String html, final Resource resource) {
        super(new HTMLEditorKit().getContentType(), HtmlUtils.formatHtmlSubString(html));
        // Removing the drop target stops dragged content from being dropped into the label.
        setDropTarget(null);
        if(getDocument() instanceof HTMLDocument) {
            TextUtils2.applyDefaultStyle((HTMLDocument)getDocument());
        }
        setOpaque(false);
        setBorder(null);
        setEditable(false);
        setResource(resource);
    }
    
    @Override
    public void setOpaque(final boolean isOpaque) {
        super.setOpaque(isOpaque);
        if(LookAndFeelManager.isSynthetica()) {
            putClientProperty("Synthetica.opaque", isOpaque);
        }
    }    
    
    public void setTextAndResource(final String value, final Resource resource) {
        setText(value);
        // A null resource leaves the previous resource and tooltip in place.
        if(resource != null) {
            setResource(resource);
        }
    }
    
    @Override
    public void setToolTipText(final String text) {
        // Without a resource, or with tooltips turned off, any tooltip is removed rather than the
        // raw text being shown.
        if(m_resource != null && LocaleUtils.isToolTipsEnabled()) {
            super.setToolTipText(Localizer.buildToolTip(text, getText(), m_resource));
        }
        else {
            super.setToolTipText(null);
        }
    }

    @Override
    public void setResource(final Resource r) {
        this.m_resource = r;
        if(r != null) {
            setToolTipText(r.getDescription());
            if(!StringUtils2.isValid(getName())) {
                setName(m_resource.getEnumName());
            }
        }
    }
    
    @Override
    public Resource getResource() {
        return m_resource;
    }
    
    @Override
    public void addNotify() {
        super.addNotify();
        
        // Logs only for a read-only label with a resource, and only while the Tcl flag reports
        // busy.
        if(m_resource != null && !isEditable()) {
            if(AppEnvironment.isTclBusy()) {
                AppEnvironment.logWithEcho("HFocusableLabel addNotify: " + m_resource.getEnumName(), false, true);
            }
        }
    }
}
