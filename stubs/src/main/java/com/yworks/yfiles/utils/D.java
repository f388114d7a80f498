package com.yworks.yfiles.utils;

/**
 * Stand-in for yFiles (graph drawing library, not served): the arguments of an event.
 */
public class D {
}
