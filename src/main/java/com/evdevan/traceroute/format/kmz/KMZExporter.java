/*
 * Writes a route as a zip file with one entry, doc.kml, holding the UTF-8 text that
 * KMLExporter.toKml builds.
 */
package com.evdevan.traceroute.format.kmz;

import com.evdevan.traceroute.format.kml.KMLExporter;
import com.evdevan.traceroute.format.model.TraceRouteDetailModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 导出轨迹数据到 KMZ 文件（压缩的 doc.kml）。
 */
public class KMZExporter {

    public static void exporterTraceRoute(TraceRouteDetailModel model, String filePath) {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(filePath))) {
            zip.putNextEntry(new ZipEntry("doc.kml"));
            zip.write(KMLExporter.toKml(model).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
