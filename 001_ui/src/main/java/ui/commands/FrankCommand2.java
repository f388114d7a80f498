/*
 * Defines the analyzer's command resources as enum constants, each holding a resource key under
 * the va.FrankCommand prefix. Description and text are not stored here but fetched from
 * ResourceHelper using the constant itself, and toString returns that description. Static helpers
 * resolve a constant by exact Java name, by key, or by the prefixed enum name that getEnumName
 * produces.
 */
package ui.commands;

import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;

/**
 * Implementing Resource lets ResourceHelper handle these constants through one interface, with the
 * key as the link between a constant and its text.
 */
public enum FrankCommand2 implements Resource {
	
	FrankCommand_RUN_EXECUTABLE("va.FrankCommand.run_executable"),
	
	FrankCommand_STOP_EXECUTABLE("va.FrankCommand.stop_executable"),
	
	FrankCommand_STOP_EXECUTABLE_TOOLBAR("va.FrankCommand.stop_executable_toolbar"),
	
	FrankCommand_EDIT_PROFILE_CONFIGURATIONS("va.FrankCommand.edit_profile_configurations"),
	
	/**
	 * Keys do not always follow the constant names. This one uses show_hide_navigator_window, and
	 * the keys for FRANK_CONSOLE, CLOSE_ALL_REPORTS, ARCHIVE_SUMMARY, OPEN_AIE_PROFILE_REPORT and
	 * the two help entries differ too, so find a constant by its actual key rather than deriving
	 * the key from the name.
	 */
	FrankCommand_TOGGLE_NAVIGATOR_WINDOW("va.FrankCommand.show_hide_navigator_window"),
	
	FrankCommand_FRANK_CONSOLE("va.FrankCommand.show_frank_console"),
	
	FrankCommand_OPEN_COMPILE_SUMMARY("va.FrankCommand.open_compile_summary"),
	
	FrankCommand_OPEN_LINK_SUMMARY("va.FrankCommand.open_link_summary"),
	
	FrankCommand_OPEN_RUN_SUMMARY("va.FrankCommand.open_run_summary"),
	
	FrankCommand_OPEN_BINARY_CONTAINER("va.FrankCommand.open_binary_container"),
	
	FrankCommand_OPEN_DIRECTORY("va.FrankCommand.open_directory"),
	
	FrankCommand_OPEN_PLATFORM("va.FrankCommand.open_platform"),
	
	FrankCommand_CLOSE_ALL_REPORT_TABS("va.FrankCommand.close_all_report_tabs"),
	
	FrankCommand_CLOSE_ALL_COMPILE_SUMMARIES("va.FrankCommand.close_all_compile_summaries"),
	
	FrankCommand_CLOSE_ALL_LINK_SUMMARIES("va.FrankCommand.close_all_link_summaries"),
	
	FrankCommand_CLOSE_ALL_COMPILE_AND_LINK_SUMMARIES("va.FrankCommand.close_all_compile_and_link_summaries"),
	
	FrankCommand_CLOSE_ALL_RUN_SUMMARIES("va.FrankCommand.close_all_run_summaries"),
	
	FrankCommand_CLOSE_ALL_FILES("va.FrankCommand.close_all_files"),
	
	FrankCommand_CLOSE_ALL_SOURCES("va.FrankCommand.close_all_sources"),
	
	FrankCommand_CLOSE_ALL_BINARY_CONTAINERS("va.FrankCommand.close_all_binary_containers"),
	
	FrankCommand_CLOSE_ALL_REPORTS("va.FrankCommand.close_all_report_files"),
	
	FrankCommand_ARCHIVE_SUMMARY("va.FrankCommand.archive_summary_file"),
	
	FrankCommand_SETTINGS("va.FrankCommand.settings"),
	
	FrankCommand_OPEN_UTILIZATION_REPORT("va.FrankCommand.open_utilization_report_file"),
	
	FrankCommand_OPEN_HLS_SYNTHESIS_REPORT("va.FrankCommand.open_hls_synthesis_report_file"),
	
	FrankCommand_OPEN_WAVEFORM_REPORT("va.FrankCommand.open_waveform_report_file"),
	
	FrankCommand_OPEN_AIE_TRACE_REPORT("va.FrankCommand.open_aie_trace_report_file"),
	
	FrankCommand_OPEN_AIE_ARRAY("va.FrankCommand.open_aie_array_file"),
	
	FrankCommand_OPEN_AIE_PROFILE_REPORT("va.FrankCommand.open_aie_profiling_report_file"),
	
	FrankCommand_OPEN_APPLICATION_TIMELINE_REPORT("va.FrankCommand.open_application_timeline_report_file"),
	
	FrankCommand_OPEN_PROFILE_SUMMARY_REPORT("va.FrankCommand.open_profile_summary_report_file"),
	
	FrankCommand_OPEN_OPERATION_TRACE_REPORT("va.FrankCommand.open_operation_trace_report_file"),
	
	FrankCommand_OPEN_SYSTEM_ESTIMATE_REPORT("va.FrankCommand.open_system_estimate_report_file"),
	
	FrankCommand_OPEN_KERNEL_ESTIMATE_REPORT("va.FrankCommand.open_kernel_estimate_report_file"),
	
	FrankCommand_OPEN_GUIDANCE_REPORT("va.FrankCommand.open_guidance_report_file"),
	
	FrankCommand_OPEN_SYSTEM_DIAGRAM_REPORT("va.FrankCommand.open_system_diagram_report_file"),
	
	FrankCommand_OPEN_LOG_REPORT("va.FrankCommand.open_log_report_file"),
	
	FrankCommand_OPEN_TIMING_SUMMARY_REPORT("va.FrankCommand.open_timing_summary_report_file"),
	
	FrankCommand_OPEN_TEXT_FILE("va.FrankCommand.open_text_file"),
	
	FrankCommand_OPEN_SOURCE_FILE("va.FrankCommand.open_source_file"),
	
	FrankCommand_OPEN_HTML_FILE("va.FrankCommand.open_html_file"),
	
	FrankCommand_DEVELOPER_HELP("va.FrankCommand.help_developer"),
	
	FrankCommand_DOC_HELP("va.FrankCommand.help_doc"),
	
	FrankCommand_ABOUT("va.FrankCommand.help_about"),
	
	FrankCommand_FRANK_RUN_TEST("va.FrankCommand.run_test"),
	
	FrankCommand_FRANK_CHOOSE_TEST_LOCATION("va.FrankCommand.choose_test_location")
	
	;
	
	/**
	 * Matches the exact constant name, such as FrankCommand_SETTINGS, not the key; Enum.valueOf
	 * throws IllegalArgumentException for an unknown name and NullPointerException for null.
	 */
	public static FrankCommand2 fromName(String name) {
		return Enum.valueOf(FrankCommand2.class, name);
	}
	/**
	 * Not final: each enum constant is a single shared instance, so a change made through setKey
	 * is seen everywhere the constant is used, including by getKey and lookupByKey.
	 */
	private String key;
	
	FrankCommand2(String key) {
		this.key = key;
	}
	
	@Override
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	@Override
	public String getDescription() {
		return ResourceHelper.getResourceDescription(this);
	}
	
	public String describe(boolean verbose) {
		return ResourceHelper.getResourceText(this, verbose);
	}
	
	@Override
	public String toString() {
		// Delegates to the resource description, so string concatenation and list displays show
		// the looked-up text instead of the constant name.
		return getDescription();
	}
	
	@Override
	public String getEnumName() {
		// For FrankCommand_SETTINGS this yields FrankCommandResource.FrankCommand_SETTINGS. The
		// prefix is fixed text, not this enum's class name, and fromName expects the bare name
		// without it.
		return "FrankCommandResource." + name();
	}
	
	/**
	 * Both lookups pass every constant from values() to ResourceHelper on each call and return the
	 * Resource type, so a caller needing a FrankCommand2 must cast.
	 */
	public static Resource lookupByKey(String key) {
		return ResourceHelper.findByKey(FrankCommand2.values(), key);
	}
	
	public static Resource lookupByName(String name) {
		return ResourceHelper.findByEnumName(FrankCommand2.values(), name);
	}
	
}
