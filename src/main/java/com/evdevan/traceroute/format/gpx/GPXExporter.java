/*
 * Writes a route model as GPX 1.1 text. toGpx builds the whole document in memory, running names
 * through XmlRoute.escape and times through XmlRoute.formatTime, and exporterTraceRoute writes it
 * to the path in UTF-8. The metadata carries the name, the creator as author, and beginTime. The
 * track holds one segment with a trkpt for each point, in list order.
 */
package com.evdevan.traceroute.format.gpx;

import com.evdevan.traceroute.format.XmlRoute;
import com.evdevan.traceroute.format.model.TraceRouteDetailModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 导出轨迹数据到 GPX 1.1 文件（一条 trk，点带海拔和时间）。
 */
public class GPXExporter {

    public static void exporterTraceRoute(TraceRouteDetailModel model, String filePath) {
        // An IOException is only printed: the caller gets no signal, and the file may be missing
        // or partial.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(filePath), StandardCharsets.UTF_8)) {
            w.write(toGpx(model));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static String toGpx(TraceRouteDetailModel model) {
        StringBuilder sb = new StringBuilder();
        // The metadata time is written even when beginTime is 0.
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<gpx version=\"1.1\" creator=\"").append(XmlRoute.escape(model.creatorName))
                .append("\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n")
                .append("  <metadata>\n    <name>").append(XmlRoute.escape(model.name)).append("</name>\n")
                .append("    <author><name>").append(XmlRoute.escape(model.creatorName)).append("</name></author>\n")
                .append("    <time>").append(XmlRoute.formatTime(model.beginTime)).append("</time>\n  </metadata>\n")
                .append("  <trk>\n    <name>").append(XmlRoute.escape(model.name)).append("</name>\n    <trkseg>\n");
        for (TraceRouteDetailModel.OnTimeDataBean p : model.onTimeDataBeanList) {
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale.
            // Latitude and longitude get 7 decimals and elevation 1, and every point gets an ele
            // element even when its altitude is 0.
            sb.append(String.format(Locale.ENGLISH, "      <trkpt lat=\"%.7f\" lon=\"%.7f\">", p.lat, p.lon))
                    .append(String.format(Locale.ENGLISH, "<ele>%.1f</ele>", p.altitude));
            // Points without a timestamp get no time element.
            if (p.timestamp > 0) {
                sb.append("<time>").append(XmlRoute.formatTime(p.timestamp)).append("</time>");
            }
            sb.append("</trkpt>\n");
        }
        sb.append("    </trkseg>\n  </trk>\n</gpx>\n");
        return sb.toString();
    }
}
