/*
 * Static helpers shared by the GPX and KML code. GPXParser reads a file through parse, fileName,
 * childText and parseTime, then calls summarize, while the exporters build their XML text with
 * escape and formatTime. summarize fills the model's summary fields that are still zero from its
 * point list, using distanceMeters between neighbouring points and AltitudeCalculator for climb
 * and descent. Times pass through as whole epoch seconds in UTC.
 */
package com.evdevan.traceroute.format;

import com.evdevan.traceroute.format.model.TraceRouteDetailModel;
import com.evdevan.traceroute.utils.AltitudeCalculator;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * What the XML route formats share: a safe parser, the route's name from its file, ISO times and the summary of a
 * point list.
 */
public class XmlRoute {

    public static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // With namespace awareness off, node names are the raw qualified names, which is what
        // children and getElementsByTagName compare against.
        factory.setNamespaceAware(false);
        // If the factory rejects either feature, it is used as it is and the parse goes on with
        // its defaults.
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception ignored) {
        }
        return factory.newDocumentBuilder().parse(in);
    }

    /** The file's name without a trailing "..bin" and its extension: "route.v2.tcx..bin" gives "route.v2". */
    public static String fileName(File file) {
        // The "..bin" suffix is removed first so that the extension cut then finds the real
        // extension. A name with no dot, such as "track", comes back whole.
        String name = file.getName().replaceFirst("\\.\\.bin$", "");
        int dotIndex = name.lastIndexOf(".");
        return dotIndex >= 0 ? name.substring(0, dotIndex) : name;
    }

    /**
     * Only direct children are checked, and a null name returns all of them, text and comment
     * nodes included.
     */
    public static List<Node> children(Node node, String name) {
        List<Node> nodes = new ArrayList<>();
        NodeList list = node.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            if (name == null || name.equals(list.item(i).getNodeName())) {
                nodes.add(list.item(i));
            }
        }
        return nodes;
    }

    public static String childText(Node node, String name) {
        List<Node> nodes = children(node, name);
        // Takes the first matching child and trims its text, giving null when there is none.
        return nodes.isEmpty() ? null : nodes.get(0).getTextContent().trim();
    }

    /** ISO 8601 UTC time ("2024-05-01T08:00:00Z", with or without milliseconds) as epoch seconds; 0 if unreadable. */
    public static long parseTime(String text) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        // Patterns are tried from most to least specific. X reads "Z" or an offset, and the last
        // pattern takes a time with no zone as UTC. Dividing by 1000 drops milliseconds, so 1500
        // ms past a second gives that second.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                return sdf.parse(text.trim()).getTime() / 1000;
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    public static String formatTime(long seconds) {
        // The reverse of parseTime: it multiplies the seconds by 1000 as a long and formats them
        // in UTC with a literal Z; 0 gives the epoch start.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(seconds * 1000);
    }

    /** Fills what the file left out from the points: altitudes, climb and descent, distance, times. */
    public static void summarize(TraceRouteDetailModel model) {
        List<TraceRouteDetailModel.OnTimeDataBean> points = model.onTimeDataBeanList;
        // An empty point list leaves every field as read.
        if (points.isEmpty()) {
            return;
        }
        ArrayList<Double> altitudes = new ArrayList<>();
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        double meters = 0;
        for (int i = 0; i < points.size(); i++) {
            TraceRouteDetailModel.OnTimeDataBean p = points.get(i);
            altitudes.add(p.altitude);
            // Points with altitude 0 are left out of max and min, but still go into the list for
            // the climb and descent sums.
            if (p.altitude != 0) {
                max = Math.max(max, p.altitude);
                min = Math.min(min, p.altitude);
            }
            if (i > 0) {
                meters += distanceMeters(points.get(i - 1), p);
            }
        }
        // Each field is filled only while it is still 0, so values read from the file win. The
        // sentinel checks confirm that at least one nonzero altitude was seen.
        if (model.maxAltitude == 0 && max != -Double.MAX_VALUE) {
            model.maxAltitude = max;
        }
        if (model.minAltitude == 0 && min != Double.MAX_VALUE) {
            model.minAltitude = min;
        }
        // Climb and descent are recomputed only when both are 0; element 0 of the result is the
        // climb and element 1 the descent.
        if (model.accumulatedClimb == 0 && model.accumulatedDecrease == 0) {
            double[] climbDrop = AltitudeCalculator.calAccumulatedAltitude(altitudes);
            model.accumulatedClimb = climbDrop[0];
            model.accumulatedDecrease = climbDrop[1];
        }
        if (model.distance == 0) {
            // Stored in kilometres: two legs of 1000 m give 2.0.
            model.distance = meters / 1000;
        }
        if (model.beginTime == 0) {
            model.beginTime = points.get(0).timestamp;
        }
        if (model.endTime == 0) {
            model.endTime = points.get(points.size() - 1).timestamp;
        }
        // Duration needs an end after the begin, so equal or reversed times leave it at 0.
        if (model.duration == 0 && model.endTime > model.beginTime) {
            model.duration = model.endTime - model.beginTime;
        }
    }

    /** Great-circle distance in metres. */
    public static double distanceMeters(TraceRouteDetailModel.OnTimeDataBean a, TraceRouteDetailModel.OnTimeDataBean b) {
        // Haversine on a sphere of radius 6,371,000 m: one degree of latitude along a meridian
        // gives about 111,195 m. Math.min(1, …) keeps rounding from pushing asin's argument above
        // 1.
        double r = 6371000;
        double dLat = Math.toRadians(b.lat - a.lat);
        double dLon = Math.toRadians(b.lon - a.lon);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public static String escape(String text) {
        if (text == null) {
            return "";
        }
        // & is replaced first, so the entities added afterwards aren't escaped again: "a<b & c"
        // becomes "a&lt;b &amp; c".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
