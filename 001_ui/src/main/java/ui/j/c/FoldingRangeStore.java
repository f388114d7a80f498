/*
 * Keeps a separate FoldingRangeBuffer for each file key. addFile either creates a buffer for a new
 * key or empties the existing one, so a new round of ranges replaces the old one instead of being
 * appended to it.
 */
package ui.j.c;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.lsp4j.FoldingRange;

/**
 * Stores all FoldingRangeBuffers per each file of a project per {@link HdlTextDocumentService}
 */
class FoldingRangeStore {
    final HdlTextDocumentService owner;

    private Map<String, FoldingRangeBuffer> buffers;

    public FoldingRangeStore(HdlTextDocumentService owner) {
        this.owner = owner;
        buffers = new HashMap<String, FoldingRangeBuffer>();
    }
    
    public FoldingRangeStore(HdlTextDocumentService owner, String file) {
        this.owner = owner;
        buffers = new HashMap<String, FoldingRangeBuffer>();
        // The map was just created, so this check always passes and one empty buffer is stored.
        if(!buffers.containsKey(file)) {
            buffers.put(file, new FoldingRangeBuffer(owner));
        }
    }
    
    public void addFile(String file) {
        if(getBuffer(file) == null) {
            buffers.put(file, new FoldingRangeBuffer(owner));
        }else {
            getBuffer(file).clear();
        }
    }
    
    public List<FoldingRange> getRanges(String file){
        if(getBuffer(file) != null) {
            return getBuffer(file).getRanges();
        }else {
            // A file never added through addFile, putBuffer or the two-argument constructor yields
            // null here, not an empty list.
            return null;
        }
    }

    public FoldingRangeBuffer getBuffer(String file) {

        return buffers.get(file);
    }

    public void putBuffer(String file, FoldingRangeBuffer buffer) {
        buffers.put(file, buffer);
    }
}
