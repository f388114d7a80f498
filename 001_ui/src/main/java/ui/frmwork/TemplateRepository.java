package ui.frmwork;

/**
 * The repository of the templates of example projects that the installation and the user's
 * repositories provide, as the native project commands read them.
 */
public final class TemplateRepository {

    private static TemplateRepository instance;

    private TemplateRepository() {
    }

    /**
     * Synchronized, so threads calling at first use all get the same instance.
     */
    public static synchronized TemplateRepository getInstance() {
        if (instance == null) {
            instance = new TemplateRepository();
        }
        return instance;
    }

    /** Reads the templates; this can take a while, so it runs as a background task. */
    public TemplateList getTemplates() {
        // Not cached: every call reads the templates again and returns a new list.
        return new TemplateList(prjcmdsi.TemplateRepository_getTemplates());
    }
}
