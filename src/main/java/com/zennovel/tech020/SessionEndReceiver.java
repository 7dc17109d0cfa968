/*
 * Turns the end of a session into a notification asking for feedback; tapping it opens
 * PopupSessionFeedbackActivity for that session. It reads the "sessionID" extra, opens its own
 * Realm and looks up the session to get its title. It then posts the notification, and the Realm
 * is closed on both the early-return path and the normal path.
 */
package com.zennovel.tech020;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.zennovel.tech020.POJO.Session;
import com.zennovel.tech020.util.NotificationID;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class SessionEndReceiver extends BroadcastReceiver {

    NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {

        Integer sessionID = intent.getIntExtra("sessionID", 0);

        // Realm is set up here before the query. With deleteRealmIfMigrationNeeded, a schema
        // change clears the stored data instead of failing to open.
        Realm.init(context);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
        Realm realm = Realm.getDefaultInstance();

        // The title below needs a stored session with this id; findFirst gives null when none
        // matches, and then there is nothing to ask feedback for.
        Session session = realm.where(Session.class).equalTo("id", sessionID).findFirst();
        if (session == null) {
            realm.close();
            return;
        }

        Intent sessionPopupIntent = new Intent(context, PopupSessionFeedbackActivity.class);
        sessionPopupIntent.putExtra("sessionID", sessionID);

        // Using the session id as request code keeps one PendingIntent per session, since intents
        // that differ only in extras would otherwise match the same one. FLAG_ONE_SHOT lets it
        // fire once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, sessionID, sessionPopupIntent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_stat_icon_tech020)
                .setContentTitle(session.getTitle() + " ended")
                .setColor(ContextCompat.getColor(context, R.color.primary))
                .setContentText("Please give your feedback")
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        notificationBuilder.setPriority(Notification.PRIORITY_HIGH);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An empty pattern adds no vibration pulses; it is set only from Lollipop on.
            notificationBuilder.setVibrate(new long[0]);
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NotificationID.getID(), notificationBuilder.build());
        realm.close();

    }

}
