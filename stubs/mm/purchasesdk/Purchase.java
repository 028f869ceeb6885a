// Stand-in for the carrier billing SDK: it reaches no carrier and answers every order unpaid.
// Only test code sets paid, to see a paid order go through the game.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
    private static final int INIT_DONE = 100;
    private static final int ORDER_PAID = 102;
    private static final int ORDER_UNPAID = 401;

    public static boolean paid = false;
    private static Purchase instance;

    public static synchronized Purchase getInstance() {
        if (instance == null) {
            instance = new Purchase();
        }
        return instance;
    }

    public void setAppInfo(String appId, String appKey) {
        // no carrier to identify the app to
    }

    public void init(Context context, OnPurchaseListener listener) {
        listener.onInitFinish(INIT_DONE);
    }

    public void order(Context context, String paycode, OnPurchaseListener listener) {
        if (!paid) {
            listener.onBillingFinish(ORDER_UNPAID, null);
            return;
        }
        HashMap<String, String> result = new HashMap<>();
        result.put("Paycode", paycode);
        listener.onBillingFinish(ORDER_PAID, result);
    }

    public static String getReason(int status) {
        switch (status) {
        case INIT_DONE:
            return "stand-in billing ready, no carrier";
        case ORDER_PAID:
            return "paid";
        case ORDER_UNPAID:
            return "not paid: stand-in billing takes no payment";
        default:
            return "status " + status;
        }
    }
}
