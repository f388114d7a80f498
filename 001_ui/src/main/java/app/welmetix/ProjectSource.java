/*
 * Owns one native scanner instance for a project and exposes it to the editor: loading a file set,
 * looking up matches at a position, mapping files to temp copies, and the parse-message and fold
 * providers. The constructor builds both providers with a back reference to this object. The
 * providers then use the package-private iterator methods here, which pass the scanner handle to
 * the native layer. Lines and columns are zero-based on the Java side and become one-based before
 * each native call that takes them. After shutdown the scanner is deleted and no new one is
 * created.
 */
package app.welmetix;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.data.common.NativeObject;
import ui.data.design.ConstraintSet;
import ui.data.srcscan.srcscani;
import ui.j.b.AbstractCommentScanner;
import ui.j.b.AbstractParseMessageSource;
import ui.codeeditor.markers.FoldRegion;
import ui.j.b.HintProvider;
import ui.j.b.ParseListener;
import ui.utils.files.FileUtils2;

public class ProjectSource extends NativeObject {

    /**
     * Maps a file name to the first temp file registered for it; later setTempFile calls for the
     * same name keep that first entry.
     */
    private Map<String, String> tempFiles = new HashMap<>();
    /**
     * Name of the last set passed to setFile. Null means the next setFile loads whatever it is
     * given.
     */
    private String currentFileName = null;

    /**
     * Clearing the name makes the next setFile load again. This also replaces the native instance
     * behind ptr with a fresh one.
     */
    public void resetCurrentFile() {
        currentFileName = null;
        // The old scanner is deleted before a new one is built from the same native handle, so
        // everything loaded into it must be loaded again through setFile.
        srcscani.delete_WelmeTix(ptr);
        ptr = srcscani.new_WelmeTix(getNativeHandle());
    }
    
    /**
     * Handle of the native scanner built from this object's own handle; each scanner call passes
     * it.
     */
    private long ptr;


    public static boolean isAvailable() {
        return true;
    }

    /**
     * The scanner is created first, then both providers, each holding this object.
     */
    public ProjectSource(long nativeHandle) {
        super(nativeHandle);
        ptr = srcscani.new_WelmeTix(getNativeHandle());
        parseInfoProvider = createParseInfoProvider();
        foldInfoProvider = createFoldInfoProvider();
    }

    public AbstractParseMessageSource getParseInfoProvider() {
        return parseInfoProvider;
    }

    public AbstractCommentScanner getFoldInfoProvider() {
        return foldInfoProvider;
    }

    private AbstractParseMessageSource createParseInfoProvider() {
        ErrorMarkerProvider parseInfoProvider = new ErrorMarkerProvider(this);
        return parseInfoProvider;
    }

    private AbstractCommentScanner createFoldInfoProvider() {
        FoldMarkerProvider foldInfoProvider = new FoldMarkerProvider(this);
        return foldInfoProvider;
    }

    AbstractParseMessageSource parseInfoProvider;
    private AbstractCommentScanner foldInfoProvider;

    public String getCurrentFileName() {
        return currentFileName;
    }

    /**
     * Null returns false and changes nothing. A name equal to the current one returns true without
     * loading again. Otherwise the name is recorded before the native load, so even a load that
     * returns false counts as current, and the same name is not loaded again until
     * resetCurrentFile clears it.
     */
    public boolean setFile(ConstraintSet file) {
        if (file == null)
            return false;

        String fileName = file.getName();

        if (currentFileName != null && fileName.equals(currentFileName))
            return true; // already done, return true

        currentFileName = fileName;
        boolean bRet = srcscani.WelmeTix_addFilesFrom(ptr, file.getNativeHandle());
        return bRet;
    }


    /** Scans the sources of the set (see setFile). */
    public boolean setSourceSet(ConstraintSet sourceSet) {
        return setFile(sourceSet);
    }

    /** Releases the native scanner for good; the object is not used afterwards. */
    public void shutdown() {
        currentFileName = null;
        srcscani.delete_WelmeTix(ptr);
    }

    /** The match at the zero-based line and column of the file, outside comments. */
    public Match getMatchAt(String filename, int line, int col) {
        return lookupMatch(filename, line, col, false);
    }

    public String getTempFile(String filename) {
        return tempFiles.get(filename);
    }

    /**
     * Only the first new name for an old name is cached, but every call still goes to the scanner.
     * For example, setting a.c to t1 and then to t2 keeps t1 in the map while the scanner receives
     * both.
     */
    public boolean setTempFile(String oldFile, String newFile) {
        if (!tempFiles.containsKey(oldFile)) {
            // only need to put this to cache once
            tempFiles.put(oldFile, newFile);
        }
        return srcscani.WelmeTix_setTempFile(ptr, oldFile, newFile);
    }

    public boolean clearTempFile(String newFile) {
        // values().remove drops one matching entry per call, so the loop repeats until no entry
        // maps to newFile.
        while (tempFiles.values().remove(newFile)) {
        }
        return srcscani.WelmeTix_clearTempFile(ptr, newFile);
    }

    /**
     * The name becomes a URI through FileUtils2.getCachedUri, the same conversion used when parse
     * listeners are added and removed, so each listener is filed under that URI.
     */
    public List getParseInfos(String filename) {
        URI filenameURI = FileUtils2.getCachedUri(filename);
        return parseInfoProvider.getMessages(filenameURI);
    }

    public List getFoldInfos(String filename) {
        URI filenameURI = FileUtils2.getCachedUri(filename);
        return foldInfoProvider.getListeners(filenameURI);
    }

    public void addParseListener(String filename, HintProvider listener) {
        URI filenameURi = FileUtils2.getCachedUri(filename);
        parseInfoProvider.addMessage(filenameURi, listener);
    }

    /**
     * Takes a URI directly, while removeFoldListener converts a name, so both must resolve to the
     * same URI for removal to match.
     */
    public void addFoldListener(URI filename, ParseListener listener) {
        foldInfoProvider.addListener(filename, listener);
    }

    public void removeParseListener(String filename, HintProvider listener) {
        URI filenameURi = FileUtils2.getCachedUri(filename);
        parseInfoProvider.removeMessage(filenameURi, listener);
    }

    public void removeFoldListener(String filename, ParseListener listener) {
        foldInfoProvider.removeListener(FileUtils2.getCachedUri(filename), listener);
    }

    public void refresh() {
        srcscani.WelmeTix_refresh(ptr);
    }

    public void clearParseInfos() {
        parseInfoProvider.startAll();
    }

    public void updateParseInfos() {
        // Runs ErrorMarkerProvider.doParse, which dispatches messages for each known file that has
        // listeners.
        parseInfoProvider.doParse();
    }

    public void reparseAll() {
        parseInfoProvider.endAll();
    }

    /**
     * The iterator is made from this scanner's handle for the given path. A zero result means no
     * iterator, and both providers then dispatch nothing.
     */
    final long createParseInfoIter(String file) {

        long ptr1 = srcscani.WelmeTix_createParseInfoIter(ptr, file);
        return ptr1;

    }

    final boolean parseInfoIterHasNext(long nativeHandle) {
        return srcscani.ParseInfoIter_hasNext(nativeHandle);
    }

    final long parseInfoIterNext(long nativeHandle) {
        long ptr1 = srcscani.ParseInfoIter_next(nativeHandle);
        return ptr1;
    }

    public int getErrorType() {
        return srcscani.WelmeTix_getErrorType(ptr);
    }

    public int getWarningType() {
        return srcscani.WelmeTix_getWarningType(ptr);
    }

    public int getInfoType() {
        return srcscani.WelmeTix_getInfoType(ptr);
    }

    public void refreshFolds(String file) {
        foldInfoProvider.notifyStart(FileUtils2.getCachedUri(file));
    }

    public void clearFolds(String file) {
        // FoldMarkerProvider.parseFile dispatches the file's folds and then scans its comments,
        // unless it has no listeners or more than 500 folds.
        foldInfoProvider.parseFile(FileUtils2.getCachedUri(file));
    }

    public void removeFolds(String file) {
        foldInfoProvider.scanComments(FileUtils2.getCachedUri(file));
    }

    public void updateFolds(String file) {
        foldInfoProvider.notifyEnd(FileUtils2.getCachedUri(file));
    }

    final long createFoldInfoIter(String file) {

        long ptr1 = srcscani.WelmeTix_createFoldInfoIter(ptr, file);
        return ptr1;
    }

    final boolean foldInfoIterHasNext(long nativeHandle) {
        return srcscani.FoldInfoIter_hasNext(nativeHandle);
    }

    final long foldInfoIterNext(long nativeHandle) {
        long ptr1 = srcscani.FoldInfoIter_next(nativeHandle);

        return ptr1;
    }

    /**
     * The comment flag is passed through unchanged. The result is always a new Match over the
     * returned pointer, whatever its value.
     */
    public Match lookupMatch(String filename, int line, int col, boolean comment) {
        // the native side uses one-based line and column numbers
        long ptr1 = srcscani.WelmeTix_lookup(ptr, filename, line + 1, col + 1, comment);

        Match match = new Match(ptr1);
        return match;
    }


    /**
     * Returns the originally requested file name for a native file id.
     */
    public String getOriginalFilenameFromFileId(long fileId) {
        return srcscani.WelmeTix_getOriginalFilenameFromFileId(ptr, fileId);
    }

    public String getOriginalFilename(String aFile) {
        return srcscani.WelmeTix_getOriginalFilename(ptr, aFile);
    }

    /**
     * The path of a file that a declaration names: the file the user opened when the scanner read
     * a temp copy of it, else the name as given.
     */
    public String resolvePath(String fileName) {
        // Falls back to the given name when the scanner has no original for it: a null or empty
        // answer returns fileName unchanged.
        if (fileName == null)
            return null;
        String original = getOriginalFilename(fileName);
        return (original == null || original.isEmpty()) ? fileName : original;
    }

    public void setInsertPoint(String file, int line, int col, int pos) {
        // Same one-based shift as lookupMatch; pos is passed unchanged.
        srcscani.WelmeTix_setInsertPoint(ptr, file, line + 1, col + 1, pos);
    }

    public long pushCharacter(char ch) {
        return srcscani.WelmeTix_pushCharacter(ptr, ch);
    }

    public int getPendingCacheType() {
        return srcscani.get_Cache_XR_PENDING();
    }

    public int getNothingCacheType() {
        return srcscani.get_Cache_XR_NOTHING();
    }

    public int getDeclarationCacheType() {
        return srcscani.get_Cache_XR_DECLARATION();
    }

    public int getReferenceCacheType() {
        return srcscani.get_Cache_XR_REFERENCE();
    }

    /** The type of a match that leads to a definition: a lookup that found a declaration. */
    public int getExpectedType() {
        return getDeclarationCacheType();
    }

    /**
     * Dispatches through the fold provider to the listeners given here, not to those registered
     * for a file.
     */
    public void collectFolds(List<ParseListener> listeners, FoldRegion note) {
        foldInfoProvider.dispatch(listeners, note);
    }

}
