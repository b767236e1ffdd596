/*
 * Part of the game server stand-in (see GameServer): the events of Dashboard's own requests and pushes (issue: Dashboard).
 */
package stubs.server;

class DashboardEvents {

	static void register(GameServer server) {
	}
}
