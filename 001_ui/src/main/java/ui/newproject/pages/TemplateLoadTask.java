/*
 * Task that fills the template page's list from the repository and then runs a callback supplied
 * by the caller. The page's loadTemplatesThen creates and starts it.
 */
package ui.newproject.pages;

import ui.frmwork.Task;
import ui.frmwork.TemplateRepository;

class TemplateLoadTask
    implements Task {
    
    final Runnable finishCallback;
    final TemplateSelectPage owner;
    
    TemplateLoadTask(TemplateSelectPage page, Runnable callback ) {
        owner = page;
        finishCallback = callback;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public String getTitle() {
        return "Getting Example Templates";
    }

    @Override
    public String getMessage() {
        return "Getting example templates...";
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public void execute() {
        // The repository is asked only when the page's list is empty, so a list that is already
        // loaded is kept.
        if (owner.templates.size() == 0) {
            TemplateRepository repository =
                TemplateRepository.getInstance();
            owner.templates = 
                repository.getTemplates();
        }
    }

    @Override
    public void setProgress(int progress) {
        // The callback runs on every progress call, whatever the value, which makes it the
        // completion hook after execute.
        finishCallback.run();
    }

    @Override
    public boolean isFinished() {
        return false;
    }
    
}
