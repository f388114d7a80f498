/*
 * Command that passes the address given at construction to EventDispatcher.openURL when run. It is
 * enabled only when AppEnvironment reports analyzer mode, and no setter exists, so the address
 * stays fixed for the command's lifetime.
 */
package ui.open.handler;

import ui.commands.CommandHandler;
import ui.utils.AppEnvironment;
import ui.utils.EventDispatcher;
import ui.views.ContentView;

/**
 * Opens a URL using the default browser.
 */
public class OpenUrlCommand extends CommandHandler {
    /**
     * Stored as given; no check is made here, so whatever value was passed reaches
     * EventDispatcher.openURL unchanged.
     */
    private String m_url;

//-----------------------------------------------------------------------------------------------------------------
    public OpenUrlCommand(ContentView owner, String url) {
        super(owner);
        m_url = url;
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public boolean isEnabled() {
        return AppEnvironment.isVitisAnalyzerMode();
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    protected void run() {
        EventDispatcher.openURL(m_url);
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public String getHandlerName() {
        return "OpenBrowserHandler";
    }
}
