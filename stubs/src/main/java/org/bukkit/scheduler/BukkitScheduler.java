// Stand-in for the Bukkit API: repeating tasks, run as the server's ticks advance.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private static class Task {
		int id;
		Runnable runnable;
		long left, period;
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private int lastId;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.id = ++lastId;
		task.runnable = runnable;
		task.left = delay;
		task.period = period;
		tasks.add(task);
		return task.id;
	}

	public void cancelTask(int id) {
		tasks.removeIf(task -> task.id == id);
	}

	/**
	 * Ticks pass only through tick here; Bukkit ticks about twenty times each second.
	 */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			for (Task task : new ArrayList<Task>(tasks)) {
				if (--task.left <= 0 && tasks.contains(task)) {
					task.left = task.period;
					task.runnable.run();
				}
			}
		}
	}
}
