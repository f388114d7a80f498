/*
 * Posted by NextAction once the preset is loaded: fires button event 3301, then shows the preset
 * page.
 */
package ui.newproject.pages;

class NextRunnable implements Runnable {

	final NextAction action;

	NextRunnable(NextAction t) {
		action = t;
	}

	@Override
	public void run() {
		
		action.page.fireButtonEvent(3301, "NEXT");
		action.page.wizard.setCurrentPage(action.page.wizard.presetPage);
	}

}
