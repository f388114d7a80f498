package ui.commands;

import ui.frmwork.ActionHandler;
import ui.utils.AppEnvironment;
import ui.views.ContentView;

@SuppressWarnings("serial")
public abstract class CommandHandler extends ActionHandler {

    public CommandHandler(ContentView contentView) {
        super(contentView);
    }

    @Override
    public boolean isAvailable() {
        return AppEnvironment.isVitisAnalyzerMode();
    }

    @Override
    protected boolean isCommandEnabled() {
        return AppEnvironment.isVitisAnalyzerMode();
    }

}
