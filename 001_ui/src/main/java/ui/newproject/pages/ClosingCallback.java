package ui.newproject.pages;

import ui.boards.widgets.TaskRunner;

/**
 * Runs once the user has agreed to close the open project (and it is closed): makes the new
 * project with the Finish task.
 */
class ClosingCallback implements Runnable {

  final NewProjectSummaryPage page;
  final ExitCallback finishTask;

  ClosingCallback(NewProjectSummaryPage page, ExitCallback finishTask) {
    this.page = page;
    this.finishTask = finishTask;
  }

  @Override
  public void run() {
    // The Finish task runs with the wizard as its owner, once the old project is closed.
    new TaskRunner(page.wizard, finishTask).runTask();
  }
}
