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
    
    String getRootUri();

}
