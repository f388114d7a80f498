package ui.j.c;

/**
 * Hears that the projects a language-server session serves changed (a project was added, removed
 * or reconfigured), so the server can be told.
 */
public interface ServerConfig {

	/** The projects of the provider changed. */
	void projectsChanged(ProjectProvider provider);
}
