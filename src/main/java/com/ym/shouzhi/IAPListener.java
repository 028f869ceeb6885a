/*
 * Receives callbacks from the purchase SDK's Purchase object and turns them into log output,
 * handler messages and calls back into the slide activity. The init result is posted to the
 * handler as message 10000. A billing status treated as success (102 or 104) that comes with a
 * non-null detail map passes the returned Paycode to slide.paySuccess. Billing, query and
 * unsubscribe callbacks all call the activity's dismissProgressDialog, so the listener needs a
 * slide instance as its Context.
 */
package com.ym.shouzhi;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{	
    private final String TAG = "IAPListener";
    private slide context;
    private IAPHandler iapHandler;
	
	public IAPListener(Context context, IAPHandler iapHandler) {
        // The cast makes the constructor throw ClassCastException unless the Context is a slide,
        // whose paySuccess and dismissProgressDialog the callbacks rely on.
        this.context = (slide)context;
        this.iapHandler = iapHandler;
    }	
	
    /**
     * 初始化结果
     */
	public void onInitFinish(int status) {
		Log.d(TAG, "Init finish, status code = " + status);
		// Message 10000 carries the readable init reason to the handler; sendToTarget delivers it
		// on the handler's thread.
		Message msg = iapHandler.obtainMessage(10000);		
		msg.obj = "初始化结果：" + Purchase.getReason(status);
		msg.sendToTarget();
	}
	
	public void onBeforeApply() {		

	}
	
	public void onAfterApply() {
		
	}
	
	public void onBeforeDownload() {
		
	}
	
	public void onAfterDownload() {
		
	}
	
	public void onBillingFinish(int status ,HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + status);	
		String ordercode = "";
		iapHandler.obtainMessage(10001);
		String result = "订购结果：" + "订购成功";  // 订购成功
		
		// Only statuses 102 and 104 count as a successful order; any other status replaces the
		// text with the SDK's reason for that code.
		if (status == 102 || status == 104) {
			if (arg1 != null) {
						
				String LeftDay = (String)arg1.get("LeftDay");				
				if (LeftDay != null && LeftDay.trim().length() != 0) {
					result = result + ",剩余时间 ： " + LeftDay;
				}				
				String OrderID =(String)arg1.get("OrderId");
				if (OrderID != null && OrderID.trim().length() != 0) {
					result = result + ",OrderID ： " + OrderID;
				}				
				String Paycode = (String)arg1.get("Paycode");
				if (Paycode != null && Paycode.trim().length() != 0) {
					result = result + ",Paycode:" + Paycode;
				}				
				String TradeID = (String)arg1.get("TradeID");
				if (TradeID != null && TradeID.trim().length() != 0) {
					result = result + ",tradeID:" + TradeID;
				}
				
				String ORDERTYPE = (String)arg1.get("OrderType");
				if (ORDERTYPE != null && ORDERTYPE.trim().length() != 0) {
					result = result + ",ORDERTYPE:" + ORDERTYPE;
				}
				// If the map has no Paycode this is null, and paySuccess then matches none of its
				// codes and grants nothing.
				ordercode = Paycode;
				
				// A reward is granted only when the detail map is non-null; a success status with
				// a null map just prints the text and dismisses the dialog.
				context.paySuccess(ordercode);								
			}
		} else {
			// 订购失败，提示订购失败信息
			result = "订购结果：" + Purchase.getReason(status);
		}		
		context.dismissProgressDialog();	
		System.out.println(result);
	}
	
	public void onQueryFinish(int status ,HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + status);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买"; // 查询成功		
		// Only status 101 is a successful query; the detail fields are appended to the printed
		// text and grant nothing.
		if (status != 101) {
			// 查询已经失败， 提示失败信息
			result = "查询结果：" + Purchase.getReason(status);
			
		}else {
			if (arg1 != null) {
				
				String LeftDay = (String)arg1.get("LeftDay");				
				if (LeftDay != null && LeftDay.trim().length() != 0) {
					result = result + ",剩余时间 ： " + LeftDay;
				}				
				String OrderID =(String)arg1.get("OrderId");
				if (OrderID != null && OrderID.trim().length() != 0) {
					result = result + ",OrderID ： " + OrderID;
				}				
				String Paycode = (String)arg1.get("Paycode");
				if (Paycode != null && Paycode.trim().length() != 0) {
					result = result + ",Paycode:" + Paycode;
				}
			
			}
		}		
		System.out.println(result);
		context.dismissProgressDialog();
	}
	
	public void onUnsubscribeFinish(int status) {
		//  提示退订结果		
		System.out.println("退订结果：" + Purchase.getReason(status));
		context.dismissProgressDialog();
	}
}
