/*
 * Tests buying an album from BuyCourseAct on its two payment paths. With enough balance the
 * purchase is paid from the balance. With too little it creates a WeChat order that completes only
 * when the pay entry reports a result. The backend server's records of owned albums, balances and
 * orders are checked as the outcome. Both paths end with the screen starting FunnyTalkAct with the
 * course unlocked. A distinct login per test keeps the server's per-user state apart.
 */
package com.evrevik.thethreecharacterclassic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.bean.SinglePlayInfo;
import com.evrevik.thethreecharacterclassic.wxapi.WXPayEntryActivity;
import com.garrenex.thethreeclassic.common.support.EventBus;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class BuyCourseActTest {

    /**
     * The course travels as the serializable "data" extra, the same key FunnyTalkAct's intent
     * carries below.
     */
    private static BuyCourseAct open(SinglePlayInfo info) {
        return Robolectric.buildActivity(BuyCourseAct.class, new Intent().putExtra("data", info)).setup().get();
    }

    /**
     * Purchases end asynchronously, so this waits until the activity records a start. It then
     * consumes that intent, and a second call returns the start after it.
     */
    private static Intent started(Activity act) {
        Backend.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void enoughBalanceBuysTheAlbumAndOpensTheExplanation() throws Exception {
        Backend.login("13900000801");
        SinglePlayInfo info = FollowReadSupport.course("c201");
        // The course starts locked, so the unlock checked later comes from the purchase.
        assertFalse(info.telling.unlock);
        // Uses a thread-safe list because EventBus may deliver posts on another thread while the
        // test reads it.
        List<String> posted = new CopyOnWriteArrayList<>();
        EventBus.getInstance().subscribe(this, String.class, posted::add);
        BuyCourseAct act = open(info);
        // The description shown is the course's own buy text.
        assertEquals(info.telling.buy_info.text, ((TextView) act.findViewById(R.id.tv_desc)).getText().toString());

        act.findViewById(R.id.btn_purchase).performClick();
        Intent next = started(act);
        assertEquals(FunnyTalkAct.class.getName(), next.getComponent().getClassName());
        assertTrue(((SinglePlayInfo) next.getSerializableExtra("data")).telling.unlock);
        // The server now lists the album as owned and has taken the price from the balance.
        assertTrue(Backend.server().ownedAlbums("13900000801").contains("alb002"));
        assertEquals("4.00", Backend.server().userInfo("13900000801").get("user_balance"));
        // The unlock event that other screens listen for, such as FollowReadAct in its own test.
        assertTrue(posted.contains("needUnlockFunnyTalk"));
        assertTrue(act.isFinishing());
        // Drops the subscription so posts in later tests do not reach this list.
        EventBus.getInstance().unsubscribe(this);
    }

    @Test
    public void lowBalanceOrdersAsksWeChatAndWaitsForThePaidResult() throws Exception {
        String phone = "13900000802";
        Backend.login(phone);
        BuyCourseAct act = open(FollowReadSupport.course("c301"));
        act.findViewById(R.id.btn_purchase).performClick();
        // 10002 → order → unified order → PayManager; no WeChat client is installed here, so nothing is paid.
        Backend.waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The first order the server recorded for this user. get throws if the purchase made no
        // order.
        Map<String, Object> order = Backend.server().orders().stream()
                .filter(o -> phone.equals(o.get("phone"))).findFirst().get();
        assertEquals("alb003", order.get("goods_id"));
        assertEquals("unpaid", order.get("status"));
        assertFalse(Backend.server().ownedAlbums(phone).contains("alb003"));
        // Nothing opens while the order stays unpaid.
        assertNull(shadowOf(act).peekNextStartedActivity());

        // What WeChat would do once paid: the server settles the order, the app's pay entry gets the result.
        Backend.server().payOrder((String) order.get("order_no"));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // A new PayResp has errCode 0, the SDK's success code.
        entry.onResp(new PayResp());
        assertTrue(entry.isFinishing());
        // The purchase screen itself, not the pay entry, goes on to FunnyTalkAct once it learns
        // the order is paid.
        Intent next = started(act);
        assertEquals(FunnyTalkAct.class.getName(), next.getComponent().getClassName());
        assertTrue(((SinglePlayInfo) next.getSerializableExtra("data")).telling.unlock);
    }
}
