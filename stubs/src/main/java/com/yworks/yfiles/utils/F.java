package com.yworks.yfiles.utils;

/**
 * Stand-in for yFiles (graph drawing library, not served): a listener of events of one kind. A
 * listener takes the event either as its own kind or as event arguments of any kind: the first
 * form hands on to the second.
 */
public interface F<T> {

    @SuppressWarnings("unchecked")
    default void onEvent(Object sender, T args) {
        onEvent(sender, (D) args);
    }

    default void onEvent(Object sender, D args) {
    }

    /** A listener that runs the body for each event. */
    static <T> F<T> of(java.util.function.BiConsumer<Object, T> body) {
        return new F<T>() {
            @Override
            public void onEvent(Object sender, T args) {
                body.accept(sender, args);
            }
        };
    }
}
