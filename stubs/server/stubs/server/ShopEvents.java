/*
 * Part of the game server stand-in (see GameServer): the events of the chip and coin store, gifts, dealers and tips, special offers.
 */
package stubs.server;

class ShopEvents {

	static void register(GameServer server) {
	}
}
