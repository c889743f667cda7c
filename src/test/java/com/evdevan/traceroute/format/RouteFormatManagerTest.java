/*
 * Writes route files into fresh temporary directories and reads them back through
 * RouteFormatManager's companion methods. The format comes from getFormatByMimeType, which is
 * given a null mime type so the file path decides. The tests check what a TCX course derives on
 * its own (points kept, begin time, duration, altitude range, smoothed climb), what a TCX
 * activity's extension block overrides, a FIT export read back from a path with no extension, and
 * that a known mime type outranks the extension.
 */
package com.evdevan.traceroute.format;

import static org.junit.Assert.assertEquals;

import com.evdevan.traceroute.format.model.TraceRouteDetailModel;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteFormatManagerTest {

    /**
     * Builds one TCX Trackpoint element, with the four values inserted as given. A "0" latitude is
     * written like any other value.
     */
    private static String point(String time, String lat, String lon, String alt) {
        return "<Trackpoint><Time>" + time + "</Time><Position><LatitudeDegrees>" + lat + "</LatitudeDegrees>"
                + "<LongitudeDegrees>" + lon + "</LongitudeDegrees></Position><AltitudeMeters>" + alt + "</AltitudeMeters></Trackpoint>";
    }

    /**
     * Each call makes its own temporary directory, so two reads with the same name never share a
     * file.
     */
    private static TraceRouteDetailModel read(String name, String xml) throws Exception {
        File file = new File(Files.createTempDirectory("route").toFile(), name);
        Files.write(file.toPath(), xml.getBytes("UTF-8"));
        // A null mime type leaves the choice of format to the path.
        return RouteFormatManager.Companion.readTraceRoute(file.getPath(),
                RouteFormatManager.Companion.getFormatByMimeType(null, file.getPath()));
    }

    @Test
    public void aTcxCourseGivesItsPointsAndDerivesTimeAndClimb() throws Exception {
        // The name ends in .bin after a doubled dot, and the test still expects it to be read as
        // TCX.
        TraceRouteDetailModel m = read("hill.tcx..bin", "<TrainingCenterDatabase><Courses><Course><Name>Hill</Name><Track>"
                + point("2024-05-01T08:00:00.000Z", "31.1", "121.1", "100")
                + point("2024-05-01T08:10:00.000Z", "0", "121.2", "300")
                + point("2024-05-01T09:00:00+00:00", "31.3", "121.3", "200")
                + "</Track></Course></Courses></TrainingCenterDatabase>");
        assertEquals("hill", m.fileName);
        assertEquals("Hill", m.name);
        assertEquals(2, m.onTimeDataBeanList.size()); // the point at latitude 0 is dropped
        // The first point's instant, 08:00 UTC, in epoch seconds.
        assertEquals(1714550400L, m.beginTime);
        // From 08:00Z to 09:00+00:00 is 3600 s.
        assertEquals(3600L, m.duration);
        // 300 m belongs only to the latitude-0 point that the list drops, so the altitude figures
        // are taken over every track point, including dropped ones.
        assertEquals(300, m.maxAltitude, 0);
        assertEquals(100, m.minAltitude, 0);
        // smoothed from the first point: 100, then 100*0.7+90=160 (climb 60), then 160*0.7+60=172 (climb 12)
        assertEquals(72, m.accumulatedClimb, 1e-9);
        // a course in two segments, its times without milliseconds or with an offset: both segments, their times
        TraceRouteDetailModel two = read("pause.tcx", "<TrainingCenterDatabase><Courses><Course><Track>"
                + point("2024-05-01T10:00:00+02:00", "31.1", "121.1", "100") + "</Track><Track>"
                + point("2024-05-01T09:00:00Z", "31.3", "121.3", "200") + "</Track></Course></Courses></TrainingCenterDatabase>");
        // The single points in each Track element are both kept.
        assertEquals(2, two.onTimeDataBeanList.size());
        // 10:00 at +02:00 is 08:00 UTC, the same instant as the first course's start, so the same
        // epoch value is expected.
        assertEquals(1714550400L, two.beginTime);
        // a KML file with a date in its name keeps all of the name but the extension
        assertEquals("Ridge 2024.05.01", read("Ridge 2024.05.01.kml", "<kml><Document><Placemark><LineString><coordinates>"
                + "11.39,47.26,600 11.40,47.27,700</coordinates></LineString></Placemark></Document></kml>").fileName);
    }

    @Test
    public void aTcxActivityTakesItsExtensionsOverWhatTheTrackGives() throws Exception {
        TraceRouteDetailModel m = read("run.tcx", "<TrainingCenterDatabase><Activities><Activity><xunExtensions>"
                + "<trackId>42</trackId><name>Morning</name><accumulatedClimb>12.5</accumulatedClimb></xunExtensions>"
                + "<Lap StartTime=\"2024-05-01T08:00:00.000Z\"><TotalTimeSeconds>1800.9</TotalTimeSeconds>"
                + "<DistanceMeters>5250</DistanceMeters><Track>" + point("2024-05-01T08:00:00.000Z", "31.1", "121.1", "10")
                + "</Track></Lap></Activity></Activities></TrainingCenterDatabase>");
        assertEquals(42L, m.trackId);
        assertEquals("Morning", m.name);
        // A track of one point would give no climb, so 12.5 can only come from the extension
        // block.
        assertEquals(12.5, m.accumulatedClimb, 0);
        // 1800.9 s becomes 1800: the fraction is cut off, not rounded up to 1801.
        assertEquals(1800L, m.duration);
        // DistanceMeters 5250 is expected in kilometres: 5250 / 1000 = 5.25.
        assertEquals(5.25, m.distance, 1e-9);
    }

    @Test
    public void aFitFileNamedWithoutADotWithItsPointsAtAltitudeZeroReadsBack() throws Exception {
        TraceRouteDetailModel flat = new TraceRouteDetailModel();
        flat.beginTime = 1714550400L;
        flat.endTime = 1714550460L;
        flat.onTimeDataBeanList.add(new TraceRouteDetailModel.OnTimeDataBean(1714550400L, 31.1, 121.1, 0, 0, 0));
        flat.onTimeDataBeanList.add(new TraceRouteDetailModel.OnTimeDataBean(1714550460L, 31.2, 121.1, 0, 0, 0));
        File fit = new File(Files.createTempDirectory("route").toFile(), "trail");
        // Exported as FIT to a path named without an extension, then read back with the format
        // given explicitly.
        RouteFormatManager.Companion.exporterTraceRoute(flat, fit.getPath(), "fit");
        TraceRouteDetailModel m = RouteFormatManager.Companion.readTraceRoute(fit.getPath(), "fit");
        assertEquals(2, m.onTimeDataBeanList.size());
        // The test expects both points back and both altitude extremes to be 0.
        assertEquals(0, m.maxAltitude, 0);
        assertEquals(0, m.minAltitude, 0);
    }

    @Test
    public void theMimeTypeWinsOverTheExtension() {
        // The KML mime type decides even though the name ends in .gpx.
        assertEquals("kml", RouteFormatManager.Companion.getFormatByMimeType("application/vnd.google-earth.kml+xml", "a.gpx"));
        // An unrecognised mime type gives an empty format, even for a name ending in .GPX.
        assertEquals("", RouteFormatManager.Companion.getFormatByMimeType("text/plain", "a.GPX"));
    }
}
