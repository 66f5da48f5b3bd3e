/*
 * Backs the main screen by passing settings reads, color loading and saves through to one
 * SettingsRepository. It also keeps a greeting string that alternates between two texts. The
 * repository's RxJava subscriptions are disposed when the ViewModel is cleared.
 */
package com.galberia.lightdelight.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galberia.lightdelight.ColorsListener;
import com.galberia.lightdelight.R;
import com.galberia.lightdelight.dataBase.AppSettings;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.repository.SettingsRepository;
import com.galberia.lightdelight.utils.AdSizeUtils;

public class MainViewModel extends AndroidViewModel {

    private SettingsRepository repository;
    /**
     * Only 0 and 1 are used; it starts at 1, so calling updateGreeting before any toggle shows
     * night_greeting_2.
     */
    private int greetingMode = 1;
    private MutableLiveData<String> greeting = new MutableLiveData<>();


    public MainViewModel(Application application) {
        super(application);
        Log.d("palpa", "MainViewModel");

        this.repository = new SettingsRepository(application);
    }

    private void disposeRepository(){
        repository.dispose();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing here stops a color load still in progress from calling a listener that
        // belonged to a finished screen.
        disposeRepository();
    }

    public LiveData<AppSettings> getSettings() {
        return repository.getLiveSettings();
    }

    public void loadColors(ColorsListener listener) {
        repository.loadColors(listener);
    }

    /**
     * Returned as MutableLiveData, so callers can also set the greeting directly.
     */
    public MutableLiveData<String> getGreeting() {
        return greeting;
    }

    public RoomDb getDatabase() {
        return repository.getDatabase();
    }

    public void saveColor(int color) {
        repository.saveColor(color);
    }

    public void saveDarkness(int darkness) {
        repository.saveDarkness(darkness);
    }

    public void saveIntensity(int intensity) {
        repository.saveIntensity(intensity);
    }

    public void updateGreeting() {
        // Greeting text followed by an emoji built from its code point.
        switch (greetingMode) {
            case 0:
                this.greeting.setValue(getApplication().getString(R.string.night_greeting) + " " + AdSizeUtils.getEmoji(0x1F31B));
                break;
            case 1:
                this.greeting.setValue(getApplication().getString(R.string.night_greeting_2) + " " + AdSizeUtils.getEmoji(0x1F440));
                break;
        }
    }

    public void setWidgetEnabled(boolean status){
        repository.setWidgetEnabled(status);
    }

    public void toggleGreetingMode() {
        // Flips 0 to 1 and 1 to 0; updateGreeting must be called afterwards for the text to
        // change.
        if (greetingMode == 0)
            greetingMode = 1;
        else if (greetingMode == 1)
            greetingMode = 0;
    }
}
