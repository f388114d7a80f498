/*
 * Pairs a file URI with the kind of change made to it; both are set once, at construction.
 */
package ui.j.c;

import java.net.URI;

public class FileEvent {

    private URI uri;
    private FileChangeType kind;
    
    public FileEvent(URI uri, FileChangeType kind) {
        this.uri = uri;
        this.kind = kind;
    }

    public URI getUri() {
        return uri;
    }

    public FileChangeType getKind() {
        return kind;
    }

}
