/*
 * Part of the game server stand-in (see GameServer): the events of the game table: finding and joining tables, the round with robot seats, table actions.
 */
package stubs.server;

class TableEvents {

	static void register(GameServer server) {
	}
}
