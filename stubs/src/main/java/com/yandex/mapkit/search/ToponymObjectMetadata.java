// Stand-in for Yandex MapKit search's ToponymObjectMetadata: the address of a found place.
package com.yandex.mapkit.search;

import com.yandex.mapkit.BaseMetadata;

public class ToponymObjectMetadata implements BaseMetadata {

    private final Address address;

    public ToponymObjectMetadata(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }
}
