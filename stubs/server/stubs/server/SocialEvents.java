/*
 * Part of the game server stand-in (see GameServer): the events of buddies, profiles, avatars, chat, requests, chips to friends, leaderboards, invites.
 */
package stubs.server;

class SocialEvents {

	static void register(GameServer server) {
	}
}
