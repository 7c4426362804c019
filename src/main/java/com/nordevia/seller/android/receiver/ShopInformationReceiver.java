/*
 * Passes every broadcast it receives, whatever its intent, to one registered listener as the fixed
 * value 1; when no listener is set, the broadcast is ignored.
 */
package com.nordevia.seller.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ShopInformationReceiver extends BroadcastReceiver{

    private OnBroadcastReceiver onreceiver;

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setOnBroadcastReceiver(OnBroadcastReceiver onreceiver) {
        this.onreceiver = onreceiver;
    }

    public interface OnBroadcastReceiver{
        void receiver(int receiver);
    }

    @Override public void onReceive(Context context, Intent intent) {
        if(onreceiver!=null){
            onreceiver.receiver(1);
        }
    }
}
