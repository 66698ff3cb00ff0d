package com.google.firebase.iid;


public class FirebaseInstanceId {
    public static FirebaseInstanceId getInstance() { return null; }
    public String getToken() { return null; }
}
