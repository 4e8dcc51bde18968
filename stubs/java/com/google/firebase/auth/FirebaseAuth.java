// Stand-in for Firebase Authentication's FirebaseAuth (firebase-auth), which no package registry
// serves at a usable version. The app only declares a field of this type and calls nothing on it.
package com.google.firebase.auth;

public abstract class FirebaseAuth {
}
