/*
 * Receives Firebase Cloud Messaging callbacks for incoming messages and new registration tokens,
 * and passes each one to the FirebaseMessagingService superclass without doing anything else.
 */
package com.galberia.lightdelight.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }
}
