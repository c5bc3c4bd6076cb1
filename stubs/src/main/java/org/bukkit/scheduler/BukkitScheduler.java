// Stand-in for the Bukkit API: repeating tasks, run as the server's ticks advance.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Object[]> tasks = new ArrayList<Object[]>();

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Object[] { plugin, task, delay, period });
		return tasks.size();
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(task -> task[0] == plugin);
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			for (Object[] task : new ArrayList<Object[]>(tasks)) {
				long left = (Long) task[2] - 1;
				task[2] = left > 0 ? left : (Long) task[3];
				if (left <= 0 && tasks.contains(task)) {
					((Runnable) task[1]).run();
				}
			}
		}
	}
}
