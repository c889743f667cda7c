/*
 * Reads a TCX XML file into a TraceRouteDetailModel and returns the model even when reading fails
 * with an I/O or XML error. readTraceRoute parses the DOM and takes one of two paths. Under the
 * first Activities element it reads each activity's xunExtensions and its first Lap. Otherwise it
 * reads the first Course under Courses. Laps and courses pass their Track children to readTrack,
 * which turns Trackpoints into position samples and fills the altitude, climb and timing fields
 * that are still zero; times go through parseDate and its two shared static formatters.
 */
package com.evdevan.traceroute.format.tcx;

import android.util.Log;

import com.evdevan.traceroute.format.XmlRoute;
import com.evdevan.traceroute.format.model.TraceRouteDetailModel;
import com.evdevan.traceroute.utils.AltitudeCalculator;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 提供对Tcx文件的解析。
 */
public class TCXParser {
    private static final String TAG = "TCXParser";

    private static final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private static final SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+00:00");

    /**
     * 解析Tcx
     *
     * @return TraceRouteDetailModel.
     */
    public static TraceRouteDetailModel readTraceRoute(String filePath) {
        final TraceRouteDetailModel traceRouteDetailModel = new TraceRouteDetailModel();
        // The patterns quote their 'Z' and '+00:00' suffixes as literal text, so the zone comes
        // only from this setting; without it, times would be read in the device's default zone. It
        // is set in every call, before any parse.
        sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));
        sdf3.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // Turns off loading of external entities that the file refers to outside itself; a
                // parser that rejects these features keeps its defaults through the catch below.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // 解析器不支持这些特性时沿用默认设置
            }
            final DocumentBuilder db = factory.newDocumentBuilder();
            File file = new File(filePath);
            // Set before parsing, so the returned model carries the file name even when parse
            // throws.
            traceRouteDetailModel.fileName = XmlRoute.fileName(file);

            Document doc = db.parse(file);
            // Only the first Activities element is read, and files without one are treated as
            // courses.
            final NodeList nodeList = doc.getElementsByTagName("Activities");
            if (nodeList.getLength() > 0) {
                for (Node activityNode : toNodeList(nodeList.item(0).getChildNodes())) {
                    for (Node node : toNodeList(activityNode.getChildNodes())) {
                        if (node.getNodeName().equals("xunExtensions")) {
                            readExtensions(node, traceRouteDetailModel);
                        } else if (node.getNodeName().equals("Lap")) {
                            readLap(node, traceRouteDetailModel);
                            // Only the first Lap of each activity is read, and an xunExtensions
                            // element placed after that Lap is never reached. Extensions before it
                            // are read first, so the lap's StartTime, and its duration and
                            // distance when present, overwrite the extension values. Extension
                            // altitude and climb values stay, because readTrack fills those only
                            // while they are zero.
                            break;
                        }
                    }
                }
            } else {
                NodeList coursesNodes = doc.getElementsByTagName("Courses");
                if (coursesNodes.getLength() > 0) {
                    for (Node node : toNodeList(coursesNodes.item(0).getChildNodes())) {
                        if (node.getNodeName().equals("Course")) {
                            readCourse(node, traceRouteDetailModel);
                            // Only the first Course is read.
                            break;
                        }
                    }
                }
            }
            // Reached only when parsing succeeded; after an I/O or XML error the partly filled
            // model is returned without this step.
            XmlRoute.summarize(traceRouteDetailModel);

        } catch (IOException | ParserConfigurationException | SAXException e) {
            e.printStackTrace();
        }

        return traceRouteDetailModel;
    }

    /**
     * Copies known extension children into the model as given, without unit conversion; a repeated
     * child overwrites the earlier value, and unknown names are ignored.
     */
    private static void readExtensions(Node node, TraceRouteDetailModel traceRouteDetailModel) {
        for (Node childNode : toNodeList(node.getChildNodes())) {
            switch (childNode.getNodeName()) {
                case "trackId":
                    traceRouteDetailModel.trackId = Long.parseLong(childNode.getTextContent());
                    break;
                case "author":
                    traceRouteDetailModel.creatorName = childNode.getTextContent();
                    break;
                case "accumulatedClimb":
                    traceRouteDetailModel.accumulatedClimb = Double.parseDouble(childNode.getTextContent());
                    break;
                case "accumulatedDecrease":
                    traceRouteDetailModel.accumulatedDecrease = Double.parseDouble(childNode.getTextContent());
                    break;
                case "maxAltitude":
                    traceRouteDetailModel.maxAltitude = Double.parseDouble(childNode.getTextContent());
                    break;
                case "name":
                    traceRouteDetailModel.name = childNode.getTextContent();
                    break;
                case "distance":
                    traceRouteDetailModel.distance = Double.parseDouble(childNode.getTextContent());
                    break;
                case "beginTime":
                    traceRouteDetailModel.beginTime = Long.parseLong(childNode.getTextContent());
                    break;
                case "duration":
                    traceRouteDetailModel.duration = Long.parseLong(childNode.getTextContent());
                    break;
            }
        }
    }

    /**
     * Reads a Course's Name, Lap and Track children in document order; each Track is appended to
     * the point list by readTrack.
     */
    private static void readCourse(Node node, TraceRouteDetailModel traceRouteDetailModel) {
        for (Node childNode : toNodeList(node.getChildNodes())) {
            Log.e(TAG, "nodeName : " + childNode.getNodeName());
            switch (childNode.getNodeName()) {
                case "Name":
                    traceRouteDetailModel.name = childNode.getTextContent();
                    break;
                case "Lap":
                    readLap(childNode, traceRouteDetailModel);
                    break;
                case "Track":
                    readTrack(childNode, traceRouteDetailModel);
                    break;
            }
        }
    }

    private static void readLap(Node node, TraceRouteDetailModel traceRouteDetailModel) {
        // parseDate gives milliseconds, and integer division keeps whole seconds, e.g.
        // 1600000000123 becomes 1600000000; this overwrites any beginTime set earlier.
        traceRouteDetailModel.beginTime = parseDate(((Element) node).getAttribute("StartTime")) / 1000;
        for (Node childNode : toNodeList(node.getChildNodes())) {
            switch (childNode.getNodeName()) {
                case "TotalTimeSeconds":
                    // The value may be fractional, and the cast truncates, so 3600.9 becomes 3600
                    // seconds.
                    traceRouteDetailModel.duration = (long) Double.parseDouble(childNode.getTextContent());
                    break;
                case "DistanceMeters":
                    // Converted from meters to kilometers, e.g. 12345 becomes 12.345.
                    traceRouteDetailModel.distance = Double.parseDouble(childNode.getTextContent()) / 1000;
                    break;
                case "Track":
                    readTrack(childNode, traceRouteDetailModel);
                    break;
            }
        }
    }

    /**
     * Builds one sample per Trackpoint from Time, Position and AltitudeMeters, and collects every
     * altitude in file order for the climb calculation.
     */
    private static void readTrack(Node node, TraceRouteDetailModel traceRouteDetailModel) {
        List<TraceRouteDetailModel.OnTimeDataBean> onTimeDataBeans = new ArrayList<>();
        ArrayList<Double> altList = new ArrayList<>();
        // Integer bounds serve as sentinels and are compared again below to tell whether any
        // non-zero altitude was seen.
        double minAltitude = Integer.MAX_VALUE;
        double maxAltitude = Integer.MIN_VALUE;
        for (Node childNode : toNodeList(node.getChildNodes())) {
            if (childNode.getNodeName().equals("Trackpoint")) {
                TraceRouteDetailModel.OnTimeDataBean onTimeData = new TraceRouteDetailModel.OnTimeDataBean();
                for (Node hisNode : toNodeList(childNode.getChildNodes())) {
                    switch (hisNode.getNodeName()) {
                        case "Time":
                            onTimeData.timestamp = parseDate(hisNode.getTextContent()) / 1000;
                            break;
                        case "Position":
                            for (Node subNode : toNodeList(hisNode.getChildNodes())) {
                                switch (subNode.getNodeName()) {
                                    case "LatitudeDegrees":
                                        onTimeData.lat = Double.parseDouble(subNode.getTextContent());
                                        break;
                                    case "LongitudeDegrees":
                                        onTimeData.lon = Double.parseDouble(subNode.getTextContent());
                                        break;
                                }
                            }
                            break;
                        case "AltitudeMeters":
                            onTimeData.altitude = Double.parseDouble(hisNode.getTextContent());
                            // Zero altitudes are left out of the min and max but still go into
                            // altList, where AltitudeCalculator skips values that are not
                            // positive.
                            if (onTimeData.altitude != 0 && onTimeData.altitude > maxAltitude) {
                                maxAltitude = onTimeData.altitude;
                            }
                            if (onTimeData.altitude != 0 && onTimeData.altitude < minAltitude) {
                                minAltitude = onTimeData.altitude;
                            }
                            altList.add(onTimeData.altitude);
                            break;
                    }
                }
                // Points lacking a Position, or with either coordinate exactly 0, are dropped,
                // although their altitude has already been added to altList.
                if (onTimeData.lat != 0 && onTimeData.lon != 0) {
                    onTimeDataBeans.add(onTimeData);
                }
            }
        }
        // Each track's points follow those already in the list, while the altitude and time fields
        // below are filled only while they are still 0.
        if (traceRouteDetailModel.onTimeDataBeanList != null) {
            onTimeDataBeans.addAll(0, traceRouteDetailModel.onTimeDataBeanList);
        }
        traceRouteDetailModel.onTimeDataBeanList = onTimeDataBeans;
        if (traceRouteDetailModel.maxAltitude == 0 && maxAltitude != Integer.MIN_VALUE) {
            traceRouteDetailModel.maxAltitude = maxAltitude;
        }
        if (traceRouteDetailModel.minAltitude == 0 && minAltitude != Integer.MAX_VALUE) {
            traceRouteDetailModel.minAltitude = minAltitude;
        }
        if (traceRouteDetailModel.accumulatedClimb == 0 && traceRouteDetailModel.accumulatedDecrease == 0) {
            // Computed from this track's altitudes only, not from tracks read earlier.
            final double[] climbDrop = AltitudeCalculator.calAccumulatedAltitude(altList);
            traceRouteDetailModel.accumulatedClimb = climbDrop[0];
            traceRouteDetailModel.accumulatedDecrease = climbDrop[1];
        }
        // Times here are seconds; e.g. a first sample at 1000 and a last at 1600 give a duration
        // of 600.
        if (traceRouteDetailModel.beginTime == 0 && !onTimeDataBeans.isEmpty()) {
            traceRouteDetailModel.beginTime = onTimeDataBeans.get(0).timestamp;
            traceRouteDetailModel.duration = onTimeDataBeans.get(onTimeDataBeans.size() - 1).timestamp - traceRouteDetailModel.beginTime;
        }
    }

    /**
     * Copies a DOM NodeList into a List so it can be walked with for-each. Every child node type
     * is kept, including whitespace text, which callers skip by checking node names.
     */
    private static List<Node> toNodeList(NodeList nodeList) {
        List<Node> nodes = new ArrayList<>();
        for (int i = 0; i < nodeList.getLength(); i++) {
            nodes.add(nodeList.item(i));
        }
        return nodes;
    }

    /**
     * Picks the format by length: the ".SSS'Z'" form is exactly 24 characters and the "+00:00"
     * form is 25. Text fitting neither is read as the other XML formats read ISO times
     * (XmlRoute.parseTime: with or without milliseconds, a 'Z' or numeric offset), or 0.
     */
    private static long parseDate(String dateStr) {
        Date date = null;
        try {
            // Any text longer than 24 characters goes to the +00:00 pattern. A 20-character time
            // ending in Z goes to sdf2, fails there, and falls through to XmlRoute.parseTime.
            if (dateStr.length() > 24) {
                date = sdf3.parse(dateStr);
            } else {
                date = sdf2.parse(dateStr);
            }
        } catch (ParseException e) {
            // The failure is only logged; date stays null and the fallback below is tried.
            e.printStackTrace();
        }
        if (date != null) {
            return date.getTime();
        }
        // Scaled by 1000 so both branches return milliseconds, since callers divide by 1000.
        return XmlRoute.parseTime(dateStr) * 1000;
    }

}
