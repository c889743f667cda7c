/*
 * Reads a GPX file into a route model. readTraceRoute sets the file name first, parses the XML
 * through XmlRoute, and takes the name, the author and one kind of point. It then lets
 * XmlRoute.summarize fill in the summary fields. Any failure is printed and the model is returned
 * with whatever was read so far, without a summary if the failure came before summarize.
 */
package com.evdevan.traceroute.format.gpx;

import com.evdevan.traceroute.format.XmlRoute;
import com.evdevan.traceroute.format.model.TraceRouteDetailModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 提供对Gpx文件的解析：名称、作者，以及轨迹点（trkpt，没有时取 rtept / wpt）的经纬度、海拔和时间。
 */
public class GPXParser {

    public static TraceRouteDetailModel readTraceRoute(String filePath) {
        TraceRouteDetailModel model = new TraceRouteDetailModel();
        File file = new File(filePath);
        model.fileName = XmlRoute.fileName(file);
        try (InputStream in = new FileInputStream(file)) {
            Document doc = XmlRoute.parse(in);
            // Takes the first name element in document order, whether it belongs to the metadata,
            // the author, the track or a point.
            NodeList names = doc.getElementsByTagName("name");
            if (names.getLength() > 0) {
                model.name = names.item(0).getTextContent().trim();
            }
            NodeList authors = doc.getElementsByTagName("author");
            if (authors.getLength() > 0) {
                Element author = (Element) authors.item(0);
                String authorName = XmlRoute.childText(author, "name");
                // Prefers the author's name child; without one, the author's whole text is used.
                model.creatorName = (authorName != null && !authorName.isEmpty())
                        ? authorName.trim() : author.getTextContent().trim();
            }
            NodeList points = doc.getElementsByTagName("trkpt");
            // Only one kind of point is read: track points first, then route points, then
            // waypoints.
            if (points.getLength() == 0) {
                points = doc.getElementsByTagName("rtept");
            }
            if (points.getLength() == 0) {
                points = doc.getElementsByTagName("wpt");
            }
            for (int i = 0; i < points.getLength(); i++) {
                Element point = (Element) points.item(i);
                TraceRouteDetailModel.OnTimeDataBean bean = new TraceRouteDetailModel.OnTimeDataBean();
                // A point whose lat, lon or ele text doesn't parse as a number is skipped.
                try {
                    bean.lat = Double.parseDouble(point.getAttribute("lat"));
                    bean.lon = Double.parseDouble(point.getAttribute("lon"));
                    String ele = XmlRoute.childText(point, "ele");
                    if (ele != null && !ele.isEmpty()) {
                        bean.altitude = Double.parseDouble(ele);
                    }
                } catch (NumberFormatException e) {
                    continue;
                }
                // A missing or unreadable time gives 0.
                bean.timestamp = XmlRoute.parseTime(XmlRoute.childText(point, "time"));
                // A point with latitude or longitude exactly 0 is dropped.
                if (bean.lat != 0 && bean.lon != 0) {
                    model.onTimeDataBeanList.add(bean);
                }
            }
            XmlRoute.summarize(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }
}
