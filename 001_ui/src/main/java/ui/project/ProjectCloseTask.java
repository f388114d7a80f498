/*
 * Runnable that calls the owner's close handler, and does nothing when no handler is set.
 */
package ui.project;

class ProjectCloseTask implements Runnable
    {
    final Project2 owner;

    ProjectCloseTask(Project2 owner)          { this.owner = owner; }
    @Override public void run() { if(owner.closeHandler != null) owner.closeHandler.handleClose(); }
    }
