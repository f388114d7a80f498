/*
 * Helpers for RTL kernel projects. They find kernel project files and .xci files by looking for
 * the vivado_rtl_kernel path marker. They write temporary Tcl scripts that create or open the
 * kernel project and start the kernel wizard, and they run Tcl command sequences through the
 * shared TclConsole. After generation, handleGenerateResult copies the exported .xo and host
 * example into the src/vitis_rtl_kernel folder computed by vitisKernelPath. The .xo helpers hand
 * the lists of StringList objects to containersi; every method is static and no state is kept.
 */
package ui.utils.rtlkernel;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.TclConsole;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.containers.containersi;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.EventDispatcher;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;

public class RtlKernelUtils {

	/**
	 * Path fragment with its slashes; vitisKernelPath puts it after "/src", so
	 * "/vivado_rtl_kernel/" becomes "/src/vitis_rtl_kernel/".
	 */
	public static final String vitisKernelDirMarker = "/vitis_rtl_kernel/";
	public static final String vitisKernelName = "vitis_rtl_kernel";
	/**
	 * Paths are matched with contains, so a directory named vivado_rtl_kernel matches only when a
	 * slash follows it; a path that ends at that directory does not match.
	 */
	public static final String vivadoKernelDirMarker = "/vivado_rtl_kernel/";
	/**
	 * Base name that writeCreateProjectScript gives the created project; findVivadoRtlKernelDir
	 * picks the project file with exactly this base name.
	 */
	public static final String vivadoKernelName = "vivado_rtl_kernel";
	/**
	 * Subfolder of the kernel project that holds the exported .xo and src/host_example.cpp.
	 */
	public static final String exportsDirMarker = "/exports/";
	public static final String rtlKernelDocsUrl = "https://docs.example/rtl_kernels/creating-rtl-kernels.html";
	/**
	 * Printed to the console by handleGenerateResult, and only after the exported kernel has been
	 * copied.
	 */
	public static final String generatedSuccessMessage = "*** RTL Kernel has been generated successfully.";
	protected static final String generateKernelTitle = "Generate RTL Kernel";
	protected static final String generatingKernelTitle = "Generating RTL Kernel";

	public RtlKernelUtils() {
	}

	/**
	 * Drops one trailing "_ex": "foo_ex" gives "foo", "foo" stays "foo", and "foo_ex_ex" gives
	 * "foo_ex".
	 */
	public static String stripExSuffix(Project2 rtlKernelProj) {
		String kernel = rtlKernelProj.getName();
		String suffix = "_ex";
		if (kernel.endsWith(suffix)) {
			kernel = kernel.substring(0, kernel.length() - suffix.length());
		}
		return kernel;
	}

	/**
	 * Returns null when the project directory lacks the marker. Example:
	 * "/w/vivado_rtl_kernel/foo_ex" becomes "/w/src/vitis_rtl_kernel/foo_ex"; its parent plus the
	 * stripped name gives "/w/src/vitis_rtl_kernel/foo".
	 */
	public static String vitisKernelPath(Project2 rtlKernelProj) {
		String vivadoKernelDir = rtlKernelProj.getDirectoryName();
		if (!vivadoKernelDir.contains(vivadoKernelDirMarker)) {
			return null;
		}
		String kernel = stripExSuffix(rtlKernelProj);
		String src = StringUtils2.replace(vivadoKernelDir, vivadoKernelDirMarker, "/src" + vitisKernelDirMarker);
		String targetDir = FileUtils2.getParentPath(src) + "/" + kernel;
		return targetDir;
	}

	/**
	 * Copies the exported .xo and host_example.cpp into the Vitis kernel directory; does nothing
	 * unless the project lies under the Vivado kernel marker. False when the .xo is missing or
	 * could not be copied.
	 */
	public static boolean copyExportedKernel(Component pd, Project2 rtlKernelProj) {
		String vivadoKernelDir = rtlKernelProj.getDirectoryName();
		if (!vivadoKernelDir.contains(vivadoKernelDirMarker)) {
			return true;
		}
		String kernel = stripExSuffix(rtlKernelProj);
		String vitisKernelDir = vitisKernelPath(rtlKernelProj);
		if (!StringUtils2.isValid(vitisKernelDir)) {
			return true;
		}
		// For kernel foo, the .xo is read from "<project>/exports/foo.xo" and written to
		// "<target>/foo.xo".
		String fromPath = FileUtils2.appendExtension(vivadoKernelDir + exportsDirMarker + kernel, "xo");
		String toPath = FileUtils2.appendExtension(vitisKernelDir + "/" + kernel, "xo");
		String fromHostExampleCpp = vivadoKernelDir + exportsDirMarker + "src/host_example.cpp";
		String toHostExampleCpp = vitisKernelDir + "/host_example.cpp";
		// Read before the target folder is wiped, so the existing text can be written back if the
		// user declines to overwrite it.
		String existingHostExampleCpp = FileUtils2.readFileIfExists(toHostExampleCpp);
		try {
			// Failures to delete or recreate the target folder are ignored; only the .xo copy
			// below decides the return value.
			FileUtils2.deleteRecursively(new File(vitisKernelDir));
		} catch (Exception ltge) {}
		try {
			FileUtils2.logDirectoryCreation(new File(vitisKernelDir));
		} catch (Exception e) {}
		// The .xo copy has its own catch, so host_example.cpp is still copied or restored if that
		// copy fails.
		boolean copied = false;
		try {
			copied = FileUtils2.copyFile(new File(fromPath), new File(toPath)) != null;
		} catch (Exception e) {e.printStackTrace();}
		try {
			if (!StringUtils2.isValid(existingHostExampleCpp)) {
				FileUtils2.copyFile(new File(fromHostExampleCpp), new File(toHostExampleCpp));
			}
			else {
				//overwrite host_example.cpp?
				int result = CustomOptionPane.showTitledDialog(pd, "'" + toHostExampleCpp + "'" + " already exists.\n\nOK to overwrite?", generateKernelTitle, JOptionPane.YES_NO_OPTION);
				// In JOptionPane, OK_OPTION and YES_OPTION are both 0, so Yes overwrites; No or
				// closing the dialog writes the saved text back.
				if (result == JOptionPane.OK_OPTION) {
					FileUtils2.copyFile(new File(fromHostExampleCpp), new File(toHostExampleCpp));
				}
				else {
					FileUtils2.writeStringCreatingDirs(existingHostExampleCpp, new File(toHostExampleCpp));
				}
			}
		} catch (Exception e) {e.printStackTrace();}
		// Only the .xo copy counts; a failed host example copy prints its trace but does not
		// change the result.
		return copied;
	}

	/**
	 * On error, or when the exported kernel could not be copied, shows a dialog and stops; on
	 * success copies the exported kernel before reporting success and offering to exit.
	 */
	protected static void handleGenerateResult(int result, Component pd, Project2 rtlKernelProj) {
		// Only the ERROR status stops before the copy; any other result value goes on down the
		// success path.
		if (result == TaskStatus.ERROR) {
			String msg = "Errors encountered. Please see the Tcl Console or the Messages for details.";
			CustomOptionPane.showTextDialog(pd, msg, generateKernelTitle, JOptionPane.ERROR_MESSAGE);
			return;
		}
		PlanAhead pa = PlanAhead.getInstance();
		// The project windows are shown again before the copy and the overwrite dialog it may
		// raise.
		pa.showProjectWindows(null, true);
		if (!copyExportedKernel(pd, rtlKernelProj)) {
			CustomOptionPane.showTextDialog(pd, "The exported kernel could not be copied.", generateKernelTitle, JOptionPane.ERROR_MESSAGE);
			return;
		}
		String msg = generatedSuccessMessage;
		AppEnvironment.printLine(msg);
		msg = "RTL Kernel has been generated successfully. Would you like to exit Vivado?";
		int sel = CustomOptionPane.showTypedDialog(pd, msg, generateKernelTitle,
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (sel == JOptionPane.YES_OPTION) {
			// A Yes answer always ends in an exit with status 0: if waiting with runWhenReadyB or
			// the exit call throws, the catch calls exitTclOrGui again.
			try {
				AppEnvironment.runWhenReadyB(false, false);
				AppEnvironment.exitTclOrGui(0, false, true, true);
			}
			catch (Exception e) {
				AppEnvironment.exitTclOrGui(0, false, true, true);
			}
		}
	}

	/**
	 * Runs, through the Tcl console, the commands that generate the chosen .xci's targets, start
	 * the GUI, open its example project and exit. The search covers the project directory, or the
	 * working directory when the project is null. Nothing runs when no .xci is found or
	 * xciFileBaseName is blank.
	 */
	public static void runExampleProjectScript(Project2 rtlKernelProj, String xciFileBaseName, boolean shouldForce, boolean shouldShow) {
		File workDir = (rtlKernelProj != null) ? rtlKernelProj.getProjectDirectory() : AppEnvironment.getWorkingDirectory();
		List<File> foundXci = new ArrayList<File>();
		FileUtils2.listFilesWithExtension(workDir, foundXci, "xci", true);
		if (CollectionUtils.isNotEmpty(foundXci) && StringUtils2.isValid(xciFileBaseName)) {
			// The first .xci found is the default. With several, the one whose name equals
			// xciFileBaseName plus ".xci" replaces it, so base "foo" selects "foo.xci"; with no
			// match the first one stays.
			String xci = FileUtils2.canonicalPathOf(foundXci.get(0));
			if (foundXci.size() > 1) {
				String xciFileName = FileUtils2.appendExtension(xciFileBaseName, "xci");
				for (File file : foundXci) {
					String name = file.getName();
					if (name.equals(xciFileName)) {
						xci = FileUtils2.canonicalPathOf(file);
						break;
					}
				}
			}
			// Commands are echoed when the caller asks or when both the isLicensed and
			// isOverrideUser14 checks hold; the same flag goes to runCommand.
			boolean isShown = shouldShow || (AppEnvironment.isLicensed() && AppEnvironment.isOverrideUser14());
			
			String cmd = "generate_target {instantiation_template} [get_files " + xci + "]";
			TclConsole.getInstance().runCommand(cmd, isShown);
			if (isShown) {
				AppEnvironment.printLine(cmd);
			}
			cmd = "set_property generate_synth_checkpoint false [get_files " + xci + "]";
			TclConsole.getInstance().runCommand(cmd, isShown);
			if (isShown) {
				AppEnvironment.printLine(cmd);
			}
			cmd = "generate_target all [get_files " + xci + "]";
			TclConsole.getInstance().runCommand(cmd, isShown);
			if (isShown) {
				AppEnvironment.printLine(cmd);
			}
			cmd = "export_ip_user_files -of_objects [get_files " + xci + "] -no_script -sync -force -quiet";
			TclConsole.getInstance().runCommand(cmd, isShown);
			if (isShown) {
				AppEnvironment.printLine(cmd);
			}
			cmd = "start_gui";
			TclConsole.getInstance().runCommand(cmd, isShown);
			if (isShown) {
				AppEnvironment.printLine(cmd);
			}

			// Every open window is hidden before the example project is opened.
			for (Window window : AppEnvironment.getOpenWindows()) {
				window.setVisible(false);
			}
			
			// Unlike the earlier commands, this one looks the IP up by xciFileBaseName rather than
			// by the chosen file's path, and it opens the project in workDir.
			cmd = "open_example_project -force -dir " + workDir + " [get_ips " + xciFileBaseName + "]";
			TclConsole.getInstance().runCommand(cmd, isShown);
			if (isShown) {
				AppEnvironment.printLine(cmd);
			}

			cmd = "exit";
			TclConsole.getInstance().runCommand(cmd, isShown);
			if (isShown) {
				AppEnvironment.printLine(cmd);
			}
		}
	}

	/**
	 * Returns the temp script file, or null when sourceDir is blank or the file cannot be written.
	 * The script either opens existingProjectPath or force-creates
	 * "<sourceDir>/vivado_rtl_kernel/vivado_rtl_kernel". In both cases it then sets the part, adds
	 * the wizard settings, starts the kernel wizard and exits.
	 */
	public static File writeCreateProjectScript(String sourceDir, String dsaName, String platformPath, String existingProjectPath, String part, boolean showCommands) {
		if (!StringUtils2.isValid(sourceDir)) {
			return null;
		}
		String fullProjectName = sourceDir + vivadoKernelDirMarker + "vivado_rtl_kernel";
		File projectFile = new File(fullProjectName);
		File projectDir = projectFile.getParentFile();
		try {
			// Creates "<sourceDir>/vivado_rtl_kernel" before create_project needs it; any failure
			// here is ignored.
			Files.createDirectories(Paths.get(FileUtils2.canonicalPathOf(projectDir)));
		} catch (Exception e) {}

		StringBuilder builder = new StringBuilder(100);
		if (StringUtils2.isValid(existingProjectPath)) {
			builder.append("open_project " + existingProjectPath);
			builder.append(FileUtils2.LINE_SEPARATOR);
			builder.append("set_property part "+ part + " [current_project]");
		}
		else {
			builder.append("create_project -force " + fullProjectName + " -part " + part);
			builder.append(FileUtils2.LINE_SEPARATOR);
			builder.append("set_property part "+ part + " [current_project]");
		}
		appendKernelWizardSettings(builder, dsaName, platformPath);
		//open gui
		builder.append(FileUtils2.LINE_SEPARATOR);
		builder.append("start_ip_gui -vlnv ellarel.com:ip:rtl_kernel_wizard:1.0");
		//exit
		builder.append(FileUtils2.LINE_SEPARATOR);
		builder.append("exit");
		boolean showIt = showCommands || (AppEnvironment.isLicensed() && AppEnvironment.isOverrideUser14());
		if (showIt) {
			// The script text goes to the log only when echoing is on; the file is written either
			// way.
			AppEnvironment.logObject(builder);
		}
		try {
			File file = FileUtils2.createTempFileWithContent(builder.toString(), true);
			return file;
		} catch (Exception ioee) {
			return null;
		}
	}

	/**
	 * The project file given here is opened, and the part is set only when one is given. The
	 * wizard is then restarted on the existing IP named by the .xci base name, and the script
	 * exits; returns null when the temp file cannot be written.
	 */
	public static File writeOpenProjectScript(File vivadoKernelPath, File xci, String dsaName, String platformPath, String part, boolean showCommands) {
		String appName = FileUtils2.canonicalPathOf(vivadoKernelPath);
		String xciName = FileUtils2.getBaseName(xci);
		StringBuilder builder = new StringBuilder(100);
		builder.append("open_project " + appName);
		if (StringUtils2.isValid(part)) {
			builder.append(FileUtils2.LINE_SEPARATOR);
			builder.append("set_property part "+ part + " [current_project]");
		}
		appendKernelWizardSettings(builder, dsaName, platformPath);
		//open gui
		builder.append(FileUtils2.LINE_SEPARATOR);
		builder.append("start_ip_gui -ip [get_ips " + xciName + "] -vlnv ellarel.com:ip:rtl_kernel_wizard:1.0");
		//exit
		builder.append(FileUtils2.LINE_SEPARATOR);
		builder.append("exit");
		boolean showIt = showCommands || (AppEnvironment.isLicensed() && AppEnvironment.isOverrideUser14());
		if (showIt) {
			AppEnvironment.logObject(builder);
		}
		try {
			File file = FileUtils2.createTempFileWithContent(builder.toString(), true);
			return file;
		} catch (Exception ltee) {
			return null;
		}
	}

	/**
	 * Searches only .xci files that have an example project, as listed by
	 * listXciWithExampleProject. Returns the first whose base name equals name exactly, or null
	 * for a null directory or no match.
	 */
	public static File findXciByName(File searchDir, String name) {
		if (searchDir == null) {
			return null;
		}
		List<File> files = listXciWithExampleProject(searchDir);
		if (!CollectionUtils.isNotEmpty(files)) {
			return null;
		}
		for (File file : files) {
			String namei = FileUtils2.getBaseName(file);
			if (namei.equals(name)) {
				return file;
			}
		}
		return null;
	}

	//find rtl kernel 
	public static List<File> listVivadoRtlKernelFiles(File searchDir) {
		// A null directory or no project files gives a new empty list rather than null, like the
		// other list method below.
		if (searchDir == null) {
			return new ArrayList<File>();
		}
		List<File> vivadoKernels = FileUtils2.listXprFiles(searchDir);
		if (!CollectionUtils.isNotEmpty(vivadoKernels)) {
			return new ArrayList<File>();
		}
		List<File> vivadoRtlKernels = new ArrayList<File>(vivadoKernels.size());
		for (File vivadoKernel : vivadoKernels) {
			// Keeps only project files whose normalized canonical path contains the marker, in the
			// order listXprFiles returned them.
			String path = FileUtils2.normalizePathString(FileUtils2.canonicalPathOf(vivadoKernel));
			if (path.contains(vivadoKernelDirMarker)) {
				vivadoRtlKernels.add(vivadoKernel);
			}
		}
		return vivadoRtlKernels;
	}

	/**
	 * Lists .xci files under the kernel marker whose example project exists, at most one per base
	 * name.
	 */
	public static List<File> listXciWithExampleProject(File searchDir) {
		if (searchDir == null) {
			return new ArrayList<File>();
		}
		List<File> rtlKernels = new ArrayList<File>();
		FileUtils2.listFilesWithExtension(searchDir, rtlKernels, "xci", true);
		if (!CollectionUtils.isNotEmpty(rtlKernels)) {
			return new ArrayList<File>();
		}
		List<File> xciWithExprFile = new ArrayList<File>(rtlKernels.size());
		for (File xci : rtlKernels) {
			String path = FileUtils2.normalizePathString(FileUtils2.canonicalPathOf(xci));
			if (!path.contains(vivadoKernelDirMarker)) {
				continue;
			}
			String xciName = FileUtils2.getBaseName(xci);
			int lastIndex = path.lastIndexOf(vivadoKernelDirMarker);
			// Example: "/w/vivado_rtl_kernel/ip/foo/foo.xci" gives "/w/vivado_rtl_kernel/foo_ex";
			// lastIndexOf picks the deepest marker when the path holds several.
			File exampleDir = new File(path.substring(0, lastIndex) + vivadoKernelDirMarker + xciName + "_ex");
			// An .xci whose example folder has no .xpr file is skipped.
			if (!FileUtils2.hasFilesWithExtension(exampleDir, "xpr")) {
				continue;
			}
			// The first .xci kept for a base name wins, so a later one with the same name is
			// dropped even if it sits in another folder.
			boolean found = false;
			for (File file : xciWithExprFile) {
				String namei = FileUtils2.getBaseName(file);
				if (namei.equals(xciName)) {
					found = true;
				}
			}
			if (!found) {
				xciWithExprFile.add(xci);
			}
		}
		return xciWithExprFile;
	}

	/**
	 * Derives the example folder the same way as listXciWithExampleProject and returns the first
	 * project file there. Returns null for a null .xci, a path without the marker, or a folder
	 * with no project file.
	 */
	public static File findExampleProjectFile(File xci) {
		if (xci == null) {
			return null;
		}
		String path = FileUtils2.normalizePathString(FileUtils2.canonicalPathOf(xci));
		if (!path.contains(vivadoKernelDirMarker)) {
			return null;
		}
		String xciName = FileUtils2.getBaseName(xci);
		int lastIndex = path.lastIndexOf(vivadoKernelDirMarker);
		File exampleDir = new File(path.substring(0, lastIndex) + vivadoKernelDirMarker + xciName + "_ex");
		List<File> projectFileList = FileUtils2.listXprFiles(exampleDir);
		if (!CollectionUtils.isNotEmpty(projectFileList)) {
			return null;
		}
		return projectFileList.get(0);
	}

	/**
	 * Returns a project file, not a folder: the first marker-located project whose base name
	 * equals vivadoKernelName, the name writeCreateProjectScript creates, or null.
	 */
	public static File findVivadoRtlKernelDir(File searchDir) {
		if (searchDir == null) {
			return null;
		}
		List<File> rtlKernels = listVivadoRtlKernelFiles(searchDir);
		if (!CollectionUtils.isNotEmpty(rtlKernels)) {
			return null;
		}
		for (File rtlKernel : rtlKernels) {
			String name = FileUtils2.getBaseName(rtlKernel);
			if (name.equals(vivadoKernelName)) {
				return rtlKernel;
			}
		}
		return null;
	}

	/**
	 * invokeLater runs the URL open on the Swing event thread, so this may be called from any
	 * thread.
	 */
	public static void openRtlKernelDocs() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				EventDispatcher.openUrl(RtlKernelUtils.rtlKernelDocsUrl);
			}
		});
	}

	/**
	 * Writes the create script and returns a pair: index 0 is the script's canonical path, index 1
	 * the batch command line that sources it with -notrace.
	 */
	public static String[] buildVivadoBatchCommand(String kernelDir, String dsaName, String platformPath, String existingProjectPath, String part, boolean showCommands) {
		File createScript = RtlKernelUtils.writeCreateProjectScript(kernelDir, dsaName, platformPath, existingProjectPath, part, showCommands);
		String createScriptPath = FileUtils2.canonicalPathOf(createScript);
		String binPath = "vivado -mode batch -source " + createScriptPath + " -notrace";
		return new String[] {createScriptPath, binPath};
	}

	/**
	 * Finds the .xci and the kernel project under the same directory; returns null if either is
	 * not found.
	 */
	public static String[] buildVivadoBatchCommandForName(String projectPath, String xciName, String dsaName, String platformPath, String part, boolean showCommands) {
		File xciFile = RtlKernelUtils.findXciByName(new File(projectPath), xciName);
		File rtlSrcDir = RtlKernelUtils.findVivadoRtlKernelDir(new File(projectPath));
		if (xciFile == null || rtlSrcDir == null) {
			return null;
		}
		// Returns the same pair shape as buildVivadoBatchCommand; the script opens the kernel
		// project file found above.
		File openScript = RtlKernelUtils.writeOpenProjectScript(rtlSrcDir, xciFile, dsaName, platformPath, part, showCommands);
		String openScriptPath = FileUtils2.canonicalPathOf(openScript);
		String binPath = "vivado -mode batch -source " + openScriptPath + " -notrace";
		return new String[] {openScriptPath, binPath};
	}

	/**
	 * These four wrappers hand containersi the lists from each StringList's getList and return its
	 * flag unchanged.
	 */
	public static boolean writeInfoAsJson(String xoFilePath, StringList cList, StringList lList) {
		return containersi.getInfoAsJson(xoFilePath, cList.getList(), lList.getList());
	}

	public static boolean writeInfoAsTxt(String xoFilePath, StringList cList, StringList lList) {
		return containersi.getInfoAsTxt(xoFilePath, cList.getList(), lList.getList());
	}

	public static boolean readFileFromXo(String xoFilePath, String pathInXo, StringList resultList, StringList logList) {
		return containersi.readFileInXO(xoFilePath, pathInXo, resultList.getList(), logList.getList());
	}

	public static boolean extractKernelFromXo(String xoFilePath, String platformFilePath, String locationPath, StringList logList) {
		return containersi.extractKernelFromXO(xoFilePath, platformFilePath, locationPath, logList.getList());
	}
	
	/**
	 * Returns the extraction result; on failure the extraction log is printed.
	 */
	public static boolean extractKernelToTmp(String kernelName, String xoFilePath, String locationPath) {
		String IPRepo = createTmpXoDir(kernelName, locationPath, false);
		StringList debugPrint = new StringList();
		boolean extracted = RtlKernelUtils.extractKernelFromXo(xoFilePath, kernelName, IPRepo, debugPrint);
		if (!extracted) {
			AppEnvironment.printLine(debugPrint.getText());
		}
		
		return extracted;
	}
	
	/**
	 * Builds "<locationPath>/.tmpXO/<kernelName>", deletes any existing folder there, and creates
	 * it again unless checkOnly is true; the path is returned in every case. checkOnly is a boxed
	 * Boolean and must not be null, since it is unboxed.
	 */
	public static String createTmpXoDir(String kernelName, String locationPath, Boolean checkOnly) {
		String tmpDirStr = locationPath + "/.tmpXO/" + kernelName;
		File tmpDir = new File(tmpDirStr);
		if (tmpDir.exists()) {
			try {
				FileUtils2.deleteRecursively(tmpDir);
			} catch (Exception ltge) {
				ltge.printStackTrace();
			}
		}
		if (!checkOnly) {
			// mkdir creates only the last level, so "<locationPath>/.tmpXO" must already exist for
			// the folder to appear; the result is not checked.
			tmpDir.mkdir();
		}
		return tmpDirStr;
	}

	/**
	 * Asks for the .xo info as JSON into a fresh list and returns that list's text; the success
	 * flag and the log are not looked at.
	 */
	public static String readInfoText(String xoFilePath) {
		StringList debugPrint = new StringList();
		StringList textAsJson = new StringList();
		writeInfoAsJson(xoFilePath, textAsJson, debugPrint);
		return textAsJson.getText();
	}
	/**
	 * Adds the dsa name property when one is given. When a platform path is given, it adds Tcl
	 * that stores the path under xpfm_path in the rtl_kernel_wizard.features parameter. Each added
	 * line is preceded by a separator, and the same builder is returned.
	 */
	private static StringBuilder appendKernelWizardSettings(StringBuilder builder, String dsaName, String platformPath) {
		if (StringUtils2.isValid(dsaName)) {
			builder.append(FileUtils2.LINE_SEPARATOR);
			builder.append("set_property rtlkernel.dsa_name "+ dsaName + " [current_project]");
		}
		if (StringUtils2.isValid(platformPath)) {
			builder.append(FileUtils2.LINE_SEPARATOR);
			builder.append("set xpfm_path " + platformPath);
			builder.append(FileUtils2.LINE_SEPARATOR);
			builder.append("set kernel_wizard_dict [get_param rtl_kernel_wizard.features]");
			builder.append(FileUtils2.LINE_SEPARATOR);
			// A Tcl dict needs an even number of elements. An odd-length value such as "a b c" is
			// replaced by a new dict holding only xpfm_path, while an even-length value, including
			// an empty one, keeps its other keys.
			builder.append("if {[expr [llength $kernel_wizard_dict] % 2]} {");
			builder.append(FileUtils2.LINE_SEPARATOR);
			builder.append("set kernel_wizard_dict [dict create xpfm_path $xpfm_path]");
			builder.append(FileUtils2.LINE_SEPARATOR);
			builder.append("} else {");
			builder.append(FileUtils2.LINE_SEPARATOR);
			builder.append("dict set kernel_wizard_dict xpfm_path $xpfm_path");
			builder.append(FileUtils2.LINE_SEPARATOR);
			builder.append("}");
			builder.append(FileUtils2.LINE_SEPARATOR);
			builder.append("set_param rtl_kernel_wizard.features [dict get $kernel_wizard_dict]");
		}
		return builder;
	}
}
