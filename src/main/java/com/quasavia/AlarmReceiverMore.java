/*
 * Turns a broadcast into a notification that opens the MoreThemes screen when tapped. onReceive
 * passes the context straight to createNotification. That method wraps a MoreThemes intent in a
 * PendingIntent, builds the notification around it and posts it under id 0.
 */
package com.quasavia;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.quasavia.application.MoreThemes;
import com.quasavia.lwm.R;

public class AlarmReceiverMore extends BroadcastReceiver {

    private NotificationCompat.Builder mBuilder;

    @Override
    public void onReceive(Context context, Intent intent) {
        createNotification(context);
    }

    private void createNotification(Context context) {
        Intent intent = new Intent(context, MoreThemes.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent for MoreThemes
        // instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // setAutoCancel(true) removes the notification as soon as the user taps it.
        mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Try new live wallpapers!")
                .setContentIntent(pendingIntent).setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // AlarmReceiverr also posts with id 0, so whichever receiver fires later replaces the
        // other's notification.
        mNotificationManager.notify(0, mBuilder.build());
    }
}
