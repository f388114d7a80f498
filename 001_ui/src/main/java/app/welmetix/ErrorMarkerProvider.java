/*
 * Turns the native scanner's parse results into editor messages. For each URI the parse info
 * provider knows, files with no registered listeners are skipped. For the rest, the native parse
 * info iterator of the owning ProjectSource is walked, and an ADD message is dispatched for each
 * entry whose type equals the error, warning or info type.
 */
package app.welmetix;

import java.net.URI;
import java.nio.file.Paths;
import java.util.List;

import ui.j.b.AbstractParseMessageSource;
import ui.j.b.ParseEventType;
import ui.j.b.ParseMessage;

class ErrorMarkerProvider extends
AbstractParseMessageSource {

    /**
     * Owning scanner, which supplies the URI list, the native iterator calls and the info type.
     */
    final ProjectSource welmeTix;

    ErrorMarkerProvider(ProjectSource welmeTix) {
        this.welmeTix = welmeTix;
    }

    /** The type of the information messages of the native scanner. */
    public int getInfoType() {
        return welmeTix.getInfoType();
    }


    @Override
    public void doParse() {

        long parseInfoIter = 0;
        for (URI uri : welmeTix.parseInfoProvider.getUris()) {

            String file = Paths.get(uri).toString();

            // A null list means no listener for this file, and then no native iterator is created
            // for it.
            List listeners = getMessages(uri);
            if (listeners == null) {
                continue;
            }
            parseInfoIter = welmeTix.createParseInfoIter(file);
            int dispatchedEvents = 0;

            // A zero iterator handle ends the loop at once, so a file the scanner gives no
            // iterator for dispatches nothing.
            while ((parseInfoIter != 0) && (welmeTix.parseInfoIterHasNext(parseInfoIter))){

                long parseInfoPtr = 0;
                parseInfoPtr = welmeTix.parseInfoIterNext(parseInfoIter);


                if (parseInfoPtr != 0) {
                ParseInfo parseInfo = new ParseInfo(parseInfoPtr);
                if (parseInfo == null) {
                    continue;
                }
                // parse info data
                int line = parseInfo.getStartLineNumber() - 1;
                int endLine = parseInfo.getEndLineNumber() - 1;
                int messageType = parseInfo.getType();
                String message = parseInfo.getMessage().replace("\n", "");
                // Newlines are removed and angle brackets escaped, so "a<b>" becomes "a&lt;b&gt;".
                message = message.replace("<","&lt;").replace(">", "&gt;");

                // Entries of any other type are read and then dropped without being dispatched.
                if (messageType == getErrorType() || messageType == getWarningType()
                        || messageType == getInfoType()) {
                    dispatchedEvents++;

                    ParseMessage note = new ParseMessage(ParseEventType.ADD, line, endLine,
                            messageType, message);

                    dispatch(listeners, note);
                }
            }
            }
        }
    }

}
