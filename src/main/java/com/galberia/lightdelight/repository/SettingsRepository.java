/*
 * Connects the view layer to the Room database and to a built-in color palette. Settings are read
 * through one LiveData obtained when the repository is built, and each save method writes one
 * field through the settings DAO. The palette is built on an RxJava io thread and handed to a
 * ColorsListener on the main thread. Every such subscription is kept in a shared
 * CompositeDisposable, so dispose() can cancel any that are still pending.
 */
package com.galberia.lightdelight.repository;

import android.app.Application;
import android.graphics.Color;

import androidx.lifecycle.LiveData;

import com.galberia.lightdelight.ColorsListener;
import com.galberia.lightdelight.dataBase.AppSettings;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.events.ColorItem;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class SettingsRepository {

    private RoomDb database;
    /**
     * Fetched once in the constructor, so every caller of getLiveSettings shares the same
     * LiveData.
     */
    private LiveData<AppSettings> liveSettings;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public SettingsRepository(Application application) {
        database = RoomDb.getInstance(application);
        liveSettings = database.settingsDao().getSettingsLive();
    }

    /**
     * Every object passed to the observer's onSubscribe(...) is collected in disposables so dispose() can
     * reach it.
     */
    private SingleObserver<ArrayList<ColorItem>> createObserver(final ColorsListener listener) {
        return new SingleObserver<ArrayList<ColorItem>>() {


            @Override
            public void onSuccess(ArrayList<ColorItem> obj) {

                // Runs on the main thread because of the observeOn in loadColors, so the listener
                // can touch views.
                listener.onColorsLoaded(obj);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {
            }
        };
    }

    public void dispose() {
        // Once disposed, the composite stays disposed and disposes anything added later at once,
        // so a loadColors call made afterwards never reaches its listener.
        disposables.dispose();
    }

    public LiveData<AppSettings> getLiveSettings() {
        return liveSettings;
    }

    public void loadColors(final ColorsListener listener) {

        // Builds the palette off the main thread and delivers it on the main thread.
        io.reactivex.Single.fromCallable(new Callable<ArrayList<ColorItem>>() {
            @Override
            public ArrayList<ColorItem> call() {

                // Twenty-two entries in a fixed order, each starting unselected; a fresh list is
                // built on every call, so callers may change selection flags without affecting
                // later loads.
                ArrayList<ColorItem> colorItems = new ArrayList<ColorItem>();
                colorItems.add(new ColorItem(Color.BLACK, false));
                colorItems.add(new ColorItem(Color.rgb(255, 182, 0), false));
                colorItems.add(new ColorItem(Color.rgb(77, 77, 0), false));
                colorItems.add(new ColorItem(Color.rgb(135, 135, 0), false));
                colorItems.add(new ColorItem(Color.rgb(105, 105, 0), false));
                colorItems.add(new ColorItem(Color.rgb(190, 190, 0), false));
                colorItems.add(new ColorItem(Color.rgb(230, 230, 0), false));
                colorItems.add(new ColorItem(Color.parseColor("#FFFF00"), false));
                colorItems.add(new ColorItem(Color.parseColor("#FF0000"), false));
                colorItems.add(new ColorItem(Color.parseColor("#7F3300"), false));
                colorItems.add(new ColorItem(Color.parseColor("#AAFF00"), false));
                colorItems.add(new ColorItem(Color.rgb(200, 50, 20), false));
                colorItems.add(new ColorItem(Color.rgb(160, 160, 160), false));
                colorItems.add(new ColorItem(Color.rgb(67, 130, 0), false));
                colorItems.add(new ColorItem(Color.rgb(201, 100, 0), false));
                colorItems.add(new ColorItem(Color.rgb(255, 153, 51), false));
                colorItems.add(new ColorItem(Color.rgb(107, 64, 18), false));
                colorItems.add(new ColorItem(Color.rgb(60, 110, 30), false));
                colorItems.add(new ColorItem(Color.rgb(153, 102, 90), false));
                colorItems.add(new ColorItem(Color.rgb(233, 128, 114), false));
                colorItems.add(new ColorItem(Color.rgb(130, 200, 70), false));
                colorItems.add(new ColorItem(Color.rgb(77, 77, 0), false));

                return colorItems;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(createObserver(listener));
    }

    public RoomDb getDatabase() {
        return database;
    }

    public void saveColor(int color) {
        // Each save method writes through the DAO on the calling thread; no RxJava scheduler is
        // involved in these writes.
        database.settingsDao().setColorInteger(color);
    }

    public void saveDarkness(int darkness) {
        // Darkness goes to the DAO setter setSeekBarBrightnessVal, while intensity goes to
        // setSeekBarVal.
        database.settingsDao().setSeekBarBrightnessVal(darkness);
    }

    public void saveIntensity(int intensity) {
        database.settingsDao().setSeekBarVal(intensity);
    }

    public void setWidgetEnabled(boolean status){
        database.settingsDao().setOnOff(status);
    }
}
