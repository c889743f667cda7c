/*
 * Writes a route model as KML. toKml builds one document with a single Placemark whose LineString
 * lists every point, and exporterTraceRoute writes that text to a path in UTF-8. Names go through
 * XmlRoute.escape, and no times are written.
 */
package com.evdevan.traceroute.format.kml;

import com.evdevan.traceroute.format.XmlRoute;
import com.evdevan.traceroute.format.model.TraceRouteDetailModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 导出轨迹数据到 KML 文件（一个 Placemark 的 LineString）。
 */
public class KMLExporter {

    public static void exporterTraceRoute(TraceRouteDetailModel model, String filePath) {
        // As in the GPX writer, an IOException is only printed and the caller is not told.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(filePath), StandardCharsets.UTF_8)) {
            w.write(toKml(model));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The KML document (also written as doc.kml into a KMZ). */
    public static String toKml(TraceRouteDetailModel model) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n<Document>\n")
                .append("  <name>").append(XmlRoute.escape(model.name)).append("</name>\n")
                .append("  <Placemark>\n    <name>").append(XmlRoute.escape(model.name)).append("</name>\n")
                .append("    <LineString>\n      <altitudeMode>absolute</altitudeMode>\n      <coordinates>\n");
        // KML puts longitude before latitude, so each tuple is lon,lat,alt with 7, 7 and 1
        // decimals, dot-separated through Locale.ENGLISH. Absolute altitude mode reads the third
        // value as height above sea level.
        for (TraceRouteDetailModel.OnTimeDataBean p : model.onTimeDataBeanList) {
            sb.append(String.format(Locale.ENGLISH, "        %.7f,%.7f,%.1f\n", p.lon, p.lat, p.altitude));
        }
        sb.append("      </coordinates>\n    </LineString>\n  </Placemark>\n</Document>\n</kml>\n");
        return sb.toString();
    }
}
