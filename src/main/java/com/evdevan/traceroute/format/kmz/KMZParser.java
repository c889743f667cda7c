/*
 * Scans the zip's entries in stored order and hands the first non-directory entry whose name ends
 * in .kml, in any case, to KMLParser.read. The file name is then set from the outer zip file.
 */
package com.evdevan.traceroute.format.kmz;

import com.evdevan.traceroute.format.XmlRoute;
import com.evdevan.traceroute.format.kml.KMLParser;
import com.evdevan.traceroute.format.model.TraceRouteDetailModel;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 提供对Kmz文件的解析：压缩包里的第一个 .kml 文件按 Kml 解析。
 */
public class KMZParser {

    public static TraceRouteDetailModel readTraceRoute(String filePath) {
        File file = new File(filePath);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(file))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (!entry.isDirectory() && entry.getName().toLowerCase().endsWith(".kml")) {
                    // The zip stream is positioned at this entry, so read sees this entry's data.
                    TraceRouteDetailModel model = KMLParser.read(zip);
                    model.fileName = XmlRoute.fileName(file);
                    return model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when there is no .kml entry or when any failure occurred; both give an empty
        // model.
        return new TraceRouteDetailModel();
    }
}
