/*
 * Stand-in for the framework com.dev.framework.core, which no registry serves:
 * runs tasks on a thread pool of daemon threads.
 */
package com.dev.framework.core.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskExecutor {

	private final ExecutorService executor;

	public TaskExecutor(int threads) {
		executor = Executors.newFixedThreadPool(threads, r -> {
			Thread thread = new Thread(r, "datahub-task");
			thread.setDaemon(true);
			return thread;
		});
	}

	public <T> Future<T> execute(Callable<T> task) {
		return executor.submit(task);
	}
}
