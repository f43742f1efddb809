package com.dorterio.permcheck;

public final class R {

	private R() {
	}
}
