package com.melmeria.gipn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent new_intent = new Intent();
        final String type = intent.getStringExtra("type");

        // A missing type extra ends handling here, and nothing is sent.
        if(type == null)
          return;

        if(type.equals("promo")) {
            new_intent.setAction("com.melmeria.gipn.ACTION_ACTIVE_UPDATE");
        } else if(type.equals("daily")) {
            new_intent.setAction("com.melmeria.gipn.ACTION_ACTIVE_DAILY");
        }

        // Any other non-null type still sends an intent, one with no action set.
        context.sendBroadcast(new_intent);
    }
}
