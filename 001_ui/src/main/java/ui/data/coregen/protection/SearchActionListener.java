/*
 * Action run by the search popup that reads the text field's current search text and passes it to
 * the panel's segment model search.
 */
package ui.data.coregen.protection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Passes the popup's search text to the model
 */
class SearchActionListener implements ActionListener {

    final  SegmentTreePanel owner;
    final TextFieldPopup editor;
    
    SearchActionListener(SegmentTreePanel segmentTreePanel, TextFieldPopup textFieldPopup) {
        owner = segmentTreePanel;
        editor = textFieldPopup;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // The text is read when the action fires, so whatever was typed before Enter is what gets
        // searched.
        String string = editor.getSearchText();
        owner.segmentModel.search(string);
    }
}
