package ui.j.c;

import java.util.List;

/**
 * Supplies the projects and root URI for a language-server session.
 */
public interface ProjectProvider {

    List<ProjectConfig> getProjects();

    /**
     * Listener registration is optional; by default it does nothing.
     */
    default void addListener(ServerConfig config) {
        // do nothing
    }

    default void removeListener(ServerConfig config) {
        // do nothing
    }
    
    /** Hears of the files of the projects that change on disk; a provider that tracks none ignores it. */
    default void addListener(FileChangeListener listener) {
        // do nothing
    }

    default void removeListener(FileChangeListener listener) {
        // do nothing
    }

    String getRootUri();

}
