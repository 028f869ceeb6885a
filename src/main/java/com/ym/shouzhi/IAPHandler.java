/*
 * Shows a message's obj as a long toast on the given context when its what is 10000; messages with
 * any other what show nothing.
 */
package com.ym.shouzhi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler {
    private Context context;

    public IAPHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        // The obj must be a String here, or the cast throws.
        case 10000:
            // 初始化结果
            Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
            break;
        }
    }
}
