/*
 * Base class for command actions that ties both availability and enablement to the AppEnvironment
 * mode check and keeps the ContentView passed in, so subclasses can add their own conditions and
 * open dialogs on it.
 */
package ui.commands;

import ui.frmwork.ActionHandler;
import ui.utils.AppEnvironment;
import ui.views.ContentView;

@SuppressWarnings("serial")
public abstract class CommandHandler extends ActionHandler {

    /** The view the command works in, as it was made. */
    protected final ContentView contentView;

    public CommandHandler(ContentView contentView) {
        super(contentView);
        this.contentView = contentView;
    }

    @Override
    public boolean isAvailable() {
        return AppEnvironment.isVitisAnalyzerMode();
    }

    /**
     * Subclasses that override this still return false first when the mode check fails.
     */
    @Override
    protected boolean isCommandEnabled() {
        return AppEnvironment.isVitisAnalyzerMode();
    }

}
