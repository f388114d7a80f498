/*
 * Wraps the process-wide native results manager for a design and searches its results by name.
 * Each wrapper bumps a shared static count when it fetches the global pointer and lowers it on
 * release, so the native global is deleted only after the last wrapper is released. Name lookups
 * walk the groups from resultIterator and the results inside each group in iteration order.
 */
package ui.data.reports;

import ui.data.Design;
import ui.data.common.NativeHandle;

public class ResultsManager extends NativeHandle {
    /**
     * Count of ResultsManager instances not yet released, changed only while holding the
     * ResultsManager.class lock.
     */
    private static int liveWrappers;
    /**
     * Keeps a repeated releaseNative call on one wrapper from lowering the shared count twice.
     */
    private boolean released;

    public ResultsManager(Design design) {
        super(acquireGlobal(design), false);
    }

    /**
     * Being static synchronized, this holds the same ResultsManager.class lock that releaseNative
     * takes, so counting up and counting down never interleave.
     */
    private static synchronized long acquireGlobal(Design design) {
        long ptr = utilresultsi.UtilResultsMgr_getGlobal(design.getNativePtr());
        liveWrappers++;
        return ptr;
    }

    @Override
    public void releaseNative() {
        // Deletes the shared global manager only once the last ResultsManager wrapping it
        // has been released.
        synchronized (ResultsManager.class) {
            if (released) return;
            released = true;
            if (--liveWrappers == 0) {
                utilresultsi.UtilResultsMgr_deleteGlobal();
            }
        }
    }

    public ResultVecIterator resultIterator() {
        long iterPtr = utilresultsi.UtilResultsMgr_createUtilResultVecIter(
            nativePtr
        );
        ResultVecIterator iter = null;
        // A zero native pointer means no iterator was created, so callers get null and must check
        // for it.
        if (iterPtr != 0) iter = new ResultVecIterator(iterPtr, this);
        return iter;
    }

    public UtilResults getResults() {
        return new UtilResults(utilresultsi.UtilResultsMgr_getUtilResults(nativePtr));
    }

    public String getResult() {
        return utilresultsi.UtilResultsMgr_getResult(nativePtr);
    }

    public void setResult(String results) {
        utilresultsi.UtilResultsMgr_setResult(nativePtr, results);
    }

    public boolean deleteResults(String name) {
        return utilresultsi.UtilResultsMgr_deleteUtilResults(nativePtr, name);
    }

    public void populate(String filename) {
        utilresultsi.UtilResultsMgr_testPopulate(nativePtr, filename);
    }

    public void printResults() {
        utilresultsi.UtilResultsMgr_testPrint(nativePtr);
    }

    public static String getUtilizationProtobuf(String filename) {
        return utilresultsi.UtilResultsMgr_getUtilizationProtobuf(filename, "");
    }

    /**
     * Finds the results with the given name.
     *
     * @return the results or null.
     */
public UtilResults findByName(String name) {

    // Returns the first result whose name matches, in group order and then result order; name must
    // be non-null because equals is called on it.
    ResultVecIterator Aiter = resultIterator();

    while ( (Aiter != null) && (Aiter.hasNext())  ) {

        ResultGroup element = Aiter.nextResult();

        UtilResultsIterator Biter = element.resultsIterator();

        while ( (Biter != null) && (Biter.hasNext())) {

            UtilResults resultInfo = Biter.nextResults();

            if (name.equals(resultInfo.getName())) {              
                return resultInfo;
            }
        }
    }
    // found nothing
    return null;
}

/**
 * Performs the same scan as findByName and returns the same first match or null.
 */
public UtilResults findNamedResult(String name){

    ResultVecIterator iter= resultIterator();

	while ( (iter != null) && iter.hasNext() ) {
		ResultGroup element = iter.nextResult();

        UtilResultsIterator resultsIter= element.resultsIterator();

        while ((resultsIter != null) && (resultsIter.hasNext())) {

	    UtilResults candidate = resultsIter.nextResults();
	    if (name.equals(candidate.getName())){
		UtilResults match= candidate;

 		if (match != null) return match;
	    }

	}

    }
return null;
}

    /**
     * Returns true at the first result in any group with exactly this name, and false when there
     * is no iterator or nothing matches.
     */
    public boolean containsName(String name) {

        ResultVecIterator iter= resultIterator();

	while ( (iter != null) && iter.hasNext() ) {
		ResultGroup element = iter.nextResult();

        UtilResultsIterator resultsIter= element.resultsIterator();

        while ((resultsIter != null) && (resultsIter.hasNext())) {

	    if (name.equals(resultsIter.nextResults().getName())){
                return true;
	    }

	}

    }
return false;

    }

    public String nextAvailableName(final Design design) {
        String base = "utilization_";
        int appendix = 1;
        // Counts up from 1 and returns the first name not yet taken, rescanning every result for
        // each candidate, so with utilization_1 and utilization_2 already present it returns
        // utilization_3.
        while (true) {
            final String name = base + appendix;
            if (!containsName(name)) {
                return name;
            } else {
                appendix++;
            }
        }
    }
}
