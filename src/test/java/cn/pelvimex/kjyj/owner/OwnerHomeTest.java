/*
 * Checks the owner home's first page against a stub backend started fresh for each test. It reads
 * rows from the hot cities, goods, hotels and travel lines lists, and follows the hotel and line
 * rows to their detail screens. It also follows the category entries to their list screens. A
 * second first-page fragment is added by hand to the tab container, and it must show a signed-in
 * owner's points card and open their points detail.
 */
package cn.pelvimex.kjyj.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.common.HouseOwnerMainActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.JiaFenDetailActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.NewFirstFragment;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelListActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.TravelActiesListActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.ui.search.TravleLineDetailActivity;
import stubserver.BackendServer;

/** The owner home's first page: hot cities, goods, hotels and travel lines, its categories, and the owner points card. */
@RunWith(RobolectricTestRunner.class)
public class OwnerHomeTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstPageShowsCitiesGoodsHotelsAndLinesAndOpensThem() {
        HouseOwnerMainActivity home = Owner.home();
        View page = Owner.shown(home, NewFirstFragment.class);

        // Position 1 of the cities list is the row read and checked, not position 0.
        List<String> cities = Screens.texts(Owner.row(page.findViewById(R.id.city_hot_rec), 1));
        assertTrue(cities.toString(), cities.contains("青岚市"));
        List<String> goods = Screens.texts(Owner.row(page.findViewById(R.id.goods_rec), 1));
        // The goods row's first text is its price with the currency sign.
        assertEquals("¥128", goods.get(0));
        RecyclerView hotels = page.findViewById(R.id.hotel_rec);
        assertTrue(Screens.texts(Owner.row(hotels, 0)).contains("青岚湖畔度假酒店"));
        RecyclerView lines = page.findViewById(R.id.travel_line_rec);
        // header + three lines + footer
        assertEquals(5, lines.getAdapter().getItemCount());

        // The hotel row's image is what opens the hotel, and the row's id travels as the extra id.
        Activity hotel = Owner.open(home, Owner.row(hotels, 0).findViewById(R.id.hotel_img));
        assertEquals(HotelDetailActivity.class, hotel.getClass());
        assertEquals("h1", hotel.getIntent().getStringExtra("id"));
        // Lets the hotel screen's work finish before the next click on the home.
        Screens.settle(1000);
        // Position 1 is the first line, after the header counted above.
        Intent line = Owner.asked(home, Owner.row(lines, 1));
        assertEquals(TravleLineDetailActivity.class.getName(), line.getComponent().getClassName());
        assertEquals("tl1", line.getStringExtra("travelLineId"));
    }

    @Test
    public void categoriesOpenTheHotelListAndTheTravelActivities() {
        HouseOwnerMainActivity home = Owner.home();
        View page = Owner.shown(home, NewFirstFragment.class);

        Intent hotels = Owner.asked(home, page.findViewById(R.id.hotel_rt));
        assertEquals(HotelListActivity.class.getName(), hotels.getComponent().getClassName());
        // The hotel category passes its own title_name extra to the list screen.
        assertEquals("hotel", hotels.getStringExtra("title_name"));
        Screens.settle(1000);
        Intent travel = Owner.asked(home, page.findViewById(R.id.travel_rt));
        assertEquals(TravelActiesListActivity.class.getName(), travel.getComponent().getClassName());
    }

    @Test
    public void ownerPointsCardShowsAVerifiedOwnersPointsAndOpensTheirDetail() throws Exception {
        Backend.login(server, "13800000001");
        HouseOwnerMainActivity home = Owner.home();
        // This is the NewFirstFragment from the firstfragmentrevise package, not the one imported
        // above; it is added to the tab container, since the home shows the other one.
        View page = Owner.host(home, cn.pelvimex.kjyj.ui.firstfragmentrevise.NewFirstFragment.Instance());
        // Called only for its layout pass, so the list's rows, among them the points card, are
        // bound; the returned row is not needed.
        Owner.row(page.findViewById(R.id.first_rec), 0);

        // One decimal here, against the two the owner centre header shows for the same points.
        assertEquals("5200.5", ((TextView) page.findViewById(R.id.jifen_tv_show)).getText().toString());
        Activity detail = Owner.open(home, page.findViewById(R.id.jiafen_rt));
        assertEquals(JiaFenDetailActivity.class, detail.getClass());
    }
}
