// Stand-in for Yandex MapKit's GeoObject: a found place.
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Geometry;
import com.yandex.runtime.TypeDictionary;

import java.util.List;

public class GeoObject {

    private final String name;
    private final String descriptionText;
    private final List<Geometry> geometry;
    private final TypeDictionary<BaseMetadata> metadataContainer;

    public GeoObject(String name, String descriptionText, List<Geometry> geometry,
                     TypeDictionary<BaseMetadata> metadataContainer) {
        this.name = name;
        this.descriptionText = descriptionText;
        this.geometry = geometry;
        this.metadataContainer = metadataContainer;
    }

    public String getName() {
        return name;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public List<Geometry> getGeometry() {
        return geometry;
    }

    public TypeDictionary<BaseMetadata> getMetadataContainer() {
        return metadataContainer;
    }
}
