/*
 * Runs slide under Robolectric with ShadowSlide replacing its onPaySuccess, so each fee the game
 * would be paid is recorded instead. Each test starts a fresh activity, takes its private
 * mListener and captures System.out, then drives orders or listener callbacks and checks the
 * recorded fees and printed lines. The static Purchase.paid switches billing between unpaid and
 * paid results.
 */
package com.ym.shouzhi;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.*;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SlideTest.ShadowSlide.class)
public class SlideTest {
    /** Sees what reaches the game's native code. */
    @Implements(slide.class)
    public static class ShadowSlide extends ShadowActivity {
        /**
         * Static, so it outlives each activity; start clears it so every test sees only its own
         * fees.
         */
        static final List<Integer> fees = new ArrayList<>();

        @Implementation
        public void onPaySuccess(int fee) {
            fees.add(fee);
        }
    }

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    private slide activity;
    private IAPListener listener;

    @Before
    public void start() {
        ShadowSlide.fees.clear();
        activity = Robolectric.buildActivity(slide.class).setup().get();
        listener = ReflectionHelpers.getField(activity, "mListener");
        // Set after setup, so anything printed while the activity starts stays out of the captured
        // output.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restore() {
        System.setOut(stdout);
        // A paid flag left true would make later tests' orders succeed.
        Purchase.paid = false;
    }

    private static HashMap<String, String> result(String paycode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("LeftDay", "3");
        map.put("OrderId", "o1");
        map.put("Paycode", paycode);
        return map;
    }

    @Test
    public void startShowsTheGameAndTheInitResult() {
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals("初始化结果：" + Purchase.getReason(100), ShadowToast.getTextOfLatestToast());
        assertSame(activity, slide.rtnActivity());
    }

    @Test
    public void ordersPayEachPackOnlyWhenPaid() {
        activity.order(2);
        assertTrue(ShadowSlide.fees.isEmpty());
        // Unpaid, the order prints the 401 reason and adds no fee.
        assertEquals("订购结果：" + Purchase.getReason(401), out.toString().trim());
        Purchase.paid = true;
        for (int n : new int[] {2, 5, 8, 10, 3}) {
            activity.order(n);
        }
        // Packs 2, 5, 8 and 10 pay 10, 30, 80 and 120; pack 3 adds nothing, so only four fees
        // appear.
        assertEquals(Arrays.asList(10, 30, 80, 120), ShadowSlide.fees);
    }

    @Test
    public void billingResultPrintsGivenFieldsAndPays104As102() {
        HashMap<String, String> map = result("30000834967802");
        // A blank TradeID is left out of the printed line, as the expected text below shows.
        map.put("TradeID", " ");
        map.put("OrderType", "1");
        listener.onBillingFinish(104, map);
        listener.onBillingFinish(102, null);
        // Status 104 with paycode 30000834967802 pays 30 as a 102 would; the 102 with a null map
        // prints only the success text and pays nothing.
        assertEquals(Arrays.asList(30), ShadowSlide.fees);
        assertEquals("订购结果：订购成功,剩余时间 ： 3,OrderID ： o1,Paycode:30000834967802,ORDERTYPE:1\n订购结果：订购成功\n", out.toString());
    }

    @Test
    public void queryResultPrintsTheFieldsOrTheReason() {
        listener.onQueryFinish(101, result("30000834967801"));
        listener.onQueryFinish(7, null);
        // Status 101 prints the map's fields; any other status prints its reason.
        assertEquals("查询成功,该商品已购买,剩余时间 ： 3,OrderID ： o1,Paycode:30000834967801\n查询结果：" + Purchase.getReason(7) + "\n", out.toString());
    }

    @Test
    public void unsubscribeResultPrintsTheReason() {
        listener.onUnsubscribeFinish(8);
        assertEquals("退订结果：" + Purchase.getReason(8), out.toString().trim());
    }
}
