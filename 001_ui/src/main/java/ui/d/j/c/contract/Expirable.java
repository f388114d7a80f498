/*
 * Declares two boolean queries for whether an implementor is stale or fresh.
 */
package ui.d.j.c.contract;

public interface Expirable {

    boolean isStale();

    boolean isFresh();

}
