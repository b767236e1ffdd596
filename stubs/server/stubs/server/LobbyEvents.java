/*
 * Part of the game server stand-in (see GameServer): the events of the lobby screens: table list, no-limit tables, private tables, invitations to a table.
 */
package stubs.server;

class LobbyEvents {

	static void register(GameServer server) {
	}
}
