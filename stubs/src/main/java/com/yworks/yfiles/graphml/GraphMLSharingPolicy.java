package com.yworks.yfiles.graphml;

/**
 * Stand-in for yFiles (graph drawing library, not served): whether equal values are written once
 * and shared.
 */
public enum GraphMLSharingPolicy {
    ALWAYS
}
