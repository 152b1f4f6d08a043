/*
 * Robolectric tests that drive the app through a Device handle and check the part-time and
 * full-time job lists: filters, paging by swipes, the city picker, the one-category and nearby
 * screens, keyword search, the Beijing fallback when no position is known, and how each tab
 * handles location. Each test starts its own session from Session.loggedIn or Device.boot, taps
 * views by their id strings, then reads TextViews and list adapters. The expected titles and
 * counts come from the job data the server answers with, so they move whenever that data changes.
 * The last test reaches private members by reflection, so renaming mLocationScheduler or reload
 * breaks it at run time, not at compile time.
 */
package cn.brarorix.client.user.jobs;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.brarorix.client.user.Session;
import cn.brarorix.client.user.mvp.presenter.BaseFilterJobListPresenter;
import cn.brarorix.client.user.mvp.bridge.LocationScheduler;
import cn.brarorix.client.user.toolwrap.MainSwitchFragmentUtil;
import cn.brarorix.client.user.ui.activities.AllCityActivity;
import cn.brarorix.client.user.ui.activities.FilterJobTypeActivity;
import cn.brarorix.client.user.ui.activities.FuzzySearchActivity;
import cn.brarorix.client.user.ui.activities.MainMenuActivity;
import cn.brarorix.client.user.ui.fragment.JobFilterListFragment;
import cn.brarorix.device.Device;

import com.tencent.map.geolocation.DevicePosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 10, J8-J12: the part-time and full-time job lists, the city, categories, nearby, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobListJobsTest {

    /**
     * Reads the shown text of the view with this id; it throws if the view is not a TextView, or
     * if d.view returns null, as it does for tv_city on the full-time tab.
     */
    private static String text(Device d, String id) {
        return ((TextView) d.view(id)).getText().toString();
    }

    /** Jobs in the list lv_listview (headers and footer left out). */
    private static int jobs(Device d) {
        // The ListView carries header and footer rows, so its adapter is a HeaderViewListAdapter;
        // counting the wrapped adapter gives only job rows, e.g. 10 where the ListView itself
        // would report 12 with one header and one footer.
        HeaderViewListAdapter a = (HeaderViewListAdapter) ((ListView) d.view("lv_listview")).getAdapter();
        return a.getWrappedAdapter().getCount();
    }

    /**
     * Opens a filter menu by tapping its tab view, then picks the option by its visible text; the
     * same Device comes back so the caller can read the screen straight away.
     */
    private static Device filter(Device d, String tab, String item) {
        return d.tap(tab).tapText(item);
    }

    @Test
    public void j8PartTimeTabFiltersRefreshesAndLoadsMore() {
        Device d = Session.loggedIn();
        assertEquals("北京市", text(d, "tv_city"));
        // The screen dump must show the nearby entry followed directly by the category at index 1,
        // which pins their order in the category strip.
        assertTrue(d.screen().contains("tv_function_name \"周围附近\"  [1] tv_function_name \"传单派发\""));
        // The first page holds 10 jobs, none of them in Shanghai.
        assertEquals(10, jobs(d));
        assertTrue(d.screen().contains("tv_salary \"20-25元/小时\"  tv_work_date \"工作日期：2025-07-01\""));
        assertFalse(d.screen().contains("徐家汇"));

        String s = filter(d, "tv_salary", "薪资从高到低").screen();
        // After sorting by salary from high to low, the first title must come earlier in the dump
        // than the second.
        assertTrue(s.indexOf("展览馆活动礼仪") < s.indexOf("高校招聘会礼仪"));
        // Four swipes with true load the next page, and the count goes from 10 to 12, so the
        // second page adds two jobs.
        for (int i = 0; i < 4; i++) {
            d.swipe("lv_listview", true);
        }
        assertEquals(12, jobs(d));
        // Four swipes with false refresh the list back to its first page of 10.
        for (int i = 0; i < 4; i++) {
            d.swipe("lv_listview", false);
        }
        assertEquals(10, jobs(d));

        // Filters stack: gender, then category leaves 2 jobs, and the area then narrows them to
        // the single western-district job.
        filter(d, "tv_shopkeeper", "女");
        filter(d, "tv_jobs", "餐饮服务");
        assertEquals(2, jobs(d));
        filter(d, "tv_area", "西城区");
        assertEquals(1, jobs(d));
        assertTrue(d.screen().contains("西单餐厅传菜员"));
    }

    @Test
    public void j9FullTimeTabFilters() {
        Device d = Session.loggedIn().tap("tab_qz");
        assertTrue(d.screen().contains("tv_function_name \"销售\""));
        assertFalse(d.screen().contains("周围附近"));
        // The full-time tab has no city picker and no nearby entry.
        assertNull(d.view("tv_city"));
        assertEquals(1, jobs(d));
        assertTrue(d.screen().contains("餐饮集团客服专员"));
        // Filtering by 销售 empties the list, and picking 客服 afterwards brings back the single job,
        // so the second pick is not narrowed by the first.
        filter(d, "tv_jobs", "销售");
        assertEquals(0, jobs(d));
        filter(d, "tv_jobs", "客服");
        assertEquals(1, jobs(d));
    }

    @Test
    public void j10ChangeTheCity() {
        Device d = Session.loggedIn().tap("tv_city");
        assertEquals(AllCityActivity.class, d.top().getClass());
        assertEquals("北京市", text(d, "tv_dynamic_location"));
        ListView cities = (ListView) d.view("listview_all_city");
        // Swiping the letter bar must scroll the city list away from its top before a city is
        // picked.
        d.swipe("side_letter_bar", true);
        assertTrue(cities.getFirstVisiblePosition() > 0);
        d.tapText("上海");
        assertEquals("上海", text(d, "tv_city"));
        // Picking Shanghai reloads the list with that city's 2 jobs, and the area menu then offers
        // Shanghai's districts.
        assertEquals(2, jobs(d));
        assertTrue(d.screen().contains("徐家汇商场周末促销员"));
        assertTrue(d.tap("tv_area").screen().contains("徐汇区"));
        d.tapText("全城");

        // The located city's header takes the list back.
        d.tap("tv_city").tap("tv_dynamic_location");
        assertEquals("北京市", text(d, "tv_city"));
        assertEquals(10, jobs(d));
    }

    @Test
    public void j11OneCategoryAndNearby() {
        // Taps the fourth category entry (index 3); it opens a screen of its own titled with the
        // category.
        Device d = Session.loggedIn().tap("tv_function_name", 3);
        assertEquals(FilterJobTypeActivity.class, d.top().getClass());
        assertEquals("餐饮服务", text(d, "tv_title"));
        // Here the adapter count is read directly, so it includes any header or footer rows this
        // list has.
        assertEquals(4, ((ListView) d.view("lv_listview")).getAdapter().getCount());
        assertTrue(d.screen().contains("春熙路奶茶店店员"));

        d.back().tap("tv_function_name", 0);
        assertEquals("周围附近", text(d, "tv_title"));
        String s = d.screen();
        // The nearby list puts the 王府井 job before the 东四 one and leaves out Shanghai's jobs.
        assertTrue(s.indexOf("王府井传单派发") < s.indexOf("东四咖啡店店员"));
        assertFalse(s.contains("徐家汇"));
    }

    @Test
    public void j12SearchByKeyword() {
        Device d = Session.loggedIn().tap("ll_search");
        assertEquals(FuzzySearchActivity.class, d.top().getClass());
        d.type("et_input", "促销");
        ListView list = (ListView) d.view("lv_listview");
        assertEquals(3, list.getAdapter().getCount());
        // Blank input starts no search: the last results stay.
        d.type("et_input", "   ").waitMs(1000);
        assertEquals(3, list.getAdapter().getCount());

        // Search opened from the full-time tab finds only full-time jobs, so the part-time
        // promotion jobs stay out.
        d.back().tap("tab_qz").tap("ll_search").type("et_input", "客服");
        assertTrue(d.screen().contains("物流客服"));
        assertFalse(d.screen().contains("促销"));
    }

    @Test
    public void withoutLocationTheListsFallBackToBeijing() {
        // With no device position, login still reaches the main menu and both lists use Beijing;
        // the city label then reads 北京, not the located 北京市.
        DevicePosition.clear();
        Device d = Device.boot();
        String phone = Session.register(Session.newPhone());
        d.waitMs(2000).type("et_phone", phone).type("et_pwd", Session.PASSWORD).tap("btn_login").waitMs(3000);
        assertEquals(MainMenuActivity.class, d.top().getClass());
        assertEquals("北京", text(d, "tv_city"));
        assertEquals(10, jobs(d));
        d.tap("tab_qz");
        assertEquals(1, jobs(d));

        // The nearby screen cannot locate and shows the failure message in its layer.
        assertEquals("定位失败，请稍后再试", text(d.tap("tab_jz").tap("tv_function_name", 0), "tv_layer_msg"));
        // Without a position, tapping the located-city header leaves the city picker open.
        d.back().tap("tv_city").tap("tv_dynamic_location");
        assertEquals(AllCityActivity.class, d.top().getClass());
        // locate sets a Shanghai position with its city name and code; after the two header taps
        // the part-time list shows Shanghai's 2 jobs.
        d.locate(31.2, 121.44, "上海市", "310000").tap("tv_dynamic_location").tap("tv_dynamic_location");
        assertEquals("上海市", text(d, "tv_city"));
        assertEquals(2, jobs(d));
    }

    @Test
    public void eachTabTakesOnlyItsOwnLocationEventsAndRetries() throws Exception {
        Device d = Session.loggedIn().tap("tv_city").swipe("side_letter_bar", true).tapText("上海");
        // The full-time tab locates in Beijing; the part-time list stays in Shanghai.
        d.tap("tab_qz").tap("tab_jz");
        // Switching tabs must not move the part-time list back to Beijing; it keeps Shanghai's 2
        // jobs.
        assertEquals(2, jobs(d));
        assertTrue(d.screen().contains("徐家汇商场周末促销员"));

        // The layer's retry after a failed region lookup asks again for this tab's regions.
        JobFilterListFragment f = (JobFilterListFragment) ((MainMenuActivity) d.top()).getSupportFragmentManager()
                .findFragmentByTag(MainSwitchFragmentUtil._PARTTIMEJOB_FRAGMENT_TAG);
        // Marks the part-time presenter's region lookup as failed by setting isGetRegionSuc false
        // on its LocationScheduler.
        Field scheduler = BaseFilterJobListPresenter.class.getDeclaredField("mLocationScheduler");
        scheduler.setAccessible(true);
        ((LocationScheduler) scheduler.get(f.mPresenter)).isGetRegionSuc = false;
        // Calls the fragment's private reload, the method the layer's retry runs.
        Method reload = JobFilterListFragment.class.getDeclaredMethod("reload");
        reload.setAccessible(true);
        reload.invoke(f);
        d.waitMs(1000);
        // After the retry the layer is gone and the list still holds Shanghai's 2 jobs.
        assertFalse(f.isLayer());
        assertEquals(2, jobs(d));
    }
}
