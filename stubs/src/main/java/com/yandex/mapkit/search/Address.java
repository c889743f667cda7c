// Stand-in for Yandex MapKit search's Address: a formatted address and its named parts.
package com.yandex.mapkit.search;

import java.util.List;

public class Address {

    private final String formattedAddress;
    private final List<Component> components;

    public Address(String formattedAddress, List<Component> components) {
        this.formattedAddress = formattedAddress;
        this.components = components;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public List<Component> getComponents() {
        return components;
    }

    public static class Component {

        /**
         * This stub has only nine of MapKit's component kinds; the real enum has more, such as
         * ROUTE, STATION and HYDRO.
         */
        public enum Kind { UNKNOWN, COUNTRY, REGION, PROVINCE, AREA, LOCALITY, DISTRICT, STREET, HOUSE }

        private final String name;
        private final List<Kind> kinds;

        public Component(String name, List<Kind> kinds) {
            this.name = name;
            this.kinds = kinds;
        }

        public String getName() {
            return name;
        }

        public List<Kind> getKinds() {
            return kinds;
        }
    }
}
