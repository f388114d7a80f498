/*
 * Sends fold regions from the native scanner to the listeners of one file and then scans its
 * comments. A file with no listeners is skipped. The fold iterator is walked twice: the first pass
 * only counts entries, and above 500 the method returns with nothing dispatched and no comment
 * scan. The second pass uses a fresh iterator and dispatches an ADD region for each entry.
 */
package app.welmetix;

import java.net.URI;
import java.nio.file.Paths;
import java.util.List;

import ui.j.b.AbstractCommentScanner;
import ui.j.b.ChangeType;
import ui.codeeditor.markers.FoldRegion;

class FoldMarkerProvider extends
AbstractCommentScanner {

    final ProjectSource welmeTix;

    FoldMarkerProvider(ProjectSource welmeTix) {
        this.welmeTix = welmeTix;
    }

    @Override
    public void parseFile(URI uri) {
        List listeners = getListeners(uri);
        if (listeners == null) {
            return;
        }
        String file = Paths.get(uri).toString();
        long foldInfoPtr = 0;
        long foldInfoIter = welmeTix.createFoldInfoIter(file);

        // count number of folds. If too many, then return
        int count = 0;
        while ((foldInfoIter != 0) && welmeTix.foldInfoIterHasNext(foldInfoIter)) {
            long foldInfoIter2 = welmeTix.foldInfoIterNext(foldInfoIter);
            if (foldInfoIter2 != 0) {
                count++;
            }
        }
        // With 501 folds the method stops here; with exactly 500 they are still dispatched.
        if (count > 500) {
            return;
        }
        // The count used up the first iterator, so a new one is needed to walk the entries again.
        foldInfoIter = welmeTix.createFoldInfoIter(file);


        while ((foldInfoIter != 0) && welmeTix.foldInfoIterHasNext(foldInfoIter)) {
            foldInfoPtr = welmeTix.foldInfoIterNext(foldInfoIter);
            if (foldInfoPtr != 0) {
                FoldInfo foldInfo = new FoldInfo(foldInfoPtr);
                if (foldInfo == null) {
                    continue;
                }
                // fold info data
                int line = foldInfo.getStartLineNumber();
                int endLine = foldInfo.getEndLineNumber();

                FoldRegion note = new FoldRegion(ChangeType.ADD, line, endLine);

                dispatch(listeners, note);
            }
        }
        // Reached only after every fold region has been dispatched.
        scanComments(uri);
    }


}
