/*
 * Builds the whole TCX document in one StringBuilder, then writes it in UTF-8 at once. The model's
 * summary goes into xunExtensions, and beginTime, duration and distance go into a single Lap. Each
 * point becomes one Trackpoint, in list order.
 */
package com.evdevan.traceroute.format.tcx;

import com.evdevan.traceroute.format.XmlRoute;
import com.evdevan.traceroute.format.model.TraceRouteDetailModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 导出轨迹数据到 TCX 文件：一个 Activity，带 TCXParser 读取的 xunExtensions（轨迹 id、作者、爬升、下降、最高海拔、
 * 名称、距离、开始时间、时长）和一个 Lap。
 */
public class TCXExporter {

    public static void exporterTraceRoute(TraceRouteDetailModel model, String filePath) {
        StringBuilder sb = new StringBuilder();
        // Id and Lap StartTime both come from beginTime. The xunExtensions numbers use Java's
        // default number text, not String.format. DistanceMeters turns km into metres with one
        // decimal: 5.2346 km gives 5234.6.
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<TrainingCenterDatabase xmlns=\"http://www.garmin.com/xmlschemas/TrainingCenterDatabase/v2\">\n")
                .append("<Activities>\n<Activity Sport=\"Other\">\n")
                .append("<Id>").append(XmlRoute.formatTime(model.beginTime)).append("</Id>\n")
                .append("<xunExtensions>")
                .append("<trackId>").append(model.trackId).append("</trackId>")
                .append("<author>").append(XmlRoute.escape(model.creatorName)).append("</author>")
                .append("<accumulatedClimb>").append(model.accumulatedClimb).append("</accumulatedClimb>")
                .append("<accumulatedDecrease>").append(model.accumulatedDecrease).append("</accumulatedDecrease>")
                .append("<maxAltitude>").append(model.maxAltitude).append("</maxAltitude>")
                .append("<name>").append(XmlRoute.escape(model.name)).append("</name>")
                .append("<distance>").append(model.distance).append("</distance>")
                .append("<beginTime>").append(model.beginTime).append("</beginTime>")
                .append("<duration>").append(model.duration).append("</duration>")
                .append("</xunExtensions>\n")
                .append("<Lap StartTime=\"").append(XmlRoute.formatTime(model.beginTime)).append("\">\n")
                .append("<TotalTimeSeconds>").append(model.duration).append("</TotalTimeSeconds>\n")
                .append(String.format(Locale.ENGLISH, "<DistanceMeters>%.1f</DistanceMeters>\n", model.distance * 1000))
                .append("<Track>\n");
        // Only time, position and altitude are written; heartRate and speed are left out.
        for (TraceRouteDetailModel.OnTimeDataBean p : model.onTimeDataBeanList) {
            sb.append("<Trackpoint>");
            // A point with timestamp 0 or below gets no Time element.
            if (p.timestamp > 0) {
                sb.append("<Time>").append(XmlRoute.formatTime(p.timestamp)).append("</Time>");
            }
            // Locale.ENGLISH keeps a dot as the decimal mark on any device locale. Latitude and
            // longitude get seven decimals and altitude one; altitude is written even when it is
            // 0.
            sb.append(String.format(Locale.ENGLISH,
                    "<Position><LatitudeDegrees>%.7f</LatitudeDegrees><LongitudeDegrees>%.7f</LongitudeDegrees></Position>"
                            + "<AltitudeMeters>%.1f</AltitudeMeters>", p.lat, p.lon, p.altitude));
            sb.append("</Trackpoint>\n");
        }
        sb.append("</Track>\n</Lap>\n</Activity>\n</Activities>\n</TrainingCenterDatabase>\n");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(filePath), StandardCharsets.UTF_8)) {
            w.write(sb.toString());
        } catch (IOException e) {
            // Write failures are only printed, and the caller is not told.
            e.printStackTrace();
        }
    }
}
