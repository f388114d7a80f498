/*
 * Handler whose run does nothing and whose id is null; being package-private, only this package
 * can create it.
 */
package app.xpp.command;

import app.xpp.handler.XppCommandHandler;
import ui.views.ContentView;

/** 'neutral/null command' handler class */
class NullCommandHandler extends XppCommandHandler {
	NullCommandHandler(ContentView contentView) {
		super(contentView);
	}

	@Override
	protected void run() {
	}

	@Override
	public String getHandlerId() {
		return null;
	}
}
