/*
 * Drives the sojourn wait-trip screen for order so2 through a full reserve-then-cancel cycle
 * against a backend server that is started before each test and stopped after it. The test logs
 * in, taps reserve on one code's row, picks a hotel date two days ahead in the picker and
 * confirms, then taps the same row again and cancels through a dialog. After each step the code
 * helper fetches the order detail again, so the checks cover the server's stored status and
 * appointment as well as the text the row shows.
 */
package cn.pelvimex.kjyj.sojourn;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.kjbeans.SojournMsgDetail;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournWaitTripActivity;
import rx.functions.Action1;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A paid sojourn's codes: reserve a stay (hotel, room, start date on the calendar) and cancel it. */
@RunWith(RobolectricTestRunner.class)
public class SojournReserveTest {
    /**
     * Created in setUp and stopped in tearDown, so a reservation made in one test never carries
     * into another.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The code as the server now holds it (the order detail answers on the main thread, so it is settled for). */
    private static SojournMsgDetail.ApiDataBean.OrderCodesBean code(String orderId, String codeId) {
        // A one-element array lets the anonymous Action1 store the reply, because a captured local
        // must be effectively final; it stays null until the callback runs.
        final SojournMsgDetail[] reply = new SojournMsgDetail[1];
        RetrofitService.getSojournOrderMsg(orderId).subscribe(new Action1<SojournMsgDetail>() {
            @Override
            public void call(SojournMsgDetail d) {
                reply[0] = d;
            }
        });
        // reply[0] is read only after this wait. If the detail has not arrived by then, the next
        // line fails with a NullPointerException rather than an assertion.
        Screens.settle(1000);
        // Codes are matched by id rather than position, so the order in which the server lists
        // them does not matter; no match ends the test with an AssertionError.
        for (SojournMsgDetail.ApiDataBean.OrderCodesBean c : reply[0].getApi_data().getOrderCodes()) {
            if (c.getId().equals(codeId)) {
                return c;
            }
        }
        throw new AssertionError("no code " + codeId);
    }

    @Test
    public void reserveAStayOnTheCalendarThenCancelIt() throws Exception {
        Backend.login(server, "13800000001");
        // The orderid extra chooses which order the screen loads, and it must be the same id later
        // passed to code.
        SojournWaitTripActivity trip = Robolectric.buildActivity(SojournWaitTripActivity.class,
                new Intent().putExtra("orderid", "so2")).setup().get();
        Screens.settle(1500);
        RecyclerView codes = trip.findViewById(R.id.rec_ticket);
        // The row is found by the code number it displays, so changing that label's format breaks
        // the lookup.
        Flow.rowWith(codes, "券号：TLC8801230001").findViewById(R.id.tv_reserve).performClick();
        Screens.settle(2000);

        View picker = trip.findViewById(R.id.sojourn_order_select_fragment);
        assertTrue(Screens.texts(picker).contains("云栖竹里民宿"));
        assertTrue(Screens.texts(picker).contains("竹影双床房"));
        // The target is today plus two days, and only its day-of-month number is used to find the
        // calendar cell; for example, adding two days to the 30th of a 31-day month gives 1. The
        // same Calendar later yields the expected yyyy-MM-dd start date.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        Flow.rowWith((ViewGroup) picker.findViewById(R.id.rec_hotel_date), String.valueOf(day.get(Calendar.DAY_OF_MONTH))).performClick();
        picker.findViewById(R.id.btn_bottom).performClick();
        Screens.settle(2000);

        SojournMsgDetail.ApiDataBean.OrderCodesBean reserved = code("so2", "sc1");
        assertEquals(2, reserved.getCodeStatus());
        // Locale.ROOT keeps the formatted digits ASCII whatever the default locale is, so the
        // string can match the date the server stored.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day.getTime()), reserved.getAppointment().getStartDate());
        assertTrue(Screens.texts(Flow.rowWith(codes, "券号：TLC8801230001")).contains("预约中"));

        // The same reserve button on a now-reserved code brings up a dialog, and tv_cancel in that
        // dialog cancels the reservation.
        Flow.rowWith(codes, "券号：TLC8801230001").findViewById(R.id.tv_reserve).performClick();
        Screens.settle(500);
        Flow.dialogView(trip, R.id.tv_cancel).performClick();
        Screens.settle(1500);

        // After cancelling, the status is expected to return from 2 to 1 with no appointment. Each
        // code call fetches again, so both reads show the server's state rather than an earlier
        // reply.
        assertEquals(1, code("so2", "sc1").getCodeStatus());
        assertNull(code("so2", "sc1").getAppointment());
        assertTrue(Screens.texts(Flow.rowWith(codes, "券号：TLC8801230001")).contains("预约已取消"));
    }
}
