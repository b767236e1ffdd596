/*
 * Part of the game server stand-in (see GameServer): the events of daily bonus, magic box, scratch card, hi-lo, levels.
 */
package stubs.server;

class BonusEvents {

	static void register(GameServer server) {
	}
}
