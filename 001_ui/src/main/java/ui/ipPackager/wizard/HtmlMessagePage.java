/*
 * Puts HTML text into a separate read-only editor pane that inherits its parent's background and
 * opens activated links through a HyperlinkOpener; callers place the pane returned by getHtmlPane.
 */
package ui.ipPackager.wizard;

import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceEditorPane;

class HtmlMessagePage extends ResourceEditorPane {
  ResourceEditorPane htmlPane;
  String htmlText;
  final PackagerWizard wizard;

  HtmlMessagePage(PackagerWizard wizard, String htmlText, Resource title) {
    super(title);

    this.htmlText = htmlText;
    this.wizard = wizard;
    htmlPane = new ResourceEditorPane(null);
    htmlPane.setContentType("text/html");
    htmlPane.setBackground(null);

    htmlPane.setText(this.htmlText);
    // A JEditorPane fires hyperlink events only when it is not editable, so the listener below
    // depends on this.
    htmlPane.setEditable(false);
 
    htmlPane.addHyperlinkListener(new HyperlinkOpener(this, wizard));
  }

  public ResourceEditorPane getHtmlPane() {
    return htmlPane;
  }
}
