/*
 * Profile event that carries the StatisticPostArgs given at construction as a final field.
 */
package app.feed3;

import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostArgs;

public final class StatisticPostOption implements ProfileEvent {
	public final StatisticPostArgs args;

	public StatisticPostOption(StatisticPostArgs args) {
		this.args = args;
	}
}
