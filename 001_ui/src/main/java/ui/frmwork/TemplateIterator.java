package ui.frmwork;

import java.util.Iterator;
import java.util.List;

/**
 * Goes through the templates of example projects in their order.
 */
public class TemplateIterator {

    private final Iterator<ProjectTemplate> templates;

    TemplateIterator(List<ProjectTemplate> templates) {
        // Iterates the list itself, so the list must not change while the iterator is in use.
        this.templates = templates.iterator();
    }

    public boolean hasNext() {
        return templates.hasNext();
    }

    public ProjectTemplate nextTemplate() {
        // Throws NoSuchElementException at the end, so check hasNext first.
        return templates.next();
    }
}
