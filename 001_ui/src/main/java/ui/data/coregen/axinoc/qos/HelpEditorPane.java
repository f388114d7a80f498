/*
 * Read-only HTML pane, 260 by 260, that loads a bundled help page from the class path and follows
 * links through a HelpLinkListener.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.Dimension;
import java.io.IOException;
import java.util.Objects;

import javax.swing.JEditorPane;

class HelpEditorPane extends JEditorPane
{
    public HelpEditorPane()
        throws IOException
    {
        setPreferredSize(new Dimension(260, 260));
        setEditorKit(JEditorPane.createEditorKitForContentType("text/html"));
        setEditable(false);
        // requireNonNull throws if the help resource is not on the class path, instead of passing
        // null to setPage.
        setPage(Objects.requireNonNull(getClass().getClassLoader().getResource("ui/data/coregen/xpegua/ipwidgets/noc/resources/noc_ini_help.html")));
        addHyperlinkListener(new HelpLinkListener(this));
    }
}
