/*
 * Document component whose editor's document is opened and closed on the language server by a
 * LspDocumentComponentListener. Each constructor, the copy constructor used by createCopy
 * included, calls initListeners. That call registers one listener both on this component and on
 * the Preferences event cluster, and removeListeners undoes both registrations when the component
 * closes. Its marker area is an LspMarkerArea, so a disabled-server reason can be shown as a
 * tooltip.
 */
package ui.j.c;

import javax.swing.Icon;

import ui.frmwork.Preferences;
import ui.views.ReportView;
import ui.views.codeview.CodeView;
import ui.views.editor.actions.CodeEditorBase;
import ui.views.editor.actions.DocumentComponentBase;
import ui.views.editor.actions.MarkerAreaBase;

public class LspDocumentComponent extends DocumentComponentBase {
	/**
	 * Listens to the lifecycle of this component and its editor.
	 */
	private LspDocumentComponentListener editorListener;
	
	public LspDocumentComponent(ReportView reportView,String baseName, String filename, Icon icon) {
		super(reportView, baseName, filename, icon); 
		initListeners();
	}

	
	public LspDocumentComponent(CodeView nLspEditorWindow, CodeEditorBase codeEditor, String name, String fileName, Icon icon) {
		super(nLspEditorWindow,codeEditor,name, fileName ,icon);
		
		initListeners();		
	}


	/**
	 * Always true here, so every handler in LspDocumentComponentListener acts unless a subclass
	 * overrides this.
	 */
	protected boolean isLspEnabled() {
		// Subclasses returning false turn off every handler in LspDocumentComponentListener,
		// including the close handler that calls removeListeners.
		return true;
	}


	protected LspDocumentComponent(CodeView parent, DocumentComponentBase documentComponentBase) {
		super(parent, documentComponentBase);
		initListeners();
	}

	@Override
	protected DocumentComponentBase createCopy(CodeView parentInstance) {
		
		// The copy gets its own listener through the protected constructor, so closing one
		// component does not unregister the other's.
		return new LspDocumentComponent(parentInstance, this);
	}

	@Override
	protected MarkerAreaBase createMarkerArea() {

		return new LspMarkerArea(this);
	}


	private void initListeners() {		
		editorListener = new LspDocumentComponentListener(this);
		// The same instance goes to both registries; removeListeners relies on this field to
		// remove exactly that instance from each.
		addDocumentComponentListener(editorListener);
		
		// attach listeners.
		Preferences.getEventCluster().addListener(editorListener);		
	}


	/**
	 * Called by the listener when the component closes, and kept final so the removals cannot be
	 * skipped by a subclass.
	 */
	final void removeListeners() {
		// remove listeners.
		removeDocumentComponentListener(editorListener);
		Preferences.getEventCluster().removeListener(editorListener);
	}
}
