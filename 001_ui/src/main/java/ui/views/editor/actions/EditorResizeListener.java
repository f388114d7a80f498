/*
 * Keeps the editor's last visual line in view when the editor component is resized.
 */
package ui.views.editor.actions;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class EditorResizeListener extends ComponentAdapter {
	final CodeEditorBase editor;

	EditorResizeListener(CodeEditorBase filterElementStart) {
		editor=filterElementStart;
	}

	public void componentResized(ComponentEvent e) {
        int visualLineCount = editor.getVisualLineCount();
        // This is the line at a point 10 pixels above the bottom edge.
        int errLine = editor.yToLine(editor.getHeight() - 10);
    	if(errLine>visualLineCount) {
    		int topLine = editor.getFirstLine() - (errLine - visualLineCount);
    		if (topLine < 0) {
    			topLine=0;
    		}
            editor.setFirstLine(topLine);
    	}
	}
}
