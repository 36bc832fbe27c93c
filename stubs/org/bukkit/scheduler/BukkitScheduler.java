// Stand-in for the Bukkit API's BukkitScheduler: tasks queued from any thread run on the server's
// main thread when it next gets to them (see Server).
package org.bukkit.scheduler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

	public void runTask(JavaPlugin plugin, Runnable task) {
		tasks.add(task);
	}

	/** Runs the queued tasks in order; the server calls it on its main thread. */
	public void runTasks() {
		for(Runnable task; (task = tasks.poll()) != null;) {
			task.run();
		}
	}
}
