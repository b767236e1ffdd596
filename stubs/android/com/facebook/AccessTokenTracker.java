/*
 * Stand-in for the Facebook SDK's AccessTokenTracker. The app only declares fields of this type
 * and never creates one, so the stand-in has no members.
 */
package com.facebook;

public abstract class AccessTokenTracker {
}
