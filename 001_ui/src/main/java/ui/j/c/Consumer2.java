package ui.j.c;

import java.util.Objects;

/**
 * Consumer of a single value that can be chained with another one
 */
@FunctionalInterface
public interface Consumer2<T> {

    /**
     * Performs this operation on the given argument.
     *
     * @param t the input argument
     */
    void accept(T t);

    /**
     * Returns a composed {@link Consumer2} that performs, in sequence, this operation followed by the {@code next} operation.
     * <p>
     * If performing this operation throws an exception, the {@code next} operation will not be performed.
     *
     * @param next the operation to perform after this operation
     * @return a composed {@link Consumer2} that performs in sequence this operation followed by the {@code next} operation
     * @throws NullPointerException if {@code next} is null
     */
    default Consumer2<T> andThen(Consumer2<? super T> next) {
        // A null next fails when the consumers are composed, not on the first accept.
        Objects.requireNonNull(next);
        // Both operations receive the same argument, and next runs only if accept returns
        // normally.
        return (T t) -> {
            accept(t);
            next.accept(t);
        };
    }
}
