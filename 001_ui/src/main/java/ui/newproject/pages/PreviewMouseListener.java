/*
 * Mouse listener for the template preview image. It shows the hand cursor on the wizard while the
 * pointer is over the image and the default cursor when it leaves. A press opens the selected
 * template's image file through the application session.
 */
package ui.newproject.pages;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.SwingUtils;

class PreviewMouseListener implements MouseListener {
    final TemplateSelectPage page;
    PreviewMouseListener(TemplateSelectPage arg) {
        page = arg;
    }
    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // The file opens only when the path is valid and the file exists; otherwise the press does
        // nothing. Opening is done on press, which is why mouseClicked is left empty.
        String image =
            page.selectedTemplate.getImagePath();

        if (StringUtils2.isValid(image)) {
            if (FileUtils2.exists(image)) {
                AppUtils.getSession().open(
                    page.owner,
                    image);
            }
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        Cursor handCursor = SwingUtils.handCursor;
        page.owner.setCursor(handCursor);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        Cursor defaultCursor =
            Cursor.getDefaultCursor();
        page.owner.setCursor(defaultCursor);
    }
}
