package com.zennovel.tech020;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Base of the activities that talk to the API: sets Realm up and gives each screen its realm, api
 * and the app's shared preferences (the ones AddHeadersInterceptor reads the token from). The realm
 * is left open when the activity goes, because API answers that arrive after a finish still write
 * to it.
 */
public class BaseActivity extends AppCompatActivity {

    Realm realm;
    API api;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same setup as SessionEndReceiver: a schema change deletes the local database instead of
        // migrating it.
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
        realm = Realm.getDefaultInstance();

        api = new API(this);
        sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
    }
}
