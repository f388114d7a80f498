package ui.utils;

import ui.project.Project2;

/**
 * A piece of work on a project with an argument, run in the background by a {@link TaskWrapper}.
 *
 * @param <A> the argument
 * @param <R> the result
 */
public interface ProjectFunction<A, R> {

	/**
	 * The project comes with each call, so one function can work on any project.
	 */
	R apply(Project2 project, A argument);
}
