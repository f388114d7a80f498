/*
 * Receives folding-range and semantic-highlighting results from the language server and turns them
 * into editor data. Folding requests go through projectManager, which setProjectManager must set
 * before requestFolding runs. The answer is converted to ParseInfo entries and delivered on the
 * event dispatcher to every parse listener of the file. Highlighting lines are decoded into
 * per-line spans in semanticStore, and getToken reads them back for the editor.
 */
package ui.j.c;

import com.jidesoft.editor.tokenmarker.Token;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.lsp4j.FoldingRange;
import org.eclipse.lsp4j.FoldingRangeRequestParams;
import org.eclipse.lsp4j.SemanticHighlightingInformation;
import org.eclipse.lsp4j.SemanticHighlightingParams;
import org.eclipse.lsp4j.util.SemanticHighlightingTokens;

import ui.j.b.ChangeType;
import ui.j.b.ParseInfo;
import ui.j.b.ParseListener;
import ui.utils.EventDispatcher;
import ui.utils.files.FileUtils2;

/**
 * Language client for the HDL language server, handling folding ranges and semantic highlighting
 */
public class HdlTextDocumentService extends AbstractLanguageClient {

    /**
     * ProjectInitializer sets this once during startup; LineTokens also reads it through its owner
     * to look up scope names.
     */
    ServerResponse projectManager;
    
    private SemanticTokenStore semanticStore = new SemanticTokenStore(this);
    
    @Override
    public void requestFolding(FoldingRangeRequestParams params) {
        try {
            URI uri = new URI(params.getTextDocument().getUri());
            List<ParseListener> list = fileListener.getListeners(uri);       
            // If the file has no listeners, no request is sent, because nothing would consume the
            // ranges.
            if(!list.isEmpty()) {
                projectManager.requestFoldingRanges(params).thenApplyAsync(foldingRanges -> {
                    
                    List<ParseInfo> info = new ArrayList<>();
                    
                    if(foldingRanges != null) {
                        for(FoldingRange range : foldingRanges) {
                            
                            // Shifts the server's zero-based lines up by one, so a range from 0 to
                            // 4 becomes ADD with 1 and 5.
                            int a = range.getStartLine() + 1;
                            int b = range.getEndLine() + 1;
                            info.add(new ParseInfo(ChangeType.ADD, a, b));
                        }
                    }
                    
                    return info;
                }).thenAcceptAsync(info -> {
                    if(!info.isEmpty()) {
                        // Listeners run on the event dispatcher between notifyStart and notifyEnd,
                        // and comments are scanned only after every range has been delivered.
                        EventDispatcher.invokeLater(() -> {
                            fileListener.notifyStart(uri);

                            for (ParseListener listener : list) {
                                for (ParseInfo data : info) {
                                    listener.parseInfo(data);
                                }
                            }

                            fileListener.notifyEnd(uri);
                            fileListener.scanComments(uri);
                        });
                    }
                });
            }

        } catch (URISyntaxException e1) {
            // rethrown unchecked, without wrapping
            throw rethrow(e1);
        }
        
    }
    
    /**
     * Stores the semantic highlighting tokens sent by the server
     */
    @Override
    public void semanticHighlighting(SemanticHighlightingParams param) {
        String file = FileUtils2.resolveUri(param.getTextDocument().getUri()).toString();

        // addFile empties the file's old tokens, so each notification replaces the file's whole
        // token set instead of merging into it.
        semanticStore.addFile(file);
        DocumentTokens tokens = semanticStore.getDocument(file);

        for (SemanticHighlightingInformation info : param.getLines()) {
            int line = info.getLine();
            String string = info.getTokens();
            List<SemanticHighlightingTokens.Token> encodedTokens = SemanticHighlightingTokens.decode(string);

            if (string != null) {
                // Each token becomes three ints (start, length, scope), so the loop steps by
                // three. A token at column 4 with length 6 and scope 2 is stored as a span keyed 4
                // on that line.
                int[] data = SemanticHighlightingTokens.Token.toIntArray(encodedTokens);

                for (int i = 0; i < data.length; i += 3) {
                    int start = data[i];
                    int length = data[i + 1];
                    int scope = data[i + 2];

                    tokens.addToken(line, start, length, scope);
                }
            }
        }
    }
    
    /**
     *  Returns the syntax highlighting token at the given position
     *  
     * @param path filepath
     * @param line linenumber
     * @param offset offset
     * @return Token containing the length and type for highlighting
     */
    public Token getToken(String path, int line, int offset) {
        return semanticStore.getToken(path, line, offset);
    }

    void setProjectManager(ServerResponse projectManager) {
        this.projectManager = projectManager;
    }

    /**
     * Casting to the inferred type parameter throws any throwable without a checked declaration;
     * the RuntimeException return type only lets callers write throw rethrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
