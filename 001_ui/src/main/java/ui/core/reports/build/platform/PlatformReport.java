package ui.core.reports.build.platform;

/**
 * A report of the platform that a build targets (its diagram, its memories and clocks), as a build
 * summary lists it: the summary's "open reports" action opens all of them.
 */
public interface PlatformReport {

	/** Opens the report in a view. */
	void open();
}
