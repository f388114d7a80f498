package ui.views.commands;

import java.io.File;
import java.util.ArrayList;

import ui.TclConsole;
import ui.filechooser.FileDialogs;
import ui.frmwork.ActionHandler;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.views.ContentView;

/**
 * Lets the user pick a Tcl script and runs it.
 */
public class RunScriptAction extends ActionHandler implements RunScriptView {

  /** The view that the handler works on: the handler's m_view. */
  private final ContentView view = getView();

    public RunScriptAction(ContentView dialog) {
	super(dialog);
    }

    @Override
    public boolean canRunSelf() {
	return true;
    }

    @Override
    public void run() {
	String[] suffixes = new String[]{"tcl"};
	String fileName = FileDialogs.chooseFile(view.getWindow(),
		"Run Script", suffixes, "Tcl Files", false);
	// openScript ignores a null name, so cancelling the chooser runs nothing.
	openScript(fileName);
    }

    @Override
    public void runScript(String filePath) {
	openScript(filePath);
    }

    public void openScript(String fileName) {
	if (fileName != null) {
	    ArrayList<String> filesList = new ArrayList<String>();
	    filesList.add(fileName);
	    openFiles(filesList);
	}
    }
    
    /**
     * The whole list goes to the shared Tcl console in one call, parented to this view's window.
     */
    public void openFiles(ArrayList<String> filesList){        
        TclConsole.getInstance().runSourceFiles(view.getWindow(), filesList, null);   
    }

    /**
     * Returns the path of the given file inside the working directory, or an
     * empty string if no such file exists.
     */
    public static String resolveScriptPath(String file){
	// file must not be null. An empty name returns the empty result without touching the file
	// system.
	if (file.isEmpty())
	    return "";
	
	String cwd = FileUtils2.getPathString(
		new File(AppEnvironment.getWorkingDirectoryPath()), true);
	// Candidate path: the given name placed in the working directory path.
	String filePathString = FileUtils2.replaceFileName(cwd, file);
	File optFile = new File(filePathString);
	if (optFile.exists())
	    return filePathString;
	else
	    return "";
    }

    @Override
    public String getHandlerName() {
	return "RunScript";
    }
}
