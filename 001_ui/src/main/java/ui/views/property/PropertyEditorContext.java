package ui.views.property;

import ui.project.Project;

/**
 * What the property editor works in: the project whose objects it edits, the document that may be
 * read-only, and the change tracker that is told of every edit and that may be busy (while a
 * command runs) so that nothing can be edited.
 */
public class PropertyEditorContext
{
    private final Project project;
    private final Document document = new Document();
    private final ChangeTracker changeTracker = new ChangeTracker();

    public PropertyEditorContext(Project project)
    {
        this.project = project;
    }

    public Project getProject()
    {
        return project;
    }

    public Document getDocument()
    {
        return document;
    }

    public ChangeTracker getChangeTracker()
    {
        return changeTracker;
    }

    /** The document being edited: read-only while the project is opened for viewing only. */
    public static class Document
    {
        /**
         * Volatile, so a change made on one thread is seen by readers on other threads without
         * locking.
         */
        private volatile boolean readOnly;

        public boolean isReadOnly()
        {
            return readOnly;
        }

        public void setReadOnly(boolean readOnly)
        {
            this.readOnly = readOnly;
        }
    }

    /** Counts the edits made and knows whether a command is running. */
    public static class ChangeTracker
    {
        private volatile int busy;
        private volatile int modifications;

        public boolean isBusy()
        {
            // Busy counts nested commands: the tracker stays busy until every beginCommand has had
            // its endCommand.
            return busy > 0;
        }

        public synchronized void beginCommand()
        {
            busy++;
        }

        public synchronized void endCommand()
        {
            // An extra endCommand is ignored, so the count never drops below zero.
            if (busy > 0)
                busy--;
        }

        public synchronized void markModified()
        {
            modifications++;
        }

        public boolean isModified()
        {
            return modifications > 0;
        }

        public synchronized void clear()
        {
            // Only the edit count is reset; a command that is still running stays counted.
            modifications = 0;
        }
    }
}
