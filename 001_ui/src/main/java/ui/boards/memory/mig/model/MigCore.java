package ui.boards.memory.mig.model;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import ui.actions.ProjectActions;
import ui.actions.TclCommands;
import ui.boards.memory.wizard.model.MemorySession;
import ui.boards.memory.wizard.model.OptionItem;
import ui.customizerjni.GuiParams;
import ui.data.coregen.CoreInstance;
import ui.data.device.part.Part;
import ui.data.mig7series.mig7constantsi;
import ui.project.Project2;
import ui.utils.AppEnvironment;

/**
 * The memory interface (MIG) of a core that is being customized: the memory configuration read
 * from the core's parameters, which the wizard edits; generating writes the configuration back to
 * the parameters and to the core's project file (the XML input file of the generator), then
 * generates the core.
 */
public class MigCore {

	/** The name of the project file of the memory configuration, beside the core. */
	public static final String PROJECT_FILE = "mig.prj";

	protected final Project2 project;
	protected final CoreInstance source;
	private final MemorySession session = new MemorySession();

	public MigCore(Project2 project, CoreInstance source) {
		this.project = project;
		this.source = source;
		// The options are read before the display texts are set on the session.
		readOptions();
		session.setText(mig7constantsi.get_READDCI_GROUPBOX(), "Read DCI");
		session.setText(mig7constantsi.get_DCIDATA_DESCLABEL(),
				"Digitally controlled impedance (DCI) terminates the data inputs of the memory inside the device.");
	}

	/** The options of the memory configuration: the parameters of the core. */
	private void readOptions() {
		GuiParams params = source != null ? source.getParams() : null;
		if (params == null) {
			return;
		}
		for (String name : params.getDefaults()) {
			String value = params.getParamValue(name);
			// "Group.KEY" is split at the first dot. A name without a dot, or starting with one,
			// goes to group "Memory" whole.
			int dot = name.indexOf('.');
			String group = dot > 0 ? name.substring(0, dot) : "Memory";
			String shortName = dot > 0 ? name.substring(dot + 1) : name;
			// Only "true" or "false", in any case, makes an option Boolean; every other value is
			// text.
			OptionItem.Kind kind = "true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)
					? OptionItem.Kind.BOOLEAN : OptionItem.Kind.TEXT;
			session.getOptionSet().addOption(new OptionItem(shortName, words(shortName), null, group, null, kind,
					value, 0f, 0f, null));
		}
	}

	private static String words(String key) {
		// "BURST_LENGTH" becomes "Burst length".
		String words = key.replace('_', ' ').toLowerCase();
		return words.isEmpty() ? words : Character.toUpperCase(words.charAt(0)) + words.substring(1);
	}

	public MemorySession getSession() {
		return session;
	}

	public CoreInstance getSource() {
		return source;
	}

	/** Whether the memory interface generator supports the device of the project (the 7 series). */
	public boolean isSupportedDevice() {
		Part part = project != null ? project.getPart() : null;
		String family = part != null && part.getPartFamily() != null ? part.getPartFamily().getName() : null;
		// Any family name containing '7' counts. No part or no family gives false.
		return family != null && family.contains("7");
	}

	/** The project file of the memory configuration, beside the core's file. */
	public String getXmlInputFile() {
		String corePath = source != null ? source.getFilePath() : null;
		File folder = corePath != null ? new File(corePath).getParentFile() : null;
		// Without a core path or its folder, the name alone is returned, a path relative to the
		// working directory.
		return folder != null ? new File(folder, PROJECT_FILE).getPath() : PROJECT_FILE;
	}

	/** The name of the generated component. */
	public String getComponentName() {
		return source != null ? source.getComponentName() : null;
	}

	/**
	 * Writes the configuration to the core's parameters and project file, then generates the
	 * core.
	 */
	public void generate() {
		GuiParams params = source != null ? source.getParams() : null;
		for (OptionItem option : session.getOptionSet().getVisibleOptions()) {
			if (params != null) {
				String group = option.getGroupLabel();
				// This reverses readOptions: group "Clock" and name "FREQ" give "Clock.FREQ",
				// while group "Memory" gives the bare name.
				String name = group != null && !"Memory".equals(group) ? group + "." + option.getName() : option.getName();
				params.setParamValue(name, option.getValue());
			}
		}
		// The parameters are written before the file, and both before generating, so the generator
		// sees the edited values.
		writeProjectFile();
		if (project != null) {
			// The core's project is made current before the generate command runs.
			ProjectActions.setCurrentProject(project);
		}
		String component = getComponentName();
		if (component != null && !component.isEmpty()) {
			// The component name goes inside Tcl braces as a single word. Without a name, nothing
			// is generated.
			TclCommands.execute("generate_target all [get_ips {" + component + "}]");
		}
	}

	private void writeProjectFile() {
		File file = new File(getXmlInputFile());
		// A missing folder means no file is written; generating still goes on.
		if (file.getParentFile() != null && !file.getParentFile().isDirectory()) {
			return;
		}
		try (Writer out = new FileWriter(file)) {
			out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			out.write("<Project ModuleName=\"" + escape(getComponentName()) + "\">\n");
			for (OptionItem option : session.getOptionSet().getVisibleOptions()) {
				out.write("  <Option Group=\"" + escape(option.getGroupLabel()) + "\" Name=\"" + escape(option.getName())
						+ "\" Value=\"" + escape(option.getValue()) + "\"/>\n");
			}
			out.write("</Project>\n");
		} catch (IOException e) {
			// A failed write is only logged; generate still runs the Tcl command.
			AppEnvironment.logError(e);
		}
	}

	private static String escape(String text) {
		// '&' is replaced first, so entities added later are not escaped again: "a<b" gives
		// "a&lt;b", not "a&amp;lt;b". Null gives an empty value.
		return text == null ? "" : text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}
}
