/*
 * A Runnable registered with a SourceEditor's editor. It reloads every CodeView that shows the
 * same file name, then asks the project's design manager to reload its designs and announce the
 * change.
 */
package ui.views.codeview;

import java.util.ArrayList;

import ui.PlanAheadBaseTab;
import ui.project.Project2;
import ui.views.ContentView;

class ReloadDocumentsTask implements Runnable {
    final SourceEditor editor;

    ReloadDocumentsTask(SourceEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        synchronized (this) {
            ContentView window = editor.window;

            if (window == null || window.getPaneHost() == null) {
                return;
            }

            editor.setReloading(true);
            ArrayList<CodeView> list = window.getPaneHost().findViews(editor.getFileName());

            for (CodeView view : list) {
                // Each view's listeners and timer are off while updateStatus runs; a second loop
                // then adds the listeners back.
                view.getEditor().reloadContent();
                view.detachListeners();
                view.stopTimer();
            }

            editor.updateStatus();

            for (CodeView view : list) {
                view.addListeners();
            }

            // This assumes the window is a PlanAheadBaseTab; any other ContentView makes the cast
            // throw ClassCastException.
            Project2 project = ( (PlanAheadBaseTab) editor.window).getProject();

            if (project != null && project.getDesignMgr() != null) {
                project.getDesignMgr().reloadDesigns();
                project.getDesignMgr().notifyDesignsChanged();
            }
        }
    }

}
