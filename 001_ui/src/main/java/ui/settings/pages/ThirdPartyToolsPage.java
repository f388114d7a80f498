/*
 * Builds a settings tab of directory choosers for simulator install paths and default compiled
 * library paths, seeds them from stored preferences, and writes them back when changes are
 * applied. buildContent stacks the install form above the library form. Each row reads a
 * preference key, decodes it into a FileChooserField, and registers the shared pathListener so
 * that edits reach notifyChanged. AppMode support flags decide which rows exist, and the same
 * flags guard the matching blocks in applyChanges. applyChanges requires each non-empty path to be
 * a readable directory and stores it encoded; install paths are also pushed into AppMode, and the
 * first bad path ends the run.
 */
package ui.settings.pages;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsPage;
import ui.boards.widgets.ChangeListener2;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.data.common.AppMode;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.setup.UiBootstrap;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.form.FormPanel;

/**
 * The Third Party Tools settings tab, which allows the user to indicate third-party simulators and compiled library paths.
 */
public class ThirdPartyToolsPage extends SettingsPage {

	/**
	 * Passed to the SettingsPage constructor as the tab title; the description text is supplied
	 * separately by getDescription and getLocalizedDescription.
	 */
	private static final String PAGE_TITLE = "3rd Party Simulators";

	/**
	 * Install path choosers. The modelSim and questaSim fields are always built. The IES, Xcelium,
	 * VCS, Riviera and ActiveHDL fields are assigned only when their AppMode flags allow and
	 * otherwise stay null, so any code that reads them must test the same flags first.
	 */
	private FileChooserField modelSimInstallField;
	private FileChooserField questaSimInstallField;
	private FileChooserField iesInstallField;
	private FileChooserField xceliumInstallField;
	private FileChooserField vcsInstallField;
	private FileChooserField rivieraInstallField;
	private FileChooserField activeHdlInstallField;
	/**
	 * Compiled library path choosers built by buildCompiledLibraryPathsPanel; all are created
	 * unconditionally except xceliumLibraryField, which needs AppMode.isXceliumSupported.
	 */
	private FileChooserField modelSimLibraryField;
	private FileChooserField questaLibraryField;
	private FileChooserField iesLibraryField;
	private FileChooserField xceliumLibraryField;
	private FileChooserField vcsLibraryField;
	private FileChooserField rivieraLibraryField;
	private FileChooserField activeHdlLibraryField;

	/**
	 * Single preference store used both for reading initial values while the forms are built and
	 * for writing in applyChanges; being transient, it is skipped by Java serialization.
	 */
	private transient Preferences preferences = Preferences.getInstance();
	/**
	 * One listener instance is registered on every field that gets built, so a change in any of
	 * them reaches page.notifyChanged.
	 */
	private transient ChangeListener2 pathListener = new ThirdPartyToolsListener(this);

	/**
	 * Only forwards the context and title; the form itself is created in buildContent.
	 */
	public ThirdPartyToolsPage(SettingsContext context) {
		super(context, PAGE_TITLE);
	}

	@Override
	protected void buildContent() {
		// Both forms go inside one scroll panel whose scroll pane border is replaced by an empty
		// border, and its inner panel serves as the FormBuilder for the layout.
		ScrollablePanel scrollPanel = new ScrollablePanel();
		scrollPanel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());

		FormBuilder formBuilder = scrollPanel.getInnerPanel();

		// Both forms go in column 0: row++ places the install form at row 0 and the library form
		// at row 1.
		int row = 0;

		JPanel panel = buildInstallPathsPanel();
		formBuilder.addComponent(0, row++, panel, true);

		FormBuilder libraryPanel = buildCompiledLibraryPathsPanel();
		formBuilder.addComponent(0, row++, libraryPanel, true);

		formBuilder.setPreferredWidth(SwingUtils.scale(500.0F));

		// The page shows content, so it must be assigned here or the tab stays empty.
		content = scrollPanel;
	}

	/**
	 * Plain-text description, matching the literal sentence used in getLocalizedDescription.
	 */
	@Override
	protected String getDescription() {

		return "Specify install paths and default compiled library paths.";
	}

	/**
	 * Returns the ResourceStrings entry for the same description shown by getDescription.
	 */
	@Override
	protected Resource getLocalizedDescription() {
		String summary = "Specify install paths and default compiled library paths.";
		return ResourceStrings.SettingsThirdPartyToolsPage_SPECIFY_INSTALL_PATHS_AND_DEFAULT_COMPILED;
	}

	/**
	 * Builds the Install Paths form. Each simulator block puts a label in column 0 and a
	 * FileChooserField in column 1 on the same row, then row++ moves the next block down. The
	 * field is kept in its instance field so applyChanges can read it. IES and VCS need
	 * isIesVcsSupported, Xcelium also needs isXceliumSupported, and Riviera and ActiveHDL also
	 * need isRivieraActiveHdlSupported. Example: with every flag on, the rows are ModelSim 0,
	 * QuestaSim 1, IES 2, Xcelium 3, VCS 4, Riviera 5 and ActiveHDL 6; without Xcelium, VCS moves
	 * up to row 3.
	 */
	private JPanel buildInstallPathsPanel() {

		FormBuilder formBuilder = new FormPanel("Install Paths");
		int row = 0;

		// MODELSIM path
		String savedPath, key;
		// The label and the field share this row; row is incremented only inside the addComponent
		// call that follows.
		formBuilder.addLabel(0, row, "ModelSim: ", ResourceStrings.SettingsThirdPartyToolsPage_MODELSIM);

		key = "MODELSIM_INSTALL_PATH";
		// applyChanges stores values through FileUtils2.encodePath, so they are decoded here; a
		// missing key yields the empty-string default.
		savedPath = preferences.getPreference(key, "");
		// A value rejected by StringUtils2.isValid gives the field a null initial value and is not
		// decoded; every field below repeats this pattern.
		String initialValue1 = !StringUtils2.isValid(savedPath) ? null : FileUtils2.decodePath(savedPath);
		formBuilder.addComponent(1, row++, modelSimInstallField = new FileChooserField(dialogParent, "Specify ModelSim install path", initialValue1, true,
				ResourceStrings.SettingsThirdPartyToolsPage_SPECIFY_MODELSIM_INSTALL_PATH, true), true);
		// Besides the shared change listener, each field's text field gets its own
		// KeyReleaseRefresher instance constructed with this page.
		modelSimInstallField.getTextField().addKeyListener(new KeyReleaseRefresher7(this));
		// Through the shared pathListener, any value change on this field calls
		// page.notifyChanged.
		modelSimInstallField.addChangeListener(pathListener);
		modelSimInstallField.getTextField().finishSetup();

		// QUESTA path
		formBuilder.addLabel(0, row, "QuestaSim: ", ResourceStrings.SettingsThirdPartyToolsPage_QUESTASIM);

		key = "QUESTASIM_INSTALL_PATH";
		savedPath = preferences.getPreference(key, "");
		String initialValue2 = !StringUtils2.isValid(savedPath) ? null : FileUtils2.decodePath(savedPath);
		formBuilder.addComponent(1, row++, questaSimInstallField = new FileChooserField(dialogParent, "Specify QuestaSim install path", initialValue2, true,
				ResourceStrings.SettingsThirdPartyToolsPage_SPECIFY_QUESTASIM_INSTALL_PATH, true), true);
		questaSimInstallField.getTextField().addKeyListener(new KeyReleaseRefresher8(this));
		questaSimInstallField.addChangeListener(pathListener);
		questaSimInstallField.getTextField().finishSetup();

		// IES path
		String label = "IES: ";
		// The IES and VCS rows, and the nested Xcelium, Riviera and ActiveHDL rows, appear only
		// when this flag is on; otherwise their fields stay null.
		if(AppMode.isIesVcsSupported()){
			formBuilder.addLabel(0, row, label, (Resource) null);

			key = "IES_INSTALL_PATH";
			savedPath = preferences.getPreference(key, "");
			String initialValue3 = !StringUtils2.isValid(savedPath) ? null : FileUtils2.decodePath(savedPath);
			formBuilder.addComponent(1, row++, iesInstallField = new FileChooserField(dialogParent, "Specify IES Simulator install path", initialValue3, true,
					ResourceStrings.SettingsThirdPartyToolsPage_SPECIFY_IES_SIMULATOR_INSTALL_PATH, true), true);
			iesInstallField.getTextField().addKeyListener(new KeyReleaseRefresher9(this));
			iesInstallField.addChangeListener(pathListener);
			iesInstallField.getTextField().finishSetup();

			// Xcelium path
			if(AppMode.isXceliumSupported()){
				// Xcelium is nested in the IES/VCS block, so it needs both isIesVcsSupported and
				// isXceliumSupported, and it lands between the IES and VCS rows.
				formBuilder.addLabel(0, row, "Xcelium: ", ResourceStrings.SettingsThirdPartyToolsPage_XCELIUM);

				key = "XCELIUM_INSTALL_PATH";
				savedPath = preferences.getPreference(key, "");
				String initialValue4 = !StringUtils2.isValid(savedPath) ? null : FileUtils2.decodePath(savedPath);
				formBuilder.addComponent(1, row++, xceliumInstallField = new FileChooserField(dialogParent, "Specify Xcelium Parallel Simulator install path",
						initialValue4, true, ResourceStrings.SettingsThirdPartyToolsPage_SPECIFY_XCELIUM_PARALLEL_SIMULATOR_INSTALL, true),
						true);
				xceliumInstallField.getTextField().addKeyListener(new KeyReleaseRefresher10(this));
				xceliumInstallField.addChangeListener(pathListener);
				xceliumInstallField.getTextField().finishSetup();
			}

			// VCS path
			formBuilder.addLabel(0, row, "VCS: ", ResourceStrings.SettingsThirdPartyToolsPage_VCS);

			// The VCS install key is VCSMX_INSTALL_PATH, the same key applyChanges writes; the VCS
			// library key further down is VCS_COMPILED_LIBRARY_DIR.
			key = "VCSMX_INSTALL_PATH";
			savedPath = preferences.getPreference(key, "");
			String initialValue5 = !StringUtils2.isValid(savedPath) ? null : FileUtils2.decodePath(savedPath);
			formBuilder.addComponent(1, row++, vcsInstallField = new FileChooserField(dialogParent, "Specify VCS Simulator install path", initialValue5, true,
					ResourceStrings.SettingsThirdPartyToolsPage_SPECIFY_VCS_SIMULATOR_INSTALL_PATH, true), true);
			vcsInstallField.getTextField().addKeyListener(new KeyReleaseRefresher11(this));
			vcsInstallField.addChangeListener(pathListener);
			vcsInstallField.getTextField().finishSetup();

			// Riviera and ActiveHDL need this flag in addition to isIesVcsSupported.
			if(AppMode.isRivieraActiveHdlSupported()){
				// Riviera path
				formBuilder.addLabel(0, row, "Riviera: ", ResourceStrings.SettingsThirdPartyToolsPage_RIVIERA);

				key = "RIVIERA_INSTALL_PATH";
				// Unlike the other keys, the fallback when no preference is stored is AppMode's
				// default install path, and that default goes through isValid and decodePath just
				// like a stored value.
				savedPath = preferences.getPreference(key, AppMode.getDefaultRivieraInstallPath());
				String initialValue6 = !StringUtils2.isValid(savedPath) ? null : FileUtils2.decodePath(savedPath);
				formBuilder.addComponent(1, row++, rivieraInstallField = new FileChooserField(dialogParent, "Specify Riviera Simulator install path", initialValue6, true,
						ResourceStrings.SettingsThirdPartyToolsPage_SPECIFY_RIVIERA_SIMULATOR_INSTALL_PATH, true), true);
				rivieraInstallField.getTextField().addKeyListener(new KeyReleaseRefresher12(this));
				rivieraInstallField.addChangeListener(pathListener);
				rivieraInstallField.getTextField().finishSetup();

				// ActiveHDL path
				formBuilder.addLabel(0, row, "ActiveHDL: ", ResourceStrings.SettingsThirdPartyToolsPage_ACTIVEHDL);

				key = "ACTIVEHDL_INSTALL_PATH";
				savedPath = preferences.getPreference(key, AppMode.getDefaultActiveHdlInstallPath());
				String initialValue7 = !StringUtils2.isValid(savedPath) ? null : FileUtils2.decodePath(savedPath);
				formBuilder.addComponent(1, row++, activeHdlInstallField = new FileChooserField(dialogParent, "Specify ActiveHDL Simulator install path", initialValue7, true,
						ResourceStrings.SettingsThirdPartyToolsPage_SPECIFY_ACTIVEHDL_SIMULATOR_INSTALL, true), true);
				activeHdlInstallField.getTextField().addKeyListener(new KeyReleaseRefresher13(this));
				activeHdlInstallField.addChangeListener(pathListener);
				activeHdlInstallField.getTextField().finishSetup();
			}
		}
		// This compiles only because FormBuilder is a JPanel subtype, which lets buildContent add
		// the result as a component.
		return formBuilder;
	}

	/**
	 * Builds the Default Compiled Library Paths form with the same label, field and row++ pattern
	 * as the install form. Here only Xcelium is gated by an AppMode flag, and the other six rows
	 * are always added. A note panel follows the last field. Example: without Xcelium, the rows
	 * are ModelSim 0, Questa 1, IES 2, VCS 3, Riviera 4, ActiveHDL 5 and the note 6; with Xcelium,
	 * everything from VCS onward shifts down one row.
	 */
	private FormBuilder buildCompiledLibraryPathsPanel() {

		FormBuilder formBuilder = new FormPanel("Default Compiled Library Paths");
		int row = 0;

		// ModelSim Library
		String savedPath, key;
		formBuilder.addLabel(0, row, "ModelSim: ", ResourceStrings.SettingsThirdPartyToolsPage_MODELSIM);

		key = "MODELSIM_COMPILED_LIBRARY_DIR";
		savedPath = preferences.getPreference(key, "");
		String initialValue1 = !StringUtils2.isValid(savedPath) ? null : FileUtils2.decodePath(savedPath);
		formBuilder.addComponent(1, row++,
				modelSimLibraryField = new FileChooserField(dialogParent, "Specify ModelSim Compiled Library path", initialValue1, true,
						ResourceStrings.SettingsThirdPartyToolsPage_SPECIFY_MODELSIM_COMPILED_LIBRARY_PATH, true),
				true);
		modelSimLibraryField.getTextField().addKeyListener(new KeyReleaseRefresher14(this));
		modelSimLibraryField.addChangeListener(pathListener);
		modelSimLibraryField.getTextField().finishSetup();

		// Questa Library
		formBuilder.addLabel(0, row, "Questa: ", ResourceStrings.SettingsThirdPartyToolsPage_QUESTA);

		key = "QUESTA_COMPILED_LIBRARY_DIR";
		savedPath = preferences.getPreference(key, "");
		String initialValue2 = !StringUtils2.isValid(savedPath) ? null : FileUtils2.decodePath(savedPath);
		formBuilder.addComponent(1, row++,
				questaLibraryField = new FileChooserField(dialogParent, "Specify Questa Compiled Library path", initialValue2, true,
						ResourceStrings.SettingsThirdPartyToolsPage_SPECIFY_QUESTA_COMPILED_LIBRARY_PATH, true),
				true);
		questaLibraryField.getTextField().addKeyListener(new KeyReleaseRefresher1(this));
		questaLibraryField.addChangeListener(pathListener);
		questaLibraryField.getTextField().finishSetup();

		// IES Library
		formBuilder.addLabel(0, row, "IES: ", (Resource) null);

		// There is no AppMode check here, so iesLibraryField is always created even when the IES
		// install row is hidden.
		key = "IES_COMPILED_LIBRARY_DIR";
		savedPath = preferences.getPreference(key, "");
		String initialValue3 = !StringUtils2.isValid(savedPath) ? null : FileUtils2.decodePath(savedPath);
		formBuilder.addComponent(1, row++,
				iesLibraryField = new FileChooserField(dialogParent, "Specify IES Compiled Library path", initialValue3, true,
						ResourceStrings.SettingsThirdPartyToolsPage_SPECIFY_IES_COMPILED_LIBRARY_PATH, true),
				true);
		iesLibraryField.getTextField().addKeyListener(new KeyReleaseRefresher2(this));
		iesLibraryField.addChangeListener(pathListener);
		iesLibraryField.getTextField().finishSetup();

		// Xcelium Library
		if(AppMode.isXceliumSupported()){
			// This needs only isXceliumSupported, not isIesVcsSupported as in the install form.
			formBuilder.addLabel(0, row, "Xcelium: ", ResourceStrings.SettingsThirdPartyToolsPage_XCELIUM);

			key = "XCELIUM_COMPILED_LIBRARY_DIR";
			savedPath = preferences.getPreference(key, "");
			String initialValue4 = !StringUtils2.isValid(savedPath) ? null : FileUtils2.decodePath(savedPath);
			formBuilder.addComponent(1, row++,
					xceliumLibraryField = new FileChooserField(dialogParent, "Specify Xcelium Compiled Library path", initialValue4, true,
							ResourceStrings.SettingsThirdPartyToolsPage_SPECIFY_XCELIUM_COMPILED_LIBRARY_PATH, true),
					true);
			xceliumLibraryField.getTextField().addKeyListener(new KeyReleaseRefresher3(this));
			xceliumLibraryField.addChangeListener(pathListener);
			xceliumLibraryField.getTextField().finishSetup();
		}

		// VCS Library
		formBuilder.addLabel(0, row, "VCS: ", ResourceStrings.SettingsThirdPartyToolsPage_VCS);

		key = "VCS_COMPILED_LIBRARY_DIR";
		savedPath = preferences.getPreference(key, "");
		String initialValue5 = !StringUtils2.isValid(savedPath) ? null : FileUtils2.decodePath(savedPath);
		formBuilder.addComponent(1, row++,
				vcsLibraryField = new FileChooserField(dialogParent, "Specify VCS Compiled Library path", initialValue5, true,
						ResourceStrings.SettingsThirdPartyToolsPage_SPECIFY_VCS_COMPILED_LIBRARY_PATH, true),
				true);
		vcsLibraryField.getTextField().addKeyListener(new KeyReleaseRefresher4(this));
		vcsLibraryField.addChangeListener(pathListener);
		vcsLibraryField.getTextField().finishSetup();

		//Riviera Library
		formBuilder.addLabel(0, row, "Riviera: ", ResourceStrings.SettingsThirdPartyToolsPage_RIVIERA);

		key = "RIVIERA_COMPILED_LIBRARY_DIR";
		savedPath = preferences.getPreference(key, "");
		String initialValue6 = !StringUtils2.isValid(savedPath) ? null : FileUtils2.decodePath(savedPath);
		formBuilder.addComponent(1, row++,
				rivieraLibraryField = new FileChooserField(dialogParent, "Specify Riviera Compiled Library path", initialValue6, true,
						ResourceStrings.SettingsThirdPartyToolsPage_SPECIFY_RIVIERA_COMPILED_LIBRARY_PATH, true),
				true);
		rivieraLibraryField.getTextField().addKeyListener(new KeyReleaseRefresher5(this));
		rivieraLibraryField.addChangeListener(pathListener);
		rivieraLibraryField.getTextField().finishSetup();

		//ActiveHDL Library
		formBuilder.addLabel(0, row, "ActiveHDL: ", ResourceStrings.SettingsThirdPartyToolsPage_ACTIVEHDL);

		key = "ACTIVEHDL_COMPILED_LIBRARY_DIR";
		savedPath = preferences.getPreference(key, "");
		String initialValue7 = !StringUtils2.isValid(savedPath) ? null : FileUtils2.decodePath(savedPath);
		formBuilder.addComponent(1, row++,
				activeHdlLibraryField = new FileChooserField(dialogParent, "Specify ActiveHDL Compiled Library path", initialValue7, true,
						ResourceStrings.SettingsThirdPartyToolsPage_SPECIFY_ACTIVEHDL_COMPILED_LIBRARY_PATH, true),
				true);
		activeHdlLibraryField.getTextField().addKeyListener(new KeyReleaseRefresher6(this));
		activeHdlLibraryField.addChangeListener(pathListener);
		activeHdlLibraryField.getTextField().finishSetup();


		// Warning note
		JPanel panel = UiBootstrap.createNotePanel("Note: " + "Default compiled library path will be applied only at new project creation." ,
				ResourceStrings.SettingsThirdPartyToolsPage_NOTE_DEFAULT_COMPILED_LIBRARY_PATH);
		// The note goes in column 0 on the row after the last field and says these defaults apply
		// only at new project creation; consistent with that, applyChanges writes library paths to
		// preferences only and never to AppMode.
		formBuilder.addComponent(0, row++, panel, true);

		return formBuilder;
	}

	/**
	 * Validates and stores every field in a fixed order, install paths first and then library
	 * paths. An empty field becomes an empty string. A value accepted by StringUtils2.isValid must
	 * name an existing, readable directory; otherwise an error dialog appears and false is
	 * returned at once. Preferences and AppMode values written for earlier fields before that
	 * point remain written. Returns true only when every checked field passes.
	 */
	@Override
	protected boolean applyChanges() {

		// Uses a null check, whereas the IES group below is guarded by AppMode flags; either way,
		// a field is read only when it was built.
		if(modelSimInstallField != null){
			// modelSim install path
			String modelSimInstallDir = modelSimInstallField.isEmpty() ? "" : modelSimInstallField.getPath(false, false);
			// Example: a path naming a regular file passes isValid but fails isDirectory, so the
			// dialog appears and none of the fields after this one are saved.
			if(StringUtils2.isValid(modelSimInstallDir)){
				File file = new File(modelSimInstallDir);
				if(!file.exists() || !file.isDirectory() || !file.canRead()){
					CustomOptionPane.showTextDialog(dialogParent, "Please specify a valid ModelSim directory name.", "Invalid Directory Name",
							JOptionPane.ERROR_MESSAGE);
					return false;
				}else{
					// Stored encoded so that the decodePath call in buildInstallPathsPanel
					// restores it, while AppMode receives the raw path.
					preferences.setPreference("MODELSIM_INSTALL_PATH", FileUtils2.encodePath(modelSimInstallDir));
					AppMode.setModelSimInstallPath(modelSimInstallDir);
				}
			}else{
				// Clearing the field erases both the preference and the AppMode value rather than
				// keeping the earlier path.
				preferences.setPreference("MODELSIM_INSTALL_PATH", "");
				AppMode.setModelSimInstallPath("");
			}
		}

		if(questaSimInstallField != null){
			// QuestaSim install location
			String questaSimInstallDir = questaSimInstallField.isEmpty() ? "" : questaSimInstallField.getPath(false, false);
			if(StringUtils2.isValid(questaSimInstallDir)){
				File file = new File(questaSimInstallDir);
				if(!file.exists() || !file.isDirectory() || !file.canRead()){
					CustomOptionPane.showTextDialog(dialogParent, "Please specify a valid QuestaSim directory name.", "Invalid Directory Name",
							JOptionPane.ERROR_MESSAGE);
					return false;
				}else{
					preferences.setPreference("QUESTASIM_INSTALL_PATH", FileUtils2.encodePath(questaSimInstallDir));
					AppMode.setQuestaSimInstallPath(questaSimInstallDir);
				}
			}else{
				preferences.setPreference("QUESTASIM_INSTALL_PATH", "");
				AppMode.setQuestaSimInstallPath("");
			}
		}

		// When isLabtools is true or IES/VCS support is off, none of the IES, Xcelium, VCS,
		// Riviera or ActiveHDL install preferences or AppMode paths are changed.
		if(!AppEnvironment.isLabtools() && AppMode.isIesVcsSupported()){
			// IES install location
			String iesInstallDir = iesInstallField.isEmpty() ? "" : iesInstallField.getPath(false, false);
			if(StringUtils2.isValid(iesInstallDir)){
				File file = new File(iesInstallDir);
				if(!file.exists() || !file.isDirectory() || !file.canRead()){
					CustomOptionPane.showTextDialog(dialogParent, "Please specify a valid IES Simulator directory name.", "Invalid Directory Name",
							JOptionPane.ERROR_MESSAGE);
					return false;
				}else{
					preferences.setPreference("IES_INSTALL_PATH", FileUtils2.encodePath(iesInstallDir));
					AppMode.setIesInstallPath(iesInstallDir);
				}
			}else{
				preferences.setPreference("IES_INSTALL_PATH", "");
				AppMode.setIesInstallPath("");
			}

			// Xcelium install location
			if(AppMode.isXceliumSupported()){
				// Nested inside the IES/VCS check like the build step, so xceliumInstallField is
				// read only when it was created.
				String xceliumInstallDir = xceliumInstallField.isEmpty() ? "" : xceliumInstallField.getPath(false, false);
				if(StringUtils2.isValid(xceliumInstallDir)){
					File file = new File(xceliumInstallDir);
					if(!file.exists() || !file.isDirectory() || !file.canRead()){
						CustomOptionPane.showTextDialog(dialogParent, "Please specify a valid Xcelium Parallel Simulator directory name.", "Invalid Directory Name",
								JOptionPane.ERROR_MESSAGE);
						return false;
					}else{
						preferences.setPreference("XCELIUM_INSTALL_PATH", FileUtils2.encodePath(xceliumInstallDir));
						AppMode.setXceliumInstallPath(xceliumInstallDir);
					}

				}else{
					preferences.setPreference("XCELIUM_INSTALL_PATH", "");
					AppMode.setXceliumInstallPath("");
				}
			}

			// VCS install location
			String vcsInstallDir = vcsInstallField.isEmpty() ? "" : vcsInstallField.getPath(false, false);
			if(StringUtils2.isValid(vcsInstallDir)){
				File file = new File(vcsInstallDir);
				if(!file.exists() || !file.isDirectory() || !file.canRead()){
					CustomOptionPane.showTextDialog(dialogParent, "Please specify a valid VCS Simulator directory name.", "Invalid Directory Name",
							JOptionPane.ERROR_MESSAGE);
					return false;
				}else{
					preferences.setPreference("VCSMX_INSTALL_PATH", FileUtils2.encodePath(vcsInstallDir));
					AppMode.setVcsInstallPath(vcsInstallDir);
				}
			}else{
				preferences.setPreference("VCSMX_INSTALL_PATH", "");
				AppMode.setVcsInstallPath("");
			}
			// Same nesting as the build step: Riviera and ActiveHDL are read only when
			// isRivieraActiveHdlSupported is also true.
			if(AppMode.isRivieraActiveHdlSupported()){
				// Riviera install location
				String rivieraInstallDir = rivieraInstallField.isEmpty() ? "" : rivieraInstallField.getPath(false, false);
				if(StringUtils2.isValid(rivieraInstallDir)){
					File file = new File(rivieraInstallDir);
					if(!file.exists() || !file.isDirectory() || !file.canRead()){
						CustomOptionPane.showTextDialog(dialogParent, "Please specify a valid Riviera Simulator directory name.", "Invalid Directory Name",
								JOptionPane.ERROR_MESSAGE);
						return false;
					}else{
						preferences.setPreference("RIVIERA_INSTALL_PATH", FileUtils2.encodePath(rivieraInstallDir));
						AppMode.setRivieraInstallPath(rivieraInstallDir);
					}

				}else{
					preferences.setPreference("RIVIERA_INSTALL_PATH", "");
					AppMode.setRivieraInstallPath("");
				}

				// ActiveHDL install location
				String activeHdlInstallDir = activeHdlInstallField.isEmpty() ? "" : activeHdlInstallField.getPath(false, false);
				if(StringUtils2.isValid(activeHdlInstallDir)){
					File file = new File(activeHdlInstallDir);
					if(!file.exists() || !file.isDirectory() || !file.canRead()){
						CustomOptionPane.showTextDialog(dialogParent, "Please specify a valid ActiveHDL Simulator directory name.", "Invalid Directory Name",
								JOptionPane.ERROR_MESSAGE);
						return false;
					}else{
						preferences.setPreference("ACTIVEHDL_INSTALL_PATH", FileUtils2.encodePath(activeHdlInstallDir));
						AppMode.setActiveHdlInstallPath(activeHdlInstallDir);
					}

				}else{
					preferences.setPreference("ACTIVEHDL_INSTALL_PATH", "");
					AppMode.setActiveHdlInstallPath("");
				}

			}

		}

		// ModelSim Compiled library
		String modelSimLibraryDir = modelSimLibraryField.isEmpty() ? "" : modelSimLibraryField.getPath(false, false);
		// Library paths go through the same validation but only update preferences; no AppMode
		// setter is called for them.
		if(StringUtils2.isValid(modelSimLibraryDir)){
			File file = new File(modelSimLibraryDir);
			if(!file.exists() || !file.isDirectory() || !file.canRead()){
				CustomOptionPane.showTextDialog(dialogParent, "Please specify a valid ModelSim Compiled Library directory name.", "Invalid Directory Name",
						JOptionPane.ERROR_MESSAGE);
				return false;
			}else{
				preferences.setPreference("MODELSIM_COMPILED_LIBRARY_DIR", FileUtils2.encodePath(modelSimLibraryDir));
			}
		}else{
			preferences.setPreference("MODELSIM_COMPILED_LIBRARY_DIR", "");
		}

		// Questa Compiled library
		String questaLibraryDir = questaLibraryField.isEmpty() ? "" : questaLibraryField.getPath(false, false);
		if(StringUtils2.isValid(questaLibraryDir)){
			File file = new File(questaLibraryDir);
			if(!file.exists() || !file.isDirectory() || !file.canRead()){
				CustomOptionPane.showTextDialog(dialogParent, "Please specify a valid Questa Compiled Library directory name.", "Invalid Directory Name",
						JOptionPane.ERROR_MESSAGE);
				return false;
			}else{
				preferences.setPreference("QUESTA_COMPILED_LIBRARY_DIR", FileUtils2.encodePath(questaLibraryDir));
			}
		}else{
			preferences.setPreference("QUESTA_COMPILED_LIBRARY_DIR", "");
		}

		// IES Compiled library
		String iesLibraryDir = iesLibraryField.isEmpty() ? "" : iesLibraryField.getPath(false, false);
		if(StringUtils2.isValid(iesLibraryDir)){
			File file = new File(iesLibraryDir);
			if(!file.exists() || !file.isDirectory() || !file.canRead()){
				CustomOptionPane.showTextDialog(dialogParent, "Please specify a valid IES Compiled Library directory name.", "Invalid Directory Name",
						JOptionPane.ERROR_MESSAGE);
				return false;
			}else{
				preferences.setPreference("IES_COMPILED_LIBRARY_DIR", FileUtils2.encodePath(iesLibraryDir));
			}
		}else{
			preferences.setPreference("IES_COMPILED_LIBRARY_DIR", "");
		}

		// Xcelium Compiled library
		if(AppMode.isXceliumSupported()){
			// Gated by isXceliumSupported alone, matching buildCompiledLibraryPathsPanel, because
			// xceliumLibraryField is null otherwise.
			String xceliumLibraryDir = xceliumLibraryField.isEmpty() ? "" : xceliumLibraryField.getPath(false, false);
			if(StringUtils2.isValid(xceliumLibraryDir)){
				File file = new File(xceliumLibraryDir);
				if(!file.exists() || !file.isDirectory() || !file.canRead()){
					CustomOptionPane.showTextDialog(dialogParent, "Please specify a valid Xcelium Compiled Library directory name.", "Invalid Directory Name",
							JOptionPane.ERROR_MESSAGE);
					return false;
				}else{
					preferences.setPreference("XCELIUM_COMPILED_LIBRARY_DIR", FileUtils2.encodePath(xceliumLibraryDir));
				}
			}else{
				preferences.setPreference("XCELIUM_COMPILED_LIBRARY_DIR", "");
			}
		}

		// VCS Compiled library
		String vcsLibraryDir = vcsLibraryField.isEmpty() ? "" : vcsLibraryField.getPath(false, false);
		if(StringUtils2.isValid(vcsLibraryDir)){
			File file = new File(vcsLibraryDir);
			if(!file.exists() || !file.isDirectory() || !file.canRead()){
				CustomOptionPane.showTextDialog(dialogParent, "Please specify a valid VCS Compiled Library directory name.", "Invalid Directory Name",
						JOptionPane.ERROR_MESSAGE);
				return false;
			}else{
				preferences.setPreference("VCS_COMPILED_LIBRARY_DIR", FileUtils2.encodePath(vcsLibraryDir));
			}
		}else{
			preferences.setPreference("VCS_COMPILED_LIBRARY_DIR", "");
		}

		// Riviera Compiled library
		String rivieraLibraryDir = rivieraLibraryField.isEmpty() ? "" : rivieraLibraryField.getPath(false, false);
		if(StringUtils2.isValid(rivieraLibraryDir)){
			File file = new File(rivieraLibraryDir);
			if(!file.exists() || !file.isDirectory() || !file.canRead()){
				CustomOptionPane.showTextDialog(dialogParent, "Please specify a valid Riviera Compiled Library directory name.", "Invalid Directory Name",
						JOptionPane.ERROR_MESSAGE);
				return false;
			}else{
				preferences.setPreference("RIVIERA_COMPILED_LIBRARY_DIR", FileUtils2.encodePath(rivieraLibraryDir));
			}
		}else{
			preferences.setPreference("RIVIERA_COMPILED_LIBRARY_DIR", "");
		}

		// ActiveHDL Compiled library
		String activeHdlLibraryDir = activeHdlLibraryField.isEmpty() ? "" : activeHdlLibraryField.getPath(false, false);
		if(StringUtils2.isValid(activeHdlLibraryDir)){
			File file = new File(activeHdlLibraryDir);
			if(!file.exists() || !file.isDirectory() || !file.canRead()){
				CustomOptionPane.showTextDialog(dialogParent, "Please specify a valid ActiveHDL Compiled Library directory name.", "Invalid Directory Name",
						JOptionPane.ERROR_MESSAGE);
				return false;
			}else{
				preferences.setPreference("ACTIVEHDL_COMPILED_LIBRARY_DIR", FileUtils2.encodePath(activeHdlLibraryDir));
			}
		}else{
			preferences.setPreference("ACTIVEHDL_COMPILED_LIBRARY_DIR", "");
		}


		// Reached only when each checked field was empty, rejected by isValid, or a readable
		// existing directory.
		return true;
	}

	/**
	 * Does nothing, so calling reset leaves every field's text and the stored preferences exactly
	 * as they are.
	 */
	@Override
	protected void reset() {
		// Not needed
	}

}
