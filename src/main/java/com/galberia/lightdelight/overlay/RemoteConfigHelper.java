/*
 * Wraps Firebase Remote Config. The constructor registers in-app defaults from an XML resource,
 * and getRequestType reads "request_type" from the active values, or from the defaults when none
 * are active. fetchConfig fetches and activates remote values asynchronously and reports the
 * outcome through FetchCallback.
 */
package com.galberia.lightdelight.overlay;

import android.util.Log;

import com.galberia.lightdelight.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RemoteConfigHelper 
{
    private FirebaseRemoteConfig remoteConfig;
    
    public interface FetchCallback 
    {
        void onFailure();
        void onSuccess();
    }
    
    public RemoteConfigHelper() 
    {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    public String getRequestType() 
    {
        return remoteConfig.getString("request_type");
    }

    public void fetchConfig(final FetchCallback callback) 
    {
        remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() 
        {
            @Override
            public void onComplete(Task<Boolean> task) 
            {
                Log.d("FireBaseRemoteHelper", "onComplete: isSuccessful: " + task.isSuccessful());
                // Logged at completion, so this shows the value in effect after any activation.
                Log.d("FireBaseRemoteHelper", "request_type: " + getRequestType());
                
                if (task.isSuccessful()) 
                {
                    // The result only says whether new values were activated; both true and false
                    // lead to onSuccess.
                    boolean updated = task.getResult().booleanValue();
                    Log.d("FireBaseRemoteHelper", "Config params updated: " + updated);
                    // A null callback is allowed; the outcome is then only logged.
                    if (callback != null) 
                    {
                        callback.onSuccess();
                    }
                } 
                else 
                {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }
        });
    }
}
