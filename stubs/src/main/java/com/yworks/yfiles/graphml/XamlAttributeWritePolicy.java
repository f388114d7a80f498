package com.yworks.yfiles.graphml;

/**
 * Stand-in for yFiles (graph drawing library, not served): whether a value is written as an
 * attribute.
 */
public enum XamlAttributeWritePolicy {
    ALWAYS
}
