// Stand-in for Firebase Messaging's RemoteMessage: callers read nothing from a message.
package com.google.firebase.messaging;

public class RemoteMessage {
}
