// Stand-in for Yandex MapKit search's BusinessObjectMetadata: the address of a found place.
package com.yandex.mapkit.search;

import com.yandex.mapkit.BaseMetadata;

public class BusinessObjectMetadata implements BaseMetadata {

    private final Address address;

    public BusinessObjectMetadata(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }
}
