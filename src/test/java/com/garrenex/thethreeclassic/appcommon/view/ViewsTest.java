/*
 * Robolectric tests that build the app's custom views in a plain Activity, size them with exact
 * measure specs and check what their code produces: measured sizes, text colors, selected states,
 * drawable resource ids, list rows and an outline rectangle. The views are constructed directly
 * rather than inflated from a layout, so hooks such as onFinishInflate are called by hand where a
 * test needs them. The layout helper is the shared path: it fixes a view's size and lays it out
 * from the origin, which is what lets children report sizes and RecyclerView create its rows.
 */
package com.garrenex.thethreeclassic.appcommon.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.appcommon.others.rewrite.OutlineProvider;
import com.garrenex.thethreeclassic.play.adapter.CourseContentViewBinder;
import com.garrenex.thethreeclassic.play.bean.CourseContentData;
import com.garrenex.thethreeclassic.play.bean.CourseContentItem;
import com.garrenex.thethreeclassic.play.view.AudioOnePlayControlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * A fresh, resumed Activity for each test instance; JUnit creates one instance per test
     * method, so no view state carries over between tests.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Both specs are EXACTLY, so the measured size is exactly w by h; layout then gives the view
     * and its children real bounds, for example a 300 by 500 call places the view at 0,0 to
     * 300,500.
     */
    private static void layout(View v, int w, int h) {
        v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * Builds a bean with one type and its content lines; Arrays.asList wraps the varargs array in
     * a fixed-size list.
     */
    private static CourseContentItem item(String type, String... content) {
        CourseContentItem item = new CourseContentItem();
        item.setType(type);
        item.setContent(Arrays.asList(content));
        return item;
    }

    @Test
    public void viewsMeasureAndDrawAsTheirCodeSays() {
        // the three-argument constructor sets its paint, so onDraw runs
        FlowerSideImageView flower = new FlowerSideImageView(activity, null, 0);
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        flower.setImageDrawable(new BitmapDrawable(activity.getResources(), red));
        layout(flower, 100, 100);
        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Nothing is checked on the pixels: this step passes as long as drawing the 10 by 10
        // bitmap into the 100 by 100 view does not throw.
        flower.draw(new Canvas(out));

        SquareLayout square = new SquareLayout(activity);
        View child = new View(activity);
        square.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout(square, 300, 500);
        // The child matches its parent, whose height came out as 300, the width, not the 500
        // passed for height.
        assertEquals(300, child.getMeasuredHeight());

        StarBar stars = new StarBar(activity, null);
        stars.setBarCount(5, 3);
        stars.setStarWH(20, 20);
        stars.setStarDistance(4);
        // measure(0, 0) passes UNSPECIFIED specs, so the bar chooses its own size.
        stars.measure(0, 0);
        // Five 20-pixel stars plus four 4-pixel gaps between them: 5 × 20 + 4 × 4 = 116.
        assertEquals(116, stars.getMeasuredWidth());
        assertEquals(20, stars.getMeasuredHeight());

        CustomTabButton tab = new CustomTabButton(activity);
        TextView name = tab.findViewById(R.id.tv_tab_name);
        assertEquals(activity.getColor(R.color.black_degree_50), name.getCurrentTextColor());
        tab.setChecked(true);
        assertEquals(activity.getColor(R.color.tt_FD674F), name.getCurrentTextColor());
        assertTrue(tab.findViewById(R.id.iv_tab_drawable).isSelected());
    
        // the course text: one row per title and text line; audio adds none
        CourseContentData data = new CourseContentData();
        data.setList(Arrays.asList(item("title", "三字经"), item("text", "人之初", "性本善"), item("audio", "a.mp3")));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(CourseContentData.class, new CourseContentViewBinder(activity));
        adapter.setItems(List.of(data));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // RecyclerView only creates and binds its rows during layout; without this call
        // getChildAt(0) would return null.
        layout(list, 1080, 1920);
        // Child 0 is the view for the single CourseContentData item; its llContent holds the title
        // row and then one row per text line, so index 2 is the second text line.
        LinearLayout rows = list.getChildAt(0).findViewById(R.id.llContent);
        assertEquals(3, rows.getChildCount());
        assertEquals("性本善", ((TextView) rows.getChildAt(2).findViewById(R.id.tvContent)).getText().toString());
    
        // nothing plays yet: the single-track controls offer play
        AudioOnePlayControlView controls = new AudioOnePlayControlView(activity);
        ImageView play = controls.findViewById(R.id.iv_play);
        // getCreatedFromResId reports the resource id Robolectric loaded the drawable from, which
        // tells the play icon apart from other icons.
        assertEquals(R.mipmap.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void emptyPanelsShowOnlyTheLatestPicture() {
        // inflated offline, then the network comes back and the caller sets its own picture
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // Kept so the same network can be restored once the view has been inflated offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        EmptySpaceLayout space = new EmptySpaceLayout(activity);
        // Called directly because the view is constructed, not inflated, so Android never calls it
        // here; it runs while getActiveNetworkInfo returns null.
        space.onFinishInflate();
        shadowOf(cm).setActiveNetworkInfo(online);
        space.setImgResAndText(R.mipmap.dialog_top_remind_icon_01, "暂无课程");
        ImageView spaceIv = space.findViewById(R.id.empty_iv);
        // No background and a drawable from the last resource passed: the image view shows only
        // the picture set most recently.
        assertNull(spaceIv.getBackground());
        assertEquals(R.mipmap.dialog_top_remind_icon_01, shadowOf(spaceIv.getDrawable()).getCreatedFromResId());

        EmptyLinearLayout linear = new EmptyLinearLayout(activity);
        // The same check with no network change: forceSetImgResAndText alone decides the picture.
        linear.forceSetImgResAndText(R.mipmap.ic_no_net_work, "哎呀！网线被咬断了～");
        ImageView linearIv = linear.findViewById(R.id.empty_iv);
        assertNull(linearIv.getBackground());
        assertEquals(R.mipmap.ic_no_net_work, shadowOf(linearIv.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void outlineCoversTheWholeViewWhenPartlyClipped() {
        FrameLayout parent = new FrameLayout(activity);
        View child = new View(activity);
        parent.addView(child, 200, 200);
        // The 200 by 200 child keeps its exact size inside the 100 by 100 parent, so only its
        // top-left quarter is visible.
        layout(parent, 100, 100);
        Outline outline = new Outline();
        new OutlineProvider(8, OutlineProvider.ALL_RADIUS).getOutline(child, outline);
        Rect rect = new Rect();
        outline.getRect(rect);
        // The outline spans the child's own full bounds, not just the visible 100 by 100 part.
        assertEquals(new Rect(0, 0, 200, 200), rect);
    }
}
