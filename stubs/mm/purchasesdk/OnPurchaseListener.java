// Stand-in for the carrier billing SDK's listener: the result callbacks that IAPListener takes.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
    void onInitFinish(int status);

    void onBillingFinish(int status, HashMap arg1);

    void onQueryFinish(int status, HashMap arg1);

    void onUnsubscribeFinish(int status);
}
