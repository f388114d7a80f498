/*
 * Holds a per-URI list of hint providers and broadcasts parse messages to them. startAll and
 * endAll send a START or END ParseMessage to every registered URI, and subclasses produce their
 * results in doParse between those calls. Registration ignores duplicates and drops a URI once its
 * last provider is removed.
 */
package ui.j.b;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps {@link HintProvider}s per URI and dispatches {@link ParseMessage}s to them.
 *
 * @see ParseMessage
 * @see HintProvider
 */
public abstract class AbstractParseMessageSource {
    /**
     * Each value list holds the HintProvider objects registered for that URI, kept as a raw type
     * and passed unchecked to dispatch.
     */
    private final Map<URI, List> messagesByUri = new HashMap<URI, List>();

    /**
     * Fixed codes 1, 2 and 3 for error, warning and hint; the START and END messages built below
     * use -1 instead.
     */
    public int getErrorType() {
        return 1;
    }

    public int getWarningType() {
        return 2;
    }

    public int getHintType() {
        return 3;
    }

    public Set<URI> getUris() {
        // HashMap key set view: it reflects later registrations and removals, and its iteration
        // order, which startAll and endAll follow, is unspecified.
        return messagesByUri.keySet();
    }

    /**
     * @return list of listeners registered for a URI, or null if there are none
     */
    public List getMessages(URI uri) {
        return messagesByUri.get(uri);
    }

    public void addMessage(URI uri, HintProvider messageListener) {
        List listeners;
        if (messagesByUri.containsKey(uri)) {
            listeners = messagesByUri.get(uri);
        } else {
            listeners = new ArrayList();
            messagesByUri.put(uri, listeners);
        }

        if (!listeners.contains(messageListener)) {
            listeners.add(messageListener);
        }
    }

    public void removeMessage(URI uri, HintProvider listener) {
        if (messagesByUri.containsKey(uri)) {
            List listeners = messagesByUri.get(uri);
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
            if (listeners.isEmpty()) {
                messagesByUri.remove(uri);
            }
        }
    }

    public void startAll() {
        for (URI currURI : messagesByUri.keySet()) {
            startParse(currURI);
        }
    }

    public void startParse(URI uri) {
        List listeners = getMessages(uri);
        if (listeners != null) {
            dispatch(listeners, new ParseMessage(ParseEventType.START, -1, -1, -1, "Init for Parse"));
        }
    }

    public abstract void doParse();

    public void endAll() {
        for (URI currURI : messagesByUri.keySet()) {
            endParse(currURI);
        }
    }

    public void endParse(URI uri) {
        List listeners = getMessages(uri);
        if (listeners != null) {
            dispatch(listeners, new ParseMessage(ParseEventType.END, -1, -1, -1, "Parse Cleanup"));
        }
    }

    /**
     * Dispatch the parse message to the given {@link HintProvider}s
     *
     * @param listeners the {@link HintProvider}s
     * @param parseInfo the {@link ParseMessage}
     */
    public void dispatch(List<HintProvider> listeners, ParseMessage parseInfo) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).parseMessage(parseInfo);
        }
    }
}
