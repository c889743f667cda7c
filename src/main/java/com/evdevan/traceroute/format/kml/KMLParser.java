/*
 * Reads a KML route into a TraceRouteDetailModel. readTraceRoute opens the file, passes the stream
 * to read and then sets the file name. read parses the XML and first gathers points from
 * coordinates elements. Only when none are kept does it fall back to gx:coord elements paired with
 * when elements. addPoint turns each split tuple into a point, and XmlRoute.summarize fills the
 * summary at the end.
 */
package com.evdevan.traceroute.format.kml;

import com.evdevan.traceroute.format.XmlRoute;
import com.evdevan.traceroute.format.model.TraceRouteDetailModel;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 提供对Kml文件的解析：第一个名称，以及 LineString 的坐标（"经度,纬度[,海拔]"），没有时取 gx:Track 的 gx:coord 与 when。
 */
public class KMLParser {

    public static TraceRouteDetailModel readTraceRoute(String filePath) {
        File file = new File(filePath);
        try (InputStream in = new FileInputStream(file)) {
            TraceRouteDetailModel model = read(in);
            model.fileName = XmlRoute.fileName(file);
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return new TraceRouteDetailModel();
        }
    }

    /** Reads a KML document (also the doc.kml inside a KMZ). */
    public static TraceRouteDetailModel read(InputStream in) throws Exception {
        TraceRouteDetailModel model = new TraceRouteDetailModel();
        Document doc = XmlRoute.parse(in);
        // getElementsByTagName searches the whole document in document order, so the first name
        // may belong to the Document or to a Placemark, whichever comes first.
        NodeList names = doc.getElementsByTagName("name");
        if (names.getLength() > 0) {
            model.name = names.item(0).getTextContent().trim();
        }
        NodeList lines = doc.getElementsByTagName("coordinates");
        for (int i = 0; i < lines.getLength(); i++) {
            // Coordinates whose parent is anything other than LineString, such as a Point, are
            // skipped.
            if (!"LineString".equals(lines.item(i).getParentNode().getNodeName())) {
                continue;
            }
            // The trim stops leading whitespace from producing an empty first token. Empty text
            // still yields [""], which addPoint rejects.
            for (String tuple : lines.item(i).getTextContent().trim().split("\\s+")) {
                addPoint(model, tuple.split(","), 0);
            }
        }
        if (model.onTimeDataBeanList.isEmpty()) {
            NodeList coords = doc.getElementsByTagName("gx:coord");
            NodeList whens = doc.getElementsByTagName("when");
            for (int i = 0; i < coords.getLength(); i++) {
                // The i-th when is paired with the i-th gx:coord across the whole document. Coords
                // beyond the last when get time 0.
                long time = i < whens.getLength() ? XmlRoute.parseTime(whens.item(i).getTextContent()) : 0;
                addPoint(model, coords.item(i).getTextContent().trim().split("\\s+"), time);
            }
        }
        XmlRoute.summarize(model);
        return model;
    }

    private static void addPoint(TraceRouteDetailModel model, String[] parts, long time) {
        // Needs at least lon and lat; a lone "" gives a length-1 array and is skipped.
        if (parts.length < 2 || parts[0].isEmpty()) {
            return;
        }
        TraceRouteDetailModel.OnTimeDataBean bean = new TraceRouteDetailModel.OnTimeDataBean();
        bean.lon = Double.parseDouble(parts[0]);
        bean.lat = Double.parseDouble(parts[1]);
        if (parts.length > 2 && !parts[2].isEmpty()) {
            bean.altitude = Double.parseDouble(parts[2]);
        }
        bean.timestamp = time;
        // A point with latitude or longitude exactly 0 is dropped after parsing.
        if (bean.lat != 0 && bean.lon != 0) {
            model.onTimeDataBeanList.add(bean);
        }
    }
}
