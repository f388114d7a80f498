package ui.frmwork;

import java.util.ArrayList;
import java.util.List;

/**
 * The templates of example projects that the repository holds (see TemplateRepository); empty
 * until they are loaded.
 */
public class TemplateList {

    private final List<ProjectTemplate> templates = new ArrayList<ProjectTemplate>();

    public TemplateList() {
    }

    public TemplateList(long cPtr) {
        // The count and the template handles are read once, here. size does not ask the native
        // side again.
        int count = prjcmdsi.TemplateList_size(cPtr);
        for (int i = 0; i < count; i++) {
            templates.add(new ProjectTemplate(prjcmdsi.TemplateList_get(cPtr, i)));
        }
    }

    public int size() {
        return templates.size();
    }

    public TemplateIterator templateIterator() {
        return new TemplateIterator(templates);
    }
}
