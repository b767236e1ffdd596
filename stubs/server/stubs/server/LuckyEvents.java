/*
 * Part of the game server stand-in (see GameServer): the events of lucky cards and real-prize draws, tickets, winners, prize claims.
 */
package stubs.server;

class LuckyEvents {

	static void register(GameServer server) {
	}
}
