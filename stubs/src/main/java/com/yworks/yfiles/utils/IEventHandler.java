package com.yworks.yfiles.utils;

/**
 * Stand-in for yFiles (graph drawing library, not served): a listener of events of one kind.
 */
public interface IEventHandler<T extends D> {

    void onEvent(Object sender, T args);
}
