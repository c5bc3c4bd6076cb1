// Stand-in for the Bukkit API: repeating tasks, run as the server's ticks advance.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private static class Task {
		JavaPlugin plugin;
		Runnable runnable;
		long left, period;
	}

	private final List<Task> tasks = new ArrayList<Task>();

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.plugin = plugin;
		task.runnable = runnable;
		task.left = delay;
		task.period = period;
		tasks.add(task);
		return tasks.size();
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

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
