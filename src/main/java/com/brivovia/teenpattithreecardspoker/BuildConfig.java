package com.brivovia.teenpattithreecardspoker;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
