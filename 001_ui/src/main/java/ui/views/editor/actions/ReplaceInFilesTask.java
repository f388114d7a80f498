package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.search.FindResult;
import com.jidesoft.search.FindResults;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.ProjectWindow;
import ui.data.design.BlockDesign;
import ui.utils.files.FileUtils2;
import ui.views.codeview.CodeView;
import ui.frmwork.BackgroundTask;
import ui.views.tabs.ViewPaneHost;

/**
 * Replaces the checked find results file by file as a background task.
 */
class ReplaceInFilesTask extends BackgroundTask {
	private List<FindResult> results;
	final ReplaceDialog owner;

    /**
	 * @param replaceDialog
	 * @param oos the find results checked for replacing
	 */
	public ReplaceInFilesTask(ReplaceDialog replaceDialog, List oos) {
		// oos must hold FindResult items whose interpreters are CodeEditorBase, since groupByFile
		// casts both.
		owner=replaceDialog;
        results = oos;
	}
	 
    @Override
	public String getTitle() {
        return "Replace in Files";
    }

    @Override
	public String getStatusText() {
        return "Replacing in files...";
    }
 
    @Override
	public boolean isIndeterminate() {
        return false;
    }
 
    @Override
	public boolean isCancelable() {
        return true;
    }

    @Override
	public boolean isSilent() {
        return false;
    }

    /**
     * Replaces the results in each writable, editable file; stops when a UI call fails.
     */
    @Override
    public void performTask() {
        // Results are grouped per file with start offsets sorted, so each file is opened and saved
        // once.
        Map<File, TreeMap<Integer, FindResult>> ftm = groupByFile();
        for (Map.Entry<File, TreeMap<Integer, FindResult>> entry : ftm.entrySet()) {
        	final File file = entry.getKey();
        	CodeView reopenedFile=null;
        	
        	// Files that are not writable, or whose design (a file of the project has one) is not
        	// editable, are skipped.
        	BlockDesign bd = owner.context.getViews().getProjectRef().findBlockDesign(file);
			if (!FileUtils2.isWritableFile(file)
        			|| (bd != null && !bd.isEditable()))
        		continue;
        	CodeEditorBase codeEditor = null;
        	try {
				// Files the adapter does not contain are skipped; a null target skips every file.
				FindAndReplaceAdapter adapter = (FindAndReplaceAdapter) owner.replaceModel.getTarget();
				if(adapter==null || !adapter.containsFile(file))
	        		continue;
				
				boolean reopened=false;
				ViewPaneHost paneHost = owner.context.getWorkspace().getPanel().getPaneHost();
				// A file with no open code view is edited in a temporary editor, then saved and
				// cleaned up; an open one is first made the active document when another code view
				// is current.
				if(paneHost.findCodeView(file)==null) {
					reopened=true;
					codeEditor = adapter.createEditor();
				} else if(paneHost.getCurrentView() instanceof CodeView){
					reopenedFile=(CodeView) paneHost.getCurrentView();
					if(!paneHost.findCodeView(file).equals(reopenedFile))
						SwingUtilities.invokeAndWait(()->{
							paneHost.getDockingManager()
							.setActiveDocument(paneHost.findCodeView(file).getGroupKey(), true);
						});
				}
				// invokeAndWait throws when called on the event thread, so performTask must run on
				// another thread.
				replaceAllInFile(entry.getValue());
				if(reopened && codeEditor!=null) {
					final CodeEditorBase finalEditor=codeEditor;
					// Save and cleanup run on the event thread; an IOException from save is
					// reported to the user and cleanup still runs.
					SwingUtilities.invokeAndWait(()->{
						try {
							finalEditor.save();
						} catch (IOException e) {
							JOptionPane.showMessageDialog(null,
									"Could not save " + file.getPath() + ": " + e.getMessage(),
									getTitle(), JOptionPane.ERROR_MESSAGE);
						}
						finalEditor.cleanup();
						});
				}
				} catch (InvocationTargetException y) {
					return;
				} catch (InterruptedException e) {
					return;
				}
        }
    }
    
    /**
     * @param fileEntry is a list of FindResults associated with one file
     */
    protected void replaceAllInFile(TreeMap<Integer, FindResult> fileEntry) {
        // Replaces from the highest offset down, so earlier offsets stay valid, e.g. with matches
        // at 10 and 40, replacing 3 chars by 5 at 40 first leaves offset 10 in place. A null map
        // does nothing.
        while (fileEntry != null && !fileEntry.isEmpty()) {
            replaceOne(fileEntry.remove(fileEntry.lastKey()));
        }
    }

	/**
     * @param result is a found text location
     */
    protected void replaceOne(FindResult result) {
    	//Try to get the replacement for each 
    	//findresult, which could include sequences from a regex.
    	String replacement=owner.replaceModel.getReplaceText();
    	// In regex mode each match's own text is run through replaceAll, so group references such
    	// as $1 expand per match; wildcard-only mode and non-CodeEditor interpreters use the
    	// literal replace text.
    	String replaceText=owner.replaceModel.getReplaceText();
        if(owner.replaceModel.isUseRegexOrWildcards()) {
                if(owner.replaceModel.isUseRegex()){
                        if(result.getIntepreter() instanceof CodeEditor){
                                try {
									replacement=((CodeEditor)result.getIntepreter()).getDocument().getText(result.getStart(), result.getEnd()-result.getStart());
									replacement = replacement.replaceAll(owner.replaceModel.getFindText(),replaceText);
								} catch (Exception e) {}
                        }
                }
        }
        owner.replaceModel.replace(result,replacement);
    }
    
    protected void inspectCode() {
        // The workspace must be a ProjectWindow or the cast fails; a null workspace or an empty
        // dockable list skips inspection.
        ProjectWindow projectWindow = owner.context.getWorkspace();
        if( projectWindow==null)
            return; 
        ArrayList<CodeView> list = projectWindow.getDockableList();
        if(list==null || list.isEmpty())
            return; 
        // only the first inspectable editor is inspected
        for( CodeView cv: list) {
        	CodeEditorBase codeEditor = cv.getEditor();
            if(!codeEditor.isInspectable())
            	continue;
            codeEditor.inspectCode();
            return;
        }
    }

    @Override
	public void onCompleted(int i) {
        // A fresh grouping, since the maps built in performTask were emptied by replaceAllInFile.
        Map<File, TreeMap<Integer, FindResult>> ftm = groupByFile();
        
        ViewPaneHost paneHost = owner.context.getWorkspace().getPanel().getPaneHost();
		// Open views of the edited files are flushed before the target is refreshed and searched
		// again.
		for (File file : ftm.keySet()) {
			CodeView reopenedFile=paneHost.findCodeView(file);
			if(reopenedFile!=null) {
				(reopenedFile.getEditor()).flush();
			}
		}

		((FindAndReplaceAdapter)owner.replaceModel.getTarget()).setTargetChanged(true);
		((FindAndReplaceAdapter)owner.replaceModel.getTarget()).refreshTarget();
        // The search runs again after the target is marked changed and refreshed, so the tree
        // shows the matches that remain.
        FindResults fr = owner.replaceModel.searchAll();
        ArrayList<FindResults> frlist = new ArrayList<FindResults>(1);
        frlist.add(fr);
        inspectCode();
        owner.addResults(frlist);
        owner.progessDialog.closeDialog();
        // The results panel is dismissed when the first group under treeRoot has no children or no
        // remaining group has a writable file.
        if(owner.resultsTree.treeModel.getChildCount(owner.treeRoot.getChildAt(0)) == 0 || !hasUsableFile(fr))
        	owner.context.dismiss((ResultsContainer) owner.getParent());

        owner.setResultsVisible(true);
        if(owner.replaceModel.isReplace())
            owner.replaceButton.setEnabled(owner.canReplace());
    }

    /**
     * Whether a non-empty child result has a writable file.
     * @param fr The FindResults which may contain a bunch of finds stuff
     * @return whether there is an editable file to process
     */
    private boolean hasUsableFile(FindResults fr) {
        // Only direct child groups with elements are checked, and getPathFallback supplies the
        // file when getFile is null; returns false when none qualifies.
        boolean found=false;
        for(int i=0; i<fr.getElementCount(); i++){
            Object obj = fr.getElementAt(i);
            if(obj instanceof FindResults){
            	FindResults frChild=(FindResults)obj;
                if(frChild.getElementCount() != 0) {
                	// Each child group's interpreter must be a CodeEditorBase, or the cast fails.
                	CodeEditorBase ftres=(CodeEditorBase)frChild.getIntepreter();
                	File aFile=ftres.getFile();
                    if(aFile==null)
                    	aFile=ftres.getPathFallback();
                	if(aFile!=null && FileUtils2.isWritableFile(aFile))
                		return true;
                }
            }
        }
        return found;
    }

    protected Map<File, TreeMap<Integer, FindResult>> groupByFile() {
        Map<File, TreeMap<Integer, FindResult>> ftm = new HashMap<File, TreeMap<Integer, FindResult>>();
        // group findresult by file
        for (FindResult fr : results) {
        	// Results whose interpreter has no file share the null key, which HashMap allows.
        	CodeEditorBase ftres=(CodeEditorBase)fr.getIntepreter();
        	File aFile=ftres.getFile();
            TreeMap<Integer, FindResult> toSort=null;
			if((ftm.containsKey(aFile))){
            	toSort=ftm.get(aFile);
			} else {
				toSort=new TreeMap<Integer, FindResult>();
				ftm.put(aFile, toSort);
			} 
			// Keyed by start offset, so of two results with the same start only the last one is
			// kept.
			toSort.put(fr.getStart(), fr);
        }
        return ftm;
    }
    
}
