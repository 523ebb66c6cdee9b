package com.torlafen.jhmsj;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
 * The leaderboard: every saved player, ranked by gold.
 */
public class PaiHangBang {
	public Vector<DatePlayer> players = new Vector<DatePlayer>();

	/**
	 * @return the players ordered by gold, richest first
	 */
	public DatePlayer[] getPaihang() {
		DatePlayer[] ranked = players.toArray(new DatePlayer[players.size()]);
		Arrays.sort(ranked, new Comparator<DatePlayer>() {
			public int compare(DatePlayer a, DatePlayer b) {
				return Long.compare(b.gold, a.gold);
			}
		});
		return ranked;
	}
}
