/*
 * Checks the route list adapter under Robolectric. Two routes are hosted in a measured
 * RecyclerView, so its rows lay out and can be clicked. A fresh holder is bound to the second
 * route by hand to read its fields, and the laid-out first row is clicked to check the reported
 * position. One holder is then bound twice, first to a route with a sport-type value and then to
 * one without, to check that the icon strip hides again on reuse.
 */
package com.evdevan.traceroute.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evdevan.traceroute.R;
import com.evdevan.traceroute.format.model.TraceRouteItemModel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The route list binds each route through convert() into its row and reports the clicked row. */
@RunWith(RobolectricTestRunner.class)
public class TraceRouteListAdapterTest {

    @Test
    public void rowsShowTheirRouteAndClicksReportThePosition() {
        Application app = RuntimeEnvironment.getApplication();
        List<TraceRouteItemModel> routes = Arrays.asList(
                new TraceRouteItemModel("Lakeside", 1700000000L, 12.0, 30.4, 28.0, 512.0, 1L, "Hangzhou", "", 0, "", "", "", "", "", 0, ""),
                new TraceRouteItemModel("Hill loop", 1700086400L, 5.0, 10.0, 10.0, 80.0, 2L, "Suzhou", "", 0, "", "", "", "", "", 0, ""));
        TraceRouteListAdapter adapter = new TraceRouteListAdapter(routes, app);
        List<Integer> clicked = new ArrayList<>();
        // Positions are collected in a list so the test can assert both how many clicks arrived
        // and which row they came from.
        adapter.setOnItemClickListener((a, v, position) -> clicked.add(position));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // Exact measure and layout passes make the RecyclerView create its child rows; without
        // them getChildAt(0) below would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        // each row binds its own route
        com.chad.library.adapter.base.BaseViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(1));
        // Binding a fresh holder by hand reads position 1, whichever rows the layout created.
        adapter.onBindViewHolder(holder, 1);
        View second = holder.itemView;
        assertEquals("Hill loop", ((TextView) second.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("Suzhou", ((TextView) second.findViewById(R.id.tvAddr)).getText().toString());
        // The model keeps seconds, and the expected text formats them times 1000 with the default
        // locale and zone, as the row should.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(1700086400000L),
                ((TextView) second.findViewById(R.id.tv_time)).getText().toString());
        // Only the leading digit of 5.0 is checked, so the number's decimal format stays open.
        assertTrue(((TextView) second.findViewById(R.id.tvData1)).getText().toString().startsWith("5"));
        View first = list.getChildAt(0);
        assertEquals("Lakeside", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());
        first.performClick();
        assertEquals(Arrays.asList(0), clicked);

        // a row that showed a route's sport icons, scrolled off and bound again to a route without sport types, shows none
        List<TraceRouteItemModel> typed = Arrays.asList(
                new TraceRouteItemModel("Ridge", 1700172800L, 8.0, 20.0, 20.0, 300.0, 3L, "Ningbo", "16", 0, "", "", "", "", "", 0, ""),
                routes.get(1));
        TraceRouteListAdapter recycled = new TraceRouteListAdapter(typed, app);
        com.chad.library.adapter.base.BaseViewHolder row = recycled.onCreateViewHolder(list, recycled.getItemViewType(0));
        // The same holder is bound twice, as a scrolled row is reused; the first route's ninth
        // argument is non-empty, the second's empty.
        recycled.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.llSportType).getVisibility());
        recycled.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.llSportType).getVisibility());
    }
}
