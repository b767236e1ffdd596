/*
 * Part of the game server stand-in (see GameServer): the events of feedback, maintenance, connection and push-related events.
 */
package stubs.server;

class SettingsEvents {

	static void register(GameServer server) {
	}
}
