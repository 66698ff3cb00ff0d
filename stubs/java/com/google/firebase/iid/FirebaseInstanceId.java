package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance id service, which is not served: one made-up token a process.
 */
public class FirebaseInstanceId {
	private static final FirebaseInstanceId instance = new FirebaseInstanceId();
	private final String token = UUID.randomUUID().toString();

	public static FirebaseInstanceId getInstance() {
		return instance;
	}

	/**
	 * Never null here; the real getToken can be null.
	 */
	public String getToken() {
		return token;
	}
}
