/*
 * Cocos2d-x activity that loads the native game library, sets up the purchase SDK and links
 * product orders to native reward callbacks. onCreate stores the instance in actInstance, which
 * rtnActivity returns, and initialises Purchase with an IAPListener. order maps a product number
 * to one of four paycodes and starts the SDK purchase. Its success comes back through paySuccess,
 * which maps the paycode to a fee for the native onPaySuccess. purchase and actInstance are
 * static, so they refer to the most recently created activity.
 */
package com.ym.shouzhi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class slide extends Cocos2dxActivity{
    public static slide actInstance = null;
    static {
        // Runs when the class is initialised, so the library is loaded before any native method
        // such as onPaySuccess can be called.
        System.loadLibrary("cocos2dcpp");
    }
    
    private final String paycode_1 = "30000834967801";
    private final String paycode_2 = "30000834967802";
    private final String paycode_3 = "30000834967803";
    private final String paycode_4 = "30000834967804";
    
    /**
     * A message with what 1 and a paycode in obj is routed to paySuccess on the main thread; other
     * codes are ignored.
     */
    private Handler mHandle = new Handler(){
		
		public void handleMessage(Message msg) {
			
			switch (msg.what){
			case 1:
				
				paySuccess((String)msg.obj);
				break;
			}
		}
	};
	
    public static Purchase purchase;
    private IAPListener mListener;
    private ProgressDialog mProgressDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);    

        actInstance = this;
        
        purchase = Purchase.getInstance();
        // App info is set before init, which reports its result through mListener.onInitFinish.
        purchase.setAppInfo("YOUR_APP_ID", "YOUR_APP_KEY");
        IAPHandler iapHandler = new IAPHandler(this);
        mListener  = new IAPListener(slide.this, iapHandler);

        purchase.init(this, mListener);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
    	 	
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);      
        
        return glSurfaceView;
    }
    
    public void dismissProgressDialog() {
   	 if (mProgressDialog != null && mProgressDialog.isShowing()) {
   		 mProgressDialog.dismiss();
   	 }
    }
    
    /**
     * The dialog is created once and reused; the IAPListener callbacks hide it through
     * dismissProgressDialog.
     */
    private void showProgressDialog() {
   	 if (mProgressDialog == null) {
   		 mProgressDialog = new ProgressDialog(this);
			
   		 mProgressDialog.setIndeterminate(true);
   		 mProgressDialog.setMessage("请稍候.....");
   	 }
   	
   	 if (!mProgressDialog.isShowing()) {
   		 mProgressDialog.show();
   	 }
   }
    
    public void order(final int nProductNo)
    {
    	Log.i("info", "order");
    			Log.i("info", "pay");
    			// Only product numbers 2, 5, 8 and 10 start a purchase, and any other number does
    			// nothing; for example order(5) orders paycode_2.
    			switch (nProductNo){
	    			case 2:				
		    			try {				
		    				purchase.order(slide.this, paycode_1, mListener);
		    			}catch (Exception e){
		    				e.printStackTrace();
		    			}
		    			break;
	    			case 5:				
		    			try {
		    				purchase.order(slide.this, paycode_2, mListener);		    				
		    			}catch (Exception e){
		    				e.printStackTrace();
		    			}
		    			break;
	    			
	    			case 8:
		    			try {
		    				purchase.order(slide.this, paycode_3, mListener);		    				
		    			}catch (Exception e){
		    				e.printStackTrace();
		    			}
		    			break;
		    			
	    			case 10:
		    			try {
		    				purchase.order(slide.this, paycode_4, mListener);		    				
		    			}catch (Exception e){
		    				e.printStackTrace();
		    			}
		    			break;
				} // end switch
    		}
    
    /**
     * Unknown or null paycodes fall through with no reward; a completed order(5) returns
     * paycode_2, which yields onPaySuccess(30).
     */
    public void paySuccess(String paycode){
    		Log.i("info", "paySuccess");
    			if (paycode_1.equals(paycode)){
    					onPaySuccess(10);
    			}
    			else if (paycode_2.equals(paycode)){
    					onPaySuccess(30);
    			}
    			else if (paycode_3.equals(paycode)){
						onPaySuccess(80);
    			}
    			else if (paycode_4.equals(paycode)){
    					onPaySuccess(120);
    			}

    			Log.i("info", "paySuccess end");
    }
    
    public static Object rtnActivity(){
    	return actInstance;
    } 

    /**
     * Implemented in the cocos2dcpp native library and called with the fee chosen in paySuccess.
     */
    public native void onPaySuccess(int fee);
    public native void testJni(int a);
}
